/*
 * Shows a system 24-hour time dialog preset to a given hour and minute or to the current time, and
 * passes the chosen time to a select listener as a Calendar. The Calendar is created in
 * onCreateDialog and reused by onTimeSet, so it carries today's date with only hour and minute
 * replaced. Cancelling calls the optional dismiss listener.
 */
package com.drasavan.guide.common.widget.datetime;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class TimePicker extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    private Calendar calendar;
    private OnSelectListener onSelectListener;
    private OnDismissListener onDismissListener;
    /**
     * -1 marks an unset hour or minute, because 0 is a valid value for both.
     */
    private int hour;
    private int minute;

    public interface OnSelectListener {
        void onSelect(Calendar calendar);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public TimePicker() {
        this(null, null, -1, -1);
    }

    public TimePicker(OnSelectListener onSelectListener) {
        this(onSelectListener, null, -1, -1);
    }

    public TimePicker(OnSelectListener onSelectListener, int hour, int minute) {
        this(onSelectListener, null, hour, minute);
    }

    public TimePicker(OnSelectListener onSelectListener, OnDismissListener onDismissListener) {
        this(onSelectListener, onDismissListener, -1, -1);
    }

    public TimePicker(OnSelectListener onSelectListener, OnDismissListener onDismissListener, int hour, int minute) {
        this.onSelectListener = onSelectListener;
        this.onDismissListener = onDismissListener;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        calendar = Calendar.getInstance();
        // Each negative value takes the current one separately, so (-1, 30) becomes the present
        // hour with minute 30.
        if (hour < 0) {
            hour = calendar.get(Calendar.HOUR_OF_DAY);
        }
        if (minute < 0) {
            minute = calendar.get(Calendar.MINUTE);
        }
        // The final true selects 24-hour mode, so hours run from 0 to 23.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), this, hour, minute, true);
        return timePickerDialog;
    }

    @Override
    public void onTimeSet(android.widget.TimePicker view, int hourOfDay, int minute) {
        if (onSelectListener != null) {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            onSelectListener.onSelect(calendar);
            // Dismissing is skipped when the fragment is no longer visible.
            boolean isVisible = isVisible();
            if (isVisible) {
                dismiss();
            }
        }
    }
}
