/*
 * Connects an IncomeAdapter row holder to its inflated layout: bind finds five required views by
 * id, the divider line plus the title, price, date and reason text, and stores them in the holder,
 * casting the text views to TextView.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;

public class IncomeAdapter$ZnzViewHolder$$ViewBinder<T extends IncomeAdapter.ZnzViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        // The divider is used as a plain View, so it is stored without a cast.
        target.line = view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tvReason, "field 'tvReason'");
        target.tvReason = finder.castView(view, R.id.tvReason, "field 'tvReason'");
    }

    @Override
    public void unbind(T target) {
        // Each field is cleared so the holder no longer keeps the row's views.
        target.line = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvDate = null;
        target.tvReason = null;
    }
}
