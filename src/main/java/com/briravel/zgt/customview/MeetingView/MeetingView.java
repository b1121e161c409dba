/*
 * Draws a one-day booking timeline as a stack of labelled rows and lets the user pick a time range
 * by tapping a row and then dragging two handle bitmaps that sit on the range's top and bottom
 * edges. Callers supply the row labels with setTime, booked periods with setPositionList, an
 * optional current-time marker with setCurrentTime and the view size with setWidthHeight. onDraw
 * then paints the rows, the booked bands, the marker and the selection, in that order. The
 * selection is held in rectangular_y and rectangular_to_y: onTouchEvent edits them, and setClick
 * reads them to place the handles and set isEffective. On each release getSelectedTime turns the
 * range back into HHmm strings and passes them, with the last isEffective value, to the
 * SelectedTime callback.
 */
package com.briravel.zgt.customview.MeetingView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScTimeUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：自定义会议选择view
 */
public class MeetingView extends View {
    /**
     * 顶部高度
     */
    private float topViewHeight = 85.5f;
    /**
     * 屏幕宽高
     */
    private int BWScreenHeight, BWScreenWidth;
    /**
     * 按钮的x位置
     */
    private float button1_x, button2_x;
    /**
     * 按钮位置
     */
    private float button1_y, button2_y, button1_y1, button2_y1;
    /**
     * 上次按钮位置
     */
    private float last_button1_y, last_button2_y;
    /**
     * 矩形位置
     */
    private float rectangular_y, rectangular_to_y, rectangular_y1, rectangular_to_y2;
    /**
     * 可选范围的最大和最小y坐标
     */
    private float maximum_y = 0, minimum_y;
    /**
     * 按钮bitmap
     */
    private Bitmap bitmap;
    /**
     * 状态栏高度
     */
    private int statusBarHeight;
    private boolean isPosition = false;
    /**
     * 是否根据传入的list变化
     */
    private boolean isPositionList = false;
    /**
     * 是否有效区域
     */
    private boolean isEffective = true;
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 时间线开始 X
     */
    private float line_x;
    /**
     * 文字的起点 X坐标
     */
    private float TEXT_X;
    /**
     * 时间线相对文字的偏移
     */
    private float LINE_PY;
    /**
     * 间距
     */
    private float SPACING;
    /**
     * 矩形间距
     */
    private float rectangular_spacing;
    /**
     * 文字大小
     */
    private float TEXT_SIZE;
    /**
     * 时间线高度
     */
    private float line_y, line_to_y;
    /**
     * 时间线粗细
     */
    private float linecCoarse = 1.0f;
    /**
     * 时间数据
     */
    private List<TimeMode> timeList;
    /**
     * 位置信息数据
     */
    private List<TimeMode> positionList;
    /**
     * 不可选区域
     */
    private float notChoose_y, notChoose_to_y;
    /**
     * 位置
     */
    private int position;
    /**
     * 按钮半径
     */
    private float bitmap_radius, bitmap_width, bitmap_height;
    /**
     * 上次移动位置
     */
    private float lastX, lastY, moveY;
    /**
     * 当前高度
     */
    private float currentTextHeight, currentLineHeight;
    /**
     * 记录按钮中心点
     */
    private float recordCenterY1, recordCenterY2;
    /**
     * 文字大小
     */
    private int textSize = 12;
    /**
     * 文字的起点 y坐标
     */
    private int textY = 20;
    /**
     * 不可选区域
     */
    private List<NotChooseArea> notChooseAreaList = new ArrayList<>();
    /**
     * 是否可以选择当前天
     */
    private boolean isAfterDay = true;
    /**
     * 是否显示当前线
     */
    private boolean isShowCurrentDay = false;
    /**
     * 是否设置最大值
     */
    private boolean isMaximum_y = true;
    /**
     * 间隔
     */
    private int spacing = 0;
    /**
     * 文字起点x坐标
     */
    private int textX = 40;
    /**
     * 当前时间图标
     */
    private Bitmap currentTimeBitMap;
    private int currentTimeY;
    private float formHighly;
    /**
     * 当前时间
     */
    private String currentDay = "";
    /**
     * Y方向滚动距离
     */
    private int scrollYMobile = 0;
    /**
     * 是否移动第一个按钮
     */
    private boolean isMoveButton1;
    /**
     * 是否移动第二个按钮
     */
    private boolean isMoveButton2;
    /**
     * 是否移动拉框
     */
    private boolean isMoveRectangular;
    /**
     * 提示文字
     */
    private String clickText = "请拖拽选择会议时间";
    /**
     * Shown instead of clickText when the range overlaps a booked band.
     */
    private String clickTextUn = "请选择正确的时间范围";

    /**
     * 自定义事件接口
     */
    private OnTouchListener onTouchListener;

    /**
     * 选择时间回调
     */
    private SelectedTime selectedTime;


    /**
     * Constructor used when the view is inflated from layout XML; like the code-only constructor
     * it runs init, which needs the context field set first.
     */
    public MeetingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MeetingView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // Handles sit at fixed x offsets of one quarter and three quarters of the screen width,
        // with the top handle on the left and the bottom handle on the right.
        button1_x = ScreenUtil.getScreenWidth(context) / 4;
        button2_x = ScreenUtil.getScreenWidth(context) / 4 * 3;
        // bitmap is reassigned in setClick between this normal handle image and an alternate one,
        // and the width measured here is what the hit-testing in onTouchEvent relies on.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.time_select_view_button);// 图片
        bitmap_width = bitmap.getWidth();
        bitmap_height = bitmap.getHeight();
        statusBarHeight = ScreenUtil.getStatusBarHeight(context);
        // bitmap_radius is half the image width and is used both horizontally and vertically, to
        // find a handle's centre and to offset the handle so that its centre rests on a range
        // edge.
        bitmap_radius = bitmap_width / 2;
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Recomputes the dp-based metrics on every frame, so a value passed to setTextSpacing takes
     * effect on the next draw. The four steps run in order, so booked bands, the marker and the
     * selection paint over the grid; if one step throws, the catch ends the frame and the later
     * steps are not drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        minimum_y = ScreenUtil.dip2pxf(context, 1);
        TEXT_SIZE = ScreenUtil.dip2pxf(context, textSize);
        LINE_PY = TEXT_SIZE / 2;
        SPACING = ScreenUtil.dip2pxf(context, spacing);
        try {
            setBg(canvas);
            setUnChoose(canvas);
            setCurrentLine(canvas);
            setClick(canvas);
        } catch (Exception e) {

        }
    }

    /**
     * 绘制基本背景
     */
    private void setBg(Canvas canvas) {
        // Row i has its text baseline at TEXT_SIZE + i*SPACING and its line half a text height
        // higher, at LINE_PY + i*SPACING. A fractional row value h therefore maps to y = LINE_PY +
        // h*SPACING, the formula that setUnChoose and getSelectedTime rely on. For example, with
        // TEXT_SIZE 36 and SPACING 150, row 0's line is at 18 and row 9's line is at 1368.
        float h = TEXT_SIZE;
        line_x = ScreenUtil.dip2pxf(context, textX + 10);
        /**
         * 画线
         */
        Paint linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.text_gray_150));
        linePaint.setStrokeWidth(linecCoarse);
        linePaint.setAntiAlias(true);

        /**
         * 画线的字体
         */
        Paint textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.color_999999));
        textPaint.setTextSize(ScreenUtil.dip2pxf(context, textSize));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setAntiAlias(true);

        float lastH = 0;
        for (int i = 0; i < timeList.size(); i++) {
            canvas.drawText(timeList.get(i).time, ScreenUtil.dip2pxf(context, textX), h, textPaint);
            canvas.drawLine(line_x, h - LINE_PY, ScreenUtil.getScreenWidth(context), h - LINE_PY, linePaint);
            timeList.get(i).setLinePosition(h - LINE_PY);
            lastH = h;
            h = h + SPACING;
        }
        // 最后一行文字的位置作为最大值
        if (isMaximum_y) {
            // maximum_y is captured only on the first successful draw, from the last row's
            // baseline. Later calls to setTime or setTextSpacing leave it unchanged, and it limits
            // how low the second handle may go.
            maximum_y = lastH;
            isMaximum_y = false;
        }
    }

    /**
     * 绘制不可点击
     */
    private void setUnChoose(Canvas canvas) {
        /**
         * 画灰色背景
         */
        Paint blkPaint = new Paint();
        // Booked periods are turned into NotChooseArea bands only once per setPositionList call.
        // isPositionList is cleared after the rebuild, so the bands keep the pixel positions
        // computed with that frame's SPACING.
        blkPaint.setColor(context.getResources().getColor(R.color.background_gray_225_aa));
        blkPaint.setAntiAlias(true);

        /**
         * 画线
         */
        Paint linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.background_FF8A52));
        linePaint.setAntiAlias(true);

        /**
         * 画线的字体
         */
        Paint textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.comm_black));
        textPaint.setTextSize(ScreenUtil.dip2pxf(context, 13));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAntiAlias(true);

        /**
         * 处理位置信息
         */
        boolean isNotChoose = false;
        // If no entry is booked, the flag stays set and the list stays empty, as setPositionList
        // left it, so no band is drawn.
        for (int i = 0; i < positionList.size(); i++) {
            if (positionList.get(i).isBook()) {
                isNotChoose = true;
            }
        }
        if (isNotChoose && isPositionList) {
            isPositionList = false;
            for (int i = 0; i < positionList.size(); i++) {
                if (positionList.get(i).isBook()) {
                    NotChooseArea notChooseArea = new NotChooseArea();
                    // Start and end are read from "yyyy-MM-dd HH:mm:ss" strings as the hour plus
                    // minutes/60 and mapped with the row formula. For a start of 09:30:00, h is
                    // 9.5 and the band top is LINE_PY + 9.5*SPACING.
                    float h = Float.valueOf(ScTimeUtil.getDate(positionList.get(i).getStartBookTime(), "yyyy-MM-dd HH:mm:ss", "HH"));
                    h = h + (Float.valueOf(ScTimeUtil.getDate(positionList.get(i).getStartBookTime(), "yyyy-MM-dd HH:mm:ss", "mm")) / 60);
                    notChooseArea.not_choose_area_y = LINE_PY + SPACING * h;

                    h = Float.valueOf(ScTimeUtil.getDate(positionList.get(i).getEndBookTime(), "yyyy-MM-dd HH:mm:ss", "HH"));
                    h = h + (Float.valueOf(ScTimeUtil.getDate(positionList.get(i).getEndBookTime(), "yyyy-MM-dd HH:mm:ss", "mm")) / 60);
                    notChooseArea.not_choose_area_to_y = LINE_PY + SPACING * h;
                    notChooseArea.text = positionList.get(i).getText();
                    // position is the index in positionList rather than in notChooseAreaList,
                    // because unbooked entries are skipped.
                    notChooseArea.position = i;
                    notChooseAreaList.add(notChooseArea);
                }
            }
        }

        // Each band gets a grey fill across the timeline, a 7 px coloured bar at its left edge,
        // and its label 18 dp below its top.
        for (int i = 0; i < notChooseAreaList.size(); i++) {
            NotChooseArea notChooseArea = notChooseAreaList.get(i);
            canvas.drawRect(line_x, notChooseArea.not_choose_area_y,
                    ScreenUtil.getScreenWidth(context), notChooseArea.not_choose_area_to_y, blkPaint);
            canvas.drawRect(line_x, notChooseArea.not_choose_area_y,
                    line_x + 7f, notChooseArea.not_choose_area_to_y, linePaint);
            canvas.drawText(notChooseAreaList.get(i).text, ScreenUtil.dip2pxf(context, textX + 21),
                    notChooseArea.not_choose_area_y + ScreenUtil.dip2pxf(context, 18), textPaint);
        }
    }

    /**
     * 绘制当前时间线
     */
    private void setCurrentLine(Canvas canvas) {
        /**
         * 画线
         */
        Paint linePaint = new Paint();
        // Sets currentLineHeight, which onTouchEvent uses as the earliest allowed y for a new
        // selection and for the first handle. Without a current time it is 0, so every positive y
        // passes those checks.
        linePaint.setColor(context.getResources().getColor(R.color.app_blue));
        linePaint.setStrokeWidth(linecCoarse);
        linePaint.setAntiAlias(true);

        /**
         * 画线的字体
         */
        Paint textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.white));
        textPaint.setTextSize(ScreenUtil.dip2pxf(context, textSize));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAntiAlias(true);

        /**
         * 画线的字体背景
         */
        Paint textBackground = new Paint();
        textBackground.setColor(context.getResources().getColor(R.color.app_blue));
        textBackground.setAntiAlias(true);

        /**
         * 显示当前日期背景和线
         */
        if (isShowCurrentDay) {
            String text = "";
            // currentDay must have at least 12 characters: positions 8–9 are read as the hour and
            // 10–11 as the minute, so a string ending in "1430" draws the label "14:30".
            String H = currentDay.substring(8, 10);
            String m = currentDay.substring(10, 12);
            text = H + ":" + m;
            // Minutes are added as dp rather than as a fraction of SPACING. For 14:30 the line
            // sits at dip2pxf(30) + 14*SPACING + LINE_PY, and the label baseline sits at the same
            // offset plus TEXT_SIZE in place of LINE_PY.
            float y = ScreenUtil.dip2pxf(context, Float.valueOf(m));
            currentTextHeight = ((y + SPACING * Integer.valueOf(H)) + TEXT_SIZE);
            currentLineHeight = ((y + SPACING * Integer.valueOf(H)) + LINE_PY);
            // The rounded badge spans from 5 dp to textX+5 dp horizontally, and from textSize+2 dp
            // above the label baseline to 5 dp below it; the time text starts 9 dp from the left.
            RectF oval = new RectF(ScreenUtil.dip2pxf(context, 5), (currentTextHeight - ScreenUtil.dip2pxf(context, textSize + 2)),
                    ScreenUtil.dip2pxf(context, textX + 5), (currentTextHeight + ScreenUtil.dip2pxf(context, 5)));
            canvas.drawRoundRect(oval, ScreenUtil.dip2pxf(context, 14.5f), ScreenUtil.dip2pxf(context, 14.5f), textBackground);
            canvas.drawLine(line_x, currentLineHeight,
                    ScreenUtil.getScreenWidth(context), currentLineHeight, linePaint);
            canvas.drawText(text, ScreenUtil.dip2pxf(context, 9), currentTextHeight, textPaint);
        } else {
            currentTextHeight = 0;
            currentLineHeight = 0;
        }
    }

    /**
     * 绘制点击
     */
    private void setClick(Canvas canvas) {
        /**
         * 画选中背景
         */
        Paint blkPaint = new Paint();
        // Draws the selection and sets isEffective, which getSelectedTime reports. isEffective
        // ends up false when isAfterDay is off or when no selection exists.
        blkPaint.setColor(context.getResources().getColor(R.color.transparencyg_reen_20));
        blkPaint.setAntiAlias(true);

        /**
         * 画线的字体
         */
        Paint textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.text_select));
        textPaint.setTextSize(ScreenUtil.dip2pxf(context, 13));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAntiAlias(true);

        /**
         * 画按钮
         */
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        /**
         * 画线
         */
        Paint linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.app_blue));
        linePaint.setStrokeWidth(linecCoarse);
        linePaint.setAntiAlias(true);
        if (isAfterDay) {
            isEffective = true;
            /**
             * 画选中区域
             */
            if (rectangular_y > 0) {
                // A rectangular_y above 0 is the only sign that a selection exists; the touch code
                // and setTime clear the selection by writing 0.
                canvas.drawRect(line_x, rectangular_y,
                        ScreenUtil.getScreenWidth(context), rectangular_to_y, blkPaint);

                canvas.drawText(clickText, ScreenUtil.dip2pxf(context, textX + 21),
                        rectangular_y + ScreenUtil.dip2pxf(context, 20), textPaint);

                // The handle tops are derived from the range edges on every draw, so whatever
                // onTouchEvent wrote into button1_y and button2_y is replaced by each edge minus
                // bitmap_radius.
                button1_y = rectangular_y - bitmap_radius;
                button2_y = rectangular_to_y - bitmap_radius;

                canvas.drawBitmap(bitmap, button1_x, button1_y, paint);
                canvas.drawBitmap(bitmap, button2_x, button2_y, paint);


                /**
                 * 判断是否重叠
                 */
                float button1_center_y = button1_y + bitmap_radius;
                float button1_center_x = button1_x + bitmap_radius;

                if (Math.abs(button1_center_x - lastX) < bitmap_radius &&
                        Math.abs(button1_center_y - lastY) < bitmap_radius) {

                }

                // With no booked bands, the plain range fill, prompt and handles drawn above are
                // the final picture, and the selection counts as valid.
                if (notChooseAreaList.size() == 0) {
                    isEffective = true;
                }
                // Strict bounds are used for edges inside a band, so a range that only touches a
                // band passes. With a band from 10:00 to 11:00 and a range ending where the band
                // starts, rectangular_to_y equals the band top and no clause matches. The last
                // clauses catch a range that covers a whole band. The first overlapping band
                // repaints everything in red, swaps the handle image, sets isEffective to false
                // and stops the loop; each non-overlapping band repaints the range in the normal
                // colours with edge lines.
                for (int i = 0; i < notChooseAreaList.size(); i++) {
                    NotChooseArea notChooseArea = notChooseAreaList.get(i);
                    if ((rectangular_to_y > notChooseArea.not_choose_area_y && rectangular_to_y < notChooseArea.not_choose_area_to_y) ||
                            (rectangular_y > notChooseArea.not_choose_area_y && rectangular_y < notChooseArea.not_choose_area_to_y) ||
                            (rectangular_y == notChooseArea.not_choose_area_y && rectangular_to_y == notChooseArea.not_choose_area_to_y) ||
                            (rectangular_y < notChooseArea.not_choose_area_y && rectangular_to_y >= notChooseArea.not_choose_area_to_y) ||
                            (rectangular_y <= notChooseArea.not_choose_area_y && rectangular_to_y > notChooseArea.not_choose_area_to_y)) {
                        blkPaint.setColor(context.getResources().getColor(R.color.red1));
                        canvas.drawRect(line_x, rectangular_y,
                                ScreenUtil.getScreenWidth(context), rectangular_to_y, blkPaint);

                        linePaint.setColor(context.getResources().getColor(R.color.red1));
                        canvas.drawLine(line_x, rectangular_y,
                                ScreenUtil.getScreenWidth(context), rectangular_y, linePaint);
                        canvas.drawLine(line_x, rectangular_to_y,
                                ScreenUtil.getScreenWidth(context), rectangular_to_y, linePaint);

                        textPaint.setColor(context.getResources().getColor(R.color.red1));
                        canvas.drawText(clickTextUn, ScreenUtil.dip2pxf(context, textX + 21),
                                rectangular_y + ScreenUtil.dip2pxf(context, 20), textPaint);

                        // Because bitmap is reassigned here, the first pair of handles drawn at
                        // the top of the next frame uses whichever image was decoded last.
                        bitmap = BitmapFactory.decodeResource(getResources(),
                                R.drawable.time_select_view_button_);
                        canvas.drawBitmap(bitmap, button1_x, button1_y, paint);
                        canvas.drawBitmap(bitmap, button2_x, button2_y, paint);

                        isEffective = false;
                        break;
                    } else {
                        blkPaint.setColor(context.getResources().getColor(R.color.transparencyg_reen_20));
                        canvas.drawRect(line_x, rectangular_y,
                                ScreenUtil.getScreenWidth(context), rectangular_to_y, blkPaint);

                        linePaint.setColor(context.getResources().getColor(R.color.app_blue));
                        canvas.drawLine(line_x, rectangular_y,
                                ScreenUtil.getScreenWidth(context), rectangular_y, linePaint);
                        canvas.drawLine(line_x, rectangular_to_y,
                                ScreenUtil.getScreenWidth(context), rectangular_to_y, linePaint);

                        textPaint.setColor(context.getResources().getColor(R.color.app_blue));
                        canvas.drawText(clickText, ScreenUtil.dip2pxf(context, textX + 21),
                                rectangular_y + ScreenUtil.dip2pxf(context, 20), textPaint);

                        bitmap = BitmapFactory.decodeResource(getResources(),
                                R.drawable.time_select_view_button);
                        canvas.drawBitmap(bitmap, button1_x, button1_y, paint);
                        canvas.drawBitmap(bitmap, button2_x, button2_y, paint);
                        isEffective = true;
                    }
                }
            } else {
                isEffective = false;
            }
        } else {
            isEffective = false;
        }
    }

    /**
     * Always consumes the event and calls invalidate first, so each touch step leads to a redraw
     * that places the handles from the range. SPACING_BUTTON is the snap step used on release:
     * dip2pxf(1) truncated to an int.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        invalidate();
        boolean result = false;
        int SPACING_BUTTON = (int) Math.abs(ScreenUtil.dip2pxf(context, 1));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN snapshots the finger, the handles and the range edges. recordCenterY1 and
                // recordCenterY2 keep the handle centres from this moment, and the snapping on UP
                // starts from them.
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                moveY = lastY;
                last_button1_y = button1_y;
                last_button2_y = button2_y;

                /**
                 * 判断是否点击了按钮
                 */
                recordCenterY1 = button1_y + bitmap_radius;
                float button1_center_x = button1_x + bitmap_radius;
                float button2_center_x = button2_x + bitmap_radius;
                recordCenterY2 = button2_y + bitmap_radius;

                // A handle is grabbed when the finger is within bitmap_radius + 10 px of its
                // centre; the first handle is tested before the second. Grabbing a handle asks the
                // parent not to intercept, so the parent does not take over the drag.
                int d1 = (int) Math.sqrt(Math.pow((int) Math.abs(button1_center_x - lastX), 2) +
                        Math.pow((int) Math.abs(recordCenterY1 - lastY), 2)
                );
                int d2 = (int) Math.sqrt(Math.pow((int) Math.abs(button2_center_x - lastX), 2) +
                        Math.pow((int) Math.abs(recordCenterY2 - lastY), 2)
                );
                rectangular_y1 = rectangular_y;
                rectangular_to_y2 = rectangular_to_y;
                // The external listener is told of each DOWN with state false.
                onTouchListener(event, false);
                getParent().requestDisallowInterceptTouchEvent(false);
                isMoveButton1 = false;
                isMoveButton2 = false;
                isMoveRectangular = false;
                if (d1 < (bitmap_radius + 10)) {
                    isMoveButton1 = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (d2 < (bitmap_radius + 10)) {
                    isMoveButton2 = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            // A handle follows the finger only while the range stays taller than SPACING. The
            // first handle's top must stay greater than minimum_y, the finger must be below the
            // current-time line, and the top edge must stay more than SPACING above the bottom
            // edge. The second handle's top must stay less than maximum_y, and the bottom edge
            // must stay more than SPACING below the top edge. A move that breaks a rule is
            // ignored, not clamped.
            case MotionEvent.ACTION_MOVE:
                moveY = event.getY();
                float buttonY = moveY - bitmap_radius;
                if (isMoveButton1) {
                    if (buttonY > minimum_y) {
                        if (moveY > currentLineHeight) {
                            if (SPACING < (int) (rectangular_to_y - moveY)) {
                                button1_y = buttonY;
                                rectangular_y = moveY;
                            }
                        }
                    }
                } else if (isMoveButton2) {
                    if (buttonY < maximum_y) {
                        if (SPACING < (int) (moveY - rectangular_y)) {
                            button2_y = buttonY;
                            rectangular_to_y = moveY;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release, the drag distance moveY - lastY is rounded to whole SPACING_BUTTON
                // steps and applied to the centre recorded at DOWN. With a 3 px step and a 10 px
                // drag down, dr is 3 and dy is about 0.33, so ResidueY starts at centre + 12 and
                // loses one step to centre + 9; a 1 px drag gives centre + 3 - 3, so the edge does
                // not move. For an upward drag dy is negative, so the branch that adds one step
                // back always runs: a 10 px drag up ends at centre - 12 + 3, which is centre - 9.
                if (isMoveButton1) {
                    int dr = Math.abs((int) ((moveY - lastY) / SPACING_BUTTON));
                    float dy = (moveY - lastY) / SPACING_BUTTON - dr;
                    float ResidueY;
                    if ((moveY - lastY) > 0) {
                        // A downward snap is used only when the recorded centre is more than
                        // SPACING above the bottom edge. If the result would reach that edge, it
                        // is pulled back to SPACING above it.
                        if (SPACING < (int) (rectangular_to_y - recordCenterY1)) {
                            if (dr >= 1) {
                                ResidueY = recordCenterY1 + ((dr + 1) * ((float) SPACING_BUTTON));
                            } else {
                                ResidueY = recordCenterY1 + (float) SPACING_BUTTON;
                            }
                            if (dy < 0.5) ResidueY -= (float) SPACING_BUTTON;
                        } else {
                            ResidueY = recordCenterY1;
                        }
                        if (ResidueY >= rectangular_to_y) {
                            ResidueY = rectangular_to_y - SPACING;
                        }
                    } else {
                        if (dr >= 1) {
                            ResidueY = recordCenterY1 - ((dr + 1) * ((float) SPACING_BUTTON));
                        } else {
                            ResidueY = recordCenterY1 - (float) SPACING_BUTTON;
                        }
                        if (dy > 0.5) {
                        } else {
                            ResidueY = ResidueY + (float) SPACING_BUTTON;
                        }
                    }

                    // The top edge becomes ResidueY minus a quarter of TEXT_SIZE only when all
                    // three hold: ResidueY is greater than minimum_y, the finger ended below the
                    // current-time line, and ResidueY is not lower than the edge left by the last
                    // MOVE. If ResidueY is at or above minimum_y, the edge snaps to LINE_PY, the
                    // first row's line.
                    if (ResidueY > minimum_y) {
                        if (moveY > currentLineHeight) {
                            if (ResidueY <= rectangular_y) {
                                button1_y = ResidueY - (TEXT_SIZE / 4);
                                rectangular_y = ResidueY - (TEXT_SIZE / 4);
                            }
                        }
                    } else {
                        button1_y = LINE_PY;
                        rectangular_y = LINE_PY;
                    }
                }
                // The second handle snaps the same way. On an upward drag, its value before the
                // one-step correction is compared with the first handle's recorded centre; if it
                // reached that centre, the bottom edge is placed SPACING below the top edge
                // instead.
                if (isMoveButton2) {
                    int dr = Math.abs((int) ((moveY - lastY) / SPACING_BUTTON));
                    float dy = (moveY - lastY) / SPACING_BUTTON - dr;
                    float ResidueY;
                    if ((moveY - lastY) > 0) {
                        if (dr >= 1) {
                            ResidueY = recordCenterY2 + ((SPACING_BUTTON) * (dr + 1));
                        } else {
                            ResidueY = recordCenterY2 + ((float) SPACING_BUTTON);
                        }
                        if (dy < 0.5) ResidueY -= (float) SPACING_BUTTON;
                    } else {
                        if (dr >= 1) {
                            ResidueY = recordCenterY2 - ((SPACING_BUTTON) * (dr + 1));
                        } else {
                            ResidueY = recordCenterY2 - ((float) SPACING_BUTTON);
                        }
                        // 与第一个按钮比较的是修正前的位置
                        boolean aboveButton1 = (int) ResidueY <= (int) recordCenterY1;
                        if (dy > 0.5) {
                        } else {
                            ResidueY = ResidueY + ((float) SPACING_BUTTON);
                        }
                        if (aboveButton1) {
                            ResidueY = rectangular_y + SPACING;
                        }
                    }
                    // The snapped bottom edge is kept only if it is not above the edge left by the
                    // last MOVE, and it is shifted up by a third of TEXT_SIZE. At or past
                    // maximum_y it is clamped to maximum_y - LINE_PY.
                    if (ResidueY < maximum_y) {
                        if (ResidueY >= rectangular_to_y) {
                            button2_y = ResidueY - (TEXT_SIZE / 3);
                            rectangular_to_y = ResidueY - (TEXT_SIZE / 3);
                        }
                    } else {
                        button2_y = maximum_y - LINE_PY;
                        rectangular_to_y = maximum_y - LINE_PY;
                    }
                }
                // A release with no grabbed handle is treated as a tap at the DOWN position and
                // tested as a one-row slot from lastY to lastY + SPACING. A slot whose start or
                // end lies inside a booked band leaves the selection untouched.
                if (!isMoveButton1 && !isMoveButton2) {
                    ScLogUtil.i("离开位置起: X=" + lastX + "Y=" + lastY);
                    ScLogUtil.i("离开位置止: X=" + lastX + "Y=" + (lastY + SPACING));
                    for (int i = 0; i < notChooseAreaList.size(); i++) {
                        NotChooseArea notChooseArea = notChooseAreaList.get(i);
                        ScLogUtil.i("不可点击区域：Y=" + notChooseArea.not_choose_area_y + "，toY=" + notChooseArea.not_choose_area_to_y);
                        //判断是否在不可点击区域
                        if ((lastY >= notChooseArea.not_choose_area_y && lastY <= notChooseArea.not_choose_area_to_y) ||
                                (lastY + SPACING >= notChooseArea.not_choose_area_y && lastY + SPACING <= notChooseArea.not_choose_area_to_y)) {
                            result = true;
                            break;
                        }
                    }

                    /**
                     * 不可点击区域处理
                     */
                    if (result) {
                        this.sendClickData();
                        return true;
                    } else {
                        /**
                         * 可点击区域处理
                         */
                        if (!(rectangular_y > 0)) {
                            // With no selection, a tap below the current-time line starts a
                            // one-row range at lastY. It does not when the slot would pass
                            // SPACING*24, the bottom of 24 rows, or when lastY is not above 0. A
                            // tap at or above the line shows a toast instead.
                            if (lastY > currentLineHeight) {
                                if (lastY > SPACING * 24 || lastY + SPACING > SPACING * 24) {
                                    this.sendClickData();
                                    return true;
                                } else {
                                    if ((lastY + SPACING) > SPACING) {
                                        rectangular_y = lastY;
                                        rectangular_to_y = (lastY + SPACING);
                                    } else {
                                        this.sendClickData();
                                        return true;
                                    }
                                }
                            } else {
                                ScToastUtil.showCenterToast(getContext(), "不可选择之前的时间");
                                this.sendClickData();
                                return true;
                            }
                        } else {
                            // With a selection, a tap inside it keeps it, and a tap outside resets
                            // both edges to 0, which setClick and getSelectedTime read as no
                            // selection.
                            if (lastY >= rectangular_y && lastY <= rectangular_to_y) {
                                this.sendClickData();
                                return true;
                            } else {
                                rectangular_y = 0;
                                rectangular_to_y = 0;
                            }
                        }
                    }
                }

                // Every UP path reaches sendClickData, so the callback is scheduled once per
                // release.
                this.sendClickData();
                break;
        }
        return true;

    }

    /**
     * 延迟发送数据
     */
    private void sendClickData() {
        // getSelectedTime runs 200 ms later through a Handler on the calling thread's looper. It
        // reads the fields at that moment, including isEffective, which only setClick updates
        // while drawing.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getSelectedTime();
            }
        }, 200);
    }

    /**
     * 时间数据的集合
     */
    public void setTime(List<TimeMode> timeList) {
        // Clears the selection and stores the rows for the next draw. Until a list is set, setBg
        // fails and the catch in onDraw ends every frame before anything is drawn.
        this.rectangular_y = 0;
        this.rectangular_to_y = 0;
        this.timeList = timeList;
    }

    /**
     * 当前时间传入
     */
    public void setCurrentTime(String currentDay) {
        // A null argument hides the marker, and the next draw resets currentLineHeight to 0. Any
        // other string must match the 12-character layout that setCurrentLine reads.
        if (currentDay == null) {
            isShowCurrentDay = false;
        } else {
            isShowCurrentDay = true;
            this.currentDay = currentDay;
        }
    }

    /**
     * 是否可以点击当前天
     */
    public void setIsAfterDay(boolean isAfterDay) {
        // When false, setClick draws no selection and marks it invalid, even though taps still set
        // the range fields.
        this.isAfterDay = isAfterDay;
    }

    /**
     * 设置Y方向滚动距离
     */
    public void setScrollYMobile(int scrollYMobile) {
        this.scrollYMobile = scrollYMobile;
    }

    /**
     * 分割间隔
     */
    public void setTextSpacing(int spacing) {
        // Row spacing in dp; onDraw converts it to SPACING on each frame. The default of 0 puts
        // all rows on one line.
        this.spacing = spacing;
    }

    /**
     * 设置触摸事件监听
     */
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    /**
     * 设置位置
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 设置所有不可预约数据
     */
    public void setPositionList(List<TimeMode> positionList) {
        // Clears the cached bands and sets isPositionList so that the next draw rebuilds them.
        // invalidate only schedules the redraw, so the redraw reads the list assigned just after
        // the call.
        invalidate();
        this.positionList = positionList;
        if (notChooseAreaList != null) {
            notChooseAreaList.clear();
        }
        isPositionList = true;
    }

    /**
     * 设置选择时间回调
     */
    public void setSelectedTime(SelectedTime selectedTime) {
        this.selectedTime = selectedTime;
    }

    /**
     * Receives start and end as four-digit HHmm strings, or two empty strings with false when
     * nothing is selected.
     */
    public interface SelectedTime {
        void getSelectedTime(String startTime, String endTime, boolean isEffective);
    }

    /**
     * Turns an edge y back into a row value by inverting the row formula, (y - LINE_PY) / SPACING,
     * formats it with "00.00", and reads the two fraction digits as a part of an hour. A top edge
     * at 9.5 rows gives "09.50": hour "09", minutes 0.50*60 = 30, start "0930". A value of 9.33
     * gives 0.33*60 = 19.8, truncated to 19. A negative start stays "00.00".
     */
    private void getSelectedTime() {
        ScLogUtil.i("上边距：" + rectangular_y);
        if (rectangular_y == 0) {
            selectedTime.getSelectedTime("", "", false);
        } else {
            float StrartY = (rectangular_y - LINE_PY) / SPACING;
            float EndY = (rectangular_to_y - LINE_PY) / SPACING;

            String StrartYD = "00.00";
            String EndYD = "00.00";
            DecimalFormat decimalFormat = new DecimalFormat("00.00");
            EndYD = decimalFormat.format((double) EndY);
            if (!(StrartY < 0)) {
                StrartYD = decimalFormat.format((double) StrartY);
            }

            String StrartYHH = StrartYD.substring(0, 2);
            String EndYHH = EndYD.substring(0, 2);

            ScLogUtil.i(StrartYD);
            ScLogUtil.i(EndYD);
            String StrartYmm = String.valueOf((int) (Float.valueOf("0." + StrartYD.substring(3, 5)) * 60));
            String EndYmm = String.valueOf((int) (Float.valueOf("0." + EndYD.substring(3, 5)) * 60));

            // Single-digit minutes get a leading zero, so 5 becomes "05".
            StrartYmm = StrartYmm.length() == 1 ? "0" + StrartYmm : StrartYmm;
            EndYmm = EndYmm.length() == 1 ? "0" + EndYmm : EndYmm;

            selectedTime.getSelectedTime((StrartYHH + StrartYmm), (EndYHH + EndYmm), isEffective);
        }
    }

    /**
     * Notified on each ACTION_DOWN with state false.
     */
    public interface OnTouchListener {
        void onTouch(MotionEvent event, boolean state);
    }

    private void onTouchListener(MotionEvent event, boolean state) {
        if (onTouchListener != null) {
            onTouchListener.onTouch(event, state);
        }
    }

    /**
     * One booked band in pixel coordinates, built in setUnChoose from a booked TimeMode; position
     * is that entry's index in positionList.
     */
    public class NotChooseArea {
        public float not_choose_area_y;//起始点y
        public float not_choose_area_to_y;//终止点y
        public String text;
        public Integer position;
    }

    /**
     * Ignores the parent's measure specs and uses the size from setWidthHeight, so the view
     * measures 0 by 0 until that setter is called.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(BWScreenWidth, BWScreenHeight);
    }

    /**
     * The size takes effect the next time onMeasure runs; this setter does not request a layout
     * itself.
     */
    public void setWidthHeight(int width, int height) {
        BWScreenHeight = height;
        BWScreenWidth = width;
    }
}
