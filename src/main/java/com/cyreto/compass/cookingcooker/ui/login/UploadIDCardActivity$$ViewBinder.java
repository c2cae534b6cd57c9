/*
 * Connects the activity's layout views to its fields and its click handler. bind looks up each
 * required view in source by id and casts it into the matching field of target. For the four text
 * buttons and the cancel image, it also installs a listener that passes the clicked view to
 * target.onViewClicked. unbind clears the same ten fields so that no field keeps pointing at a
 * view after unbinding.
 */
package com.cyreto.compass.cookingcooker.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class UploadIDCardActivity$$ViewBinder<T extends com.cyreto.compass.cookingcooker.ui.login.UploadIDCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup; each value is needed only long enough to cast
        // it and, for clickable views, to attach a listener.
        View view;
        view = finder.findRequiredView(source, R.id.ivZheng, "field 'ivZheng'");
        target.ivZheng = finder.castView(view, R.id.ivZheng, "field 'ivZheng'");
        // The description names both the field and the method, so a failed lookup reports
        // everything that depended on this view.
        view = finder.findRequiredView(source, R.id.tvUploadZheng, "field 'tvUploadZheng' and method 'onViewClicked'");
        target.tvUploadZheng = finder.castView(view, R.id.tvUploadZheng, "field 'tvUploadZheng'");
        // The listener is debounced, so a fast double tap does not open two photo pickers or send
        // two submits; every listener calls the same handler, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivFan, "field 'ivFan'");
        target.ivFan = finder.castView(view, R.id.ivFan, "field 'ivFan'");
        view = finder.findRequiredView(source, R.id.tvUploadFan, "field 'tvUploadFan' and method 'onViewClicked'");
        target.tvUploadFan = finder.castView(view, R.id.tvUploadFan, "field 'tvUploadFan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivHealth, "field 'ivHealth'");
        target.ivHealth = finder.castView(view, R.id.ivHealth, "field 'ivHealth'");
        view = finder.findRequiredView(source, R.id.tvUploadHealth, "field 'tvUploadHealth' and method 'onViewClicked'");
        target.tvUploadHealth = finder.castView(view, R.id.tvUploadHealth, "field 'tvUploadHealth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llToast and llUploadHealth get no listener here; the activity changes their visibility
        // itself.
        view = finder.findRequiredView(source, R.id.llToast, "field 'llToast'");
        target.llToast = finder.castView(view, R.id.llToast, "field 'llToast'");
        view = finder.findRequiredView(source, R.id.llUploadHealth, "field 'llUploadHealth'");
        target.llUploadHealth = finder.castView(view, R.id.llUploadHealth, "field 'llUploadHealth'");
        view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivCancal is the only ImageView bound with a click handler.
        view = finder.findRequiredView(source, R.id.ivCancal, "field 'ivCancal' and method 'onViewClicked'");
        target.ivCancal = finder.castView(view, R.id.ivCancal, "field 'ivCancal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Every field that bind assigned is cleared here, in the same set, so none still refers to
        // a view after unbind.
        target.ivZheng = null;
        target.tvUploadZheng = null;
        target.ivFan = null;
        target.tvUploadFan = null;
        target.ivHealth = null;
        target.tvUploadHealth = null;
        target.llToast = null;
        target.llUploadHealth = null;
        target.tvSubmit = null;
        target.ivCancal = null;
    }
}
