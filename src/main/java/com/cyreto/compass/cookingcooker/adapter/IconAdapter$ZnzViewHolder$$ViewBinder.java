/*
 * Wires an IconAdapter row holder to its layout: bind finds the required ivIcon view in the source
 * and casts it into the holder's field, and unbind sets it back to null to release the view.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;

public class IconAdapter$ZnzViewHolder$$ViewBinder<T extends IconAdapter.ZnzViewHolder> implements ButterKnife.ViewBinder<T> {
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
