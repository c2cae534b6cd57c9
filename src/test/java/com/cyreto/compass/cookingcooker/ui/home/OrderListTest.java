/*
 * Checks the two order lists on home's tabs, reached through the fragments of the ViewpageAdapter.
 * Robolectric doesn't lay views out by itself, so list and total measure and lay out each
 * RecyclerView at a fixed 480×800 before reading rows. total lays out again after scrolling, so
 * the wanted row has a bound view holder. openHome waits for both tab titles to show their counts,
 * by which time both first pages have loaded. addProcessedOrders copies a processed order on the
 * server to grow the processed tab for the paging test.
 */
package com.cyreto.compass.cookingcooker.ui.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.AppTestBase;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.adapter.ViewpageAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 6: the pending and processed order tabs of the home screen. */
public class OrderListTest extends AppTestBase {

    private HomeActivity openHome(String account, String pending, String pended) {
        loginAs(account);
        HomeActivity home = open(HomeActivity.class, null);
        // The titles carry the counts only after both lists have loaded.
        waitFor(() -> pending.equals(title(home, 0)) && pended.equals(title(home, 1)));
        return home;
    }

    private static String title(HomeActivity home, int tab) {
        return String.valueOf(home.tabCommon.getTabAt(tab).getText());
    }

    private static RecyclerView list(HomeActivity home, int tab) {
        Fragment fragment = ((ViewpageAdapter) home.vpCommon.getAdapter()).getItem(tab);
        ViewGroup pull = (ViewGroup) fragment.getView().findViewById(R.id.rvRefresh);
        // The refresh layout holds the RecyclerView one level down: it is the first child of its
        // first child.
        RecyclerView recycler = (RecyclerView) ((ViewGroup) pull.getChildAt(0)).getChildAt(0);
        // Without an explicit measure and layout no view holders are bound, and
        // findViewHolderForAdapterPosition returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        return recycler;
    }

    private static String total(RecyclerView recycler, int position) {
        // Scrolling only requests a layout; the explicit layout call is what binds the row at this
        // position.
        recycler.scrollToPosition(position);
        recycler.layout(0, 0, 480, 800);
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        return text(row, R.id.tvTotal);
    }

    /** Job 6: both tabs list their orders with counts in the titles; a row tap opens that order. */
    @Test
    public void tabsListOrdersAndOpenOne() {
        HomeActivity home = openHome("1", "待处理(4)", "已处理(5)");
        RecyclerView pending = list(home, 0);
        assertEquals(4, pending.getAdapter().getItemCount());
        assertEquals(5, list(home, 1).getAdapter().getItemCount());
        // Row 1 of the pending tab is order 3.
        pending.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = nextStarted(home);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
    }

    /** Paging: more than ten orders load the second page on scrolling to the end, then stop. */
    @Test
    public void pagingStopsAtLastPage() {
        // Five processed orders plus eight copies make thirteen, more than one page of ten.
        addProcessedOrders(8);
        HomeActivity home = openHome("1", "待处理(4)", "已处理(13)");
        RecyclerView pended = list(home, 1);
        assertEquals(10, pended.getAdapter().getItemCount());
        // Scrolling to the tenth row, the last one loaded, loads the second page with the three
        // remaining orders: 10 + 3 = 13.
        runSync(() -> {
            pended.scrollToPosition(9);
            pended.layout(0, 0, 480, 800);
        });
        assertEquals(13, pended.getAdapter().getItemCount());
        // The server now holds eighteen processed orders, but the second page came back with
        // three, fewer than ten, so scrolling to the end again must not fetch more.
        addProcessedOrders(5);
        runSync(() -> {
            pended.scrollToPosition(12);
            pended.layout(0, 0, 480, 800);
        });
        assertEquals(13, pended.getAdapter().getItemCount());
    }

    private void addProcessedOrders(int n) {
        synchronized (server) {
            for (int i = 0; i < n; i++) {
                // Copies the fifth order, a processed one, so each copy lands in the processed
                // tab.
                JSONObject order = (JSONObject) server.data().getJSONArray("orders").getJSONObject(4).clone();
                // Each copy gets a new id, since the list's size grows after every add.
                order.put("id", String.valueOf(100 + server.data().getJSONArray("orders").size()));
                // i % 9 + 1 keeps the day a single digit from 1 to 9, so the zero-padded text
                // stays well formed for any n.
                order.put("create_time", "2026-09-0" + (i % 9 + 1) + " 10:00:00");
                server.data().getJSONArray("orders").add(order);
            }
        }
    }

    /** OrderAdapter's count: dishes with dis_map size × number for a chef, tables for a company. */
    @Test
    public void rowCountRules() {
        synchronized (server) {
            // Sets one dish's number to 2, so the rows' counts follow dis_map size × number, as
            // the checks below expect.
            server.data().getJSONArray("orders").getJSONObject(1).getJSONArray("orderDetailList").getJSONObject(0).put("number", "2");
        }
        HomeActivity chef = openHome("1", "待处理(4)", "已处理(5)");
        RecyclerView pending = list(chef, 0);
        assertEquals("共2道菜", total(pending, 0));
        assertEquals("共6道菜", total(pending, 2));
        // Finishes the chef's home before logging in as company account 6.
        chef.finish();
        HomeActivity company = openHome("6", "待处理(1)", "已处理(1)");
        // A company's rows count tables: 3 on its pending order and 2 on its processed one.
        assertEquals("共3桌", total(list(company, 0), 0));
        assertEquals("共2桌", total(list(company, 1), 0));
    }
}
