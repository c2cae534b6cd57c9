/*
 * Wires the two-cell grid row holder to its layout. bind looks up each of the ten views by id in
 * the inflated row and stores it in the holder field of the same name. unbind nulls those same
 * fields. bind must run before the holder reads any of its views, and unbind drops the references
 * so the holder no longer keeps the row's views alive.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class FoodListAdapter$ZnzGridViewHolder$$ViewBinder<T extends FoodListAdapter.ZnzGridViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying the quoted field description if the layout
    // lacks this id, so every id listed here must exist in the grid row layout.
    view = finder.findRequiredView(source, R.id.ivCover1, "field 'ivCover1'");
    // castView converts the found View to the field's declared type, here HttpImageView, and fails
    // the same way on a type mismatch.
    target.ivCover1 = finder.castView(view, R.id.ivCover1, "field 'ivCover1'");
    view = finder.findRequiredView(source, R.id.tvName1, "field 'tvName1'");
    target.tvName1 = finder.castView(view, R.id.tvName1, "field 'tvName1'");
    view = finder.findRequiredView(source, R.id.tvPrice1, "field 'tvPrice1'");
    target.tvPrice1 = finder.castView(view, R.id.tvPrice1, "field 'tvPrice1'");
    view = finder.findRequiredView(source, R.id.ivChoose1, "field 'ivChoose1'");
    target.ivChoose1 = finder.castView(view, R.id.ivChoose1, "field 'ivChoose1'");
    view = finder.findRequiredView(source, R.id.llGrid1, "field 'llGrid1'");
    target.llGrid1 = finder.castView(view, R.id.llGrid1, "field 'llGrid1'");
    view = finder.findRequiredView(source, R.id.ivCover2, "field 'ivCover2'");
    target.ivCover2 = finder.castView(view, R.id.ivCover2, "field 'ivCover2'");
    view = finder.findRequiredView(source, R.id.tvName2, "field 'tvName2'");
    target.tvName2 = finder.castView(view, R.id.tvName2, "field 'tvName2'");
    view = finder.findRequiredView(source, R.id.tvPrice2, "field 'tvPrice2'");
    target.tvPrice2 = finder.castView(view, R.id.tvPrice2, "field 'tvPrice2'");
    view = finder.findRequiredView(source, R.id.ivChoose2, "field 'ivChoose2'");
    target.ivChoose2 = finder.castView(view, R.id.ivChoose2, "field 'ivChoose2'");
    view = finder.findRequiredView(source, R.id.llGrid2, "field 'llGrid2'");
    target.llGrid2 = finder.castView(view, R.id.llGrid2, "field 'llGrid2'");
  }

  @Override public void unbind(T target) {
    target.ivCover1 = null;
    target.tvName1 = null;
    target.tvPrice1 = null;
    target.ivChoose1 = null;
    target.llGrid1 = null;
    target.ivCover2 = null;
    target.tvName2 = null;
    target.tvPrice2 = null;
    target.ivChoose2 = null;
    target.llGrid2 = null;
  }
}
