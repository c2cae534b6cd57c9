/*
 * Connects the edit-information screen's fields to the views in its layout and routes taps on the
 * Next view to the screen's click handler. bind looks up each view by id, casts it to the field's
 * type and stores it on the target, so it must run before the screen reads any of these fields;
 * unbind sets the same eight fields back to null.
 */
package com.cyreto.compass.cookingcooker.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.znzlibray.views.EditTextWithDel;

public class EditInforActivity$$ViewBinder<T extends com.cyreto.compass.cookingcooker.ui.login.EditInforActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required; the text names the field in the error raised if the id is missing
    // from the layout or the view has another type.
    view = (View) finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = (EditTextWithDel) finder.castView(view, R.id.etName, "field 'etName'");
    view = (View) finder.findRequiredView(source, R.id.etIDCard, "field 'etIDCard'");
    target.etIDCard = (EditTextWithDel) finder.castView(view, R.id.etIDCard, "field 'etIDCard'");
    view = (View) finder.findRequiredView(source, R.id.llPersonal, "field 'llPersonal'");
    target.llPersonal = (LinearLayout) finder.castView(view, R.id.llPersonal, "field 'llPersonal'");
    view = (View) finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = (EditTextWithDel) finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = (View) finder.findRequiredView(source, R.id.etCompanyName, "field 'etCompanyName'");
    target.etCompanyName = (EditTextWithDel) finder.castView(view, R.id.etCompanyName, "field 'etCompanyName'");
    view = (View) finder.findRequiredView(source, R.id.etAdress, "field 'etAdress'");
    target.etAdress = (EditTextWithDel) finder.castView(view, R.id.etAdress, "field 'etAdress'");
    view = (View) finder.findRequiredView(source, R.id.llCompany, "field 'llCompany'");
    target.llCompany = (LinearLayout) finder.castView(view, R.id.llCompany, "field 'llCompany'");
    // The description names both the field and the handler because this one view serves both.
    view = (View) finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = (TextView) finder.castView(view, R.id.tvNext, "field 'tvNext'");
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled, so a double tap does not validate and open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field keeps the target from holding views after they are released; any
    // use of them after this point finds null.
    target.etName = null;
    target.etIDCard = null;
    target.llPersonal = null;
    target.etPhone = null;
    target.etCompanyName = null;
    target.etAdress = null;
    target.llCompany = null;
    target.tvNext = null;
  }
}
