/*
 * Connects AboutUsActivity's two TextView fields to views in its layout. bind looks up each view
 * by id through the Finder and casts it into its field. unbind clears both fields so the activity
 * no longer holds the views.
 */
package com.cyreto.compass.cookingcooker.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvVersionCode, "field 'tvVersionCode'");
    target.tvVersionCode = finder.castView(view, R.id.tvVersionCode, "field 'tvVersionCode'");
    view = finder.findRequiredView(source, R.id.tvIntro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tvIntro, "field 'tvIntro'");
  }

  @Override
  public void unbind(T target) {
    target.tvVersionCode = null;
    target.tvIntro = null;
  }
}
