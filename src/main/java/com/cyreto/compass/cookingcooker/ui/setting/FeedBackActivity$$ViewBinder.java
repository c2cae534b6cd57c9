/*
 * Wires the six feedback-form fields of FeedBackActivity to views in its layout. bind looks up
 * each id with findRequiredView, which is given a description to report when the view is absent.
 * It then casts the view to the field's declared type: three RadioButtons, the RadioGroup, an
 * EditTextWithLimit and an EditTextWithDel. unbind sets every field back to null.
 */
package com.cyreto.compass.cookingcooker.ui.setting;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.znzlibray.views.EditTextWithDel;
import com.cyreto.compass.znzlibray.views.upload_image.EditTextWithLimit;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView takes its target type from the field, so a layout whose tvError views are not
    // RadioButtons fails when bind runs rather than on first use.
    view = finder.findRequiredView(source, R.id.tvError1, "field 'tvError1'");
    target.tvError1 = finder.castView(view, R.id.tvError1, "field 'tvError1'");
    view = finder.findRequiredView(source, R.id.tvError2, "field 'tvError2'");
    target.tvError2 = finder.castView(view, R.id.tvError2, "field 'tvError2'");
    view = finder.findRequiredView(source, R.id.tvError3, "field 'tvError3'");
    target.tvError3 = finder.castView(view, R.id.tvError3, "field 'tvError3'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.etFeekBack, "field 'etFeekBack'");
    target.etFeekBack = finder.castView(view, R.id.etFeekBack, "field 'etFeekBack'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
  }

  @Override
  public void unbind(T target) {
    target.tvError1 = null;
    target.tvError2 = null;
    target.tvError3 = null;
    target.radioGroup = null;
    target.etFeekBack = null;
    target.etPhone = null;
  }
}
