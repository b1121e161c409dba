/*
 * Presents a full-screen calendar popup for picking a meeting date. When the user taps a day,
 * onCalendarSelect formats it as the year followed by 年, a zero-padded month with 月 and a
 * zero-padded day with 日. It hands that string to the MeetingTimeSelectCallBack given to the
 * constructor and closes the window. Tapping the out_window view closes the window without a
 * callback, and month changes are only logged.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.imp.MeetingTimeSelectCallBack;

public class MeetingTimeSelectWindow extends PopupWindow implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener, View.OnClickListener {
    private Context mContext;
    private View mMenuView;
    private CalendarView calendarView;
    private View outWindow;
    private String selectTime = "";
    private MeetingTimeSelectCallBack meetingTimeSelectCallBack;

    public MeetingTimeSelectWindow(Context context, MeetingTimeSelectCallBack meetingTimeSelectCallBack) {
        super(context);
        mContext = context;
        this.meetingTimeSelectCallBack = meetingTimeSelectCallBack;
        LayoutInflater inflater = LayoutInflater.from(context);
        mMenuView = inflater.inflate(R.layout.dialog_meeting_time_select, null);
        setContentView(mMenuView);
        GrayModeUtil.applyToView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置背景
        setBackgroundDrawable(new ColorDrawable(0x33FFFFFF));
        setFocusable(true);
        setTouchable(true);
        //响应触摸事件
        setOutsideTouchable(true);

        initWidget(mMenuView);
    }

    private void initWidget(View mMenuView) {
        outWindow = mMenuView.findViewById(R.id.out_window);
        // Clicks on out_window go to onClick, which dismisses the popup without reporting a date.
        outWindow.setOnClickListener(this);
        calendarView = mMenuView.findViewById(R.id.calendarView);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.out_window:
                dismiss();
                break;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        //anchor 则为当前显示区域，默认显示在anchor的左下角，所以只要重新定义高度就可以实现在anchor下方显示
        Rect visibleFrame = new Rect();
        anchor.getGlobalVisibleRect(visibleFrame);
        // This is the same sizing as a plain drop-down below the anchor: the screen height minus
        // the anchor's visible bottom, so an anchor bottom at 400 on a 1920px screen leaves
        // 1520px.
        int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
        setHeight(height);
        super.showAsDropDown(anchor);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        ScLogUtil.d("zgt", "  -- " + year + "  --  " + month);
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only selections flagged as clicks are reported; a selection that arrives with isClick
        // false is ignored and leaves the window open.
        if (isClick){
            ScLogUtil.d("zgt", "  -- " + calendar.getYear() + "  --  " + calendar.getMonth() + "  -- " + calendar.getDay() + "  --  " + isClick + "  --   " + calendar.getScheme());
            String year = calendar.getYear() + "";
            String month;
            // Padding is decided by the length of the decimal text, so month 3 becomes "03" while
            // 11 stays "11"; the day follows the same rule, and the year is used unpadded.
            if ((calendar.getMonth() + "").length() == 1) {
                month = "0" + calendar.getMonth() + "";
            } else {
                month = calendar.getMonth() + "" + "";
            }
            String day;
            if ((calendar.getDay() + "").length() == 1) {
                day = "0" + calendar.getDay() + "";
            } else {
                day = calendar.getDay() + "" + "";
            }
            // With month 3 and day 12, the callback receives the year digits followed by
            // "年03月12日", and then the window closes.
            meetingTimeSelectCallBack.onTimeSelect(year + "年" + month + "月" + day + "日");
            dismiss();
        }

    }
}
