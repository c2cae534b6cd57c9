/*
 * Connects OrderDetailActivity's view fields to the views of its layout and wires three clickable
 * views to one click handler. bind looks up each id in source, casts the view to the field's
 * declared type and stores it on target. The views behind llDown, tvPhone and tvConfirmComment
 * also get a debouncing listener that forwards to target.onViewClicked, which tells them apart by
 * view id. unbind undoes only the field assignments. bind must run once the layout is in place,
 * because every lookup is required.
 */
package com.cyreto.compass.cookingcooker.ui.home;

import android.view.View;

import com.cyreto.compass.cookingcooker.R;

public class OrderDetailActivity$$ViewBinder<T extends com.cyreto.compass.cookingcooker.ui.home.OrderDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Lookups run in the order listed and stop at the first missing id, so a layout lacking any of
     * these ids fails the whole binding instead of leaving one field null. The description string
     * passed to each call only feeds the error message. The "and method 'onViewClicked'" wording
     * marks the views that also receive a listener.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when source has no view with this id instead of returning null.
        // The reused local variable view carries each found view into castView and, where needed,
        // into setOnClickListener.
        view = finder.findRequiredView(source, R.id.tvDinner_time, "field 'tvDinnerTime'");
        // castView converts to the type of target.tvDinnerTime, inferred from the assignment. A
        // view of another class under this id fails here, and the message names the field.
        target.tvDinnerTime = finder.castView(view, R.id.tvDinner_time, "field 'tvDinnerTime'");
        view = finder.findRequiredView(source, R.id.rvFoodSingle, "field 'rvFoodSingle'");
        target.rvFoodSingle = finder.castView(view, R.id.rvFoodSingle, "field 'rvFoodSingle'");
        view = finder.findRequiredView(source, R.id.llDown, "field 'llDown' and method 'onViewClicked'");
        target.llDown = finder.castView(view, R.id.llDown, "field 'llDown'");
        // DebouncingOnClickListener drops a click that arrives before it re-enables itself on a
        // later main-thread pass, so a quick double tap reaches onViewClicked once. That block is
        // shared by every such listener, so a tap on another bound view right after this one is
        // dropped too. p0 is the clicked view, and its id is what onViewClicked switches on.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.ivDown, "field 'ivDown'");
        target.ivDown = finder.castView(view, R.id.ivDown, "field 'ivDown'");
        view = finder.findRequiredView(source, R.id.llPersonal, "field 'llPersonal'");
        target.llPersonal = finder.castView(view, R.id.llPersonal, "field 'llPersonal'");
        view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
        target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onViewClicked'");
        target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        // This listener forwards the same way as the one on llDown. The tvPhone branch of
        // onViewClicked dials only when the stored number is not blank.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
        target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvConfirmComment, "field 'tvConfirmComment' and method 'onViewClicked'");
        target.tvConfirmComment = finder.castView(view, R.id.tvConfirmComment, "field 'tvConfirmComment'");
        // The debouncing listener means a fast double tap on confirm-completion starts the status
        // request once rather than twice.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.expandView, "field 'expandView'");
        target.expandView = finder.castView(view, R.id.expandView, "field 'expandView'");
        view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
        target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
        view = finder.findRequiredView(source, R.id.llOrderStatus, "field 'llOrderStatus'");
        target.llOrderStatus = finder.castView(view, R.id.llOrderStatus, "field 'llOrderStatus'");
        view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
        target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
        view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.llEndTime, "field 'llEndTime'");
        target.llEndTime = finder.castView(view, R.id.llEndTime, "field 'llEndTime'");
        view = finder.findRequiredView(source, R.id.tvCleanUp, "field 'tvCleanUp'");
        target.tvCleanUp = finder.castView(view, R.id.tvCleanUp, "field 'tvCleanUp'");
        view = finder.findRequiredView(source, R.id.llCleanUp, "field 'llCleanUp'");
        target.llCleanUp = finder.castView(view, R.id.llCleanUp, "field 'llCleanUp'");
    }

    /**
     * Clears every field that bind set, so target no longer references its views. The click
     * listeners set in bind are not removed here. Any field added to bind needs a matching line
     * here.
     */
    @Override public void unbind(T target) {
        target.tvDinnerTime = null;
        target.rvFoodSingle = null;
        target.llDown = null;
        target.ivDown = null;
        target.llPersonal = null;
        target.llGroup = null;
        target.tvCount = null;
        target.tvPrice = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvRemark = null;
        target.tvTime = null;
        target.tvConfirmComment = null;
        target.expandView = null;
        target.tvOrderStatus = null;
        target.llOrderStatus = null;
        target.textView2 = null;
        target.tvEndTime = null;
        target.llEndTime = null;
        target.tvCleanUp = null;
        target.llCleanUp = null;
    }
}
