// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by the registry here): year/month/day/hour/minute/second wheels that give back the picked time.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Uses the WheelViews with ids year, month, day, hour, min and second inside the given view, or adds
 * a row of new ones to it when it has none. type[i] shows or hides each column; hidden columns keep
 * the value given to {@link #setPicker}. With the year column shown, a picked date outside the range
 * moves back to the nearest end of it.
 */
public class WheelTime {

    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;
    private static final int HOUR = 3;
    private static final int MINUTE = 4;
    private static final int SECOND = 5;

    private final boolean[] type;
    private final WheelView[] wheels = new WheelView[6];
    /** year, month (1-12), day, hour, minute, second. */
    private final int[] values = new int[6];
    private final int[] firstValues = new int[6];
    private Calendar startDate;
    private Calendar endDate;

    /**
     * The gravity argument is never read here, unlike Android-PickerView, whose WheelTime keeps it
     * and sets it as the text gravity of each wheel.
     */
    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        this.type = type;
        LinearLayout row = null;
        for (int i = 0; i < IDS.length; i++) {
            int id = view.getResources().getIdentifier(IDS[i], "id", view.getContext().getPackageName());
            View found = id == 0 ? null : view.findViewById(id);
            WheelView wheel;
            if (found instanceof WheelView) {
                wheel = (WheelView) found;
            } else {
                if (row == null) {
                    row = new LinearLayout(view.getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    ((ViewGroup) view).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                wheel = new WheelView(view.getContext());
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            wheel.setTextSize(textSize);
            wheel.setVisibility(type[i] ? View.VISIBLE : View.GONE);
            final int column = i;
            wheel.setOnItemSelectedListener(index -> onPicked(column, index));
            wheels[i] = wheel;
        }
    }

    /** Either end may be null: 1900 and 2100 are used then. */
    public void setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /** month is zero-based, as java.util.Calendar gives it. */
    public void setPicker(int year, int month, int day, int h, int m, int s) {
        values[YEAR] = year;
        values[MONTH] = month + 1;
        values[DAY] = day;
        values[HOUR] = h;
        values[MINUTE] = m;
        values[SECOND] = s;
        int startYear = startDate == null ? 1900 : startDate.get(Calendar.YEAR);
        int endYear = endDate == null ? 2100 : endDate.get(Calendar.YEAR);
        setColumn(YEAR, Math.min(startYear, year), Math.max(endYear, year));
        setColumn(MONTH, 1, 12);
        setColumn(HOUR, 0, 23);
        setColumn(MINUTE, 0, 59);
        setColumn(SECOND, 0, 59);
        updateDays();
    }

    private void setColumn(int column, int first, int last) {
        List<String> items = new ArrayList<>();
        for (int value = first; value <= last; value++) {
            items.add(column == YEAR ? String.valueOf(value) : String.format(Locale.getDefault(), "%02d", value));
        }
        firstValues[column] = first;
        values[column] = Math.max(first, Math.min(last, values[column]));
        wheels[column].setAdapter(new ArrayWheelAdapter<>(items));
        wheels[column].setCurrentItem(values[column] - first);
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(values[YEAR], values[MONTH] - 1, 1);
        setColumn(DAY, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void onPicked(int column, int index) {
        values[column] = firstValues[column] + index;
        if (column == YEAR || column == MONTH) {
            updateDays();
        }
        // Android-PickerView narrows the month, day and time wheels in the first and last year of
        // the range, so a time outside it cannot be shown. This stub lists every value, lets any
        // of them be picked, and then resets the whole picker to the nearer end of the range.
        if (type[YEAR]) {
            Calendar picked = toCalendar();
            if (startDate != null && picked.before(startDate)) {
                moveTo(startDate);
            } else if (endDate != null && picked.after(endDate)) {
                moveTo(endDate);
            }
        }
    }

    private void moveTo(Calendar date) {
        setPicker(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                type[HOUR] ? date.get(Calendar.HOUR_OF_DAY) : values[HOUR],
                type[MINUTE] ? date.get(Calendar.MINUTE) : values[MINUTE],
                type[SECOND] ? date.get(Calendar.SECOND) : values[SECOND]);
    }

    private Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[YEAR], values[MONTH] - 1, values[DAY], values[HOUR], values[MINUTE], values[SECOND]);
        return calendar;
    }

    /** The picked time as yyyy-MM-dd HH:mm:ss. */
    public String getTime() {
        return String.format(Locale.getDefault(), "%04d-%02d-%02d %02d:%02d:%02d",
                values[YEAR], values[MONTH], values[DAY], values[HOUR], values[MINUTE], values[SECOND]);
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    public void setDividerColor(int dividerColor) {
        for (WheelView wheel : wheels) {
            wheel.setDividerColor(dividerColor);
        }
    }

    public void setTextColorOut(int textColorOut) {
        for (WheelView wheel : wheels) {
            wheel.setTextColorOut(textColorOut);
        }
    }

    public void setTextColorCenter(int textColorCenter) {
        for (WheelView wheel : wheels) {
            wheel.setTextColorCenter(textColorCenter);
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        for (WheelView wheel : wheels) {
            wheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        }
    }

    public void setItemsVisible(int itemsVisibleCount) {
        for (WheelView wheel : wheels) {
            wheel.setItemsVisibleCount(itemsVisibleCount);
        }
    }
}
