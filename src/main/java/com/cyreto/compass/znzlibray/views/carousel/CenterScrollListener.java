/*
 * Snap-to-centre scroll listener. Once a RecyclerView that uses CarouselLayoutManager goes idle,
 * it smooth-scrolls by the nearest child's centre offset so that child ends up in the middle.
 */
package com.cyreto.compass.znzlibray.views.carousel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <pre>
 *     desc   : 滚动停止时把最靠近中心的项滚到中心
 * </pre>
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE
                || !(recyclerView.getLayoutManager() instanceof CarouselLayoutManager)) {
            return;
        }
        CarouselLayoutManager layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
        View center = layoutManager.findCenterView();
        if (center == null) {
            return;
        }
        int offset = layoutManager.centerOffset(center);
        // A positive offset means the child sits right of or below centre, so scrolling forward by
        // the same amount brings it to the middle; +120 scrolls 120 px.
        if (offset != 0) {
            if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                recyclerView.smoothScrollBy(offset, 0);
            } else {
                recyclerView.smoothScrollBy(0, offset);
            }
        }
    }
}
