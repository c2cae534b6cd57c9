/*
 * LinearLayoutManager that runs updateChildren after each final layout pass and each scroll. That
 * pass measures every attached child's distance from the list centre in child sizes. It hides
 * children farther out than maxVisibleItems and passes each distance to the optional
 * PostLayoutListener. When the nearest child's adapter position changes, it posts that position to
 * the selection listeners. centerOffset and findCenterView are package-visible, so the scroll and
 * click helpers use the same centre measure.
 */
package com.cyreto.compass.znzlibray.views.carousel;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 轮播布局：线性排列，居中项通知 OnCenterItemSelectionListener，
 *              布局与滚动后由 PostLayoutListener 按与中心的距离变换子项，
 *              距中心超过 maxVisibleItems 项的子项隐藏。circle（首尾循环）不支持，调用方传 false
 * </pre>
 */
public class CarouselLayoutManager extends LinearLayoutManager {

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    /**
     * @see CarouselZoomPostLayoutListener
     */
    public interface PostLayoutListener {
        /**
         * @param itemPositionToCenterDiff 子项中心到列表中心的距离，以子项尺寸为单位
         */
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    private final List<OnCenterItemSelectionListener> selectionListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PostLayoutListener postLayoutListener;
    private int maxVisibleItems = Integer.MAX_VALUE;
    /**
     * Last reported centre position; starting at NO_POSITION makes the first layout that has
     * children report its centre.
     */
    private int centerItemPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation, boolean circle) {
        super(null, orientation, false);
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    /**
     * 中心两侧各最多显示的项数
     */
    public void setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.add(listener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Only the final layout is transformed; the pre-layout pass used for item animations is
        // skipped.
        if (!state.isPreLayout()) {
            updateChildren();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        updateChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        updateChildren();
        return scrolled;
    }

    /**
     * 子项中心相对列表中心的偏移（像素）
     */
    int centerOffset(View child) {
        if (getOrientation() == HORIZONTAL) {
            // Integer arithmetic: a child spanning 100 to 300 in a 400 px list gives 200 - 200 = 0
            // and is centred, while a negative value means left of or above centre.
            return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - getWidth() / 2;
        }
        return (getDecoratedTop(child) + getDecoratedBottom(child)) / 2 - getHeight() / 2;
    }

    /**
     * 离列表中心最近的子项
     */
    View findCenterView() {
        View center = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int offset = Math.abs(centerOffset(child));
            // The strict less-than keeps the earlier child on a tie; with no children the result
            // is null.
            if (offset < best) {
                best = offset;
                center = child;
            }
        }
        return center;
    }

    private void updateChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = getOrientation() == HORIZONTAL ? child.getWidth() : child.getHeight();
            // A child with zero size, not yet measured, counts as centred so there is no division
            // by zero. An offset of 300 px on a 200 px child gives 1.5.
            float diff = size == 0 ? 0 : centerOffset(child) / (float) size;
            // With maxVisibleItems 2, that child at 1.5 stays visible, while one at 2.5 becomes
            // INVISIBLE but keeps its space.
            child.setVisibility(Math.abs(diff) > maxVisibleItems ? View.INVISIBLE : View.VISIBLE);
            if (postLayoutListener != null) {
                postLayoutListener.transformChild(child, diff, getOrientation());
            }
        }
        View center = findCenterView();
        final int position = center == null ? RecyclerView.NO_POSITION : getPosition(center);
        if (position != centerItemPosition) {
            centerItemPosition = position;
            if (position != RecyclerView.NO_POSITION) {
                // Posting moves the listener calls out of the layout or scroll pass that is
                // running, and the position is captured as a final value.
                handler.post(() -> {
                    for (OnCenterItemSelectionListener listener : selectionListeners) {
                        listener.onCenterItemChanged(position);
                    }
                });
            }
        }
    }
}
