/*
 * Binds the home screen's views to the fields of a HomeActivity and routes its clickable views to
 * one handler. bind looks up each view by id in the given source, casts it to the field's type and
 * stores it in the target. Six of the views also get a click listener that calls
 * target.onViewClicked with the clicked view, and that method tells them apart by id. unbind only
 * clears the fields afterwards.
 */
package com.cyreto.compass.cookingcooker.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

/**
 * Generic over T so one binder serves HomeActivity and any subclass; every field it writes must be
 * visible to this package.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView is the required-view lookup, so a layout that lacks any of these ids fails
   * during binding rather than leaving a null field. The description string only names the field,
   * and the method where there is one, for that error message. The order of lookups does not
   * matter; each pair of lines just reuses the local view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpCommon, "field 'vpCommon'");
    target.vpCommon = finder.castView(view, R.id.vpCommon, "field 'vpCommon'");
    view = finder.findRequiredView(source, R.id.tabCommon, "field 'tabCommon'");
    target.tabCommon = finder.castView(view, R.id.tabCommon, "field 'tabCommon'");
    view = finder.findRequiredView(source, R.id.drawLayout, "field 'drawLayout'");
    target.drawLayout = finder.castView(view, R.id.drawLayout, "field 'drawLayout'");
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.ivHeader, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    // Ids that also carry a click handler say so in the description, so a missing view is reported
    // for both the field and onViewClicked.
    view = finder.findRequiredView(source, R.id.llMine, "field 'llMine' and method 'onViewClicked'");
    target.llMine = finder.castView(view, R.id.llMine, "field 'llMine'");
    // The listener captures the final target, so it keeps calling into that activity even after
    // unbind has cleared the fields. DebouncingOnClickListener turns a burst of taps into a single
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivStatus, "field 'ivStatus' and method 'onViewClicked'");
    target.ivStatus = finder.castView(view, R.id.ivStatus, "field 'ivStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tvLoad, "field 'tvLoad' and method 'onViewClicked'");
    target.tvLoad = finder.castView(view, R.id.tvLoad, "field 'tvLoad'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCommand, "field 'tvCommand' and method 'onViewClicked'");
    target.tvCommand = finder.castView(view, R.id.tvCommand, "field 'tvCommand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance' and method 'onViewClicked'");
    target.tvBalance = finder.castView(view, R.id.tvBalance, "field 'tvBalance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSetting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = finder.castView(view, R.id.tvSetting, "field 'tvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; listeners stay attached to the views, and the same target must not
   * be used for view access after this.
   */
  @Override public void unbind(T target) {
    target.vpCommon = null;
    target.tabCommon = null;
    target.drawLayout = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvPhone = null;
    target.llMine = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvLoad = null;
    target.tvCommand = null;
    target.tvBalance = null;
    target.tvSetting = null;
  }
}
