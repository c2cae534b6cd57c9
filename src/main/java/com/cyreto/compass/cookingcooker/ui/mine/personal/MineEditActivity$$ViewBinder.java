/*
 * Binds the eight edit-screen views into MineEditActivity's fields and routes taps on the two row
 * layouts to its onViewClicked. bind does a required lookup and cast for each id. For llHeader and
 * llPhoto it also attaches a click listener that passes the tapped view on, and onViewClicked
 * tells the two apart by id. unbind nulls all eight fields but does not remove the listeners it
 * attached.
 */
package com.cyreto.compass.cookingcooker.ui.mine.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class MineEditActivity$$ViewBinder<T extends MineEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.ivHeader, "field 'ivHeader'");
        // The description mentions both the field and the method because this view is stored in
        // llHeader and also gets the click handler below.
        view = finder.findRequiredView(source, R.id.llHeader, "field 'llHeader' and method 'onViewClicked'");
        target.llHeader = finder.castView(view, R.id.llHeader, "field 'llHeader'");
        // ButterKnife's DebouncingOnClickListener drops taps that arrive before the previous one
        // has been handled, so a quick double tap does not open the photo picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view; onViewClicked switches on its id, which is why one method
                // serves both this row and llPhoto.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etGood_at_cook, "field 'etGoodAtCook'");
        target.etGoodAtCook = finder.castView(view, R.id.etGood_at_cook, "field 'etGoodAtCook'");
        view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
        target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
        view = finder.findRequiredView(source, R.id.llPhoto, "field 'llPhoto' and method 'onViewClicked'");
        target.llPhoto = finder.castView(view, R.id.llPhoto, "field 'llPhoto'");
        // Same wiring as llHeader; the id of the passed view selects the group-photo branch in
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
        target.etName = finder.castView(view, R.id.etName, "field 'etName'");
        view = finder.findRequiredView(source, R.id.etAbstract, "field 'etAbstract'");
        target.etAbstract = finder.castView(view, R.id.etAbstract, "field 'etAbstract'");
    }

    @Override
    public void unbind(T target) {
        // Nulls all eight fields that bind set, including the two row layouts that carry click
        // listeners.
        target.ivHeader = null;
        target.llHeader = null;
        target.etGoodAtCook = null;
        target.etPhone = null;
        target.ivPhoto = null;
        target.llPhoto = null;
        target.etName = null;
        target.etAbstract = null;
    }
}
