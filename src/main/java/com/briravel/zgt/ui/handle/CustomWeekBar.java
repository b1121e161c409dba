/*
 * Week header for the calendar view. It inflates its own layout of day labels, marks the label for
 * the selected date, and relabels every child when the first day of the week changes. Children are
 * indexed by column, and getWeekString maps each column to a week-name array entry.
 */
package com.briravel.zgt.ui.handle;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;
import com.briravel.zgt.R;

public class CustomWeekBar extends WeekBar {

    private int mPreSelectedIndex;

    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_custom_week_bar, this, true);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        // Only the previously marked child is cleared; mPreSelectedIndex starts at 0, so the first
        // selection clears column 0.
        getChildAt(mPreSelectedIndex).setSelected(false);
        int currentSelectedIndex = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(currentSelectedIndex).setSelected(true);
        mPreSelectedIndex = currentSelectedIndex;
    }

    @Override
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setText(getWeekString(i, weekStart));
        }
    }

    private String getWeekString(int index, int weekStart) {
        String[] daysString = getContext().getResources().getStringArray(R.array.chinese_week_string_array);
        // weekStart 1 uses the array in order. 2 rotates by one, so column 0 gives entry 1 and
        // column 6 wraps to entry 0. Any other value rotates the other way, so column 0 gives
        // entry 6.
        if (weekStart == 1) {
            return daysString[index];
        } else if (weekStart == 2) {
            if (index == 6) {
                return daysString[0];
            } else {
                return daysString[index + 1];
            }
        } else {
            if (index == 0) {
                return daysString[6];
            } else {
                return daysString[index - 1];
            }
        }
    }
}
