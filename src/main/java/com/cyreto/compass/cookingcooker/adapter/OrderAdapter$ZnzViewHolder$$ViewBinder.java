/*
 * Connects the six views of an order row holder to their layout ids, and later clears them. bind
 * looks up each id in source through the finder and then casts it into the holder's field of the
 * same name. The quoted field description labels the view that findRequiredView is asked for.
 * unbind nulls the same six fields, so they should only be read between the two calls.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;

public class OrderAdapter$ZnzViewHolder$$ViewBinder<T extends com.cyreto.compass.cookingcooker.adapter.OrderAdapter.ZnzViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the one local view before casting it into its typed field. The order of the
   * six pairs does not matter because the ids are independent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.rvSingleFood, "field 'rvSingleFood'");
    target.rvSingleFood = finder.castView(view, R.id.rvSingleFood, "field 'rvSingleFood'");
  }

  /**
   * Drops every view reference so that a holder kept after its layout is gone no longer points at
   * old views.
   */
  @Override public void unbind(T target) {
    target.tvStatus = null;
    target.tvDate = null;
    target.tvTotal = null;
    target.tvPrice = null;
    target.tvRemark = null;
    target.rvSingleFood = null;
  }
}
