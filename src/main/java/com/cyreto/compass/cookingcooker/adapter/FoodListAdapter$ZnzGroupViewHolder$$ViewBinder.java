/*
 * Wires the group row holder to its layout: bind finds the cover, name and container of each of
 * the two cells by id and assigns them to the holder fields, and unbind clears the same six fields
 * so the views can be released.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class FoodListAdapter$ZnzGroupViewHolder$$ViewBinder<T extends FoodListAdapter.ZnzGroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id or a view of the wrong type stops binding with an
    // exception naming the field.
    view = finder.findRequiredView(source, R.id.ivCover1, "field 'ivCover1'");
    target.ivCover1 = finder.castView(view, R.id.ivCover1, "field 'ivCover1'");
    view = finder.findRequiredView(source, R.id.tvName1, "field 'tvName1'");
    target.tvName1 = finder.castView(view, R.id.tvName1, "field 'tvName1'");
    view = finder.findRequiredView(source, R.id.llGrid1, "field 'llGrid1'");
    target.llGrid1 = finder.castView(view, R.id.llGrid1, "field 'llGrid1'");
    view = finder.findRequiredView(source, R.id.ivCover2, "field 'ivCover2'");
    target.ivCover2 = finder.castView(view, R.id.ivCover2, "field 'ivCover2'");
    view = finder.findRequiredView(source, R.id.tvName2, "field 'tvName2'");
    target.tvName2 = finder.castView(view, R.id.tvName2, "field 'tvName2'");
    view = finder.findRequiredView(source, R.id.llGrid2, "field 'llGrid2'");
    target.llGrid2 = finder.castView(view, R.id.llGrid2, "field 'llGrid2'");
  }

  @Override public void unbind(T target) {
    // Nulls exactly the fields bind assigned, so a holder used after this call sees null views.
    target.ivCover1 = null;
    target.tvName1 = null;
    target.llGrid1 = null;
    target.ivCover2 = null;
    target.tvName2 = null;
    target.llGrid2 = null;
  }
}
