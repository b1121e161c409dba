/*
 * Draws and animates a toggle switch made of a rounded track and a round thumb, moving through
 * four states: off, on, and an intermediate state beside each that a tap enters. A tap on a
 * settled switch moves it into its intermediate state and calls the listener, whose default turns
 * it to the opposite settled state. onSizeChanged computes the geometry. onDraw reads state,
 * lastState and two animation values that it lowers each frame, redrawing until both reach zero.
 */
package com.elsavia.common.view;

import android.content.Context;
import android.graphics.Canvas;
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
     * One paint reused for every shape; onDraw resets it after each frame, so every frame sets its
     * attributes again.
     */
    private final Paint paint = new Paint();
    private final Path sPath = new Path();
    private final Path bPath = new Path();
    private final RectF bRectF = new RectF();
    private float sScale;
    private float bWidth;
    private float sWidth;
    private int mWidth;
    private int mHeight;
    private RadialGradient shadowGradient;
    private float shadowHeight;
    /**
     * Settled on/off value: refreshState changes it only on reaching ON or OFF, and
     * toggleSwitch(boolean) sets it directly.
     */
    private boolean isOpened = false;
    private boolean isNeedRestore = true;

    /**
     * 拇指的位置（px）
     */
    private float bLeft;
    private float bRight;
    private float bTop;
    private float bBottom;
    private float bRadius;
    private float bStrokeWidth;

    /**
     * 拇指各状态下的左侧位置(px)
     */
    private float bOnLeftX;
    private float bOn2LeftX;
    private float bOffLeftX;
    private float bOff2LeftX;

    private float bOffset;

    /**
     * 底座的位置（px）
     */
    private float sLeft;
    private float sTop;
    private float sRight;
    private float sBottom;
    private float sHeight;
    private float sCenterX;
    private float sCenterY;
    private final AccelerateInterpolator aInterpolator = new AccelerateInterpolator(2);

    /**
     * Set to 1 when an animation starts and lowered by 0.1 per frame in onDraw, so a run lasts
     * about ten frames; sAnim drives the track, bAnim the thumb.
     */
    private float sAnim;
    private float bAnim;

    /**
     * Values follow the order along the track (OFF 1, OFF2 2, ON2 3, ON 4), so state minus
     * lastState gives calcBTranslate the direction and length of the move.
     */
    public static final int STATE_SWITCH_OFF = 1;
    public static final int STATE_SWITCH_OFF2 = 2;
    public static final int STATE_SWITCH_ON = 4;
    public static final int STATE_SWITCH_ON2 = 3;

    private int state = STATE_SWITCH_OFF;
    private int lastState = STATE_SWITCH_OFF;

    /**
     * The default finishes a tap by moving to the opposite settled state; once replaced, the
     * switch stays in its intermediate state until toggleSwitch(boolean) or setOpened moves it.
     */
    private OnStateChangedListener listener = new OnStateChangedListener() {
        @Override
        public void toggleToOn(View view) {
            //手动刷新toggle状态
            toggleSwitch(STATE_SWITCH_ON);
        }

        @Override
        public void toggleToOff(View view) {
            //手动刷新toggle状态
            toggleSwitch(STATE_SWITCH_OFF);
        }
    };

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Height is set to 60% of the given width and the height spec is ignored; e.g. width 100
        // px gives height 60 px.
        int heightSize = (int) (widthSize * 0.6f);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        sTop = 0;
        sLeft = 0;
        sRight = w - 0;
        // The track takes the top 91% of the height and the strip below becomes shadowHeight; e.g.
        // h = 60 gives sBottom 54.6 and shadowHeight 5.4.
        sBottom = h * 0.91f;
        sWidth = sRight - sLeft;
        sHeight = sBottom - sTop;
        sCenterX = (sLeft + sRight) / 2f;
        sCenterY = (sTop + sBottom) / 2f;

        shadowHeight = mHeight - sBottom;

        bTop = 0;
        bLeft = 0;
        bBottom = sBottom;
        bRight = sBottom;
        bWidth = bRight - bLeft;

        // With side 54.6: bRadius = 27.3 × 0.95 = 25.935, bOffset = 5.187 and bStrokeWidth = (27.3
        // − 25.935) × 2 = 2.73.
        bRadius = ((bBottom - bTop) / 2) * 0.95f;
        bOffset = bRadius * 0.2f;
        bStrokeWidth = ((bBottom - bTop) / 2f - bRadius) * 2f;

        // With width 100 the on position is 45.4 and the intermediate-on one 40.213, pulled left
        // by bOffset so the stretched thumb still ends at the track's right edge.
        bOnLeftX = (sWidth - bWidth);
        bOn2LeftX = bOnLeftX - bOffset;

        bOffLeftX = 0;
        bOff2LeftX = 0;

        sScale = 1 - (bStrokeWidth / sHeight);

        sPath.reset();
        sPath.arcTo(new RectF(sLeft, sTop, sBottom, sBottom), 90, 180);
        sPath.arcTo(new RectF(sRight - sBottom, sTop, sRight, sBottom), 270, 180);
        sPath.close();


        bRectF.left = bLeft;
        bRectF.right = bRight;
        // Only top and bottom are kept from here; calcBPath overwrites left and right on every
        // draw, so it needs this to have run first.
        bRectF.top = bTop + bStrokeWidth / 2f;
        bRectF.bottom = bBottom - bStrokeWidth / 2f;

        shadowGradient = new RadialGradient(bWidth / 2, bWidth / 2, bWidth / 2, 0xFF000000, 0x00000000, Shader.TileMode.CLAMP);
    }

    /**
     * Joins a left half-circle with a right half-circle shifted by bOffset × point, both inset by
     * half the stroke: point 0 gives a circle, point 1 a capsule longer by bOffset.
     */
    private void calcBPath(float point) {
        bPath.reset();

        bRectF.left = bLeft + bStrokeWidth / 2f;
        bRectF.right = bRight - bStrokeWidth / 2f;
        bPath.arcTo(bRectF, 90, 180);

        bRectF.left = bLeft + bOffset * point + bStrokeWidth / 2f;
        bRectF.right = bRight + bOffset * point - bStrokeWidth / 2f;
        bPath.arcTo(bRectF, 270, 180);

        bPath.close();
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    private float calcBTranslate(float x) {
        switch (state - lastState) {
            case -3:
                return bOffLeftX + (bOnLeftX - bOffLeftX) * x - bOffLeftX;
            case -2:
                switch (state) {
                    case STATE_SWITCH_OFF:
                        return bOffLeftX + (bOn2LeftX - bOffLeftX) * x - bOffLeftX;
                    case STATE_SWITCH_OFF2:
                        return bOff2LeftX + (bOnLeftX - bOff2LeftX) * x - bOffLeftX;
                    default:
                        return 0;
                }
            case -1:
                switch (state) {
                    case STATE_SWITCH_ON2:
                        return bOn2LeftX + (bOnLeftX - bOn2LeftX) * x - bOffLeftX;
                    case STATE_SWITCH_OFF:
                        return bOffLeftX + (bOff2LeftX - bOffLeftX) * x - bOffLeftX;
                    default:
                        return 0;
                }
            case 1:
                switch (state) {
                    case STATE_SWITCH_OFF2:
                        return bOff2LeftX - (bOff2LeftX - bOffLeftX) * x - bOffLeftX;
                    case STATE_SWITCH_ON:
                        return bOnLeftX - (bOnLeftX - bOn2LeftX) * x - bOffLeftX;
                    default:
                        return 0;
                }
            case 2:
                switch (state) {
                    case STATE_SWITCH_ON:
                        return bOnLeftX - (bOnLeftX - bOff2LeftX) * x - bOffLeftX;
                    default:
                        return 0;
                }
            case 3:
                return bOnLeftX + (bOffLeftX - bOnLeftX) * x - bOffLeftX;
            default:
                return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final Paint paint = this.paint;

        paint.setAntiAlias(true);

        // ON2 counts as checked, so the on colors remain until the switch leaves ON2, and OFF2
        // keeps the off colors.
        boolean checked = state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2;
        paint.setStyle(Paint.Style.FILL);
        if (this.isEnabled()) {
            paint.setColor(checked ? 0xff1e64ff : 0xffd2d6dc);  // on : off background
        } else {
            paint.setColor(0xffe8eaed);  // disable background
        }
        canvas.drawPath(sPath, paint);

        sAnim = sAnim - 0.1f > 0 ? sAnim - 0.1f : 0;
        bAnim = bAnim - 0.1f > 0 ? bAnim - 0.1f : 0;
        // The interpolator squares its input, so 0.5 becomes 0.25 and the motion slows as the
        // value nears 0.
        final float si = aInterpolator.getInterpolation(sAnim);
        final float bProgress = aInterpolator.getInterpolation(bAnim);
        final float sProgress = checked ? si : 1 - si;

        final float scale = sScale * sProgress;
        final float translate = (bOnLeftX + bRadius - sCenterX) * (1 - sProgress);

        canvas.save();
        canvas.scale(scale, scale, sCenterX + translate, sCenterY);
        canvas.drawPath(sPath, paint);
        canvas.restore();

        canvas.save();
        canvas.translate(calcBTranslate(bProgress), shadowHeight);
        // Intermediate states pass 1 − bProgress, so the stretch grows to full and stays; settled
        // states pass bProgress, so the stretch shrinks from full to none as the move ends.
        calcBPath(state == STATE_SWITCH_ON2 || state == STATE_SWITCH_OFF2 ? 1 - bProgress : bProgress);
        // shadow
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        paint.setShader(shadowGradient);
        paint.setShader(null);

        canvas.translate(0, -shadowHeight);
        canvas.scale(0.98f, 0.98f, bWidth / 2, bWidth / 2);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        canvas.drawPath(bPath, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bStrokeWidth * 0.5f);
        if (this.isEnabled()) {
            paint.setColor(checked ? 0xff1e64ff : 0xffd2d6dc); // on : off border
        } else {
            paint.setColor(0xffe8eaed);  // disable border
        }
        canvas.drawPath(bPath, paint);

        canvas.restore();
        paint.reset();

        // Redraws continue only while an animation value is above 0.
        if (sAnim > 0 || bAnim > 0) {
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Returning true on down keeps the up event coming to this view.
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (!isEnabled()) {
                    break;
                }
                // Only a settled switch reacts, and the tap is ignored only while both animation
                // values are above zero.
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
                // Runs for any up event that leaves the switch in an intermediate state, including
                // one already there, so the listener may be called again for the same state.
                if (state == STATE_SWITCH_OFF2) {
                    listener.toggleToOn(this);
                } else if (state == STATE_SWITCH_ON2) {
                    listener.toggleToOff(this);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private void refreshState(int state) {
        // Any state change here cancels a pending restore of saved state.
        isNeedRestore = false;
        if (!isOpened && state == STATE_SWITCH_ON) {
            isOpened = true;
        } else if (isOpened && state == STATE_SWITCH_OFF) {
            isOpened = false;
        }

        lastState = this.state;
        this.state = state;
        postInvalidate();
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean isOpened) {
        // Already matching is a no-op; otherwise no animation value is set, so with none running
        // the next frame draws the target position directly.
        if (isOpened() == isOpened) {
            return;
        }
        refreshState(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }


    public void toggleSwitch(final boolean isOpened) {
        // Set at once, so isOpened() and setOpened see the new value during the 300 ms before the
        // animated change.
        this.isOpened = isOpened;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleSwitch(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
            }
        }, 300);
    }

    /**
     * Accepts only ON or OFF; the track animation starts only when lastState lies on the other
     * side, while the thumb animation starts on every accepted call. E.g. after a tap on OFF
     * (lastState OFF, state OFF2), turning ON sets both.
     */
    private synchronized void toggleSwitch(int state) {
        if (state != STATE_SWITCH_ON && state != STATE_SWITCH_OFF) {
            return;
        }

        if (state == STATE_SWITCH_ON && (lastState == STATE_SWITCH_OFF || lastState == STATE_SWITCH_OFF2)) {
            sAnim = 1f;
        } else if (state == STATE_SWITCH_OFF && (lastState == STATE_SWITCH_ON || lastState == STATE_SWITCH_ON2)) {
            sAnim = 1f;
        }
        bAnim = 1f;
        refreshState(state);
    }


    /**
     * 设置监听器
     */
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        // Null is rejected, so onTouchEvent always has a listener to call.
        if (listener != null) {
            this.listener = listener;
        } else {
            throw new IllegalArgumentException("empty listener");
        }
    }


    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // Only isOpened and state are saved; after a restore, lastState and the animation values
        // keep this instance's current values.
        final SavedState ss = new SavedState(superState);
        ss.isOpened = isOpened;
        ss.state = state;
        // The restore below applies unless this instance has changed state since it was made or
        // since it saved its state.
        isNeedRestore = true;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        final SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        if (isNeedRestore) {
            isOpened = ss.isOpened;
            this.state = ss.state;
        }
    }


    static final class SavedState extends BaseSavedState {
        private boolean isOpened;
        private int state;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Fields are read in the order writeToParcel writes them, after the superclass state;
            // isOpened travels as 1 or 0.
            isOpened = (1 == in.readInt());
            state = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(isOpened ? 1 : 0);
            out.writeInt(state);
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
    }


    /**
     * Called from onTouchEvent when a tap leaves the switch in an intermediate state: toggleToOn
     * after a tap on off, toggleToOff after a tap on on.
     */
    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }

}
