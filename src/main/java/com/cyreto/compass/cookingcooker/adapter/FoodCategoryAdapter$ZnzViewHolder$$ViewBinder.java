/*
 * Binds the tvCategory field of a FoodCategoryAdapter row holder to the view with that id, casting
 * it to the field's type, and unbind sets the field back to null.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;

public class FoodCategoryAdapter$ZnzViewHolder$$ViewBinder<T extends FoodCategoryAdapter.ZnzViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tvCategory, "field 'tvCategory'");
  }

  @Override
  public void unbind(T target) {
    target.tvCategory = null;
  }
}
