/*
 * Attaches a MenuAdapter header holder to its layout: bind finds the required tvHeader view by id
 * and casts it into the holder's TextView field, and unbind nulls that field to drop the
 * reference.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;

public class MenuAdapter$ZnzHeaderHolder$$ViewBinder<T extends MenuAdapter.ZnzHeaderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvHeader, "field 'tvHeader'");
        target.tvHeader = finder.castView(view, R.id.tvHeader, "field 'tvHeader'");
    }

    @Override
    public void unbind(T target) {
        target.tvHeader = null;
    }
}
