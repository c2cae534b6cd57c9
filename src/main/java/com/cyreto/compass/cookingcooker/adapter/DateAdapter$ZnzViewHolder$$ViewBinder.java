/*
 * ButterKnife binder that fills DateAdapter's holder with its single required tvDate view and
 * clears it on unbind.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;

public class DateAdapter$ZnzViewHolder$$ViewBinder<T extends DateAdapter.ZnzViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
  }

  @Override public void unbind(T target) {
    target.tvDate = null;
  }
}
