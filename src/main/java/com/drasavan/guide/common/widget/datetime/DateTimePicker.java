/*
 * Collects a date and then a time by chaining a DatePicker and a TimePicker as child dialogs,
 * writing each result into one Calendar. That Calendar starts at a given value, or at this moment
 * plus one day. The combined value reaches the listener only after both steps, and cancelling
 * either picker dismisses this fragment.
 */
package com.drasavan.guide.common.widget.datetime;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DateTimePicker extends DialogFragment {

    private OnSelectListener onSelectListener;
    private Calendar calendarRes;

    public interface OnSelectListener {
        void onSelect(Calendar calendar);
    }

    public DateTimePicker(OnSelectListener onSelectListener) {
        this(onSelectListener, null);
    }

    public DateTimePicker(OnSelectListener onSelectListener, Calendar defaultCalendar) {
        this.onSelectListener = onSelectListener;
        calendarRes = Calendar.getInstance();

        if (defaultCalendar != null) {
            calendarRes.setTime(defaultCalendar.getTime());
        } else {
            // Without a default, the preset is tomorrow at the current time of day.
            calendarRes.add(Calendar.DATE, 1);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The time dialog is opened from inside the date callback, so it appears only after a date
        // was chosen and starts from the hour and minute already in calendarRes.
        new DatePicker((selectedDate) -> {
            calendarRes.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR));
            calendarRes.set(Calendar.MONTH, selectedDate.get(Calendar.MONTH));
            calendarRes.set(Calendar.DATE, selectedDate.get(Calendar.DATE));

            new TimePicker((selectedTime) -> {
                calendarRes.set(Calendar.HOUR_OF_DAY, selectedTime.get(Calendar.HOUR_OF_DAY));
                calendarRes.set(Calendar.MINUTE, selectedTime.get(Calendar.MINUTE));

                // Seconds and milliseconds stay as they were when calendarRes was set up; only
                // date, hour and minute are replaced.
                if (onSelectListener != null) {
                    onSelectListener.onSelect(calendarRes);
                    dismiss();
                }
            }, () -> dismiss(),
                    calendarRes.get(Calendar.HOUR_OF_DAY),
                    calendarRes.get(Calendar.MINUTE)).show(getChildFragmentManager(), "TimePicker");

        }, () -> dismiss(),
                calendarRes.get(Calendar.YEAR),
                calendarRes.get(Calendar.MONTH),
                calendarRes.get(Calendar.DATE)).show(getChildFragmentManager(), "DatePicker");
    }
}
