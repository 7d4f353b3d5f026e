// Stand-in for an unserved library (package com.bigkoo.pickerview), written from the app's calls only.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Builds a {@link TimePickerView}. Setters that only style the real wheel widget (title size,
 * colours, cyclic scrolling, centre label) are accepted and ignored.
 */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, true, true, true};
    private String title;
    private boolean outSideCancelable = true;
    private Calendar date;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private String hourLabel = "时";

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which of year, month, day, hour, minute and second are shown. */
    public TimePickerBuilder setType(boolean[] type) {
        if (type != null && type.length >= 6) {
            this.type = type.clone();
        }
        return this;
    }

    public TimePickerBuilder setTitleSize(int size) {
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        return this;
    }

    /** The preset date; today when not set. */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date == null ? null : (Calendar) date.clone();
        return this;
    }

    /** The first and last selectable instants; either may be null. */
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        this.rangeStart = start == null ? null : (Calendar) start.clone();
        this.rangeEnd = end == null ? null : (Calendar) end.clone();
        return this;
    }

    /** Only the hour label is used, to label the hour list. */
    public TimePickerBuilder setLabel(String year, String month, String day,
                                      String hours, String mins, String seconds) {
        if (hours != null) {
            this.hourLabel = hours;
        }
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, title, outSideCancelable,
                date, rangeStart, rangeEnd, hourLabel);
    }
}
