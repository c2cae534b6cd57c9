/*
 * Binds the six view fields of the company package screen to their views by resource ID, and
 * clears them again on unbind. bind looks up each required view in the given source and casts it
 * to the field's type. unbind nulls exactly the same fields, so the two methods must be changed
 * together whenever a field is added or removed.
 */
package com.cyreto.compass.cookingcooker.ui.food;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;

public class CompanyPackageActivity$$ViewBinder<T extends CompanyPackageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.rlNoData, "field 'rlNoData'");
    target.rlNoData = finder.castView(view, R.id.rlNoData, "field 'rlNoData'");
    view = finder.findRequiredView(source, R.id.rvTaocan, "field 'rvTaocan'");
    target.rvTaocan = finder.castView(view, R.id.rvTaocan, "field 'rvTaocan'");
    view = finder.findRequiredView(source, R.id.rvMeal, "field 'rvMeal'");
    target.rvMeal = finder.castView(view, R.id.rvMeal, "field 'rvMeal'");
    view = finder.findRequiredView(source, R.id.rvIcon, "field 'rvIcon'");
    target.rvIcon = finder.castView(view, R.id.rvIcon, "field 'rvIcon'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    target.tvNoData = null;
    target.rlNoData = null;
    target.rvTaocan = null;
    target.rvMeal = null;
    target.rvIcon = null;
    target.scrollView = null;
  }
}
