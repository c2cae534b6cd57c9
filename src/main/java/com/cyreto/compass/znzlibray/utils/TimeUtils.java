/*
 * Date helpers built around the "yyyy-MM-dd HH:mm:ss" pattern, with string2Date as the single
 * parser. clearSecond, getWeekIndex and getFriendlyTimeSpanByNow all parse through it, and the
 * first and last hand back the input text when it returns null. Every call creates its own
 * SimpleDateFormat in the default locale, so no formatter is shared between calls.
 */
package com.cyreto.compass.znzlibray.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <pre>
 *     desc   : 时间工具，默认格式 yyyy-MM-dd HH:mm:ss
 * </pre>
 */
public class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * "2017-05-01 12:30:45" gives "2017-05-01 12:30"; text that does not parse comes back as it is.
     */
    public static String clearSecond(String time) {
        Date date = string2Date(time);
        if (date == null) {
            return time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" (unpadded month and day such as "2026-1-5 00:00:00" too); null
     * when it does not parse.
     */
    public static Date string2Date(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Formats the current moment with a pattern the caller supplies; "HH:mm" gives for example
     * "09:05", and an invalid pattern makes the SimpleDateFormat constructor throw
     * IllegalArgumentException.
     */
    public static String getNowTimeString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * The date n months after date, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getMonth(Date date, int n) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add clamps an overflowing day, so January 31 plus one month gives the last day
        // of February, not a date in March.
        c.add(Calendar.MONTH, n);
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).format(c.getTime());
    }

    /**
     * Calendar.DAY_OF_WEEK of the given "yyyy-MM-dd HH:mm:ss": Sunday is 1, Saturday 7.
     */
    public static int getWeekIndex(String time) {
        Calendar c = Calendar.getInstance();
        c.setTime(string2Date(time));
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 某年某月的天数，month 为 1-12
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so only the values set below decide the result,
        // and month is shifted to Calendar's 0-based value: (2024, 2) gives 29.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 刚刚 / N秒前 / N分钟前 / 今天 HH:mm / 昨天 HH:mm / yyyy-MM-dd. A future time gives
     * "yyyy-MM-dd HH:mm"; text that does not parse comes back as it is.
     */
    public static String getFriendlyTimeSpanByNow(String time) {
        Date date = string2Date(time);
        if (date == null) {
            return time;
        }
        long millis = date.getTime();
        long now = System.currentTimeMillis();
        long span = now - millis;
        // A future time gives a negative span, so it is shown with the seconds dropped rather than
        // as time ago.
        if (span < 0) {
            return clearSecond(time);
        }
        if (span < 1000) {
            return "刚刚";
        } else if (span < 60 * 1000) {
            return span / 1000 + "秒前";
        } else if (span < 60 * 60 * 1000) {
            return span / (60 * 1000) + "分钟前";
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // This is midnight today in the default time zone; anything from then on counts as today
        // and the 24 hours before it as yesterday. At 10:00, for example, 08:30 is over an hour
        // old and shows 今天 08:30.
        long todayStart = c.getTimeInMillis();
        String hm = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        if (millis >= todayStart) {
            return "今天 " + hm;
        } else if (millis >= todayStart - 24 * 60 * 60 * 1000L) {
            return "昨天 " + hm;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
