/*
 * Puts one shared click listener on each child as it attaches to the RecyclerView and clears it on
 * detach. A click on the child that findCenterView reports goes to the callback, and a click on
 * any other child smooth-scrolls that child to the centre.
 */
package com.cyreto.compass.znzlibray.views.carousel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <pre>
 *     desc   : 点击居中项回调 OnCenterItemClickListener，点击其他项把它滚到中心
 * </pre>
 */
public class DefaultChildSelectionListener {

    public interface OnCenterItemClickListener {
        void onCenterItemClicked(RecyclerView recyclerView, CarouselLayoutManager carouselLayoutManager, View v);
    }

    public static void initCenterItemListener(final OnCenterItemClickListener listener,
                                              final RecyclerView recyclerView,
                                              final CarouselLayoutManager layoutManager) {
        final View.OnClickListener onClick = v -> {
            // The offset is read before the check so the scroll branches can use it; a child 250
            // px right of centre scrolls the list 250 px horizontally.
            int offset = layoutManager.centerOffset(v);
            if (v == layoutManager.findCenterView()) {
                listener.onCenterItemClicked(recyclerView, layoutManager, v);
            } else if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                recyclerView.smoothScrollBy(offset, 0);
            } else {
                recyclerView.smoothScrollBy(0, offset);
            }
        };
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(onClick);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }
}
