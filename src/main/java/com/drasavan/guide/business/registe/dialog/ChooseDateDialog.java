/*
 * Wraps the platform DatePickerDialog to pick a single day as a yyyy-MM-dd string. The start day
 * comes from the given string, or today when the string is empty. displayMode "1" allows no day
 * after now, "2" allows no day before now, and any other value sets no limit. "Done" formats the
 * picked day and passes it to the listener, and cancel does nothing.
 */
package com.drasavan.guide.business.registe.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.drasavan.guide.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历的日期选择 dialog
 */
public class ChooseDateDialog {

    /**
     * One formatter per object, used both to parse the start day and to format the result.
     */
    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static ChooseDateDialog newInstance() {
        return new ChooseDateDialog();
    }

    public interface OnDateChooseListener {
        void onDateChoose(String date);
    }


    /**
     *
     * @param ctx
     * @param curDateStr 开始日期 格式为yyyy-MM-dd
     */
    public void show(Context ctx, String curDateStr, String displayMode, OnDateChooseListener onDateChooseListener) {
        try {
            Date startDate;
            // Null or empty input opens on today.
            if (TextUtils.isEmpty(curDateStr)) {
                startDate = new Date();
            } else {
                // Text that will not parse throws ParseException, which is caught below, and then
                // no dialog is shown.
                startDate = simpleDateFormat.parse(curDateStr);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            // Calendar months are zero-based, and the picker uses the same scale. The dialog's own
            // callback is null because the result is read in the custom button.
            DatePickerDialog datePickerDialog = new DatePickerDialog(ctx, null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            if("1".equals(displayMode)){
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            } else if("2".equals(displayMode)){
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
            }
            datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", (dialog, which) -> {

                DatePicker datePicker = datePickerDialog.getDatePicker();
                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                int day = datePicker.getDayOfMonth();

                Calendar selectCal = Calendar.getInstance();
                // Keeps the current time of day, which the date-only format drops. Month index 0
                // formats as "01".
                selectCal.set(year, month, day);
                if (onDateChooseListener != null) {
                    onDateChooseListener.onDateChoose(simpleDateFormat.format(selectCal.getTime()));
                }
            });
            // An empty handler, so the button just closes the dialog.
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, ctx.getString(R.string.cancel), (dialog, which) -> { });

            datePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

}
