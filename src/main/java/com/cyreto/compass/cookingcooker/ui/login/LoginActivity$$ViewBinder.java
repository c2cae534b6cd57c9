/*
 * Binds LoginActivity's views for ButterKnife. bind looks up each of nine required views by id in
 * source, casts it to the field's type and assigns it to the target. For tvGetCheckNum, tvLogin,
 * tvAgreement and llAgree it also installs a click listener that forwards to onViewClicked. unbind
 * only clears the fields, so the target must not use them after it.
 */
package com.cyreto.compass.cookingcooker.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.znzlibray.views.EditTextWithDel;

/**
 * T is bounded by LoginActivity so the binder can reach its fields and onViewClicked directly,
 * which needs them non-private and in the same package.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from source, so
        // a missing view stops binding there instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.tvPhoneTip, "field 'tvPhoneTip'");
        target.tvPhoneTip = finder.castView(view, R.id.tvPhoneTip, "field 'tvPhoneTip'");
        view = finder.findRequiredView(source, R.id.etCheckNum, "field 'etCheckNum'");
        target.etCheckNum = finder.castView(view, R.id.etCheckNum, "field 'etCheckNum'");
        view = finder.findRequiredView(source, R.id.tvGetCheckNum, "field 'tvGetCheckNum' and method 'onViewClicked'");
        target.tvGetCheckNum = finder.castView(view, R.id.tvGetCheckNum, "field 'tvGetCheckNum'");
        // ButterKnife's debounce flag is shared by every DebouncingOnClickListener, so after a
        // click on any of these four views further clicks are dropped until the main thread
        // re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvCheckNumTip, "field 'tvCheckNumTip'");
        target.tvCheckNumTip = finder.castView(view, R.id.tvCheckNumTip, "field 'tvCheckNumTip'");
        view = finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = finder.castView(view, R.id.tvLogin, "field 'tvLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
        view = finder.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = finder.castView(view, R.id.tvAgreement, "field 'tvAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llAgree, "field 'llAgree' and method 'onViewClicked'");
        target.llAgree = finder.castView(view, R.id.llAgree, "field 'llAgree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listeners stay attached to the views; only the target's references are
        // cleared.
        target.etPhone = null;
        target.tvPhoneTip = null;
        target.etCheckNum = null;
        target.tvGetCheckNum = null;
        target.tvCheckNumTip = null;
        target.tvLogin = null;
        target.checkBox = null;
        target.tvAgreement = null;
        target.llAgree = null;
    }
}
