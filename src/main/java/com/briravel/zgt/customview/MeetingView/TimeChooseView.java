/*
 * Draws a vertical time scale with one label and one horizontal line for each timeList entry,
 * spaced textSpacing dp apart. Over the scale it draws a translucent rectangle whose top and
 * bottom edges each carry a draggable handle bitmap. On the first draw after setPositionList,
 * entries flagged isBook in positionList become gray bands, and runs of adjacent flagged entries
 * are merged into one band. Touches arrive in screen coordinates and are shifted into view
 * coordinates by the offset from setScrollYMobile; a drag that starts on a handle moves that edge,
 * and on release the edge snaps to whole slots between minimum_y and maximum_y. 200 ms after
 * release the range is tested against the bands and reduced to start and end slot indices, and the
 * view's size comes only from setWidthHeight.
 */
package com.briravel.zgt.customview.MeetingView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.briravel.zgt.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TimeChooseView extends View {

    //控件高度
    private int BWScreenHeight;
    //控件宽度
    private int BWScreenWidth;
    //button图片
    private Bitmap bitmap;
    private float bitmap_width;
    private float bitmap_height;
    /**
     * Half the bitmap width, used both horizontally and vertically as the offset from a handle's
     * top-left corner to its center, so the handle image is treated as square.
     */
    private float bitmap_radius;
    private int position;


    private Context context;
    //第一个button的 x，y轴
    private float button1_x;
    private float button1_y;
    //第二个button的 x，y轴
    private float button2_x;
    private float button2_y;

    /**
     * Whole-pixel screen position at ACTION_DOWN with the status bar height removed and no scroll
     * offset added, which is the same frame as recordCenterY1 and recordCenterY2.
     */
    private float lastX, lastY;//记录按下时的位置

    private float last_button1_y;
    private float last_button2_y;
    private float minimum_y = 0;//时间坐标最小一刻
    private float maximum_y = 0;//时间坐标最大一刻
    /**
     * Lets onDraw compute maximum_y only on its first pass, so later changes to timeList or
     * textSpacing leave the lower drag limit where it was.
     */
    private boolean isMaximum_y = true;

    /**
     * ACTION_DOWN resets all three flags and sets at most one button flag, which ACTION_MOVE and
     * ACTION_UP then read for the rest of the gesture.
     */
    private boolean isMoveButton1 = false;//判断上面button是否移动
    private boolean isMoveButton2 = false;//判断下面button是否移动
    private boolean isMoveRectangular = false;//判断矩形框是否移动
    private boolean isPerform = true;
    private boolean isPosition = false;
    private boolean isPositionList = false;
    private OnTouchListener onTouchListener;
    private SelectedTime selectedTime;

    private int currentTimeY;
    private Bitmap currentTimeBitMap;
    private boolean isShowCurrentDay = true;
    private String currentDay;

    private int statusBarHeight;

    public interface OnTouchListener {
        void onTouch(MotionEvent event, boolean isUp);
    }

    public interface SelectedTime {
        void getSelectedTime(String start_time, String end_time);
    }

    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    /**
     * This only raises isPosition; the next onDraw then copies the span from the first scale line
     * down to the current rectangle top into notChoose_y and notChoose_to_y.
     */
    public void setPosition(int position) {
        this.position = position;
        this.isPosition = true;
    }

    /**
     * invalidate only schedules a later draw, so calling it before the assignment still lets that
     * draw see the new list.
     */
    public void setPositionList(List<TimeMode> list) {
        invalidate();
        positionList = list;
        // Emptying the old bands makes the following onDraw rebuild them from the new list instead
        // of adding to stale ones.
        if (notChooseareaList != null) {
            notChooseareaList.clear();
        }
        this.isPositionList = true;
    }

    public void setSelectedTime(SelectedTime selectedTime) {
        this.selectedTime = selectedTime;
    }

    //x的偏移值
    private int textX = 40;
    //y的偏移值
    private int textY = 20;


    //线的y坐标
    private float line_y;
    //线的x坐标
    private float line_x;
    //text_size
    private int textSize = 12;
    //线的粗细
    private float linecCoarse = 1;
    //矩形框顶部的位置
    private float rectangular_y;
    //按下时矩形框顶部的位置（去掉滚动偏移）
    private float rectangular_y1;
    //滑动的坐标
    private float moveY;
    private float rectangular_spacing;
    //矩形框底部的位置
    private float rectangular_to_y;

    private float button1_y1;
    private float button2_y1;
    //按下时矩形框底部的位置（去掉滚动偏移）
    private float rectangular_to_y2;
    private float line_to_y;
    //保存按下button1时的高度
    private float recordCenterY1;
    //保存按下button2时的高度
    private float recordCenterY2;
    //不可选的高度
    private float notChoose_y;
    //不可选区域到的高度
    private float notChoose_to_y;
    //时间刻度间隔
    private int textSpacing = 0;
    private float formHighly;

    //时间刻度数据
    private List<TimeMode> timeList;
    /**
     * Runs parallel to timeList: entry i describes slot i, the band from minimum_y + i*spacing
     * down to one spacing lower.
     */
    private List<TimeMode> positionList;
    boolean is = false;

    //不可选区域坐标范围集合
    private List<NotChoosearea> notChooseareaList = new ArrayList<NotChoosearea>();

    /**
     * Vertical scroll offset of the enclosing scroller. It is added to a raw touch y to get view
     * y, and subtracted from view y to compare with lastY.
     */
    private int scrollYMobile = 0;

    //不可用区域类
    class NotChoosearea {
        /**
         * Band limits in view pixels. position holds the index of the last slot merged into the
         * band, and it decides where the text is drawn.
         */
        public float not_choosearea_y;
        public float not_choosearea_to_y;
        public String text;
        public Integer position;

    }

    public TimeChooseView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TimeChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Handle bitmaps are drawn with their left edge at a quarter and at three quarters of the
        // screen width, so the top and bottom handles sit in separate columns.
        button1_x = ScreenUtil.getScreenWidth(context) / 4;
        button2_x = ScreenUtil.getScreenWidth(context) / 4 * 3;
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.time_select_view_button);
        bitmap_width = bitmap.getWidth();
        bitmap_height = bitmap.getHeight();
        // Raw touch y includes the status bar, so onTouchEvent subtracts this height from every
        // raw y it reads.
        statusBarHeight = ScreenUtil.getStatusBarHeight(context);
        bitmap_radius = bitmap_width / 2;
        isPerform = true;
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * onDraw iterates timeList without a null check, so the list must be set before the first
     * draw; its size fixes the number of rows.
     */
    public void setTime(List<TimeMode> list) {
        timeList = list;
    }

    public void setScrollYMobile(int scrollYMobile) {
        this.scrollYMobile = scrollYMobile;
    }
    /**
     * Value in dp. It sets the row spacing and, converted to whole pixels, the slot height used
     * for snapping, so it must come to at least one pixel before the view draws.
     */
    public void setTextSpacing(int textSpacing) {
        this.textSpacing = textSpacing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // _30px starts one row down and grows by textSpacing each row, so the label baseline of
        // row i sits at (i+1)*textSpacing dp.
        int _30px = textSpacing;
        // Slot height in whole pixels, truncated from the converted textSpacing; band limits,
        // snapping and slot indices all count in this unit.
        int spacing = (int) Math.abs(ScreenUtil.dip2pxf(context, _30px));
        line_x = ScreenUtil.dip2pxf(context, textX + 10);
        //绘制框框
        Paint p_rectangular = new Paint();
        p_rectangular.setColor(context.getResources().getColor(R.color.transparencyg_reen_20));

        //绘制按钮图片
        Paint bitmapPaint = new Paint();

        Paint paintNotChoose = new Paint();
        paintNotChoose.setColor(context.getResources().getColor(R.color.background_gray_225_aa));

        Paint paintNotChooseBar = new Paint();
        paintNotChooseBar.setColor(context.getResources().getColor(R.color.background_FF8A52));

        //绘制线
        Paint Pline = new Paint();
        Pline.setColor(context.getResources().getColor(R.color.text_gray_150));
        Pline.setStrokeWidth(linecCoarse);
        //绘制文字
        Paint Ptext = new Paint();
        Ptext.setColor(context.getResources().getColor(R.color.color_999999));
        Ptext.setTextSize(ScreenUtil.dip2pxf(context, textSize));
        Ptext.setTextAlign(Paint.Align.RIGHT);
        Ptext.setAntiAlias(true);
        //线改为蓝色
        new Paint();
        // These calls overwrite the settings above, so lines are drawn in app_blue and labels in
        // white, centered on x = textX dp.
        Pline.setColor(context.getResources().getColor(R.color.app_blue));
        Pline.setStrokeWidth(linecCoarse);
        //文字改为白色居中
        new Paint();
        Ptext.setColor(context.getResources().getColor(R.color.white));
        Ptext.setTextSize(ScreenUtil.dip2pxf(context, textSize));
        Ptext.setTextAlign(Paint.Align.CENTER);
        Ptext.setAntiAlias(true);

        //不可用区域文字
        Paint text_notChoose = new Paint();
        text_notChoose.setColor(context.getResources().getColor(R.color.comm_black));
        text_notChoose.setTextSize(ScreenUtil.dip2pxf(context, 13));
        text_notChoose.setTextAlign(Paint.Align.LEFT);

        //选择的视图的时间文字
        Paint selectedViewTimeText = new Paint();
        selectedViewTimeText.setColor(context.getResources().getColor(R.color.text_select));
        selectedViewTimeText.setTextSize(ScreenUtil.dip2pxf(context, 13));
        selectedViewTimeText.setTextAlign(Paint.Align.LEFT);

        float y = 0;
        // y of the first scale line: one row down, raised by textSize/2.5 dp so the line sits
        // above the label baseline. With textSpacing 30 and textSize 12 this is 30 - 4.8 = 25.2
        // dp.
        minimum_y = ScreenUtil.dip2pxf(context, _30px - textSize / 2.5f);
        // Each pass draws the current row's line across to the screen's right edge and its label
        // at the row baseline. After the loop, y holds the position one row below the last line.
        for (int i = 0; i < timeList.size(); i++) {
            TimeMode timeMode = timeList.get(i);
            canvas.drawLine(line_x, ScreenUtil.dip2pxf(context, _30px - textSize / 2.5f), ScreenUtil.getScreenWidth(context), ScreenUtil.dip2pxf(context, _30px - textSize / 2.5f), Pline);
            y = ScreenUtil.dip2pxf(context, _30px - textSize / 2.5f + textSpacing);
            canvas.drawText(timeMode.time, ScreenUtil.dip2pxf(context, textX), ScreenUtil.dip2pxf(context, _30px), Ptext);
            _30px += textSpacing;
        }
        // Stepping y back one row gives the last line's y. With three rows and the values above, y
        // is 115.2 dp, so maximum_y is about 85.2 dp converted to pixels.
        if (isMaximum_y) {
            maximum_y = y - (int) Math.abs(ScreenUtil.dip2pxf(context, textSpacing));
            isMaximum_y = false;
        }

        if (isPosition) {
            isPosition = false;
            notChoose_y = minimum_y;
            notChoose_to_y = rectangular_y;
        }
        boolean isBook = false;
        // isBook is true if any entry is booked. With none, the rebuild below is skipped and the
        // list stays empty, because setPositionList cleared it.
        for (int i = 0; i < positionList.size(); i++) {
            if (positionList.get(i).isBook) {
                isBook = true;
            }
        }
        if (isPositionList) {
            isPositionList = false;
            if (isBook) {
                // At the end of each booked entry, position_all holds that entry's index, so after
                // the increment it equals i exactly when i directly follows the previous booked
                // index. For booked indices 2, 3 and 5: index 2 opens a band from minimum_y+2s to
                // +3s, index 3 extends it to +4s, and index 5 opens a new band from +5s to +6s.
                int position_all = 0;
                for (int i = 0; i < positionList.size(); i++) {
                    int position = positionList.get(i).isBook ? i : -1;
                    if (position != -1) {
                        // The size check below stops a first booked index of 1, which also meets
                        // position_all == i, from reaching for a band that does not exist yet.
                        position_all++;
                        //与上一个不可选区域相连时合并
                        if (position_all == position && notChooseareaList.size() > 0) {
                            int index = notChooseareaList.size() - 1;
                            if (index >= 0) {
                                NotChoosearea notChoosearea = notChooseareaList.get(index);
                                // Merging moves only the bottom edge. text and position switch to
                                // the newest entry, so a merged band shows the text of its last
                                // slot.
                                notChoosearea.not_choosearea_to_y = minimum_y + (position * spacing) + spacing;
                                notChoosearea.text = positionList.get(i).text;
                                notChoosearea.position = i;
                                notChooseareaList.set(index, notChoosearea);
                            }
                        } else {
                            NotChoosearea notChoosearea = new NotChoosearea();
                            notChoosearea.not_choosearea_y = minimum_y + (position * spacing);
                            notChoosearea.not_choosearea_to_y = minimum_y + (position * spacing) + spacing;
                            notChoosearea.text = positionList.get(i).text;
                            notChoosearea.position = i;
                            notChooseareaList.add(notChoosearea);
                        }
                        position_all = position;
                    }
                }
            }
        }
        //不可选的区域
        for (int i = 0; i < notChooseareaList.size(); i++) {
            // Each band gets a full-width fill in background_gray_225_aa, a 7-pixel bar in
            // background_FF8A52 at line_x, and its text.
            NotChoosearea notChoosearea = notChooseareaList.get(i);
            canvas.drawRect(line_x, notChoosearea.not_choosearea_y, ScreenUtil.getScreenWidth(context), notChoosearea.not_choosearea_to_y, paintNotChoose);
            canvas.drawRect(line_x, notChoosearea.not_choosearea_y, line_x + 7, notChoosearea.not_choosearea_to_y, paintNotChooseBar);
            // The text x is textX + 21 dp and its baseline is 18 dp below the top of the slot at
            // position, worked out in dp rather than from the band's pixel limits.
            canvas.drawText(notChooseareaList.get(i).text, ScreenUtil.dip2pxf(context, textX + 21), ScreenUtil.dip2pxf(context, (notChooseareaList.get(i).position * textSpacing) + textSpacing + 18), text_notChoose);
        }
        // Rectangle edges expressed in slots, rounded away from zero to one decimal: a top at 130
        // px with 60 px slots gives 2.1666, which becomes 2.2. If spacing is 0, the division
        // yields NaN or infinity and BigDecimal.valueOf throws NumberFormatException.
        double f = DecimalUtil.rounded(rectangular_y / spacing, 1, BigDecimal.ROUND_UP);
        int yINeed = (int) (DecimalUtil.rounded(rectangular_to_y / spacing, 1, BigDecimal.ROUND_UP));
        double startTime = yINeed < timeList.size() ? f : timeList.size();
        //大框框
        canvas.drawRect(line_x, rectangular_y, ScreenUtil.getScreenWidth(context), rectangular_to_y, p_rectangular);
        //图标
        if (rectangular_y > 0) {
            // Handles appear only once the rectangle top is below y = 0. Each bitmap is placed one
            // radius above its edge so it is centered on it, and these positions feed the hit test
            // on the next ACTION_DOWN.
            button1_y = rectangular_y - bitmap_radius;
            button2_y = rectangular_to_y - bitmap_radius;
            canvas.drawBitmap(bitmap, button1_x, button1_y, bitmapPaint);
            canvas.drawBitmap(bitmap, button2_x, button2_y, bitmapPaint);
            float x1 = button1_x + bitmap_radius;
            float y1 = button1_y + bitmap_radius;
            float distanceButton1X = Math.abs(x1 - lastX);
            float distanceButton1Y = Math.abs(y1 - lastY);
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event requests a redraw, so the rectangle follows the finger during
        // ACTION_MOVE.
        invalidate();
        // Recomputed from textSpacing on each event; it is final because the delayed Runnable on
        // ACTION_UP captures it.
        final int spacing = (int) Math.abs(ScreenUtil.dip2pxf(context, textSpacing));

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                // lastY and moveY both drop the status bar height, but only moveY adds
                // scrollYMobile, which puts it in view coordinates for comparison with the
                // rectangle edges.
                lastY = (int) (event.getRawY() - statusBarHeight);
                moveY = event.getRawY() - statusBarHeight + scrollYMobile;
                last_button1_y = button1_y;
                last_button2_y = button2_y;
                // onDraw puts each handle's top one radius above its edge, so these values equal
                // the rectangle edges minus the scroll offset, in the same frame as lastY.
                recordCenterY1 = button1_y + bitmap_radius - scrollYMobile;
                recordCenterY2 = button2_y + bitmap_radius - scrollYMobile;
                float x1 = button1_x + bitmap_radius;
                float x2 = button2_x + bitmap_radius;
                int distanceButton1X = (int) Math.abs(x1 - lastX);
                int distanceButton1Y = (int) Math.abs(recordCenterY1 - lastY);
                // Straight-line distance from the touch to each handle center, truncated to whole
                // pixels at every step.
                int distance1 = (int) Math.sqrt((Math.pow(distanceButton1X, 2) + Math.pow(distanceButton1Y, 2)));
                int distanceButton2X = (int) Math.abs(x2 - lastX);
                int distanceButton2Y = (int) Math.abs(recordCenterY2 - lastY);
                int distance2 = (int) Math.sqrt((Math.pow(distanceButton2X, 2) + Math.pow(distanceButton2Y, 2)));
                rectangular_y1 = rectangular_y-scrollYMobile;
                rectangular_to_y2 = rectangular_to_y-scrollYMobile;

                onTouchListener(event, false);
                // A touch that misses both handles leaves interception allowed, so the enclosing
                // scroller can scroll; a handle hit below blocks interception for the rest of the
                // gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                isMoveButton1 = false;
                isMoveButton2 = false;
                isMoveRectangular = false;

                // The hit radius is the bitmap radius plus 10 pixels. The top handle is tested
                // first, so it wins when both handles are within reach.
                if (distance1 < bitmap_radius + 10) {
                    isMoveButton1 = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (distance2 < bitmap_radius + 10) {
                    isMoveButton2 = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = event.getRawY() - statusBarHeight + scrollYMobile;
                float moveButtonTopY = (moveY - bitmap_radius);
                // The top edge follows the finger only while its handle top has y greater than
                // minimum_y and more than one slot remains above the bottom edge; otherwise it
                // keeps the last accepted position.
                if (isMoveButton1) {
                    //移动button1时 rectangular_y移动值
                    if (moveButtonTopY > minimum_y && spacing < (int) (rectangular_to_y - moveY)) {
                        button1_y = moveButtonTopY;
                        rectangular_y = moveY;
                    }
                } else if (isMoveButton2) {
                    //移动button2时 rectangular_to_y移动值
                    if (moveButtonTopY < maximum_y && spacing < (int) (moveY - rectangular_y)) {
                        // Same rule for the bottom edge: its handle top must stay above maximum_y,
                        // and more than one slot must remain below the top edge.
                        button2_y = moveButtonTopY;
                        rectangular_to_y = moveY;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release, the top edge is snapped by the whole drag distance in slots,
                // measured from where the edge was at ACTION_DOWN.
                if (isMoveButton1) {
                    //按移动的格数吸附到刻度上
                    float moveTotal = (moveY - scrollYMobile) - lastY, moveOffset;
                    // moveTotal is the finger's travel in screen pixels. Dividing by spacing gives
                    // slots, which are split into a truncated whole part and a remainder.
                    float moveTotal_ = moveTotal / spacing;
                    int moveTotal_integer = Math.abs((int) moveTotal_);
                    float moveTotal_decimal = moveTotal_ - moveTotal_integer;
                    boolean judgeRsd = (moveTotal_ > 0);
                    // Downward, a remainder of 0.5 or more rounds up: 2.7 slots gives 3*spacing,
                    // and 2.3 slots gives 3*spacing minus one spacing, so 2. A drag of under one
                    // slot, such as 0.4, adds and removes one spacing and leaves the edge in
                    // place.
                    if (judgeRsd) {
                        moveOffset = recordCenterY1;
                        // If one slot or less separates the start position from the bottom edge,
                        // the top edge keeps its start position.
                        if (spacing < (int) (rectangular_to_y - recordCenterY1-scrollYMobile)) {
                            if (moveTotal_integer >= 1) {
                                moveOffset += (moveTotal_integer + 1) * spacing;
                            } else {
                                moveOffset += spacing;
                            }
                            if (moveTotal_decimal < 0.5) {
                                moveOffset -= spacing;
                            }
                        }
                    } else {
                        // Upward, the remainder is negative because it is the signed value minus
                        // the positive whole part. -1.3 slots gives whole part 1 and remainder
                        // -2.3, the test below adds one spacing back, and the edge ends one slot
                        // up; -1.8 slots also ends one slot up.
                        if (moveTotal_integer >= 1) {
                            moveOffset = recordCenterY1 - (moveTotal_integer + 1) * spacing;
                        } else {
                            moveOffset = recordCenterY1 - spacing;
                        }
                        if (!(moveTotal_decimal > 0.5)) {
                            moveOffset += spacing;
                        }
                    }
                    // Converts back from the screen frame to view coordinates before the clamps,
                    // which compare against view values.
                    moveOffset =moveOffset + scrollYMobile;
                    //向下移动时不能越过矩形框底部
                    if (judgeRsd && moveOffset >= rectangular_to_y) {
                        // A downward snap that reaches the bottom edge is pulled back to one slot
                        // above it.
                        moveOffset = rectangular_to_y - spacing;
                    }
                    // Results at or above the first line are clamped to minimum_y. button1_y takes
                    // the edge value here, and onDraw resets it to one radius above the edge when
                    // it redraws.
                    if (moveOffset > minimum_y) {
                        button1_y = rectangular_y = moveOffset;
                    } else {
                        button1_y = rectangular_y = minimum_y;
                    }
                }
                // The bottom edge snaps the same way: downward by rounding the remainder, upward
                // by whole slots.
                if (isMoveButton2) {
                    float moveTotal = (moveY - scrollYMobile) - lastY, moveOffset;
                    float moveTotal_ = moveTotal / spacing;
                    int moveTotal_integer = Math.abs((int) moveTotal_);
                    float moveTotal_decimal = moveTotal_ - moveTotal_integer;
                    boolean judgeRsd = (moveTotal_ > 0);
                    if (judgeRsd) {
                        if (moveTotal_integer >= 1) {
                            moveOffset = (moveTotal_integer + 1) * spacing + recordCenterY2;
                        } else {
                            moveOffset = spacing + recordCenterY2;
                        }
                        if (moveTotal_decimal < 0.5) {
                            moveOffset -= spacing;
                        }
                        moveOffset =moveOffset + scrollYMobile;
                    } else {
                        if (moveTotal_integer >= 1) {
                            moveOffset = recordCenterY2 - (moveTotal_integer + 1) * spacing;
                        } else {
                            moveOffset = recordCenterY2 - spacing;
                        }
                        //不能越过上面的button
                        if ((int) moveOffset <= (int) recordCenterY1) {
                            // An upward snap that would reach the top edge puts the bottom one
                            // slot below the top. rectangular_y is already in view coordinates, so
                            // the scroll offset is not added again.
                            moveOffset = rectangular_y + spacing;
                        } else {
                            if (!(moveTotal_decimal > 0.5)) {
                                moveOffset += spacing;
                            }
                            moveOffset =moveOffset + scrollYMobile;
                        }
                    }
                    // Results at or past the last line are clamped to maximum_y.
                    if (moveOffset < maximum_y) {
                        button2_y = rectangular_to_y = moveOffset;
                    } else {
                        button2_y = rectangular_to_y = maximum_y;
                    }
                }
                // Runs 200 ms later on the thread that received the touch, so it reads the edges
                // after the release snap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < notChooseareaList.size(); i++) {
                            NotChoosearea notChoosearea = notChooseareaList.get(i);
                            // A band matches when one edge lies strictly inside it, when the
                            // rectangle equals it exactly, or when the rectangle covers it with
                            // one or both sides outside. The loop stops at the first matching
                            // band, and getSelectedTime is called once the loop ends.
                            if ((rectangular_to_y > notChoosearea.not_choosearea_y && rectangular_to_y < notChoosearea.not_choosearea_to_y) || (rectangular_y > notChoosearea.not_choosearea_y && rectangular_y < notChoosearea.not_choosearea_to_y) ||
                                    (rectangular_y == notChoosearea.not_choosearea_y && rectangular_to_y == notChoosearea.not_choosearea_to_y) ||
                                    (rectangular_y < notChoosearea.not_choosearea_y && rectangular_to_y >= notChoosearea.not_choosearea_to_y) ||
                                    (rectangular_y <= notChoosearea.not_choosearea_y && rectangular_to_y > notChoosearea.not_choosearea_to_y)) {
                                break;
                            }

                        }
                        getSelectedTime(spacing);
                    }
                }, 200);


                break;
        }
        return true;
    }

    private void getSelectedTime(int spacing) {
        // Converts the top edge to a slot index counted from the first line. It is rounded to two
        // decimals with mode 5, BigDecimal.ROUND_HALF_DOWN, then truncated by the cast, so 2.96
        // slots gives index 2.
        int startTime = (int) DecimalUtil.rounded((rectangular_y - minimum_y) / spacing, 5);
        // The bottom edge is rounded to the nearest slot: 3.5 slots gives 4, and 3.4 gives 3.
        int endTime = Math.round((rectangular_to_y - minimum_y) / spacing);
        boolean len = startTime < timeList.size();
    }

    /**
     * Forwards to the listener from setOnTouchListener, if one is set; only ACTION_DOWN calls it,
     * with isUp false.
     */
    private void onTouchListener(MotionEvent event, boolean isUp) {
        if (onTouchListener != null) {
            onTouchListener.onTouch(event, isUp);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and reports the size from setWidthHeight, which is 0
        // by 0 until that method is called.
        setMeasuredDimension(BWScreenWidth, BWScreenHeight);
    }

    /**
     * Takes effect at the next measure pass. The values go straight to setMeasuredDimension, so
     * they are in pixels.
     */
    public void setWidthHeight(int width, int height) {
        BWScreenHeight = height;
        BWScreenWidth = width;
    }
}
