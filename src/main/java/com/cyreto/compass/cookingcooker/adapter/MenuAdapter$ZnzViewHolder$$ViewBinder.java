/*
 * Attaches a MenuAdapter item holder to its layout by finding the two required text views, tvName
 * and tvName1, by id and casting each into the holder's fields; unbind clears both fields so the
 * holder drops the row's views.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;

public class MenuAdapter$ZnzViewHolder$$ViewBinder<T extends MenuAdapter.ZnzViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvName1, "field 'tvName1'");
        target.tvName1 = finder.castView(view, R.id.tvName1, "field 'tvName1'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvName1 = null;
    }
}
