/*
 * Wires the single-item row holder to its layout: bind finds the six views by id, including the
 * currency label and the choose icon, and stores them in the holder; unbind sets the same fields
 * back to null.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class FoodListAdapter$ZnzViewHolder$$ViewBinder<T extends FoodListAdapter.ZnzViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order; the first id missing from the layout, or a view whose type does
    // not match its field, ends bind with an exception naming that field.
    view = finder.findRequiredView(source, R.id.ivCover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.ivCover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvRMB, "field 'tvRMB'");
    target.tvRMB = finder.castView(view, R.id.tvRMB, "field 'tvRMB'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.ivChoose, "field 'ivChoose'");
    target.ivChoose = finder.castView(view, R.id.ivChoose, "field 'ivChoose'");
    view = finder.findRequiredView(source, R.id.llLinear, "field 'llLinear'");
    target.llLinear = finder.castView(view, R.id.llLinear, "field 'llLinear'");
  }

  @Override public void unbind(T target) {
    // A field added to the holder belongs in both bind and unbind, so that every reference bind
    // sets is also cleared here.
    target.ivCover = null;
    target.tvName = null;
    target.tvRMB = null;
    target.tvPrice = null;
    target.ivChoose = null;
    target.llLinear = null;
  }
}
