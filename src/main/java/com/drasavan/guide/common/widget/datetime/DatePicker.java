/*
 * Shows a system date dialog that allows only dates from the moment it is created through six
 * months ahead. It preselects either the date given to the constructor or today, and hands the
 * chosen date to the select listener as a Calendar. The Calendar built in onCreateDialog is kept
 * and reused by onDateSet, so the dialog must be created before a date can be set. Cancelling
 * reports to the optional dismiss listener instead.
 */
package com.drasavan.guide.common.widget.datetime;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePicker extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private Calendar calendar;
    private OnSelectListener onSelectListener;
    private OnDismissListener onDismissListener;
    /**
     * Year, zero-based month and day to preselect; zeros are replaced with today's values in
     * onCreateDialog.
     */
    private int year;
    private int month;
    private int day;

    public interface OnSelectListener {
        void onSelect(Calendar calendar);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * The no-argument form leaves both listeners null and all three date fields 0, which means
     * today.
     */
    public DatePicker() {
        this(null, null, 0, 0, 0);
    }

    public DatePicker(OnSelectListener onSelectListener) {
        this(onSelectListener, null, 0, 0, 0);
    }

    public DatePicker(OnSelectListener onSelectListener, int year, int month, int day) {
        this(onSelectListener, null, year, month, day);
    }

    public DatePicker(OnSelectListener onSelectListener, OnDismissListener onDismissListener) {
        this(onSelectListener, onDismissListener, 0, 0, 0);
    }

    public DatePicker(OnSelectListener onSelectListener, OnDismissListener onDismissListener, int year, int month, int day) {
        this.onSelectListener = onSelectListener;
        this.onDismissListener = onDismissListener;
        this.year = year;
        this.month = month;
        this.day = day;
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
        // Month 0 is a valid January, so month is replaced only when the whole date is unset: (0,
        // 0, 0) gives today's year and month, while a nonzero year with month 0 keeps January.
        boolean dateUnset = year == 0;
        if (year == 0) {
            year = calendar.get(Calendar.YEAR);
        }
        if (month == 0 && dateUnset) {
            month = calendar.get(Calendar.MONTH);
        }
        if (day == 0) {
            day = calendar.get(Calendar.DATE);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), this, year, month, day);

        // The lower bound is the moment of creation, and adding six months to the same Calendar
        // gives the upper bound, so the Calendar ends six months ahead of now.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        calendar.add(Calendar.MONTH, 6);
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        return datePickerDialog;
    }

    @Override
    public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
        // Only year, month and day are overwritten, so the Calendar passed on keeps the time of
        // day from when the dialog was created.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, dayOfMonth);
        if (onSelectListener != null) {
            onSelectListener.onSelect(calendar);
            dismiss();
        }
    }
}
