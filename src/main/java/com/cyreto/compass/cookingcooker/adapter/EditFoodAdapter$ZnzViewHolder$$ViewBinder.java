/*
 * Wires the five view fields of an EditFoodAdapter row holder to the views with matching ids in
 * the inflated row, and clears them again. bind finds each view with findRequiredView and casts it
 * to the field's declared type, passing a description that names the field. unbind sets the same
 * five fields back to null, so the holder no longer holds the row's views.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.znzlibray.views.EditTextWithDel;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class EditFoodAdapter$ZnzViewHolder$$ViewBinder<T extends EditFoodAdapter.ZnzViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row, so every one of these ids must
    // exist in the row layout.
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.ivCover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.ivCover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.etFoodName, "field 'etFoodName'");
    target.etFoodName = finder.castView(view, R.id.etFoodName, "field 'etFoodName'");
    view = finder.findRequiredView(source, R.id.etFoodPrice, "field 'etFoodPrice'");
    target.etFoodPrice = finder.castView(view, R.id.etFoodPrice, "field 'etFoodPrice'");
    view = finder.findRequiredView(source, R.id.llAdd, "field 'llAdd'");
    target.llAdd = finder.castView(view, R.id.llAdd, "field 'llAdd'");
  }

  @Override
  public void unbind(T target) {
    target.ivAdd = null;
    target.ivCover = null;
    target.etFoodName = null;
    target.etFoodPrice = null;
    target.llAdd = null;
  }
}
