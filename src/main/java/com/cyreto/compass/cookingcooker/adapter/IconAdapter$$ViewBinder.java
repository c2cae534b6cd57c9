/*
 * Looks up the ivIcon view by its id in the given source and stores it, cast to ImageView, on the
 * IconAdapter's own ivIcon field; unbind clears that field so the adapter stops holding the view.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;

public class IconAdapter$$ViewBinder<T extends IconAdapter> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    }

    @Override
    public void unbind(T target) {
        target.ivIcon = null;
    }
}
