/*
 * ButterKnife binder for CarouseAdapter's view holder. bind looks up five required child views of
 * the item layout by id and casts each one into the matching holder field. unbind nulls the same
 * fields so the holder stops referencing the views.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class CarouseAdapter$ZnzViewHolder$$ViewBinder<T extends CarouseAdapter.ZnzViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if an id is missing from the layout, and
   * castView fails the same way if the view's type does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAbstract, "field 'tvAbstract'");
    target.tvAbstract = finder.castView(view, R.id.tvAbstract, "field 'tvAbstract'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.ivCover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.ivCover, "field 'ivCover'");
  }

  /**
   * Clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvAbstract = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.ivCover = null;
  }
}
