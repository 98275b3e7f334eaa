package com.selmenia.onlinesadik.ui.home.calendar;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * Day picker over a camera's archive: only the given days can be picked, and the picker opens on
 * currentDate. The picked day arrives at midnight, as the archive days do.
 */
public final class CalendarDialog {

    private static final String TAG = "CalendarDialog";

    private final Context context;
    private final DatePickerDialog datePickerDialog;

    public CalendarDialog(Context context, Calendar currentDate, List<Date> dates, Action1<Calendar> onDateSelected) {
        this.context = context;
        datePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            // Calendar months are zero-based, as monthOfYear is.
            picked.set(year, monthOfYear, dayOfMonth);
            onDateSelected.call(picked);
        }, currentDate);

        Calendar[] selectableDays = new Calendar[dates.size()];
        for (int i = 0; i < dates.size(); i++) {
            Calendar day = Calendar.getInstance();
            day.setTime(dates.get(i));
            selectableDays[i] = day;
        }
        datePickerDialog.setSelectableDays(selectableDays);
    }

    /**
     * The picker is a dialog fragment, so it needs the activity that the context belongs to;
     * without one nothing is shown.
     */
    public void show() {
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) return;
        datePickerDialog.show(activity.getSupportFragmentManager(), TAG);
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
