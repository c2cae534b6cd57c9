/*
 * Wires the tvName, tvCount and ivImage fields of a FoodDetailAdapter row holder to the views with
 * those ids in the row, finding each with findRequiredView and casting it to the field's type.
 * unbind sets the same three fields back to null.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;

public class FoodDetailAdapter$ZnzViewHolder$$ViewBinder<T extends FoodDetailAdapter.ZnzViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvCount = null;
    target.ivImage = null;
  }
}
