/*
 * Binds four views of UploadFoodActivity by id from the given source into its fields, and sets the
 * same four fields back to null on unbind so the activity no longer holds them.
 */
package com.cyreto.compass.cookingcooker.ui.food;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;

public class UploadFoodActivity$$ViewBinder<T extends UploadFoodActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup goes through findRequiredView and then castView. Both are given the quoted field
    // name, which appears in the error if the id is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tvHeader, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tvHeader, "field 'tvHeader'");
    view = finder.findRequiredView(source, R.id.rvCategory, "field 'rvCategory'");
    target.rvCategory = finder.castView(view, R.id.rvCategory, "field 'rvCategory'");
    view = finder.findRequiredView(source, R.id.rvEditFood, "field 'rvEditFood'");
    target.rvEditFood = finder.castView(view, R.id.rvEditFood, "field 'rvEditFood'");
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared. The activity's other header views are assigned in its own
    // code.
    target.tvHeader = null;
    target.rvCategory = null;
    target.rvEditFood = null;
    target.tvTips = null;
  }
}
