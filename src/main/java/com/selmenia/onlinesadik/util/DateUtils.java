/*
 * Static helpers that format dates for display and compare calendar days. getDate, getTime,
 * getFormattedDate and getFormattedTime all work in UTC, while isSameDay(Date, Date) and isToday
 * use the device's default time zone. currentDate shifts the current instant by a zone's raw
 * offset, so formatting its result in UTC shows that zone's wall-clock time.
 */
package com.selmenia.onlinesadik.util;

import android.content.Context;
import android.text.format.DateFormat;

import com.selmenia.onlinesadik.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    private static final String UTC = "UTC";
    public static final String TIME_PATTERN = "dd.MM.yyyy - HH:mm";
    public static final String OUT_PATTERN = "HH:mm";
    public static final String OUT_DATE_PATTERN_NEWS = "dd MMMM yyyy в HH:mm";

    public static Date currentDate(TimeZone timeZone) {
        // The raw offset ignores daylight saving. For a +3 h zone this adds 10800000 ms, so
        // getDate(OUT_PATTERN, result) prints local hours and minutes.
        return new Date(System.currentTimeMillis() + timeZone.getRawOffset());
    }

    /**
     * A new SimpleDateFormat is built on every call because instances are not thread-safe. Output
     * is always rendered in UTC.
     */
    public static String getDate(String pattern, Date date) {
        SimpleDateFormat outFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        outFormat.setTimeZone(TimeZone.getTimeZone(UTC));
        return outFormat.format(date);
    }

    /**
     * Returns the localized "today" or "yesterday" string, the weekday name for other days in the
     * current week, or dd.MM.yyyy, comparing everything in UTC. When onlyToday is true, today's
     * dates return HH:mm instead of the "today" string. Returns null for a null date.
     */
    public static String getFormattedDate(Context context, Date date, boolean onlyToday) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(UTC));
        Calendar date_calendar = Calendar.getInstance(TimeZone.getTimeZone(UTC));
        date_calendar.setTime(date);
        // A clone is used so that calendar keeps the current day for the checks that follow.
        Calendar yesterday = (Calendar) calendar.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(calendar, date_calendar)) {
            return onlyToday ? DateFormat.format(OUT_PATTERN, date_calendar).toString() : context.getString(R.string.today);
        } else if (isSameDay(yesterday, date_calendar)) {
            return context.getString(R.string.yesterday);
        } else if (calendar.get(Calendar.YEAR) == date_calendar.get(Calendar.YEAR)
                && calendar.get(Calendar.WEEK_OF_YEAR) == date_calendar.get(Calendar.WEEK_OF_YEAR)) {
            // Reached only after the today and yesterday checks, so those labels win even within
            // the same week. Week boundaries follow the Calendar's first-day-of-week for the
            // default locale.
            return DateFormat.format("EEEE", date_calendar).toString();
        } else {
            return DateFormat.format("dd.MM.yyyy", date_calendar).toString();
        }
    }

    /**
     * Formats the date as HH:mm in UTC, or returns null for null.
     */
    public static String getFormattedTime(Date date) {
        if (date == null) {
            return null;
        }

        Calendar dateCalendar = Calendar.getInstance(TimeZone.getTimeZone(UTC));
        dateCalendar.setTime(date);
        return getFormattedTime(dateCalendar);
    }

    private static String getFormattedTime(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        // DateFormat.format uses the calendar's own time zone, which is UTC when called from
        // above.
        return DateFormat.format(DateUtils.OUT_PATTERN, calendar).toString();
    }

    /**
     * Parses time with inPattern and re-formats it with outPattern, both in UTC, so the clock time
     * passes through unchanged (for example, "14:07" stays "14:07"). A ParseException yields an
     * empty string, not null.
     */
    public static String getTime(String inPattern, String outPattern, String time) {
        SimpleDateFormat inFormat = new SimpleDateFormat(inPattern, Locale.getDefault());
        inFormat.setTimeZone(TimeZone.getTimeZone(UTC));

        String outTime = "";
        try {
            Date date = inFormat.parse(time);
            outTime = getDate(outPattern, date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outTime;
    }

    /**
     * Uses the default time zone, unlike the UTC formatters in this class. Null arguments throw
     * IllegalArgumentException.
     */
    public static boolean isSameDay(final Date date1, final Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        final Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        final Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isSameDay(cal1, cal2);
    }

    public static boolean isSameDay(final Calendar cal1, final Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        // Comparing ERA keeps equal year numbers before and after the epoch apart. DAY_OF_YEAR
        // together with YEAR identifies one calendar day.
        return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(final Date date) {
        return isSameDay(date, Calendar.getInstance().getTime());
    }

    public static boolean isToday(final Calendar cal) {
        return isSameDay(cal, Calendar.getInstance());
    }

    /**
     * Returns the fraction of the day already elapsed, read in the default time zone through the
     * deprecated Date getters. For example, 12:00:00 gives 43200 / 86400 = 0.5. A null date throws
     * inside the try and returns 0.
     */
    public static float datePercentageIn24Hours(Date date) {
        float percentage = 0f;
        try {
            // Declared as float so that the division below is floating-point; int / int would
            // truncate to 0.
            float secondsPerDay = 24 * 60 * 60;
            int seconds = date.getHours() * 3600;
            seconds += date.getMinutes() * 60;
            seconds += date.getSeconds();
            percentage = seconds / secondsPerDay;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return percentage;
    }
}
