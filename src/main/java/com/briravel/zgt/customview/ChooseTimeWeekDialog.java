/*
 * Shows a full-screen popup with three wheels for a date entry, an hour and a minute, and reports
 * the picked values joined into one string. Callers chain onCreate, setCurrent and the styling
 * setters, then call setWheelTime. That call stores the lists, seeds the remembered values time1,
 * time2 and time3 from the starting indexes, and positions the wheels. Each wheel's listener
 * overwrites its remembered value, and the confirm title concatenates the three. The outside area
 * and the first title report onCancel instead.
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
import com.briravel.zgt.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChooseTimeWeekDialog extends PopupWindow {

    private View mMenuView;
    private Context context;
    private WheelView wheelView1, wheelView2, wheelView3;
    private TextView titleTv1, titleTv2;//标题 确认
    private View outDialog;// 点击外部dialog消失，设置是否可取消
    private CompleteClick completeClick;// 完成回调
    private int dividerColor;// 分割线颜色
    private int textColorCenter;// 分割线之间的文字颜色
    private int textColorOut;// 分割线以外的文字颜色
    private int textSizeDp = 15;// 文字大小 单位dp
    //传入的时间
    private List<String> year;
    private List<String> hour;
    private List<String> minute;
    /**
     * The last chosen entry of each wheel. They are seeded in setWheelTime because the listeners
     * fire only when a wheel moves, and confirming without scrolling still needs values.
     */
    private String time1, time2, time3;
    /**
     * Starting indexes into the three lists; they stay 0 unless setCurrent runs before
     * setWheelTime.
     */
    private int current = 0, currentHour = 0, currentMinute = 0;

    private ChooseTimeWeekDialog(Context context) {
        super(context);
        this.context = context;
        mMenuView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_time_week, null);
        setContentView(mMenuView);
        GrayModeUtil.applyToView(mMenuView);
        initView(mMenuView);
    }

    public static ChooseTimeWeekDialog onCreate(Context context) {
        return new ChooseTimeWeekDialog(context);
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
        // onCancel and onClick are called without a null check, so setCompleteClick must run
        // before the popup can be tapped.
        outDialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                completeClick.onCancel();
                dismiss();
            }
        });
        titleTv1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                completeClick.onCancel();
                dismiss();
            }
        });
        titleTv2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The three entries are joined with no separator, so any spacing must already be
                // in the list strings. Hour "09" and minute "30" make the result end in "0930".
                completeClick.onClick(time1 + time2 + time3);
                dismiss();
            }
        });

        // Each listener maps the selected index back to its list, keeping time1 to time3 in step
        // with what the wheels show.
        wheelView1.setOnItemSelectedListener(i -> time1 = year.get(i));
        wheelView2.setOnItemSelectedListener(i -> time2 = hour.get(i));
        wheelView3.setOnItemSelectedListener(i -> time3 = minute.get(i));
    }

    /**
     * 设置是否可取消
     *
     * @param cancelable
     * @return
     */
    public ChooseTimeWeekDialog setCancelable(boolean cancelable) {
        // initView's listener already made outDialog clickable; false stops outside taps from
        // cancelling.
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
    public ChooseTimeWeekDialog setCompleteClick(CompleteClick completeClick) {
        this.completeClick = completeClick;
        return this;
    }

    /**
     * 设置选择器的分割线颜色，和选中时的文字颜色
     *
     * @return
     */
    public ChooseTimeWeekDialog setDividerColor(int dividerColor, int textColorCenter, int textColorOut) {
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
    public ChooseTimeWeekDialog setTextSizeDp(int textSizeDp) {
        this.textSizeDp = textSizeDp;
        return this;
    }

    /**
     * 设置当前时间
     *
     * @param index1
     * @param index2
     * @param index3
     * @return
     */
    public ChooseTimeWeekDialog setCurrent(int index1, int index2, int index3) {
        // The indexes take effect only in setWheelTime, where List.get is called with them, so
        // each must lie within its list's size.
        this.current = index1;
        this.currentHour = index2;
        this.currentMinute = index3;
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
    public ChooseTimeWeekDialog setWheelTime(List<String> year, List<String> hour, List<String> minute) {
        this.year = year;
        this.hour = hour;
        this.minute = minute;

        // Seeding from the same indexes the wheels are moved to keeps the reported value equal to
        // what is shown before any scroll.
        this.time1 = year.get(current);
        this.time2 = hour.get(currentHour);
        this.time3 = minute.get(currentMinute);

        initWheelTime(wheelView1);
        initWheelTime(wheelView2);
        initWheelTime(wheelView3);
        wheelView1.setAdapter(new ArrayWheelAdapter(year));
        wheelView2.setAdapter(new ArrayWheelAdapter(hour));
        wheelView3.setAdapter(new ArrayWheelAdapter(minute));
        wheelView1.setCurrentItem(current);
        wheelView2.setCurrentItem(currentHour);
        wheelView3.setCurrentItem(currentMinute);
        return this;
    }

    /**
     * 初始化滚轮选择器
     *
     * @param wheelView
     */
    private void initWheelTime(WheelView wheelView) {
        wheelView.setCyclic(false);//不可循环滚动
        // Colours and text size are read from fields here, so their setters must come before
        // setWheelTime.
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
        // Returns epoch milliseconds in the default locale and time zone, or 0 when parsing fails.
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
     * onClick receives the concatenated entries; onCancel fires for outside and first-title taps.
     */
    public interface CompleteClick {
        void onClick(String time);

        void onCancel();
    }

}
