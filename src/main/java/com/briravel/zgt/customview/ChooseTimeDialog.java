/*
 * Shows a full-screen popup holding a pickerview WheelTime picker, built inside the timeLayout
 * container. Callers chain onCreate, then setShowTimeType, setRangDate and the colour and size
 * setters, and finally one of the setWheelTime overloads. That last call builds the WheelTime from
 * those fields and starts it at the current time or at a parsed string. The confirm button passes
 * wheelTime.getTime() to the callback when one is set, while the outside area and the close icon
 * only dismiss.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.view.WheelTime;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.briravel.zgt.R;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChooseTimeDialog extends PopupWindow {

    private View mMenuView;
    private Context context;
    private LinearLayout timeLayout;//滚轮布局
    private WheelTime wheelTime;
    private TextView button, titleTv;//确认
    private View outDialog;// 点击外部dialog消失，设置是否可取消
    private CompleteClick completeClick;// 完成回调
    private int dividerColor;// 分割线颜色
    private int textColorCenter;// 分割线之间的文字颜色
    private int textColorOut;// 分割线以外的文字颜色
    private int textSizeDp = 15;// 文字大小 单位dp
    private ImageView closeImg;
    // 可见效果类型
    private boolean[] type;
    //设置可选范围
    private Calendar startDate;
    /**
     * type, startDate and endDate reach WheelTime only when setWheelTime builds it, so their
     * setters must run first.
     */
    private Calendar endDate;

    private ChooseTimeDialog(Context context) {
        super(context);
        this.context = context;
        mMenuView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_time, null);
        setContentView(mMenuView);
        GrayModeUtil.applyToView(mMenuView);
        initView(mMenuView);
    }

    public static ChooseTimeDialog onCreate(Context context) {
        return new ChooseTimeDialog(context);
    }

    private void initView(View view) {
        //设置弹出窗体的宽和高
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        outDialog = view.findViewById(R.id.out_dialog);
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        closeImg = (ImageView) view.findViewById(R.id.close_img);
        timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
        button = (TextView) view.findViewById(R.id.button);
        // Outside taps and the close icon dismiss without any callback, so the caller is not told
        // about a cancel.
        outDialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // wheelTime exists only after a setWheelTime call. With no callback set, the popup still
        // closes.
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (completeClick != null) {
                    completeClick.onClick(wheelTime.getTime());
                }
                dismiss();
            }
        });
    }

    /**
     * 设置是否可取消
     *
     * @param cancelable
     * @return
     */
    public ChooseTimeDialog setCancelable(boolean cancelable) {
        // initView's setOnClickListener already made outDialog clickable; setting it false here
        // stops outside taps from dismissing.
        if (cancelable) {
            outDialog.setClickable(true);
        } else {
            outDialog.setClickable(false);
        }
        return this;
    }

    /**
     * 设置时间显示类型
     *
     * @param year
     * @param month
     * @param day
     * @param hours
     * @param minutes
     * @param seconds
     * @return
     */
    public ChooseTimeDialog setShowTimeType(boolean year, boolean month, boolean day, boolean hours, boolean minutes, boolean seconds) {
        // The six flags are kept in year, month, day, hour, minute, second order and are passed to
        // WheelTime's constructor as they are.
        type = new boolean[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    /**
     * 设置顶部语句
     *
     * @param titleString
     * @return
     */
    public ChooseTimeDialog setTitleString(String titleString) {
        // A blank title keeps the text the layout already shows.
        if (StringUtils.isNotBlank(titleString)) {
            titleTv.setText(titleString);
        }
        return this;
    }

    /**
     * 选择完成回调
     *
     * @param completeClick
     * @return
     */
    public ChooseTimeDialog setCompleteClick(CompleteClick completeClick) {
        this.completeClick = completeClick;
        return this;
    }

    /**
     * 设置选择器的起始时间
     *
     * @return
     */
    public ChooseTimeDialog setRangDate(Calendar startDate, Calendar endDate) {
        // The dates are only stored here; WheelTime.setRangDate receives them when setWheelTime
        // builds the picker.
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /**
     * 设置选择器的分割线颜色，和选中时的文字颜色
     *
     * @return
     */
    public ChooseTimeDialog setDividerColor(int dividerColor, int textColorCenter, int textColorOut) {
        // Read only when setWheelTime builds the picker, so this must come before it.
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
    public ChooseTimeDialog setTextSizeDp(int textSizeDp) {
        this.textSizeDp = textSizeDp;
        return this;
    }

    /**
     * 设置滚轮时间,默认设定当前系统时间
     *
     * @return
     */
    public ChooseTimeDialog setWheelTime() {
        // Builds a new WheelTime on each call, starting at the current system time.
        initWheelTime(timeLayout);
        return this;
    }

    /**
     * 设置滚轮时间,并设定指定默认时间
     *
     * @param time   yyyy-MM-dd HH:mm:ss
     * @param format
     * @return
     */
    public ChooseTimeDialog setWheelTime(String time, String format) {
        // format must describe time, for example time "08:05" with format "HH:mm". A blank value
        // or a mismatch falls back to now, as setTime shows.
        initWheelTime(timeLayout, time, format);
        return this;
    }

    private void initWheelTime(LinearLayout layout) {
        int gravity = Gravity.CENTER;
        wheelTime = new WheelTime(layout, type, gravity, textSizeDp);

        // The range goes in before the initial value, and the look setters follow. Text size was
        // already given to the constructor.
        wheelTime.setRangDate(startDate, endDate);
        setTime();
        wheelTime.setCyclic(false);
        wheelTime.setDividerColor(dividerColor);
        wheelTime.setTextColorOut(textColorOut);
        wheelTime.setTextColorCenter(textColorCenter);

        wheelTime.setLineSpacingMultiplier(3.0f);//设置两横线之间的间隔倍数

        wheelTime.setItemsVisible(3);
    }

    private void initWheelTime(LinearLayout layout, String time, String format) {
        int gravity = Gravity.CENTER;
        wheelTime = new WheelTime(layout, type, gravity, textSizeDp);

        wheelTime.setRangDate(startDate, endDate);
        setTime(time, format);
        wheelTime.setCyclic(false);
        wheelTime.setDividerColor(dividerColor);
        wheelTime.setTextColorOut(textColorOut);
        wheelTime.setTextColorCenter(textColorCenter);

        wheelTime.setLineSpacingMultiplier(3.0f);//设置两横线之间的间隔倍数

        wheelTime.setItemsVisible(3);
    }

    private void setTime() {
        // Calendar.MONTH is zero-based, so January reaches setPicker as 0. HOUR_OF_DAY gives the 0
        // to 23 hour.
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(System.currentTimeMillis());
        int year = c1.get(Calendar.YEAR);
        int month = c1.get(Calendar.MONTH);
        int day = c1.get(Calendar.DATE);
        int hours = c1.get(Calendar.HOUR_OF_DAY);
        int minutes = c1.get(Calendar.MINUTE);
        int seconds = c1.get(Calendar.SECOND);
        wheelTime.setPicker(year, month, day, hours, minutes, seconds);
    }

    private void setTime(String time, String format) {
        Calendar c1 = Calendar.getInstance();
        // A blank time or format falls back to now, and so does a time that does not match the
        // format.
        if (StringUtils.isBlank(time) || StringUtils.isBlank(format)) {
            c1.setTimeInMillis(System.currentTimeMillis());
        } else {
            // parse with a ParsePosition returns null instead of throwing, and it ignores text
            // after the matched part. With format "HH:mm" and time "08:05", the picker gets hours
            // 8, minutes 5 and seconds 0. Year, month and day come from the epoch start, since the
            // format has no date fields.
            Date date = new SimpleDateFormat(format).parse(time, new ParsePosition(0));
            c1.setTimeInMillis(date != null ? date.getTime() : System.currentTimeMillis());
        }
        int year = c1.get(Calendar.YEAR);
        int month = c1.get(Calendar.MONTH);
        int day = c1.get(Calendar.DATE);
        int hours = c1.get(Calendar.HOUR_OF_DAY);
        int minutes = c1.get(Calendar.MINUTE);
        int seconds = c1.get(Calendar.SECOND);
        wheelTime.setPicker(year, month, day, hours, minutes, seconds);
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
     * Receives whatever WheelTime.getTime returns on confirm; there is no cancel callback.
     */
    public interface CompleteClick {
        void onClick(String time);
    }

}
