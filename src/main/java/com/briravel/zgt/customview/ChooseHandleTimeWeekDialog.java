/*
 * Shows a full-screen popup with three wheels (date entry, hour, minute) and two tabs that switch
 * between editing a start time and an end time. Callers chain onCreate and setters, then
 * setWheelTime stores the lists, styles the wheels and calls handleTime to move them to the stored
 * time. Colours, text size and both stored times must be set before setWheelTime, because it reads
 * them. The shared field type decides which stored time handleTime reads and which tab is
 * highlighted, and it is passed back with the joined selection when the confirm title is tapped.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.iflytek.scmpframebase.utils.ScTimeUtil;
import com.briravel.zgt.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChooseHandleTimeWeekDialog extends PopupWindow {

    private View mMenuView;
    private Context context;
    private WheelView wheelView1, wheelView2, wheelView3;
    private TextView titleTv1, titleTv2, startTimeTxt, endTimeTxt;//标题 确认
    private LinearLayout startTimeBg, endTimeBg;
    private View outDialog, startLine, endLine;// 点击外部dialog消失，设置是否可取消
    private CompleteClick completeClick;// 完成回调
    private int dividerColor;// 分割线颜色
    private int textColorCenter;// 分割线之间的文字颜色
    private int textColorOut;// 分割线以外的文字颜色
    private int textSizeDp = 15;// 文字大小 单位dp
    //传入的时间
    private String startTime, endTime, type;
    /**
     * Lists backing the three wheels. handleTime and the confirm tap both index into them, so they
     * are usable only after setWheelTime has stored them.
     */
    private List<String> year;
    private List<String> hour;
    private List<String> minute;

    /**
     * The layout is inflated and wired here, before any setter runs, so initView highlights a tab
     * from the type passed to this constructor only.
     */
    private ChooseHandleTimeWeekDialog(Context context, String type) {
        super(context);
        this.context = context;
        this.type = type;
        mMenuView = LayoutInflater.from(context).inflate(R.layout.dialog_handle_choose_time_week, null);
        setContentView(mMenuView);
        GrayModeUtil.applyToView(mMenuView);
        initView(mMenuView);
    }

    public static ChooseHandleTimeWeekDialog onCreate(Context context, String type) {
        return new ChooseHandleTimeWeekDialog(context, type);
    }

    private void initView(View view) {
        //设置弹出窗体的宽和高
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        outDialog = view.findViewById(R.id.out_dialog);
        titleTv1 = (TextView) view.findViewById(R.id.title_tv1);
        titleTv2 = (TextView) view.findViewById(R.id.title_tv2);
        wheelView1 = (WheelView) view.findViewById(R.id.wheelView1);
        wheelView2 = (WheelView) view.findViewById(R.id.wheelView2);
        wheelView3 = (WheelView) view.findViewById(R.id.wheelView3);
        startTimeBg = (LinearLayout) view.findViewById(R.id.startTimeBg);
        endTimeBg = (LinearLayout) view.findViewById(R.id.endTimeBg);
        startTimeTxt = (TextView) view.findViewById(R.id.startTime);
        endTimeTxt = (TextView) view.findViewById(R.id.endTime);
        startLine = view.findViewById(R.id.startLine);
        endLine = view.findViewById(R.id.endLine);

        // Selecting a tab sets type, so confirm reports "start" or "end", and handleTime moves the
        // wheels to that tab's stored time string. Positions scrolled on the other tab are not
        // saved, because handleTime always rereads the stored string.
        startTimeBg.setOnClickListener(v -> {
            startTimeTxt.setTextColor(context.getResources().getColor(R.color.app_blue));
            endTimeTxt.setTextColor(context.getResources().getColor(R.color.comm_black));
            startLine.setVisibility(View.VISIBLE);
            endLine.setVisibility(View.GONE);
            type = "start";
            handleTime();
        });
        endTimeBg.setOnClickListener(v -> {
            startTimeTxt.setTextColor(context.getResources().getColor(R.color.comm_black));
            endTimeTxt.setTextColor(context.getResources().getColor(R.color.app_blue));
            startLine.setVisibility(View.GONE);
            endLine.setVisibility(View.VISIBLE);
            type = "end";
            handleTime();
        });

        // The outside area and the first title both cancel: onCancel is called first, then the
        // popup dismisses.
        outDialog.setOnClickListener(v -> {
            completeClick.onCancel();
            dismiss();
        });
        titleTv1.setOnClickListener(v -> {
            completeClick.onCancel();
            dismiss();
        });
        // Confirm reads each wheel's centred item at tap time and joins them as date entry, a
        // space, then hour:minute. With hour "09" and minute "30", the result ends in " 09:30".
        // The current type goes with it so the caller knows which end was chosen.
        titleTv2.setOnClickListener(v -> {
            String time = year.get(wheelView1.getCurrentItem()) + " "
                    + hour.get(wheelView2.getCurrentItem()) + ":" + minute.get(wheelView3.getCurrentItem());
            completeClick.onClick(type, time);
            dismiss();
        });

        // Confirm reads the selection straight from getCurrentItem, so these listeners keep no
        // state.
        wheelView1.setOnItemSelectedListener(i -> {
        });
        wheelView2.setOnItemSelectedListener(i -> {
        });
        wheelView3.setOnItemSelectedListener(i -> {
        });

        //每次显示选中的位置变化
        if (type.equals("start")) {
            // Only "start" and "end" change the tab look; any other type leaves the highlight as
            // the layout defines it.
            startTimeTxt.setTextColor(context.getResources().getColor(R.color.app_blue));
            endTimeTxt.setTextColor(context.getResources().getColor(R.color.comm_black));
            startLine.setVisibility(View.VISIBLE);
            endLine.setVisibility(View.GONE);
        } else if (type.equals("end")) {
            startTimeTxt.setTextColor(context.getResources().getColor(R.color.comm_black));
            endTimeTxt.setTextColor(context.getResources().getColor(R.color.app_blue));
            startLine.setVisibility(View.GONE);
            endLine.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 设置是否可取消
     *
     * @param cancelable
     * @return
     */
    public ChooseHandleTimeWeekDialog setCancelable(boolean cancelable) {
        // initView's setOnClickListener already made outDialog clickable. Turning clickable off
        // here stops outside taps from cancelling; onCreate guarantees that initView has run
        // first.
        if (cancelable) {
            outDialog.setClickable(true);
        } else {
            outDialog.setClickable(false);
        }
        return this;
    }

    /**
     * 选择完成回调
     *
     * @param completeClick
     * @return
     */
    public ChooseHandleTimeWeekDialog setCompleteClick(CompleteClick completeClick) {
        // onClick and onCancel are called without a null check, so a listener must be set here
        // before the popup can be tapped.
        this.completeClick = completeClick;
        return this;
    }

    public ChooseHandleTimeWeekDialog setTimeType(String type) {
        // Changes only which stored time handleTime reads and the type sent to onClick. The tab
        // highlight set in initView stays, and the wheels move only on the next handleTime.
        this.type = type;
        return this;
    }

    /**
     * 设置选择器的分割线颜色，和选中时的文字颜色
     *
     * @return
     */
    public ChooseHandleTimeWeekDialog setDividerColor(int dividerColor, int textColorCenter, int textColorOut) {
        // Read only by initWheelTime during setWheelTime, so a call made afterwards does not
        // restyle the wheels shown.
        this.dividerColor = dividerColor;
        this.textColorCenter = textColorCenter;
        this.textColorOut = textColorOut;
        return this;
    }

    /**
     * 设置文字大小
     *
     * @param textSizeDp
     * @return
     */
    public ChooseHandleTimeWeekDialog setTextSizeDp(int textSizeDp) {
        // Like the colours, this is applied only when setWheelTime styles the wheels.
        this.textSizeDp = textSizeDp;
        return this;
    }

    /**
     * 设置当前时间
     *
     * @param time1
     * @param time2
     * @return
     */
    public ChooseHandleTimeWeekDialog setCurrentTime(String time1, String time2) {
        // time1 is stored as the start time and time2 as the end time. handleTime parses them, so
        // this must come before setWheelTime.
        this.startTime = time1;
        this.endTime = time2;
        return this;
    }

    /**
     * 设置滚轮时间,包括日期、时、分
     *
     * @param year
     * @param hour
     * @param minute
     * @return
     */
    public ChooseHandleTimeWeekDialog setWheelTime(List<String> year, List<String> hour, List<String> minute) {
        this.year = year;
        this.hour = hour;
        this.minute = minute;

        // Styling comes first, then the adapters. The setCyclic(true) calls that follow override
        // the false set in initWheelTime, so all three wheels loop. handleTime then positions them
        // for the current type.
        initWheelTime(wheelView1);
        initWheelTime(wheelView2);
        initWheelTime(wheelView3);
        wheelView1.setAdapter(new ArrayWheelAdapter(year));
        wheelView2.setAdapter(new ArrayWheelAdapter(hour));
        wheelView3.setAdapter(new ArrayWheelAdapter(minute));
        wheelView1.setCyclic(true);
        wheelView2.setCyclic(true);
        wheelView3.setCyclic(true);
        handleTime();
        return this;
    }

    /**
     * 设置选定时间
     */
    private void handleTime() {
        // Any type other than "start" reads endTime. The string goes to ScTimeUtil.getDate with
        // the input pattern yyyy年MM月dd日EE HH:mm and the output patterns yyyy-MM-ddEE, HH and mm.
        // Matching against the lists is exact string equality, so the list entries must be written
        // in those forms.
        String time = "";
        if (type.equals("start")) {
            time = startTime;
        } else {
            time = endTime;
        }
        String currentYear = ScTimeUtil.getDate(time, "yyyy年MM月dd日EE HH:mm", "yyyy-MM-ddEE");
        String currentHour = ScTimeUtil.getDate(time, "yyyy年MM月dd日EE HH:mm", "HH");
        String currentMinute = ScTimeUtil.getDate(time, "yyyy年MM月dd日EE HH:mm", "mm");
        // A value that is not found leaves its wheel at index 0. With duplicate entries the last
        // match wins, since the loops never stop early. For example, with hour entries "00" to
        // "23" and an hour string "09", wheel2 becomes 9.
        int wheel1 = 0, wheel2 = 0, wheel3 = 0;
        for (int i = 0; i < year.size(); i++) {
            if (currentYear.equals(year.get(i))) {
                wheel1 = i;
            }
        }
        for (int i = 0; i < hour.size(); i++) {
            if (currentHour.equals(hour.get(i))) {
                wheel2 = i;
            }
        }
        for (int i = 0; i < minute.size(); i++) {
            if (currentMinute.equals(minute.get(i))) {
                wheel3 = i;
            }
        }
        wheelView1.setCurrentItem(wheel1);
        wheelView2.setCurrentItem(wheel2);
        wheelView3.setCurrentItem(wheel3);
    }

    /**
     * 初始化滚轮选择器
     *
     * @param wheelView
     */
    private void initWheelTime(WheelView wheelView) {
        wheelView.setCyclic(false);//不可循环滚动
        // If their setters never ran, the colours are 0 and the size stays at the 15 dp default.
        wheelView.setDividerColor(dividerColor);
        wheelView.setTextColorOut(textColorOut);
        wheelView.setTextColorCenter(textColorCenter);

        wheelView.setLineSpacingMultiplier(3.0f);//设置两横线之间的间隔倍数

        wheelView.setItemsVisibleCount(5);//设置显示个数
        wheelView.setTextSize(textSizeDp);
    }

    /**
     * 时间格式的字符串转化为毫秒
     *
     * @param date
     * @param formatString 例如yyyy-MM-dd HH:mm:ss 和data格式要一致
     * @return
     */
    public static long stringTimeToLong(String date, String formatString) {
        // Returns epoch milliseconds for date parsed with formatString in the default locale and
        // time zone, or 0 when parsing fails. A real result of 0 therefore looks the same as a
        // failure.
        long currenttime = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(formatString);
            Date currentTime_2 = formatter.parse(date);
            if (currentTime_2 == null) return 0;
            currenttime = currentTime_2.getTime();
        } catch (ParseException e) {

        }
        return currenttime;
    }

    /**
     * onClick receives the type in effect and the joined selection; onCancel fires for outside and
     * first-title taps.
     */
    public interface CompleteClick {
        void onClick(String type, String time);

        void onCancel();
    }

}
