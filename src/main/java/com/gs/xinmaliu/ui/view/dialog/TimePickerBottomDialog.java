/*
 * Shows a full-screen popup with three wheels for picking a year, month and day, starting on
 * today's date. initialize() builds the label lists from the current calendar and binds them to
 * the wheels through adapters. Each wheel's listener parses its label back into currentYear,
 * currentMonth or currentDay. A year or month change calls dayInMonths(), which rebuilds the day
 * list for that month and resets the day. The confirm button hands the three numbers to the
 * Builder's ClickListener and then closes the popup.
 */
package com.gs.xinmaliu.ui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.gs.xinmaliu.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 时间选择
 */
public class TimePickerBottomDialog extends PopupWindow {
    /**
     * Holds the title, confirm label and listener; initialize() and the confirm click read them
     * from here.
     */
    private Builder builder;
    private TextView title;
    private ImageView close_iv;
    private Button sure_btn;
    private WheelView year;
    private WheelView month;
    private WheelView day;

    private ArrayWheelAdapter<String> yearAdapter;
    private ArrayWheelAdapter<String> monthAdapter;
    private ArrayWheelAdapter<String> dayAdapter;

    /**
     * The day list is cleared and refilled in place by dayInMonths(), so the day listener always
     * parses against the current month's entries.
     */
    private ArrayList<String> days;
    private ArrayList<String> months;
    private ArrayList<String> years;

    /**
     * The selected date as plain numbers. currentMonth is 1-based (1 to 12), unlike
     * Calendar.MONTH.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;


    /**
     * Static, so a change affects every dialog built after it, since each adapter is created with
     * the value current at that moment.
     */
    public static int defaultLen = 4;

    /**
     * Fluent setters that each return the same Builder; create() passes it to the constructor,
     * which keeps it for the popup's lifetime.
     */
    public static class Builder {
        Context context;
        public String title;
        public String sure;
        public ClickListener clickListener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSure(String sure) {
            this.sure = sure;
            return this;
        }



        public Builder setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public TimePickerBottomDialog create() {
            return new TimePickerBottomDialog(this);
        }
    }


    /**
     * Receives the year, a 1-based month and the day of month.
     */
    public interface ClickListener {
        void click(int year, int month, int day);
    }


    /**
     * The whole view is built here, so the Builder's fields must be set before create() is called.
     */
    public TimePickerBottomDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        initialize();
    }

    private void initialize() {


        View inflate = LayoutInflater.from(builder.context).inflate(R.layout.dialog_time_picker_bottom, null);
        // A transparent background with MATCH_PARENT width and height lets the layout itself
        // decide what shows over the screen.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(inflate);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        title = inflate.findViewById(R.id.title);
        close_iv = inflate.findViewById(R.id.close_iv);
        sure_btn = inflate.findViewById(R.id.sure_btn);
        year = inflate.findViewById(R.id.year);
        month = inflate.findViewById(R.id.mouth);
        day = inflate.findViewById(R.id.day);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        currentYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the "N月" labels.
        currentMonth = cal.get(Calendar.MONTH) + 1;
        currentDay = cal.get(Calendar.DAY_OF_MONTH);

        // Sizes the first day list to today's month only; later months get their length from
        // dayInMonths().
        int maxDayOfMonth = cal.getActualMaximum(Calendar.DATE);

        years = new ArrayList<>();
        // Twenty entries, from 10 years before the current year to 9 after it. For a current year
        // Y, index 0 is Y-10 and index 10 is Y.
        for (int i = currentYear - 10; i < currentYear + 10; i++) {
            years.add(i + "年");
        }

        months = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            months.add(i + "月");
        }

        days = new ArrayList<>();
        for (int i = 1; i < maxDayOfMonth + 1; i++) {
            days.add(i + "日");
        }

        yearAdapter = new ArrayWheelAdapter<>(years, defaultLen);
        monthAdapter = new ArrayWheelAdapter<>(months, defaultLen);
        dayAdapter = new ArrayWheelAdapter<>(days, defaultLen);

        year.setAdapter(yearAdapter);
        year.setTextSize(20);
        year.setCyclic(false);
        // Index 10 is the current year, per the range built above.
        year.setCurrentItem(10);

        month.setTextSize(20);
        month.setCyclic(false);
        month.setAdapter(monthAdapter);
        // The zero-based Calendar.MONTH equals the list index, because index 0 holds "1月".
        month.setCurrentItem(cal.get(Calendar.MONTH));

        day.setTextSize(20);
        day.setCyclic(false);
        day.setAdapter(dayAdapter);
        // Day N sits at index N-1.
        day.setCurrentItem(currentDay - 1);

        year.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < years.size()) {
                    // The suffix is stripped before parsing, so "2031年" gives 2031.
                    currentYear = Integer.valueOf(years.get(index).replace("年", ""));
                    dayInMonths();
                }

            }
        });

        month.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < months.size()) {
                    currentMonth = Integer.valueOf(months.get(index).replace("月", ""));
                    // A month change also invalidates the day, because the new month may be
                    // shorter.
                    dayInMonths();
                }

            }
        });

        day.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < days.size()) {
                    currentDay = Integer.valueOf(days.get(index).replace("日", ""));
                }
            }
        });


        title.setText(builder.title);
        // The layout's label stays unless the caller set its own.
        if (builder.sure != null) {
            sure_btn.setText(builder.sure);
        }
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TimePickerBottomDialog.this.builder.clickListener != null) {
                    // Sends the last values the wheels reported, or today's date if no wheel was
                    // moved.
                    TimePickerBottomDialog.this.builder.clickListener.click(
                            currentYear, currentMonth, currentDay);
                }
                dismiss();
            }
        });

        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    //判断一个年份是否为闰年
    public boolean isLeapYear(int year) {
        // Divisible by 4 and not by 100, or divisible by 400. For example, 8 gives true, 100 gives
        // false and 400 gives true.
        if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
            return true;
        else
            return false;
    }

    /**
     * Rebuilds the day list for currentMonth and currentYear. It starts with 28 fixed days, then
     * adds 1 for February in a leap year, 2 for 30-day months and 3 otherwise. February 2024 gives
     * 29 entries.
     */
    public void dayInMonths() {
        days.clear();

        for (int i = 1; i <= 28; i++) {
            days.add(i + "日");
        }

        if (currentMonth == 2) {
            if (isLeapYear(currentYear)) {
                days.add("29日");
            }
        } else if (currentMonth == 4 || currentMonth == 6 || currentMonth == 9 || currentMonth == 11) {
            days.add("29日");
            days.add("30日");
        } else {
            days.add("29日");
            days.add("30日");
            days.add("31日");
        }

        // A fresh adapter is bound to the refilled list, and the selection goes back to day 1. A
        // day such as 31 would not exist in a 30-day month, so it cannot stay selected.
        dayAdapter = new ArrayWheelAdapter<>(days, defaultLen);
        day.setAdapter(dayAdapter);
        day.setCurrentItem(0);
        currentDay = Integer.valueOf(days.get(0).replace("日", ""));
    }


}
