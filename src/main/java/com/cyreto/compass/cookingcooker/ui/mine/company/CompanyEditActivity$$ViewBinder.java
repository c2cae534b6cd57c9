/*
 * Generated ButterKnife binder for CompanyEditActivity. bind looks up seven views by id, casts
 * each into its field and wires llHeader's click to onViewClicked. unbind sets the same seven
 * fields back to null.
 */
package com.cyreto.compass.cookingcooker.ui.mine.company;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.cookingcooker.R;

public class CompanyEditActivity$$ViewBinder<T extends com.cyreto.compass.cookingcooker.ui.mine.company.CompanyEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.ivHeader, "field 'ivHeader'");
        // The description names both the field and the method because this one view serves both,
        // so a missing id is reported against each.
        view = finder.findRequiredView(source, R.id.llHeader, "field 'llHeader' and method 'onViewClicked'");
        target.llHeader = finder.castView(view, R.id.llHeader, "field 'llHeader'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // opens the photo picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This is the link behind the @OnClick annotation on onViewClicked, so renaming
                // that method means regenerating this binder.
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.etCompanyName, "field 'etCompanyName'");
        target.etCompanyName = finder.castView(view, R.id.etCompanyName, "field 'etCompanyName'");
        view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
        target.etName = finder.castView(view, R.id.etName, "field 'etName'");
        // The id keeps its underscore while the field is camel case; the quoted name is the
        // field's and appears only in error text.
        view = finder.findRequiredView(source, R.id.etGood_at_cook, "field 'etGoodAtCook'");
        target.etGoodAtCook = finder.castView(view, R.id.etGood_at_cook, "field 'etGoodAtCook'");
        view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.etAbstract, "field 'etAbstract'");
        target.etAbstract = finder.castView(view, R.id.etAbstract, "field 'etAbstract'");
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the click listener stays on the view itself.
        target.ivHeader = null;
        target.llHeader = null;
        target.etCompanyName = null;
        target.etName = null;
        target.etGoodAtCook = null;
        target.etPhone = null;
        target.etAbstract = null;
    }
}
