/*
 * Connects DateActivity's rvDate, tvSubmit and tvMonth fields to their views in the layout, and
 * routes clicks on tvSubmit and llMonth to the activity's onViewClicked through debouncing
 * listeners; unbind clears the three fields again.
 */
package com.cyreto.compass.cookingcooker.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.cookingcooker.R;

public class DateActivity$$ViewBinder<T extends com.cyreto.compass.cookingcooker.ui.home.DateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvDate, "field 'rvDate'");
    target.rvDate = finder.castView(view, R.id.rvDate, "field 'rvDate'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    // The listener goes on the view just found for tvSubmit; llMonth below gets a listener only
    // and no field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMonth, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tvMonth, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.llMonth, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.rvDate = null;
    target.tvSubmit = null;
    target.tvMonth = null;
  }
}
