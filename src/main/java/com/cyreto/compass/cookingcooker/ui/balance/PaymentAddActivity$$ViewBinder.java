/*
 * Connects PaymentAddActivity's two label and edit pairs, its description text and its save button
 * to the views in its layout. bind finds and casts each required view into the activity's fields.
 * It routes a debounced click on tvStore to the activity's no-argument onViewClicked. unbind
 * clears the same six fields.
 */
package com.cyreto.compass.cookingcooker.ui.balance;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.cookingcooker.R;

public class PaymentAddActivity$$ViewBinder<T extends com.cyreto.compass.cookingcooker.ui.balance.PaymentAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDiscribe, "field 'tvDiscribe'");
    target.tvDiscribe = (TextView) finder.castView(view, R.id.tvDiscribe, "field 'tvDiscribe'");
    view = finder.findRequiredView(source, R.id.tvGroup1, "field 'tvGroup1'");
    target.tvGroup1 = (TextView) finder.castView(view, R.id.tvGroup1, "field 'tvGroup1'");
    view = finder.findRequiredView(source, R.id.etGroup1, "field 'etGroup1'");
    target.etGroup1 = (EditText) finder.castView(view, R.id.etGroup1, "field 'etGroup1'");
    view = finder.findRequiredView(source, R.id.etGroup2, "field 'etGroup2'");
    target.etGroup2 = (EditText) finder.castView(view, R.id.etGroup2, "field 'etGroup2'");
    view = finder.findRequiredView(source, R.id.tvGroup2, "field 'tvGroup2'");
    target.tvGroup2 = (TextView) finder.castView(view, R.id.tvGroup2, "field 'tvGroup2'");
    // The description names the click method, so a missing tvStore reports that the save binding
    // is affected too.
    view = finder.findRequiredView(source, R.id.tvStore, "field 'tvStore' and method 'onViewClicked'");
    target.tvStore = (TextView) finder.castView(view, R.id.tvStore, "field 'tvStore'");
    // The debouncing listener drops rapid repeat taps, which keeps a double tap from sending the
    // binding request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears all six fields that bind set.
    target.tvDiscribe = null;
    target.tvGroup1 = null;
    target.etGroup1 = null;
    target.etGroup2 = null;
    target.tvGroup2 = null;
    target.tvStore = null;
  }
}
