/*
 * Checks OrderDetailActivity against orders held by the test server, reached either from an id
 * extra or from a push notification. openOrder waits until the price text is filled, which the
 * tests treat as the sign that the detail request has returned and every view is bound.
 * detailShowsOrderAndConfirms keeps a HomeActivity open so its tab titles can show the pending and
 * processed counts moving after confirmation. detailCountRules edits a server order before opening
 * it, to test how the dish count is derived.
 */
package com.cyreto.compass.cookingcooker.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyreto.compass.cookingcooker.AppTestBase;
import com.cyreto.compass.cookingcooker.R;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the order detail screen. */
public class OrderDetailTest extends AppTestBase {

    private OrderDetailActivity openOrder(String id) {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        OrderDetailActivity detail = open(OrderDetailActivity.class, extras);
        // The price text stays empty until the detail response has been bound.
        waitFor(() -> detail.tvPrice.getText().length() > 0);
        return detail;
    }

    /** Clicks and lets the main looper run, which re-arms ButterKnife's debounced listeners. */
    /** Job 7: items, package group, fold, prices, dialling, and confirming completion. */
    @Test
    public void detailShowsOrderAndConfirms() {
        loginAs("1");
        HomeActivity home = open(HomeActivity.class, null);
        // Waiting on the tab title ensures home's list request has finished before the detail
        // opens.
        waitFor(() -> "待处理(4)".equals(String.valueOf(home.tabCommon.getTabAt(0).getText())));
        OrderDetailActivity detail = openOrder("3");
        assertEquals("¥1030", detail.tvPrice.getText().toString());
        assertEquals("共8道菜", detail.tvCount.getText().toString());
        assertEquals("￥50", detail.tvCleanUp.getText().toString());
        assertEquals("黄女士", detail.tvName.getText().toString());
        assertEquals("少放辣", detail.tvRemark.getText().toString());
        assertEquals(View.VISIBLE, detail.tvConfirmComment.getVisibility());
        // The single dishes start folded at three rows; llDown shows the fourth row and then folds
        // it back.
        assertEquals(3, detail.rvFoodSingle.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.llDown.getVisibility());
        click(detail.llDown);
        assertEquals(4, detail.rvFoodSingle.getAdapter().getItemCount());
        click(detail.llDown);
        assertEquals(3, detail.rvFoodSingle.getAdapter().getItemCount());

        assertEquals(1, detail.expandView.getExpandableListAdapter().getGroupCount());
        View group = detail.expandView.getExpandableListAdapter().getGroupView(0, false, null, detail.expandView);
        assertEquals("四人家宴套餐", text(group, R.id.tvName));
        assertEquals("共3道菜", text(group, R.id.tvCount));
        detail.expandView.expandGroup(0);
        // Expanded, the list shows the group row and its three child rows, four in all.
        assertEquals(4, detail.expandView.getAdapter().getCount());
        View child = detail.expandView.getExpandableListAdapter().getChildView(0, 2, true, null, detail.expandView);
        assertEquals("番茄蛋汤", text(child, R.id.tvName));

        click(detail.tvPhone);
        Intent dial = nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());

        // Confirming finishes the detail and sets order 3, the third entry in orders, to state 4.
        // Home then counts it as processed: pending drops from 4 to 3 and processed rises from 5
        // to 6.
        click(detail.tvConfirmComment);
        waitFor(detail::isFinishing);
        synchronized (server) {
            assertEquals("4", server.data().getJSONArray("orders").getJSONObject(2).getString("state"));
        }
        waitFor(() -> "待处理(3)".equals(String.valueOf(home.tabCommon.getTabAt(0).getText()))
                && "已处理(6)".equals(String.valueOf(home.tabCommon.getTabAt(1).getText())));
    }

    /** getCount and the p_type branch: dis_map size × number for dishes, the table count otherwise. */
    @Test
    public void detailCountRules() {
        synchronized (server) {
            // Raising one dish's number to 2 adds that dish's dis_map size once more, taking the
            // count from 8 to 11.
            server.data().getJSONArray("orders").getJSONObject(2).getJSONArray("orderDetailList").getJSONObject(4).put("number", "2");
        }
        loginAs("1");
        assertEquals("共11道菜", openOrder("3").tvCount.getText().toString());
        // Account 6's order takes the other p_type branch, so its count is given in tables.
        loginAs("6");
        assertEquals("总共3桌", openOrder("10").tvCount.getText().toString());
    }

    /** Job 18: tapping a push notification opens that order's detail. */
    @Test
    public void pushTapOpensOrder() {
        loginAs("1");
        // A notification with type 1 and an order id must start OrderDetailActivity for that id.
        PushAgent.handleNotificationClick(RuntimeEnvironment.getApplication(), new UMessage("{\"type\":\"1\",\"id\":\"3\"}"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context
        // rather than from an activity.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The detail is built from the pushed intent itself, so the id extra alone must be enough
        // to load the order.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        waitFor(() -> "黄女士".equals(detail.tvName.getText().toString()));
    }
}
