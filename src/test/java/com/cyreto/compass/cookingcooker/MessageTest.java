/*
 * Drives the message list with Robolectric against the fake server that AppTestBase provides. The
 * tests seed its JSON "messages" table and read it back, always holding the server's monitor. The
 * first test goes from home to the list, taps a row, and checks the server's read state, home's
 * unread badge and the read events posted on EventBus. The second test appends extra messages and
 * scrolls to the end of the list to drive paging. The layout helpers force a measure and layout
 * pass so that RecyclerView has bound the rows the assertions read.
 */
package com.cyreto.compass.cookingcooker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.eventbus.EventRefresh;
import com.cyreto.compass.cookingcooker.eventbus.EventTags;
import com.cyreto.compass.cookingcooker.ui.home.HomeActivity;
import com.cyreto.compass.cookingcooker.ui.message.MessageListActivity;
import com.cyreto.compass.cookingcooker.ui.home.OrderDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedHashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

/** Job 9: the message list, reading a message, and the list's paging. */
public class MessageTest extends AppTestBase {

    /**
     * The RecyclerView is reached by position: it is the first child of the first child of the
     * rvRefresh view. Any change to that view's inner structure breaks these casts.
     */
    private static RecyclerView list(MessageListActivity activity) {
        return (RecyclerView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.rvRefresh)).getChildAt(0)).getChildAt(0);
    }

    /**
     * A 20000-pixel-tall layout makes every adapter position get a bound view holder.
     * findViewHolderForAdapterPosition returns null for a position that was not laid out, which
     * would throw here.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 700, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A short 400-pixel viewport followed by a scroll far past the content brings the last row
     * into view, which is what makes the list load its next page.
     */
    private static void scrollToEnd(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 700, 400);
        rv.scrollBy(0, 100000);
    }

    /**
     * Scans the server's messages linearly for the given id and returns that row's state, or null
     * when no row has the id.
     */
    private String messageState(String id) {
        synchronized (server) {
            for (Object o : server.data().getJSONArray("messages")) {
                if (id.equals(((JSONObject) o).getString("id"))) {
                    return ((JSONObject) o).getString("state");
                }
            }
        }
        return null;
    }

    /** Job 9: from home, the list shows the messages; a tap opens the order, marks it read once and home's badge follows. */
    @Test
    public void readMessageOpensOrderAndUpdatesBadge() {
        loginAs("1");
        ReadCounter reads = new ReadCounter();
        EventBus.getDefault().register(reads);
        HomeActivity home = open(HomeActivity.class, null);
        // Home counts as loaded once a dialog that is not a ProgressDialog is showing.
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && !(d instanceof ProgressDialog) && d.isShowing();
        });
        TextView badge = home.findViewById(R.id.znz_tvMessage);
        home.findViewById(R.id.znz_ivRight).performClick();
        Intent next = nextStarted(home);
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        RecyclerView rv = list(messages);
        // Member 1 must have exactly three messages, and row 0 must already contain tvContent, so
        // the texts are read only after the rows are bound.
        waitFor(() -> rv.getAdapter().getItemCount() == 3 && row(rv, 0).findViewById(R.id.tvContent) != null);
        assertEquals("您有新的订单WZS2026120404，请及时处理。", text(row(rv, 0), R.id.tvContent));
        assertEquals("2026-12-04 10:01:00", text(row(rv, 0), R.id.tvDate));
        assertEquals("订单WZS2026110505已完成。", text(row(rv, 2), R.id.tvContent));

        // Tapping row 0 opens the order named in the message (id "4") and marks message "2" read
        // on the server, while message "1" stays unread. The badge then shows the one unread
        // message that is left.
        row(rv, 0).performClick();
        Intent order = nextStarted(messages);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("4", order.getStringExtra("id"));
        waitFor(() -> "1".equals(messageState("2")) && badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        assertEquals("0", messageState("1"));
        assertEquals(1, reads.count);
        // A second tap on the row that is already read posts no further read event, so the count
        // stays at 1.
        runSync(() -> row(rv, 0).performClick());
        assertEquals(1, reads.count);
    }

    /** Counts the read updates the list reports (EventRefresh REFRESH_MESSAGE_UNREAD). */
    public static class ReadCounter {
        /**
         * Number of REFRESH_MESSAGE_UNREAD events received; events with any other flag are
         * ignored.
         */
        int count;

        @Subscribe
        public void onEvent(EventRefresh event) {
            if (event.getFlag() == EventTags.REFRESH_MESSAGE_UNREAD) {
                count++;
            }
        }
    }

    /**
     * Appends unread messages for member 1 with ids from `from` inclusive to `to` exclusive. Each
     * create_time uses the id as its day, so ids 10 to 21 get twelve distinct days within the
     * given month.
     */
    private void addMessages(int from, int to, String month) {
        synchronized (server) {
            for (int i = from; i < to; i++) {
                JSONObject m = new JSONObject();
                m.put("id", String.valueOf(i));
                m.put("receive_member_id", "1");
                m.put("type", "1");
                m.put("pk_id", "1");
                m.put("content", "消息" + i);
                m.put("state", "0");
                m.put("create_time", month + "-" + i + " 08:00:00");
                server.data().getJSONArray("messages").add(m);
            }
        }
    }

    /** Rule: paging loads the next page at the end of the list and stops after the last page. */
    @Test
    public void pagingStopsAtLastPage() {
        loginAs("1");
        // Together with the three seeded messages, member 1 now has 15 messages. At least 10
        // appear at first, and one scroll to the end brings the count to exactly 15.
        addMessages(10, 22, "2026-10");
        MessageListActivity messages = open(MessageListActivity.class, null);
        RecyclerView rv = list(messages);
        waitFor(() -> rv.getAdapter().getItemCount() >= 10);
        runSync(() -> scrollToEnd(rv));
        assertEquals(15, rv.getAdapter().getItemCount());
        Set<String> shown = new LinkedHashSet<>();
        for (int i = 0; i < 15; i++) {
            shown.add(text(row(rv, i), R.id.tvContent));
        }
        assertEquals(15, shown.size());
        // Positions 0 to 2 hold the seeded messages, so the added ones run from 消息21 at position 3
        // down to 消息10 at position 14. The set above also proves no row is repeated.
        assertEquals("消息21", text(row(rv, 3), R.id.tvContent));
        assertEquals("消息10", text(row(rv, 14), R.id.tvContent));
        // Only the last row hides its divider line.
        assertEquals(View.GONE, row(rv, 14).findViewById(R.id.line).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 13).findViewById(R.id.line).getVisibility());

        // Six more messages now exist on the server, yet scrolling again after the last page adds
        // nothing.
        addMessages(22, 28, "2026-09");
        runSync(() -> scrollToEnd(rv));
        assertEquals(15, rv.getAdapter().getItemCount());
    }
}
