/*
 * Floating incoming-call identity card. It renders an IdentityTicket: the phone number and what
 * PhoneManager derives from it, a name/organization block chosen by ticket type, and one or two
 * cover images. It reports drags and clicks to listeners instead of moving itself. Setup runs once
 * from the constructor: drag deltas go to OnFlingListener, card and close clicks go to
 * OnTouchButtonClickListener, and the CA button opens a full-screen overlay window with the ticket
 * details. When both cover URLs are present, both images are downloaded; once both arrive, an
 * automatic cross-fade plays, and afterwards a tap on the upper image toggles the fade by hand.
 * Detaching from the window calls destroy, which makes later image callbacks return early and
 * removes the overlay.
 */
package com.jalvimex.chaken.incall.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalvimex.chaken.bean.IdentityTicket;
import com.jalvimex.chaken.incall.R;
import com.jalvimex.chaken.incall.utils.PhoneManager;
import com.jalvimex.chaken.incall.utils.SPUtil;
import com.jalvimex.chaken.incall.utils.StringUtils;
import com.jalvimex.chaken.incall.utils.TopRoundedCornersTransformation;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 可拖拽的浮窗
 */
public class DraggableFloatView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "DraggableFloatView";
    View root;
    View btnCa;
    private OnFlingListener mOnFlingListener;
    /**
     * Set by destroy and cleared on attach. It is read inside the Glide listeners and the
     * main-thread image methods as well as by autoAnim.
     */
    volatile boolean isDestroy = false;

    View closeV;
    private Context mContext;
    /**
     * Counts finished cover downloads in dealDoubleHead. The download that brings it to 2 starts
     * the automatic fade, so the fade starts once, and only when both downloads succeed.
     */
    AtomicInteger atomicInteger = new AtomicInteger(0);
    /**
     * Main-looper handler that moves work from the Glide callbacks onto the UI thread and delays
     * the automatic fades.
     */
    Handler handler;
    TextView tvOrganization;
    TextView tvDepartment;
    TextView tvName;
    TextView tvPosition;
    TextView phoneTv;
    TextView tvDisplayName;
    TextView tvMoveHint;
    IdentityTicket ticket;
    float corner = 0;
    int reverse = 1;
    ObjectAnimator animator;
    ImageView ivCoverAbove;
    ImageView ivCoverBelow;

    View view;

    WindowManager windowManager;

    private boolean isAutoAnim = false;
    /**
     * Decides the next fade direction for ivCoverAbove: true fades it to alpha 0, revealing
     * ivCoverBelow, and false fades it back to 1. It is flipped after every fade.
     */
    private boolean showingB = true;
    private final long duration = 1000L;
    private final long delay = 1500L;

    ViewStub viewStub;
    /**
     * Local paths of the downloaded covers; both must be non-blank before a tap on the upper image
     * can start a fade.
     */
    String file1, file2;
    private OnTouchButtonClickListener mTouchButtonClickListener;
    int switchIndex;
    boolean isAnimating;

    public DraggableFloatView(Context context, OnFlingListener listener, IdentityTicket identityTicket) {
        super(context);
        mContext = context;
        ticket = identityTicket;
        handler = new Handler(Looper.getMainLooper());
        // With a non-null parent and attaching enabled, inflate returns that parent, so root is
        // this view itself and the listeners below cover the whole card.
        LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_income_identity, this);
        this.mOnFlingListener = listener;
        this.root = root;
        root.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                isDestroy = false;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                destroy();
            }
        });


        // Each MOVE sends the delta since the previous event to OnFlingListener. For example, raw
        // x 100 on DOWN and 112 on MOVE reports dx = 12, and the next delta is measured from 112.
        // DOWN returns false so the click listener still sees the gesture.
        root.setOnTouchListener(new OnTouchListener() {
            float downX, downY, moveX, moveY, startDownX, startDownY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startDownX = downX = event.getRawX();
                        startDownY = downY = event.getRawY();
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        moveX = event.getRawX();
                        moveY = event.getRawY();
                        if (mOnFlingListener != null) {
                            mOnFlingListener.onMove(moveX - downX, moveY - downY);
                        }
                        downX = moveX;
                        downY = moveY;
                        if (tvMoveHint != null) {
                            // The first drag hides the one-time hint.
                            tvMoveHint.setVisibility(INVISIBLE);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:

                        float endX = event.getRawX();
                        float endY = event.getRawY();
                        // a moved finger consumes the event so no click fires
                        if (endX != startDownX || endY != startDownY) {
                            return true;
                        }
                        return false;
                }

                // Other actions, such as CANCEL, are consumed without reaching the click handling.
                return true;
            }
        });
        root.setOnClickListener(this);

        initView();
    }

    public void setTouchButtonClickListener(OnTouchButtonClickListener listener) {
        this.mTouchButtonClickListener = listener;
    }

    public interface OnTouchButtonClickListener {
        void onClick(View view);

        void onClose(View view);
    }

    @Override
    public void onClick(View v) {
        if (null != mTouchButtonClickListener) {
            mTouchButtonClickListener.onClick(v);
        }
    }

    /**
     * Runs once, from the constructor. The card fills its parent. Without a ticket, only the bare
     * layout remains, with no text, no child-view listeners and no covers.
     */
    private void initView() {
        if (isDestroy) {
            return;
        }
        ViewGroup.LayoutParams layoutParams01 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(layoutParams01);
        if (ticket == null) {
            return;
        }
        viewStub = root.findViewById(R.id.v_stub);
        ivCoverAbove = root.findViewById(R.id.iv_avatar2);
        ivCoverBelow = root.findViewById(R.id.iv_avatar);
        phoneTv = root.findViewById(R.id.phone_tv);
        tvDisplayName = root.findViewById(R.id.tv_display_name);
        tvMoveHint = root.findViewById(R.id.tx_press_and_move);
        phoneTv.setText(ticket.getPhoneNumber());
        tvDisplayName.setText(PhoneManager.getLocationAndOpera(ticket.getPhoneNumber()));

        // The drag hint shows only on the first card ever displayed, because the stored preference
        // is set to false right away.
        if (SPUtil.get("first_show_identity", true)) {
            tvMoveHint.setVisibility(VISIBLE);
            SPUtil.put("first_show_identity", false);
        }


        // A manual toggle works only when both covers have downloaded and neither a manual nor the
        // automatic fade is running, so taps never stack animations.
        ivCoverAbove.setOnClickListener(v -> {
            if (StringUtils.isNotBlank(file1) && StringUtils.isNotBlank(file2)) {
                if (isAnimating || isAutoAnim) {
                    return;
                }
                startAnim();
            }

        });

        closeV = root.findViewById(R.id.close_iv);
        closeV.setOnClickListener(v -> {
            if (null != mTouchButtonClickListener) {
                mTouchButtonClickListener.onClose(v);
            }
        });

        // Each branch inflates a different stub, and every stub must provide iv_ca because btnCa
        // is used below. Views a stub lacks stay null (tvName and tvPosition outside the default
        // branch, tvDepartment outside case 2), and setMarqueeText skips them.
        switch (ticket.getTicketType()) {
            case 2://部门
                viewStub.setLayoutResource(R.layout.stub_identity_department);
                View deptView = viewStub.inflate();
                tvDepartment = deptView.findViewById(R.id.tv_department);
                tvOrganization = deptView.findViewById(R.id.tv_organization);
                setEndDrawable(tvOrganization, 0, 0, 0, 0);
                btnCa = deptView.findViewById(R.id.iv_ca);
                break;
            case 3://单位
                viewStub.setLayoutResource(R.layout.stub_identity_organization);
                View uniView = viewStub.inflate();
                tvOrganization = uniView.findViewById(R.id.tv_organization);
                // At density 3.0, dip2px(2) = (int) 6.5 = 6 px, so the doubled value is 12 px.
                int drawablePadding = dip2px(2);
                int drawablePadding2 = drawablePadding + drawablePadding;
                setEndDrawable(tvOrganization, 0, drawablePadding, drawablePadding2, drawablePadding);

                btnCa = uniView.findViewById(R.id.iv_ca);
                break;
            default:
                viewStub.setLayoutResource(R.layout.stub_identity_personnel);
                View personalView = viewStub.inflate();
                tvOrganization = personalView.findViewById(R.id.tv_organization);
                setEndDrawable(tvOrganization, 0, 0, 0, 0);

                tvName = personalView.findViewById(R.id.tv_name);
                tvPosition = personalView.findViewById(R.id.tv_position);
                btnCa = personalView.findViewById(R.id.iv_ca);
                break;
        }

        setMarqueeText(tvName, ticket.getName());
        setMarqueeText(tvOrganization, ticket.getSubjectOrganization());

        setMarqueeText(tvDepartment, ticket.getDept());

        // Dept and position are joined by a space, with null parts shown as empty text; for
        // example, a null dept and a position of Manager gives " Manager".
        setMarqueeText(tvPosition, (null == ticket.getDept() ? "" : ticket.getDept()) + " " + (null == ticket.getPosition() ? "" : ticket.getPosition()));


        btnCa.setOnClickListener(v -> showDialog());
        setCover();
    }

    /**
     * Adds a separate full-screen window for the ticket details. TYPE_APPLICATION_OVERLAY needs
     * the draw-over-other-apps permission, and FLAG_SHOW_WHEN_LOCKED lets the window appear over
     * the lock screen. The ticket view's click listener removes the window again through
     * closeDialog.
     */
    private void showDialog() {
        if (windowManager == null) {
            windowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.packageName = mContext.getPackageName();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSPARENT;
        params.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_incoming_identity, null);
        TicketView ticketView = new TicketView();
        ticketView.inflateView(getContext(), view);
        ticketView.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        ticketView.setData(getContext(), ticket);
        windowManager.addView(view, params);
    }

    /**
     * Setting view to null makes repeat calls do nothing, such as a call from destroy after a tap
     * has already closed the overlay.
     */
    private void closeDialog() {
        if (null != windowManager && null != view) {
            windowManager.removeView(view);
            view = null;
        }
    }

    /**
     * Marquee scrolling runs only while the TextView is selected and single-line, hence
     * setSelected(true); a repeat limit of 1 scrolls long text once.
     */
    private void setMarqueeText(TextView tv, String text) {
        if (null == tv) {
            return;
        }
        tv.setText(null == text ? "" : text);
        tv.setMarqueeRepeatLimit(1);
        tv.requestFocus();
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv.setSingleLine(true);
        tv.setSelected(true);
        tv.setFocusable(true);
        tv.setFocusableInTouchMode(true);

    }

    /**
     * Puts the app icon after the text at its intrinsic size, replacing any existing compound
     * drawables.
     */
    private void setEndDrawable(TextView textView, int drawableResId, int colorId, int padding, int vPadding) {
        if (null == textView) {
            return;
        }
        float textSize = textView.getTextSize();
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                mContext.getDrawable(R.drawable.ck_icon_chaken), null);
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel.
     */
    public int dip2px(float dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * If signUrl is missing, a single image is loaded from url, even when url is empty too. If
     * only url is missing, a single image is loaded from signUrl. If both are present, both are
     * downloaded for the cross-fade.
     */
    private void setCover() {
        if (null == ticket || isDestroy) {
            return;
        }
        String url = ticket.getIdentityUrl();
        String signUrl = ticket.getUrl();
        boolean isSignUrlEmpty = TextUtils.isEmpty(signUrl);
        boolean isUrlEmpty = TextUtils.isEmpty(url);

        if (isSignUrlEmpty) {
            dealSignalHead(url);
        } else if (isUrlEmpty) {
            dealSignalHead(signUrl);
        } else {
            dealDoubleHead(url, signUrl);
        }
    }

    /**
     * Loads straight into the upper image with its top corners rounded by 10 dp (20 px at density
     * 2.0); file1 and file2 stay unset here, so no fade can start.
     */
    private void dealSignalHead(String url) {
        float pixelH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        Glide.with(mContext).load(url)
                .transform(new TopRoundedCornersTransformation(pixelH))
                .into(ivCoverAbove);
    }

    private void dealDoubleHead(String url, String signUrl) {

        // download() fetches the raw file into the disk cache (DATA strategy), and submit() starts
        // the request without a view target. Returning true from onResourceReady tells Glide the
        // listener handled the result. The image is then shown from the local file on the main
        // thread through the handler.
        Glide.with(mContext).download(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .addListener(new RequestListener<File>() {
                    @Override
                    public boolean onResourceReady(File resource, Object model,
                                                   Target<File> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        // A card destroyed while downloading ignores the result and does not count
                        // it.
                        if (isDestroy) {
                            return true;
                        }
                        file1 = resource.getAbsolutePath();
                        handler.post(() -> {
                            showPicAbove();

                        });
                        if (atomicInteger.incrementAndGet() == 2) {
                            autoAnim();
                        }
                        return true;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<File> target,
                                                boolean isFirstResource) {
                        // A failed download returns false and never increments the counter, so the
                        // automatic fade does not start and manual toggling stays disabled.
                        return false;
                    }
                }).submit();

        Glide.with(mContext).download(signUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .addListener(new RequestListener<File>() {
                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        if (isDestroy) {
                            return true;
                        }
                        file2 = resource.getAbsolutePath();
                        handler.post(() -> {
                            showPicBelow();

                        });
                        if (atomicInteger.incrementAndGet() == 2) {
                            autoAnim();
                        }
                        return true;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        return false;
                    }
                }).submit();
    }


    /**
     * Each call waits 500 ms, fades the upper image over 1 s, flips showingB, waits 1.5 s, and
     * then runs again while time is still 0. The result is a fade out and then back in, after
     * which isAutoAnim is cleared and taps work again.
     */
    private void autoAnim() {
        if (isDestroy) {
            return;
        }
        isAutoAnim = true;
        handler.postDelayed(() -> {
            ImageView fade = ivCoverAbove;
            fade.animate()
                    .alpha(showingB ? 0 : 1)
                    .setDuration(duration)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            showingB = !showingB;
                            fade.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (time++ < 1) {
                                        autoAnim();
                                    } else {
                                        isAutoAnim = false;
                                    }
                                }
                            }, delay);

                        }
                    }).start();


        }, 500L);


    }

    /**
     * Never reset, so the automatic sequence plays at most once per view.
     */
    private int time = 0;

    /**
     * Posted to the main thread from the download listener; it loads the file that was already
     * downloaded.
     */
    private void showPicAbove() {
        if (isDestroy) {
            return;
        }
        float pixelH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        Glide.with(mContext).load(file1)
                .transform(new TopRoundedCornersTransformation(pixelH))
                .into(ivCoverAbove);
    }

    private void showPicBelow() {
        if (isDestroy) {
            return;
        }
        float pixelH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        Glide.with(mContext).load(file2)
                .transform(new TopRoundedCornersTransformation(pixelH))
                .into(ivCoverBelow);
    }

    /**
     * The same fade as one automatic step, but with no delays; isAnimating blocks further taps
     * until the end action runs.
     */
    private void startAnim() {
        ImageView fade = ivCoverAbove;

        isAnimating = true;
        fade.animate()
                .alpha(showingB ? 0 : 1)
                .setDuration(duration)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        showingB = !showingB;
                        isAnimating = false;
                    }
                }).start();
    }


    public interface OnFlingListener {
        void onMove(float x, float y);
    }

    /**
     * Called from onViewDetachedFromWindow and also public. Closing the overlay here keeps the
     * overlay from staying on screen after the card is gone.
     */
    public void destroy() {
        isDestroy = true;
        if (null != animator && animator.isRunning()) {
            animator.end();
        }
        closeDialog();
    }
}
