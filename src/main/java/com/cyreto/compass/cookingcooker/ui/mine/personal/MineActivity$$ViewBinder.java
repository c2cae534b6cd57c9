/*
 * Binds the six profile views of MineActivity's layout into its fields and clears them again. bind
 * looks up each id in the source view, casts the result to the field's declared type and assigns
 * it, so it must run before any of those fields are used. unbind nulls the same six fields once
 * the views are no longer needed.
 */
package com.cyreto.compass.cookingcooker.ui.mine.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class MineActivity$$ViewBinder<T extends MineActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair does a required lookup by id, then a cast to the field type; the quoted string
        // names the field in the error ButterKnife raises if the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.ivHeader, "field 'ivHeader'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvAbstract, "field 'tvAbstract'");
        target.tvAbstract = finder.castView(view, R.id.tvAbstract, "field 'tvAbstract'");
        view = finder.findRequiredView(source, R.id.tvGood_at_cook, "field 'tvGoodAtCook'");
        target.tvGoodAtCook = finder.castView(view, R.id.tvGood_at_cook, "field 'tvGoodAtCook'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
        target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the six fields that bind set, so the activity holds no view references
        // after unbinding.
        target.ivHeader = null;
        target.tvName = null;
        target.tvAbstract = null;
        target.tvGoodAtCook = null;
        target.tvPhone = null;
        target.ivPhoto = null;
    }
}
