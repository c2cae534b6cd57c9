/*
 * Shows a dialog of year, month and day NumberPickers limited to the span between a start and an
 * end date. The picked date, formatted by the chosen MODE, goes to ResultHandler. Both bounds are
 * parsed in the constructor, and show() reports "error" instead of showing anything if either
 * failed to parse or start is after end. Changing the year or month calls updateRanges, which
 * narrows the month and day wheels to the bounds and clamps their values. The last confirmed date
 * is kept and preselected the next time show() builds the pickers.
 */
package com.cyreto.compass.znzlibray.views.time;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * <pre>
 *     desc   : 日期选择对话框，范围为开始与结束时间之间（"yyyy-MM-dd..."）；
 *              确定后把所选日期交给 ResultHandler，范围无效时给 "error"
 * </pre>
 */
public class TimeSelector {

    public enum MODE {
        YMD("yyyy-MM-dd");

        private final String pattern;

        MODE(String pattern) {
            this.pattern = pattern;
        }
    }

    public interface ResultHandler {
        void handle(String time);
    }

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start;
    private final Calendar end;
    private Calendar selected;
    private MODE mode = MODE.YMD;
    private boolean isLoop;
    private boolean ymOnly;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        start = parse(startDate);
        end = parse(endDate);
        // Shares the start Calendar object; a confirm replaces the reference rather than changing
        // that object.
        selected = start;
    }

    /**
     * Reads only the leading yyyy-MM-dd part, since DateFormat.parse(String) ignores trailing
     * text; a null or unparsable string yields null, which show() turns into "error".
     */
    private static Calendar parse(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date));
            return c;
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    /**
     * 滚轮是否循环
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * 只选年和月（结果中的日为01）
     */
    public void setYM() {
        ymOnly = true;
    }

    public void show() {
        if (start == null || end == null || start.after(end)) {
            handler.handle("error");
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        yearPicker = addPicker(layout, start.get(Calendar.YEAR), end.get(Calendar.YEAR),
                selected.get(Calendar.YEAR));
        // These first ranges are wide; updateRanges below narrows them before the dialog appears.
        monthPicker = addPicker(layout, 1, 12, selected.get(Calendar.MONTH) + 1);
        dayPicker = addPicker(layout, 1, 31, selected.get(Calendar.DAY_OF_MONTH));
        dayPicker.setVisibility(ymOnly ? View.GONE : View.VISIBLE);
        // Only year and month changes affect the ranges, so the day picker gets no listener.
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> updateRanges();
        yearPicker.setOnValueChangedListener(listener);
        monthPicker.setOnValueChangedListener(listener);
        updateRanges();

        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar c = Calendar.getInstance();
                    // clear() zeroes the time fields so only the picked date reaches the
                    // formatter. Calendar months are 0-based, hence the minus one, and with setYM
                    // the day is always 1.
                    c.clear();
                    c.set(yearPicker.getValue(), monthPicker.getValue() - 1,
                            ymOnly ? 1 : dayPicker.getValue());
                    selected = c;
                    handler.handle(new SimpleDateFormat(mode.pattern, Locale.getDefault()).format(c.getTime()));
                })
                .show();
    }

    private NumberPicker addPicker(LinearLayout layout, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(isLoop);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(picker);
        return picker;
    }

    /**
     * 按所选年月限制月份与日期，不超出开始与结束时间
     */
    private void updateRanges() {
        int year = yearPicker.getValue();
        // Example: start on the 15th of March of one year and end on the 10th of February of the
        // next. In the start year months run 3 to 12, and March allows days 15 to 31. In the end
        // year months run 1 to 2, and February allows days 1 to 10. Every other month runs from 1
        // to its own length.
        boolean startYear = year == start.get(Calendar.YEAR);
        boolean endYear = year == end.get(Calendar.YEAR);
        setRange(monthPicker, startYear ? start.get(Calendar.MONTH) + 1 : 1,
                endYear ? end.get(Calendar.MONTH) + 1 : 12);
        int month = monthPicker.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        // The 1st of the picked month, used only to read how many days that month has, so February
        // of a leap year allows 29.
        c.set(year, month - 1, 1);
        boolean startMonth = startYear && month == start.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == end.get(Calendar.MONTH) + 1;
        setRange(dayPicker, startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void setRange(NumberPicker picker, int min, int max) {
        // The value is clamped to the new range before the bounds change; moving from month 5 to
        // the end year in the example above puts the month at 2.
        int value = Math.max(min, Math.min(max, picker.getValue()));
        // The bounds are set in an order that keeps the minimum no greater than the maximum at
        // every step, given min <= max. When the new min is above the current max, the max is
        // raised first.
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        picker.setValue(value);
        // Wrap is set again so the wheel keeps the isLoop choice after its range changed.
        picker.setWrapSelectorWheel(isLoop);
    }
}
