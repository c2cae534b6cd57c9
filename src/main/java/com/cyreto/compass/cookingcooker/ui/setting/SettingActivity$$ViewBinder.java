/*
 * Binds SettingActivity's views and routes their clicks. For each of five ids it finds the
 * required view, stores it in the matching field where one exists, and attaches a
 * DebouncingOnClickListener that forwards to onViewClicked, so a single handler switches on the
 * view id. unbind nulls the four fields but leaves the listeners attached to the views.
 */
package com.cyreto.compass.cookingcooker.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.cookingcooker.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvFeedBadk, "field 'tvFeedBadk' and method 'onViewClicked'");
    target.tvFeedBadk = finder.castView(view, R.id.tvFeedBadk, "field 'tvFeedBadk'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still pending,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAboutUs, "field 'tvAboutUs' and method 'onViewClicked'");
    target.tvAboutUs = finder.castView(view, R.id.tvAboutUs, "field 'tvAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivOpen, "field 'ivOpen' and method 'onViewClicked'");
    target.ivOpen = finder.castView(view, R.id.ivOpen, "field 'ivOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvLogout gets only a click handler and no field, so it is looked up and wired but never
    // stored on the target or cleared in unbind.
    view = finder.findRequiredView(source, R.id.tvLogout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvFeedBadk = null;
    target.tvAboutUs = null;
    target.tvPhone = null;
    target.ivOpen = null;
  }
}
