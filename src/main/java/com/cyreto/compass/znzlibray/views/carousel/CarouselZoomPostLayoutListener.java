/*
 * Scales each child by 1 / (1 + 0.3·|diff|): the centred child stays at 1, one item away gives
 * about 0.77, two away 0.625.
 */
package com.cyreto.compass.znzlibray.views.carousel;

import android.view.View;

/**
 * <pre>
 *     desc   : 离中心越远缩得越小（居中项原大小）
 * </pre>
 */
public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float scale = 1f / (1f + 0.3f * Math.abs(itemPositionToCenterDiff));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
