/*
 * Generated ButterKnife binder that fills CompanyActivity's seven view fields from the inflated
 * layout in bind and clears them in unbind.
 */
package com.cyreto.compass.cookingcooker.ui.mine.company;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;

public class CompanyActivity$$ViewBinder<T extends com.cyreto.compass.cookingcooker.ui.mine.company.CompanyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each pair of lines looks up a view by id and then casts it to the field's type. If the
        // layout lacks the id, the lookup fails and quotes the field name. Required views throw
        // rather than leave a field null, so a missing id in act_company shows up at bind time.
        View view;
        view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.ivHeader, "field 'ivHeader'");
        view = finder.findRequiredView(source, R.id.tvCompanyName, "field 'tvCompanyName'");
        target.tvCompanyName = finder.castView(view, R.id.tvCompanyName, "field 'tvCompanyName'");
        view = finder.findRequiredView(source, R.id.tvAbstract, "field 'tvAbstract'");
        target.tvAbstract = finder.castView(view, R.id.tvAbstract, "field 'tvAbstract'");
        view = finder.findRequiredView(source, R.id.tvGood_at_cook, "field 'tvGoodAtCook'");
        target.tvGoodAtCook = finder.castView(view, R.id.tvGood_at_cook, "field 'tvGoodAtCook'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        // Drops every view reference so the activity's fields no longer point at the old view
        // tree.
        target.ivHeader = null;
        target.tvCompanyName = null;
        target.tvAbstract = null;
        target.tvGoodAtCook = null;
        target.tvAddress = null;
        target.tvPhone = null;
        target.tvName = null;
    }
}
