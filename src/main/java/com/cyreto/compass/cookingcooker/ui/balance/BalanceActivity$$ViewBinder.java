/*
 * Connects BalanceActivity's view fields to the views in its layout and sends clicks on its four
 * row layouts to the activity. bind looks up each view by id and casts it to the field's type. It
 * stores the view in the target's package-private field, and for each LinearLayout row it attaches
 * a click listener that passes the clicked view to onViewClicked. unbind clears the same eight
 * fields, so the activity stops holding the views. Fields and click handling are only usable
 * between bind and unbind.
 */
package com.cyreto.compass.cookingcooker.ui.balance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.cookingcooker.R;

public class BalanceActivity$$ViewBinder<T extends com.cyreto.compass.cookingcooker.ui.balance.BalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the inflated hierarchy, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'");
    target.tvBalance = (TextView) finder.castView(view, R.id.tvBalance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tvBankCard, "field 'tvBankCard'");
    target.tvBankCard = (TextView) finder.castView(view, R.id.tvBankCard, "field 'tvBankCard'");
    // The description mentions the method as well, so a missing row reports that its click binding
    // is affected too.
    view = finder.findRequiredView(source, R.id.llBankCard, "field 'llBankCard' and method 'onViewClicked'");
    target.llBankCard = (LinearLayout) finder.castView(view, R.id.llBankCard, "field 'llBankCard'");
    // All four row listeners call the same onViewClicked, which tells rows apart by view id. The
    // debouncing base class drops rapid repeat clicks, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvZhiFuBao, "field 'tvZhiFuBao'");
    target.tvZhiFuBao = (TextView) finder.castView(view, R.id.tvZhiFuBao, "field 'tvZhiFuBao'");
    view = finder.findRequiredView(source, R.id.llZhiFuBao, "field 'llZhiFuBao' and method 'onViewClicked'");
    target.llZhiFuBao = (LinearLayout) finder.castView(view, R.id.llZhiFuBao, "field 'llZhiFuBao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvWeiChat, "field 'tvWeiChat'");
    target.tvWeiChat = (TextView) finder.castView(view, R.id.tvWeiChat, "field 'tvWeiChat'");
    view = finder.findRequiredView(source, R.id.llWeiChat, "field 'llWeiChat' and method 'onViewClicked'");
    target.llWeiChat = (LinearLayout) finder.castView(view, R.id.llWeiChat, "field 'llWeiChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llIncome has no paired text field. It is bound only as a clickable row.
    view = finder.findRequiredView(source, R.id.llIncome, "field 'llIncome' and method 'onViewClicked'");
    target.llIncome = (LinearLayout) finder.castView(view, R.id.llIncome, "field 'llIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the activity no longer holds references to its views.
    target.tvBalance = null;
    target.tvBankCard = null;
    target.llBankCard = null;
    target.tvZhiFuBao = null;
    target.llZhiFuBao = null;
    target.tvWeiChat = null;
    target.llWeiChat = null;
    target.llIncome = null;
  }
}
