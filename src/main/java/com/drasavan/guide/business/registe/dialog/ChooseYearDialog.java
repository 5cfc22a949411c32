/*
 * Year picker dialog: a list shows the 101 years ending at the current year with one highlighted,
 * and OK reports that year as a string to the listener. show stores the listener and an optional
 * starting year string. onActivityCreated derives the year to pre-select from that string, builds
 * the list, scrolls near that row and lets row taps move the single selection. With no starting
 * string, the pre-selected year is two years before the current one.
 */
package com.drasavan.guide.business.registe.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drasavan.guide.core.base.BaseDialogFragment;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.databinding.DatePickerDialogBinding;

import androidx.fragment.app.FragmentManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChooseYearDialog extends BaseDialogFragment {

    /**
     * One row of the list, holding a year value and whether it is the highlighted choice;
     * getYearList and the row click handler keep at most one row selected.
     */
    public static class PickerBean {
        public int value;
        public boolean selected;
    }

    public interface OnDateChooseListener {
        void onDateChoose(String date);
    }

    /**
     * Called by click with the chosen year; set through show.
     */
    public OnDateChooseListener dateChooseListener;

    private DatePickerDialogBinding binding;

    /**
     * Rows built in onActivityCreated and shared by reference with the DateAdapter, so flag
     * changes appear after notifyDataSetChanged.
     */
    public List<PickerBean> yearList;

    /**
     * Starting year text in yyyy form, read once in onActivityCreated; empty or null means no
     * preset year.
     */
    public String dateStr;

    /**
     * Builds rows for currentYear-100 through currentYear inclusive, 101 rows, and marks the row
     * equal to selectYear. If selectYear falls outside that range, no row is selected. Example:
     * with current year Y and selectYear Y-2, the selected row is at index 98.
     */
    private static List<PickerBean> getYearList(int selectYear, int currentYear) {
        List<PickerBean> yearList = new ArrayList<>();
        int start = currentYear - 100;
        int end = currentYear;
        for (int i = start; i <= end; i++) {
            PickerBean bean = new PickerBean();
            bean.value = i;
            if (i == selectYear) {
                bean.selected = true;
            }
            yearList.add(bean);
        }
        return yearList;
    }

    public static ChooseYearDialog newInstance() {
        ChooseYearDialog dialog = new ChooseYearDialog();
        return dialog;
    }

    public void click() {
        // Stays 0 when no row is selected, so the listener then receives "0".
        int value = 0;
        for (PickerBean pickerBean : yearList) {
            if (pickerBean.selected) {
                value = pickerBean.value;
                break;
            }
        }

        dateChooseListener.onDateChoose(String.valueOf(value));
        dismiss();
    }

    @NotNull
    @Override
    public View getRootView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DatePickerDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The yyyy pattern reads only a year from dateStr.
            SimpleDateFormat f = new SimpleDateFormat("yyyy");
            Calendar ca = Calendar.getInstance();
            int selectIndex = 0;
            int currentYear;
            if (TextUtils.isEmpty(dateStr)) {
                // With no preset, the default is two years before the current year.
                currentYear = ca.get(Calendar.YEAR) - 2;
            } else {
                // An unparseable dateStr throws ParseException, caught below. yearList is then
                // left empty and the adapter and the row listener are never set, but OK and
                // cancel are still wired.
                Date date = f.parse(dateStr);
                ca.setTime(date);
                currentYear = ca.get(Calendar.YEAR);
            }
            // The range always ends at the real current year, even when dateStr names another
            // year.
            yearList = getYearList(currentYear, Calendar.getInstance().get(Calendar.YEAR));
            DateAdapter adapter = new DateAdapter(yearList, getContext());
            binding.yearList.setAdapter(adapter);
            // Finds the selected row's index; it stays 0 if no row was marked.
            for (int i = 0; i < yearList.size(); i++) {
                PickerBean dateBean = yearList.get(i);
                if (dateBean.selected) {
                    selectIndex = i;
                    break;
                }
            }
            // keep one row above the selected year in view
            if (selectIndex != 0) {
                selectIndex--;
            }
            // Example: the default case selects index 98, so the list scrolls with index 97 at the
            // top.
            binding.yearList.setSelection(selectIndex);
            // Clears the old selection before marking the tapped row, which keeps at most one row
            // selected.
            binding.yearList.setOnItemClickListener((parent, view1, position, id) -> {
                for (PickerBean pickerBean : yearList) {
                    if (pickerBean.selected) {
                        pickerBean.selected = false;
                        break;
                    }
                }
                yearList.get(position).selected = true;
                ((DateAdapter) binding.yearList.getAdapter()).notifyDataSetChanged();
            });
        } catch (ParseException e) {
            e.printStackTrace();
            yearList = new ArrayList<>();
        }
        binding.dateDialogOk.setOnClickListener(v -> click());
        binding.dateDialogCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Stores the listener and the starting year; click and onActivityCreated read them later.
     */
    public void show(@NonNull FragmentManager manager, String dateStr, OnDateChooseListener dateChooseListener) {
        super.show(manager);
        this.dateChooseListener = dateChooseListener;
        this.dateStr = dateStr;
    }

    /**
     * ListView adapter that draws each year as a centred TextView, highlighted when selected.
     */
    public static class DateAdapter extends BaseAdapter {

        public List<PickerBean> pickerBeen;
        public Context context;

        public DateAdapter(List<PickerBean> pickerBeen, Context context) {
            this.pickerBeen = pickerBeen;
            this.context = context;
        }

        @Override
        public int getCount() {
            return pickerBeen == null ? 0 : pickerBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return pickerBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view;
            if (convertView == null) {
                view = new TextView(context);
                // Height is set only on newly created views and is a twelfth of the screen height;
                // recycled views keep it. Example: a 2400 px screen height gives 200 px rows.
                view.setHeight(UIUtils.getScreenHeight() / 4 / 3);
            } else {
                view = (TextView) convertView;
            }
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            view.setGravity(Gravity.CENTER);
            PickerBean pickerBean = pickerBeen.get(position);
            view.setText(String.valueOf(pickerBean.value));
            // Colour is reset on every bind so a recycled view never keeps the previous row's
            // colour.
            if (pickerBean.selected) {
                view.setTextColor(0xFFFFCE00);
            } else {
                view.setTextColor(0xFF111111);
            }
            return view;
        }
    }

}
