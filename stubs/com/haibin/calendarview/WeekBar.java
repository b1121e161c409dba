// Stand-in for CalendarView (com.haibin, not served by the registry here): the row of weekday names above the month.
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Subclasses add their own seven day labels in the constructor; this plain bar makes its own labels
 * the first time the week start is set.
 */
public class WeekBar extends LinearLayout {

    private static final String[] DAY_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** The selected day changed; weekStart is 1 for Sunday, 2 for Monday, 7 for Saturday. */
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    /** The first day of the week changed (1 Sunday, 2 Monday, 7 Saturday); relabel the days. */
    protected void onWeekStartChange(int weekStart) {
        if (getChildCount() == 0) {
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < 7; i++) {
                TextView label = new TextView(getContext());
                label.setGravity(Gravity.CENTER);
                label.setPadding(0, padding, 0, padding);
                addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(DAY_NAMES[(i + weekStart - 1) % 7]);
        }
    }

    /** Column of the day in a week that starts on weekStart. */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        return (calendar.getWeek() - (weekStart - 1) + 7) % 7;
    }
}
