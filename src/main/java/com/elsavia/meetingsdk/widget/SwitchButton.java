/*
 * Draws a pill-shaped toggle switch and animates its knob between off and on. A tap moves the
 * switch from a resting state, OFF or ON, into OFF2 or ON2, where the knob stretches, and then
 * calls the listener; the default listener immediately calls toggleSwitch to settle on ON or OFF.
 * onDraw lowers the two animation fractions sAnim and bAnim by 0.1 per frame and invalidates until
 * both reach zero. onSizeChanged must run before drawing because it derives every path and offset
 * from the view size. The opened flag survives configuration changes through SavedState.
 */
package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class SwitchButton extends View {
    /**
     * The state codes are ordered so that state minus lastState in calcBTranslate identifies the
     * transition, e.g. OFF (1) to OFF2 (2) gives 1 and ON (4) to OFF (1) gives -3.
     */
    public static final int STATE_SWITCH_OFF = 1;
    public static final int STATE_SWITCH_OFF2 = 2;
    public static final int STATE_SWITCH_ON2 = 3;
    public static final int STATE_SWITCH_ON = 4;
    private final Paint paint = new Paint();
    private final Path sPath = new Path();
    private final Path bPath = new Path();
    private final RectF bRectF = new RectF();
    /**
     * With factor 2 the interpolation is t to the fourth power, so 0.5 maps to 0.0625 and the
     * motion starts slowly.
     */
    private final AccelerateInterpolator aInterpolator = new AccelerateInterpolator(2);
    private int mWidth;
    private int mHeight;
    private int state = STATE_SWITCH_OFF;
    /**
     * Previous state, read by calcBTranslate and toggleSwitch to choose the animation path.
     */
    private int lastState = STATE_SWITCH_OFF;
    private float sWidth; //开关属性
    private float sHeight; //开关高度
    private float sScale; //开关内小圆的缩放比例
    private float sCenterX; //开关中心X位置
    private float sCenterY; //开关中心Y位置
    private float sLeft; //开关左边界
    private float sTop; //开关上边界
    private float sRight; //开关右边界
    private float sBottom; //开关下边界
    private RadialGradient shadowGradient;
    private float shadowHeight; //阴影高度
    private float bWidth; //按钮属性
    private float bLeft;//按钮左边界
    private float bTop;//按钮上边界
    private float bRight;//按钮右边界
    private float bBottom;//按钮下边界
    private float bOffLeftX; //当关状态时首次打开开关按钮左边界位置
    private float bOff2LeftX; //当关状态时非首次打开开关按钮左边界位置
    private float bOnLeftX; //当开状态时首次关闭开关按钮左边界位置
    private float bOn2LeftX; //当开状态时非首次关闭开关按钮左边界位置
    private float bRadius; //按钮半径
    private float bStrokeWidth; //按钮描边厚度
    private float bOffset; //按钮左偏移（短暂）
    private float sAnim;            //开关小圆、被开关区域缩放比例值
    private float bAnim;            //按钮缩放、位移比例值
    private boolean isOpened = false;
    /**
     * Cleared by every state change and set again by onSaveInstanceState, so a saved value is
     * restored only if the state did not change after saving.
     */
    private boolean isNeedRestore = true;
    /**
     * Time of the last toggle or forwarded tap; onTouchEvent does not forward a tap within 500 ms
     * of it.
     */
    private long currentTime;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is 0.6 of the width from the parent spec, ignoring the height spec; a width
        // of 100 px measures 100 by 60.
        final float ratio = .6f;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (width * ratio));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        sTop = 0f;
        sLeft = 0f;
        sRight = w;
        // The track takes the top 91% of the height and the rest becomes shadowHeight; with h 60,
        // sBottom is 54.6 and shadowHeight 5.4.
        sBottom = h * 0.91f;
        sWidth = sRight - sLeft;
        sHeight = sBottom - sTop;
        sCenterX = (sLeft + sRight) / 2;
        sCenterY = (sTop + sBottom) / 2;
        shadowHeight = h - sBottom;

        bTop = 0f;
        bLeft = 0f;
        bBottom = sBottom;
        // The knob box is a square whose side equals the track height.
        bRight = sBottom;
        bWidth = bBottom - bLeft;
        float buttonRadius = (bBottom - bLeft) / 2;
        // With h 60: buttonRadius 27.3, bRadius 25.935, bOffset 5.187 and bStrokeWidth 2.73.
        bRadius = buttonRadius * .95f;
        bOffset = bRadius * .20f;
        bStrokeWidth = (buttonRadius - bRadius) * 2;

        bOffLeftX = bLeft;
        // With w 100 the on position is 100 - 54.6 = 45.4 and bOn2LeftX is 40.213. bOff2LeftX
        // equals bOffLeftX, so on the off side the stretch keeps the left edge still.
        bOnLeftX = sWidth - bWidth;
        bOn2LeftX = bOnLeftX - bOffset;
        bOff2LeftX = bOffLeftX;
        // With the numbers above, 1 - 2.73 / 54.6 = 0.95.
        sScale = 1 - bStrokeWidth / sHeight;

        // rebuild the track outline so earlier sizes are not kept
        sPath.reset();
        // The pill is a left half circle in a square of side sBottom at the left end and a right
        // half circle at the right end; arcTo joins them with straight edges.
        RectF rect = new RectF(sLeft, sTop, sBottom, sBottom);
        sPath.arcTo(rect, 90, 180);
        rect.left = sRight - sBottom;
        rect.right = sRight;
        sPath.arcTo(rect, 270, 180);
        sPath.close();

        bRectF.left = bLeft;
        bRectF.right = bRight;
        bRectF.top = bTop + bStrokeWidth / 2;
        bRectF.bottom = bBottom - bStrokeWidth / 2;

        shadowGradient = new RadialGradient(bWidth / 2, bWidth / 2, bWidth / 2,
                Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP);
    }

    /**
     * Builds the knob from two half circles, the right one shifted right by bOffset * ratio: ratio
     * 0 gives a circle and ratio 1 a capsule bOffset wider. Top and bottom of bRectF come from
     * onSizeChanged.
     */
    private void calcBPath(float ratio) {
        bPath.reset();
        bRectF.left = bLeft + bStrokeWidth / 2;
        bRectF.right = bRight - bStrokeWidth / 2;
        bPath.arcTo(bRectF, 90, 180);
        bRectF.left = bLeft + bOffset * ratio + bStrokeWidth / 2;
        bRectF.right = bRight + bOffset * ratio - bStrokeWidth / 2;
        bPath.arcTo(bRectF, 270, 180);
        bPath.close();
    }

    /**
     * Interpolates the knob's left x from the position of lastState (ratio 1) to that of state
     * (ratio 0), since bAnim counts down. For ON to ON2 it runs from 45.4 to 40.213 in the
     * example. Pairs not handled give step 0, which draws the knob at the off position.
     */
    private float calcBTranslate(float ratio) {
        int delta = state - lastState;
        float step = 0;
        switch (delta) {
            case 1: { //1 to 2; 3 to 4
                step = state == STATE_SWITCH_OFF2 ?
                        (bOffLeftX - bOff2LeftX) * ratio + bOff2LeftX :
                        state == STATE_SWITCH_ON ?
                                (bOn2LeftX - bOnLeftX) * ratio + bOnLeftX :
                                0;
                break;
            }
            case -1: { //4 to 3; 2 to 1
                step = state == STATE_SWITCH_ON2 ?
                        (bOnLeftX - bOn2LeftX) * ratio + bOn2LeftX :
                        state == STATE_SWITCH_OFF ?
                                (bOff2LeftX - bOffLeftX) * ratio + bOffLeftX :
                                0;
                break;
            }
            case -2: { //3 to 1; 4 to 2
                step = state == STATE_SWITCH_OFF ?
                        (bOn2LeftX - bOffLeftX) * ratio + bOffLeftX :
                        state == STATE_SWITCH_OFF2 ?
                                (bOnLeftX - bOff2LeftX) * ratio + bOff2LeftX :
                                0;
                break;
            }
            case -3:
                step = state == STATE_SWITCH_OFF ?
                        (bOnLeftX - bOffLeftX) * ratio + bOffLeftX :
                        0;
                break;
            case 2: {
                step = state == STATE_SWITCH_ON ?
                        (bOff2LeftX - bOnLeftX) * ratio + bOnLeftX :
                        0;
                break;
            }
            case 3: {
                step = state == STATE_SWITCH_ON ?
                        (bOffLeftX - bOnLeftX) * ratio + bOnLeftX :
                        0;
                break;
            }
        }
        return step - bOffLeftX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        // ON2 counts as on and OFF2 as off, so the colour changes only when the switch settles on
        // the other side.
        boolean on = state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2;
        paint.setStyle(Paint.Style.FILL);
        if (isEnabled()) {
            paint.setColor(on ? 0xFF1E64FF : 0xFFD2D6DC);
        } else {
            paint.setColor(0xFFE8EAED);
        }
        canvas.drawPath(sPath, paint);

        // Starting from 1 each fraction reaches 0 after ten frames.
        sAnim = sAnim - 0.1f > 0 ? sAnim - 0.1f : 0;
        bAnim = bAnim - 0.1f > 0 ? bAnim - 0.1f : 0;

        float interSAnim = aInterpolator.getInterpolation(sAnim);
        float interBAnim = aInterpolator.getInterpolation(bAnim);
        // When on and settled the inner track scales to 0; when off and settled it is drawn at
        // sScale around the track centre. dx moves the scale centre towards the knob, e.g. 45.4 +
        // 25.935 - 50 = 21.335 when on.
        float currentScale = sScale * (on ? interSAnim : 1 - interSAnim);
        float dx = (bOnLeftX + bRadius - sCenterX) * (on ? 1 - interSAnim : interSAnim);

        canvas.save();
        canvas.scale(currentScale, currentScale, sCenterX + dx, sCenterY);
        canvas.drawPath(sPath, paint);
        canvas.restore();

        canvas.save();
        // The later translate by -shadowHeight cancels this vertical shift, so the knob is drawn
        // at the top of the view.
        canvas.translate(calcBTranslate(interBAnim), shadowHeight);
        boolean onStage = (state == STATE_SWITCH_ON2 || state == STATE_SWITCH_OFF2);
        // In OFF2 and ON2 the stretch grows from 0 to 1 as bAnim falls, so the knob stays
        // stretched while waiting; in settled states it shrinks back to a circle.
        calcBPath(onStage ? 1 - interBAnim : interBAnim);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        paint.setShader(shadowGradient);
        paint.setShader(null);
        final float radioTrans = .98f;
        canvas.translate(0, -shadowHeight);
        // The knob is drawn at 98% of its size around its own centre.
        canvas.scale(radioTrans, radioTrans, bWidth / 2, bWidth / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        canvas.drawPath(bPath, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bStrokeWidth * .5f);
        if (isEnabled()) {
            paint.setColor(on ? 0xFF1E64FF : 0xFFD2D6DC);
        } else {
            paint.setColor(0xFFE8EAED);
        }
        canvas.drawPath(bPath, paint);
        canvas.restore();
        // Resetting clears anti-aliasing and style, so each frame sets them again at the top of
        // onDraw.
        paint.reset();

        if (sAnim > 0 || bAnim > 0) {
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Consuming ACTION_DOWN is what lets this view receive the matching ACTION_UP.
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (!isEnabled()) {
                    break;
                }
                // A tap starts only from a settled state and when at least one animation fraction
                // is already zero.
                if ((state == STATE_SWITCH_ON || state == STATE_SWITCH_OFF) && sAnim * bAnim == 0) {
                    lastState = state;
                    if (state == STATE_SWITCH_OFF) {
                        refreshState(STATE_SWITCH_OFF2);
                    } else if (state == STATE_SWITCH_ON) {
                        refreshState(STATE_SWITCH_ON2);
                    }
                    bAnim = 1f;
                    invalidate();
                }
                // The listener is called at most once per 500 ms; toggleSwitch also resets
                // currentTime.
                if (System.currentTimeMillis() - currentTime > 500) {
                    if (state == STATE_SWITCH_OFF2) {
                        listener.toggleToOn(this);
                    } else if (state == STATE_SWITCH_ON2) {
                        listener.toggleToOff(this);
                    }
                    currentTime = System.currentTimeMillis();
                }
                break;
            }
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * isOpened flips only for the settled targets ON and OFF, so OFF2 and ON2 leave it unchanged.
     * postInvalidate may be called from any thread.
     */
    private void refreshState(int newState) {
        isNeedRestore = false;
        if (!isOpened && newState == STATE_SWITCH_ON) {
            isOpened = true;
        } else if (isOpened && newState == STATE_SWITCH_OFF) {
            isOpened = false;
        }
        lastState = state;
        state = newState;
        postInvalidate();
    }

    public boolean isOpened() {
        return isOpened;
    }

    /**
     * Jumps to the new state without starting either animation fraction, so the knob moves in one
     * frame.
     */
    public void setOpened(boolean isOpened) {
        if (isOpened() == isOpened) return;
        refreshState(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    /**
     * isOpened changes at once, so isOpened() reports the new value during the delay, while the
     * animated change runs after delay ms through postDelayed.
     */
    public void toggleSwitch(final boolean opened, int delay) {
        isOpened = opened;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleSwitch(opened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
            }
        }, delay);
    }

    public void toggleSwitch(boolean opened) {
        toggleSwitch(opened, 300);
    }

    /**
     * Only ON and OFF are accepted. The track animation restarts only when the target is on the
     * other side of lastState, e.g. after a tap from OFF (lastState OFF) a toggle to ON sets
     * sAnim; the knob animation always restarts.
     */
    private synchronized void toggleSwitch(int newState) {
        currentTime = System.currentTimeMillis();
        if (newState == STATE_SWITCH_ON || newState == STATE_SWITCH_OFF) {
            if (newState == STATE_SWITCH_ON && (lastState == STATE_SWITCH_OFF || lastState == STATE_SWITCH_OFF2)
                    ||
                    newState == STATE_SWITCH_OFF && (lastState == STATE_SWITCH_ON || lastState == STATE_SWITCH_ON2)) {
                sAnim = 1f;
            }
            bAnim = 1f;
            refreshState(newState);
        }
    }

    /**
     * A replacement listener has to call toggleSwitch or setOpened itself, otherwise the switch
     * stays in OFF2 or ON2.
     */
    private OnStateChangedListener listener = new OnStateChangedListener() {
        @Override
        public void toggleToOn(final View v) {
            SwitchButton.this.toggleSwitch(STATE_SWITCH_ON);
        }

        @Override
        public void toggleToOff(final View v) {
            SwitchButton.this.toggleSwitch(STATE_SWITCH_OFF);
        }
    };

    public void setOnStateChangedListener(OnStateChangedListener listener) {

        if (listener == null)
            throw new IllegalArgumentException("empty listener");

        this.listener = listener;
    }

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        state.isOpened = isOpened;
        isNeedRestore = true;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // The restored state is applied directly, without animation, and lastState is left
        // unchanged.
        if (isNeedRestore) {
            isOpened = ss.isOpened;
            this.state = isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
        }
    }

    final static class SavedState extends BaseSavedState {

        private boolean isOpened;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the order writeToParcel writes: the super state first, then 1 for opened or 0.
         */
        private SavedState(Parcel in) {
            super(in);
            isOpened = (1 == in.readInt());
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(isOpened ? 1 : 0);
        }
    }
}
