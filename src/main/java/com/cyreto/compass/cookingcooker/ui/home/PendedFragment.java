/*
 * Reuses all of PendingFragment's list, refresh and event handling, changing only the order type
 * sent to the server and which slot of EventReload carries the total.
 */
package com.cyreto.compass.cookingcooker.ui.home;

import com.cyreto.compass.cookingcooker.eventbus.EventReload;
import com.cyreto.compass.cookingcooker.eventbus.EventTags;

/**
 * 已处理订单（type "1"）；总数经 EventReload(REFRESH_ORDER_PENDED) 显示在标签上
 */
public class PendedFragment extends PendingFragment {

    @Override
    protected String getOrderType() {
        return "1";
    }

    @Override
    protected EventReload getTotalEvent(int total) {
        // With 5 processed orders this posts (REFRESH_ORDER_PENDED, 0, 5).
        return new EventReload(EventTags.REFRESH_ORDER_PENDED, 0, total);
    }
}
