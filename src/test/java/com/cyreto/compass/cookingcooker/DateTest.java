/*
 * Tests the rest-day calendar of DateActivity for account 1. The test builds the expected grid
 * itself with cells(): a Sunday-first run of dates covering a month, padded with days from the
 * neighbouring months. Each grid position is checked against that list. A day counts as selected
 * when its tvDate background is a GradientDrawable. Saved days are written to and read from the
 * server's rest_days list under the server lock, so a test can compare what the grid shows with
 * what submit stores. Months are changed with the year and month wheels of the dialog behind
 * llMonth.
 */
package com.cyreto.compass.cookingcooker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.ui.home.DateActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: rest days on DateActivity's calendar, and the grid rules it rests on. */
public class DateTest extends AppTestBase {

    private DateActivity activity;
    private RecyclerView grid;

    private void openGrid() {
        loginAs("1");
        activity = open(DateActivity.class, null);
        grid = activity.findViewById(R.id.rvDate);
        // Waits for the first month to load before any cell is looked up.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
    }

    private TextView cell(int position) {
        // Measure and layout on every call, so the holder at that position exists with its current
        // binding.
        grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 700, 5000);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvDate);
    }

    private boolean selected(int position) {
        return cell(position).getBackground() instanceof GradientDrawable;
    }

    private void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // A down/up pair at (2, 2) inside the cell, 40 ms apart, delivered through
        // dispatchTouchEvent rather than performClick; the looper then runs whatever the tap
        // posted.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 2, 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the month picker's wheels to ym and presses 确定. */
    private void pickMonth(YearMonth ym) {
        activity.findViewById(R.id.llMonth).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Child 0 of the dialog's view is the year wheel and child 1 the month wheel.
        ViewGroup wheels = (ViewGroup) shadowOf(dialog).getView();
        for (int i = 0; i < 2; i++) {
            // setValueInternal with notify set to true fires the wheel's value-change listener,
            // which setValue does not. The year goes first because the month range depends on it.
            ReflectionHelpers.callInstanceMethod(wheels.getChildAt(i), "setValueInternal",
                    ClassParameter.from(int.class, i == 0 ? ym.getYear() : ym.getMonthValue()),
                    ClassParameter.from(boolean.class, true));
        }
        // Checks that the month survived the range clamping triggered by the year change.
        assertEquals(ym.getMonthValue(), ((NumberPicker) wheels.getChildAt(1)).getValue());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dates the grid of ym shows, Sunday first, padded with the neighbouring months. */
    private static List<LocalDate> cells(YearMonth ym) {
        List<LocalDate> list = new ArrayList<>();
        // getValue() runs from Monday 1 to Sunday 7, so % 7 gives the number of days back to the
        // previous Sunday, which is 0 when the 1st is a Sunday.
        LocalDate d = ym.atDay(1).minusDays(ym.atDay(1).getDayOfWeek().getValue() % 7);
        // Stops at the first Sunday after the month ends, so the grid ends on a Saturday. A 30-day
        // month starting on a Wednesday gives 3 leading days, 30 days of its own, then Friday and
        // Saturday: 35 cells.
        for (LocalDate last = ym.atEndOfMonth(); !d.isAfter(last) || d.getDayOfWeek().getValue() != 7; d = d.plusDays(1)) {
            list.add(d);
        }
        return list;
    }

    private Set<String> savedDays() {
        Set<String> days = new TreeSet<>();
        synchronized (server) {
            for (Object o : server.data().getJSONArray("rest_days")) {
                if ("1".equals(((JSONObject) o).getString("user_id"))) {
                    days.add(((JSONObject) o).getString("down_time"));
                }
            }
        }
        return days;
    }

    /** Puts saved rest days of account 1 into the stand-in's store. */
    private void storeRestDays(LocalDate... days) {
        synchronized (server) {
            for (LocalDate d : days) {
                JSONObject day = new JSONObject();
                // Ids are "9" followed by the list size at that moment, so successive days get
                // distinct ids.
                day.put("id", "9" + server.data().getJSONArray("rest_days").size());
                day.put("user_id", "1");
                day.put("down_time", d.toString());
                server.data().getJSONArray("rest_days").add(day);
            }
        }
    }

    /** The grid marks exactly the saved days among the dates it shows. */
    private void assertSavedShown(YearMonth ym) {
        List<LocalDate> dates = cells(ym);
        assertEquals(dates.size(), grid.getAdapter().getItemCount());
        Set<String> saved = savedDays();
        for (int i = 0; i < dates.size(); i++) {
            // The date string is the failure message; padding days from the neighbouring months
            // are checked too.
            assertEquals(dates.get(i).toString(), saved.contains(dates.get(i).toString()), selected(i));
        }
    }

    /** Job 8: saved days show, only enabled days toggle, the picker changes month, submit saves it. */
    @Test
    public void restDaysLoadToggleAndSubmit() {
        YearMonth now = YearMonth.now();
        // Stored before the screen opens so the first load already includes them: one day in this
        // month and one in the next.
        storeRestDays(now.atDay(8), now.plusMonths(1).atDay(8));
        openGrid();
        // The first title has no zero padding; the title after picking a month pads the month to
        // two digits, as checked below.
        assertEquals(now.getYear() + "年" + now.getMonthValue() + "月", ((TextView) activity.findViewById(R.id.tvMonth)).getText().toString());
        assertSavedShown(now);
        int today = cells(now).indexOf(LocalDate.now());
        assertEquals("今", cell(today).getText().toString());
        boolean todaySaved = selected(today);
        // Today is not enabled, so tapping it leaves its mark unchanged.
        tap(cell(today));
        assertEquals(todaySaved, selected(today));

        YearMonth next = now.plusMonths(1);
        pickMonth(next);
        assertEquals(String.format("%d年%02d月", next.getYear(), next.getMonthValue()),
                ((TextView) activity.findViewById(R.id.tvMonth)).getText().toString());
        assertSavedShown(next);
        List<LocalDate> dates = cells(next);
        // YearMonth.toString() gives yyyy-MM, a prefix of every down_time in that month.
        Set<String> expected = new TreeSet<>();
        for (String day : savedDays()) {
            if (day.startsWith(next.toString())) {
                expected.add(day);
            }
        }
        // The 1st and the 15th are tapped; each tap must flip the mark, and expected follows the
        // flip.
        for (LocalDate d : Arrays.asList(next.atDay(1), next.atDay(15))) {
            boolean was = selected(dates.indexOf(d));
            tap(cell(dates.indexOf(d)));
            assertEquals(!was, selected(dates.indexOf(d)));
            if (was) {
                expected.remove(d.toString());
            } else {
                expected.add(d.toString());
            }
        }
        // Saved days outside the shown month must survive the submit unchanged.
        Set<String> others = savedDays();
        others.removeIf(day -> day.startsWith(next.toString()));

        activity.findViewById(R.id.tvSubmit).performClick();
        waitForToast("设置成功");
        assertTrue(activity.isFinishing());
        expected.addAll(others);
        // Submit replaces only the shown month, whose saved days become exactly expected.
        assertEquals(expected, savedDays());
    }

    /** Rule: a month with no day chosen sends no down_time, which clears that month on the server. */
    @Test
    public void submittingAnEmptyMonthClearsIt() {
        openGrid();
        YearMonth next = YearMonth.now().plusMonths(1);
        // Stored after the first load but before the month is picked, so picking the month loads
        // it.
        storeRestDays(next.atDay(10));
        pickMonth(next);
        List<LocalDate> dates = cells(next);
        for (int i = 0; i < dates.size(); i++) {
            // Only days of the shown month are untapped; padding days are left alone.
            if (YearMonth.from(dates.get(i)).equals(next) && selected(i)) {
                tap(cell(i));
            }
        }
        Set<String> others = savedDays();
        others.removeIf(day -> day.startsWith(next.toString()));
        activity.findViewById(R.id.tvSubmit).performClick();
        waitForToast("设置成功");
        // With no day chosen, all of next month's saved days are gone while the other months stay.
        assertEquals(others, savedDays());
    }

    /** Rules: labels and enabled days at the grid edges of each pickable month (incl. December to January). */
    @Test
    public void gridEdgesOfEachPickableMonth() {
        openGrid();
        YearMonth now = YearMonth.now();
        // Three pickable months; starting in November or December, this crosses into January of
        // the next year.
        for (int m = 0; m <= 2; m++) {
            YearMonth ym = now.plusMonths(m);
            if (m > 0) {
                pickMonth(ym);
            }
            List<LocalDate> dates = cells(ym);
            assertEquals(dates.size(), grid.getAdapter().getItemCount());
            for (int i = 0; i < dates.size(); i++) {
                LocalDate d = dates.get(i);
                boolean own = YearMonth.from(d).equals(ym);
                TextView tv = cell(i);
                // Today shows 今 only in the current month; every other cell shows its day number.
                assertEquals(d.toString(), m == 0 && d.equals(LocalDate.now()) ? "今" : String.valueOf(d.getDayOfMonth()), tv.getText().toString());
                // Only days of the shown month are enabled, and in the current month only those
                // after today.
                assertEquals(d.toString(), own && (m > 0 || d.isAfter(LocalDate.now())), tv.isEnabled());
            }
        }
    }
}
