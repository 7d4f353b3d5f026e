// Stand-in for an unserved library (package com.bigkoo.pickerview), written from the app's calls only.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Time picker shown as a platform dialog. When year, month or day is shown, a DatePickerDialog
 * picks a day (returned at the preset's time of day). Otherwise a list of hours is shown: with
 * a range, hour h gives the first h:00:00 on or after the range start, and hours past the range
 * end are left out; without a range, hour h is h:00:00 on the preset day (today if none).
 */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String title;
    private final boolean outSideCancelable;
    private final Calendar date;
    private final Calendar rangeStart;
    private final Calendar rangeEnd;
    private final String hourLabel;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          String title, boolean outSideCancelable, Calendar date,
                          Calendar rangeStart, Calendar rangeEnd, String hourLabel) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.title = title;
        this.outSideCancelable = outSideCancelable;
        this.date = date;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.hourLabel = hourLabel;
    }

    public void show() {
        if (type[0] || type[1] || type[2]) {
            showDate();
        } else {
            showHours();
        }
    }

    /** Same as {@link #show()}. */
    public void show(boolean withDialog) {
        show();
    }

    private Calendar preset() {
        return date == null ? Calendar.getInstance() : (Calendar) date.clone();
    }

    private void showDate() {
        final Calendar chosen = preset();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                chosen.set(year, month, dayOfMonth);
                select(chosen.getTime());
            }
        }, chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH));
        if (rangeStart != null) {
            dialog.getDatePicker().setMinDate(rangeStart.getTimeInMillis());
        }
        if (rangeEnd != null) {
            dialog.getDatePicker().setMaxDate(rangeEnd.getTimeInMillis());
        }
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }

    private void showHours() {
        final List<Date> dates = new ArrayList<Date>();
        List<String> labels = new ArrayList<String>();
        for (int hour = 0; hour < 24; hour++) {
            Calendar c = rangeStart == null ? preset() : (Calendar) rangeStart.clone();
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            if (rangeStart != null && c.before(rangeStart)) {
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            if (rangeEnd != null && c.after(rangeEnd)) {
                continue;
            }
            dates.add(c.getTime());
            labels.add(String.format(Locale.ROOT, "%02d%s", hour, hourLabel));
        }
        if (dates.isEmpty()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setItems(labels.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        select(dates.get(which));
                    }
                });
        if (title != null) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }

    private void select(Date chosen) {
        if (listener != null) {
            listener.onTimeSelect(chosen, null);
        }
    }
}
