/*
 * Runs an about page that loops a two-image phone preview. A vertical drag shrinks that preview
 * into a smaller, bottom-clipped card while text and link containers slide up and fade in. The
 * image loop is a runnable posted on the root view that posts itself again from the end of each
 * fade-out, and it stops once no activity is attached. Touches on the root go to a GestureDetector
 * whose listener filters each scroll step, updates clamped scale, clip and alpha factors, and
 * moves four views within bounds measured on each press. On finger lift the accumulated distance
 * picks a direction, and a synthetic 100 px swipe is replayed through the same touch path.
 */
package com.jalvimex.chaken.incall;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.TransitionManager;

import com.jalvimex.chaken.incall.utils.Url;

public class AboutUsFragment extends Fragment {
    private View root;

    private ImageView imgIdentity;

    private TextView txAboveImg;

    private TextView txTitle;

    private ImageView imgPhone;
    private View container1;
    private LinearLayout container2;
    private LinearLayout container3;

    private GestureDetector gestureDetector;

    private TextView txDrawUp;
    private ImageView imgDrawUp;

    private ConstraintLayout imgRoot;
    private View containerVideo;
    private View containerDoc;

    /**
     * Parallel to displayTimes: images[i] stays on screen for displayTimes[i] ms; currentIndex
     * points into both arrays and wraps modulo images.length, so both arrays need the same length.
     */
    private int[] images = new int[]{R.mipmap.ck_splash_desktop, R.mipmap.ck_splash_called};
    private int[] displayTimes = new int[]{2800, 2800};
    private int currentIndex = 0;

    // 动画参数
    private final int FADE_DURATION_IMG = 300; // 淡入淡出动画时长
    private final int FADE_DURATION_IDENTITY = 200; // 淡入淡出动画时长
    // 垂直偏差常量
    private final float identityStartBias = 0.2f; // 初始位置
    private final float identityEndBias = 0.1f;   // 目标位置

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        root = view;
        imgRoot = view.findViewById(R.id.root_img);
        imgIdentity = view.findViewById(R.id.img_identity);
        txAboveImg = view.findViewById(R.id.tx_above_img);
        txTitle = view.findViewById(R.id.title);
        // The identity badge starts invisible and only becomes visible through animateIdentity,
        // once the second image has finished fading in.
        imgIdentity.setAlpha(0f);

        imgPhone = view.findViewById(R.id.img_phone);
        container1 = view.findViewById(R.id.container_blank);
        container2 = view.findViewById(R.id.container_intro_tx);
        container3 = view.findViewById(R.id.container_video_doc);
        txDrawUp = view.findViewById(R.id.tx_draw_up);
        imgDrawUp = view.findViewById(R.id.img_draw_up);
        containerVideo = view.findViewById(R.id.container_video);
        containerDoc = view.findViewById(R.id.container_doc);
        // Each link container hands its URL to whichever app handles ACTION_VIEW for it.
        containerVideo.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(Url.getChakenVideo()));
            startActivity(intent);
        });
        containerDoc.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(Url.getChakenDoc()));
            startActivity(intent);
        });

        // The first image shows at once; the first swap waits displayTimes[0], which is 2800 ms.
        imgPhone.setImageResource(images[currentIndex]);
        startImageTransition();

        SmoothScrollGestureListener smoothScrollGestureListener = new SmoothScrollGestureListener();
        FragmentActivity fragmentActivity = getActivity();
        // With no attached activity the method returns before the detector and the touch listener
        // are set up, so dragging does nothing on this view.
        if (fragmentActivity == null) return;
        gestureDetector = new GestureDetector(fragmentActivity, smoothScrollGestureListener);

        // 触摸事件分发
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event, real or synthetic, passes through the detector first, so onDown and
                // onScroll keep bounds and factors current.
                boolean result = gestureDetector.onTouchEvent(event);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A real lift starts the inertia swipe; the synthetic swipe's own ACTION_UP
                    // finds simulateMoving set and only clears it. With inertiaT 38, count 50
                    // continues up and count 20 reverses down; count -20 reverses up and count -50
                    // continues down. A drag under 38 px is played back the other way, and a
                    // longer one carries on in its own direction.
                    if (!smoothScrollGestureListener.simulateMoving){
                        if (count >= 0){
                            smoothScrollGestureListener.simulateSlowSwipeWithHandler(count >= smoothScrollGestureListener.inertiaT);
                        } else {
                            smoothScrollGestureListener.simulateSlowSwipeWithHandler(count > smoothScrollGestureListener.inertiaT * (-1));
                        }
                    } else {
                        smoothScrollGestureListener.simulateMoving = false;
                    }
                    // The synthetic ACTION_DOWN is dispatched before this reset, but its moves are
                    // posted later, so they accumulate from zero.
                    count = 0;
                    return true;
                }
                return result;
            }
        });
    }

    /**
     * Schedules one swap on root's queue. The swap's fade-out end handler calls this method again,
     * which chains the swaps one after another.
     */
    private void startImageTransition() {
        Runnable transitionRunnable = new Runnable() {
            @Override
            public void run() {
                // With two images the index alternates: currentIndex 1 gives (1 + 1) % 2 = 0.
                int nextIndex = (currentIndex + 1) % images.length;

                FragmentActivity activity = getActivity();
                // Once the fragment is detached the runnable returns without animating or posting
                // again, which ends the loop.
                if (activity == null) return;
                // 淡出动画
                Animation fadeOut = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
                fadeOut.setDuration(FADE_DURATION_IMG);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // When the loop heads back to the first image, the badge fades out and
                        // returns to its start position while the phone image fades out.
                        if (nextIndex == 0) resetIdentity();
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The index changes only after the fade-out finishes, so the next delay
                        // uses the display time of the image now shown.
                        currentIndex = nextIndex;
                        imgPhone.setImageResource(images[currentIndex]);

                        FragmentActivity activity = getActivity();
                        if (activity == null) return;
                        // 淡入动画
                        Animation fadeIn = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
                        fadeIn.setDuration(FADE_DURATION_IMG);
                        // 当是第二张图时添加动画监听
                        if (currentIndex == 1) {
                            // The badge moves and fades in only after the second image is fully
                            // visible, 300 ms after the swap.
                            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {}
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    animateIdentity();
                                }
                                @Override
                                public void onAnimationRepeat(Animation animation) {}
                            });
                        }
                        // The next swap is scheduled right after this call, so the 2800 ms wait
                        // overlaps the 300 ms fade-in.
                        imgPhone.startAnimation(fadeIn);

                        // 递归
                        startImageTransition();
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });

                // Starting the fade-out drives the rest of the swap through the listener above.
                imgPhone.startAnimation(fadeOut);
            }
        };

        // 按当前图片的显示时长延迟切换
        root.postDelayed(transitionRunnable, displayTimes[currentIndex]);
    }

    /**
     * Moves the badge from bias 0.2 up to 0.1 inside imgRoot. beginDelayedTransition must run
     * before applyTo so the change animates instead of jumping, and the badge fades to full
     * opacity over 200 ms at the same time.
     */
    private void animateIdentity() {
        // 获取当前的约束集
        ConstraintSet set = new ConstraintSet();
        set.clone(imgRoot);

        // 设置垂直偏差动画
        set.setVerticalBias(imgIdentity.getId(), identityEndBias);

        // 开始过渡动画
        TransitionManager.beginDelayedTransition(imgRoot);
        set.applyTo(imgRoot);

        imgIdentity.animate().alpha(1f).setDuration(FADE_DURATION_IDENTITY).start();

    }

    /**
     * Reverses animateIdentity: the badge fades out over 300 ms and only then gets bias 0.2 back,
     * with no transition, so the jump happens while it is invisible.
     */
    private void resetIdentity() {
        // 淡出动画 -> 修改位置
        imgIdentity.animate()
                .alpha(0f)
                .setDuration(FADE_DURATION_IMG)
                .withEndAction(() -> {
                    // 重置约束集
                    ConstraintSet set = new ConstraintSet();
                    set.clone(imgRoot);

                    // 设置初始垂直偏差
                    set.setVerticalBias(imgIdentity.getId(), identityStartBias);
                    set.applyTo(imgRoot);
                })
                .start();
    }


    // 累计的滚动距离，抬起手指时用于判断惯性方向
    private float count = 0;
    /**
     * Turns scroll steps into three clamped factors and applies them to the image and the three
     * containers: scale from 0.75 to 1, bottom clip from 0 to 0.39 of the height, and container
     * alpha from 0 to 1. The factors persist across gestures, while bounds are measured again in
     * every onDown.
     */
    private class SmoothScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        // 上下限值（基于简单按下事件）
        private float imgRootCeiling, imgRootFloor;
        private float firstContainerCeiling, firstContainerFloor;
        private float secondContainerCeiling, secondContainerFloor;
        private float thirdContainerCeiling, thirdContainerFloor;

        private boolean isFirstScroll = true;
        private float smoothFactor = 0.8f; // 平滑系数（0-1），越大越接近当前距离

        /**
         * Caps each filtered step after the first. At scaleRate 0.005 a 5 px step lowers scale by
         * 0.025, so about 10 steps take it from 1.0 to 0.75.
         */
        private float maxScrollDistance = 5;
        private float lastDistanceY = 0;

        // root 参数配置
        private float scaleRate = 0.005f;
        private float scaleFactor = 1f;
        private float minScale = 0.75f;
        private float maxScale = 1.0f;

        private float clipFactor = 0f;
        private float minClip = 0.0f;
        private float maxClip = 0.39f;
        private float clipRate = 0.005f;

        private float alphaFactor = 0f;
        private float minAlpha = 0.0f;
        private float maxAlpha = 1.0f;
        private float alphaRate = 0.005f;


        /**
         * Containers move 8 px per filtered pixel, alpha grows twice as fast as clip (0.01 per
         * pixel), and the draw-up hint fades 12 times faster than the containers appear.
         */
        private float containerYMag = 8f;
        private float containerAlphaMag = 2f;
        private float drawupMag = 12f;

        private float initialHeight, initialWidth;

        /**
         * Threshold in pixels on the accumulated scroll that decides on release whether the drag
         * is continued or reversed.
         */
        private float inertiaT = 38f;

        /**
         * Set while a synthetic swipe is being replayed, so its own ACTION_UP does not start
         * another one.
         */
        private boolean simulateMoving = false;
        /**
         * Replays a 100 px vertical swipe on root: ACTION_DOWN at once, then 20 moves of 5 px
         * posted at 4, 8, ... 80 ms, with ACTION_UP sent from the last move. All events share
         * downTime, so the detector sees one gesture. Moving toward y 200 gives positive
         * distanceY, which shrinks and clips the image and shows the containers; moving toward 400
         * does the reverse.
         */
        public void simulateSlowSwipeWithHandler(boolean directionUp) {
            simulateMoving = true;
            float START_X = 300;
            float START_Y = 300;
            float END_X = 300;
            float END_Y = directionUp ? 200 : 400; // 上滑或下滑 100像素

            int swipeDuration = 80;
            int swipeSteps = 20;

            // 记录当前的绝对时间，这将是所有事件的基准时间
            long downTime = SystemClock.uptimeMillis();
            long eventTime = downTime;

            // 创建并立即分发 ACTION_DOWN 事件
            MotionEvent downEvent = MotionEvent.obtain(
                    downTime,
                    eventTime,
                    MotionEvent.ACTION_DOWN,
                    START_X,
                    START_Y,
                    0 // metaState
            );
            root.dispatchTouchEvent(downEvent);

            // 使用 View.postDelayed 控制每一步的触发时间
            for (int i = 1; i <= swipeSteps; i++) {
                final int currentStep = i;
                // 延迟时间必须是累积的，以模拟 ACTION_MOVE 的连续性
                int delay = swipeDuration * currentStep / swipeSteps;
                final float targetEndY = END_Y;

                root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 计算当前的坐标
                        float currentY = START_Y + (targetEndY - START_Y) * currentStep / swipeSteps;
                        float currentX = START_X + (END_X - START_X) * currentStep / swipeSteps;

                        // 当前步骤的事件时间戳
                        long currentMoveTime = downTime + swipeDuration * currentStep / swipeSteps;

                        // 创建并分发 ACTION_MOVE 事件
                        MotionEvent moveEvent = MotionEvent.obtain(
                                downTime,
                                currentMoveTime,
                                MotionEvent.ACTION_MOVE,
                                currentX,
                                currentY,
                                0 // metaState
                        );
                        root.dispatchTouchEvent(moveEvent);

                        // 最后一步，执行 ACTION_UP 事件
                        if (currentStep == swipeSteps) {
                            long upEventTime = downTime + swipeDuration; // 最终的 UP 事件时间

                            MotionEvent upEvent = MotionEvent.obtain(
                                    downTime,
                                    upEventTime,
                                    MotionEvent.ACTION_UP,
                                    END_X,
                                    targetEndY, // 最终位置
                                    0
                            );
                            root.dispatchTouchEvent(upEvent);
                        }
                    }
                }, delay);
            }
        }

        // 核心平滑滚动处理方法
        public void onSmoothScroll(float distanceX, float distanceY, float scaleX, float x, float y) {
            // 平移更新最终位置
            count += distanceY;

            // Each position is clamped to the range measured in onDown: with ceiling 120 and floor
            // 400, a target of 100 is pinned at 120.
            float targetImgY = imgRoot.getY() - distanceY;
            if(targetImgY >= imgRootCeiling && targetImgY <= imgRootFloor)
                imgRoot.setY(targetImgY);
            else if (targetImgY < imgRootCeiling)
                imgRoot.setY(imgRootCeiling);
            else imgRoot.setY(imgRootFloor);
            imgRoot.setScaleX(scaleX);
            imgRoot.setScaleY(scaleX);
            // The clip removes x of the height from the bottom in unscaled view coordinates:
            // height 1000 and x 0.39 leave a 610 px tall visible rect.
            int oldClipBottom = (int) (initialHeight * x);
            Rect rect = new Rect(0, 0, (int) initialWidth, (int) (initialHeight - oldClipBottom));
            imgRoot.setClipBounds(rect);

            // The draw-up hint is fully transparent once y reaches 1/12, about 0.083, well before
            // the containers are fully shown.
            txDrawUp.setAlpha(1 - drawupMag * y);
            imgDrawUp.setAlpha(1 - drawupMag * y);

            // Containers move 8 times the step: a 5 px step shifts each one by 40 px before its
            // own clamp.
            float distanceScale = containerYMag * distanceY;

            container1.setAlpha(y);
            float targetContainer1Y = container1.getY() - distanceScale;
            if (targetContainer1Y >= firstContainerCeiling && targetContainer1Y <= firstContainerFloor)
                container1.setY(targetContainer1Y);
            else if (targetContainer1Y < firstContainerCeiling)
                container1.setY(firstContainerCeiling);
            else container1.setY(firstContainerFloor);

            container2.setAlpha(y);

            float targetContainer2Y = container2.getY() - distanceScale;
            if (targetContainer2Y >= secondContainerCeiling && targetContainer2Y <= secondContainerFloor)
                container2.setY(targetContainer2Y);
            else if (targetContainer2Y < secondContainerCeiling)
                container2.setY(secondContainerCeiling);
            else container2.setY(secondContainerFloor);

            container3.setAlpha(y);
            float targetContainer3Y = container3.getY() - distanceScale;
            if (targetContainer3Y >= thirdContainerCeiling && targetContainer3Y <= thirdContainerFloor)
                container3.setY(targetContainer3Y);
            else if (targetContainer3Y < thirdContainerCeiling)
                container3.setY(thirdContainerCeiling);
            else container3.setY(thirdContainerFloor);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            isFirstScroll = true;
            lastDistanceY = 0;

            initialHeight = imgRoot.getHeight();
            initialWidth = imgRoot.getWidth();

            // The image may rise until its top sits 10 dp below the text above it.
            imgRootCeiling = txAboveImg.getTop() + txAboveImg.getHeight() + dpToPx(10);
            // 图片缩放、裁剪到最小时的底部位置
            float scaledImgBottom = imgRootCeiling + minScale * (initialHeight - maxClip * initialHeight);
            // The bottom of the fully shrunk image is ceiling + 0.75 * (1 - 0.39) * height, so a
            // 1000 px image ends 457.5 px below the ceiling. The first container's bottom lines up
            // with that edge, the second starts 18 dp below it and the third 18 dp below the
            // second.
            firstContainerCeiling = scaledImgBottom - container1.getHeight();
            secondContainerCeiling = scaledImgBottom + dpToPx(18);

            thirdContainerCeiling = secondContainerCeiling + container2.getHeight() + dpToPx(18);

            // Floors are layout positions, because getTop ignores translation, so no view can go
            // lower than where the layout placed it.
            imgRootFloor = imgRoot.getTop();
            firstContainerFloor = container1.getTop();
            secondContainerFloor = container2.getTop();
            thirdContainerFloor = container3.getTop();
            // The pivot sits at top center, so the top edge stays put while the image shrinks
            // toward it.
            imgRoot.setPivotX(initialWidth / 2f);
            imgRoot.setPivotY(0);

            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float filteredDistanceY;
            // distanceY is positive when the finger moves up. The first step of a press is cut to
            // 30%. Later steps blend 0.2 of the previous value with 0.8 of the current one and are
            // capped at ±5: previous 5 and current 20 give 1 + 16 = 17, capped to 5.
            if (isFirstScroll) {
                // 首次滚动时用30%的距离初始化
                filteredDistanceY = distanceY * 0.3f;
                isFirstScroll = false;
            } else {
                // 平滑公式：新位置 = 上次位置 * (1 - factor) + 当前距离 * factor
                filteredDistanceY = lastDistanceY * (1 - smoothFactor) + distanceY * smoothFactor;

                // 限制最大滚动距离，防止跳变
                if (Math.abs(filteredDistanceY) > maxScrollDistance) {
                    filteredDistanceY = Math.signum(filteredDistanceY) * maxScrollDistance;
                }
            }

            // 保存当前距离用于下次计算
            lastDistanceY = filteredDistanceY;

            // 根据距离调整缩放
            float adjustedScale = scaleFactor - scaleRate * filteredDistanceY;
            scaleFactor = Math.max(minScale, Math.min(maxScale, adjustedScale));

            float adjustedClip = clipFactor + clipRate * filteredDistanceY;
            clipFactor = Math.max(minClip, Math.min(maxClip, adjustedClip));

            float adjustedAlpha = alphaFactor + alphaRate * filteredDistanceY * containerAlphaMag;
            alphaFactor = Math.max(minAlpha, Math.min(maxAlpha, adjustedAlpha));

            // The filtered value, not the raw distance, moves the views and adds to count.
            onSmoothScroll(distanceX, filteredDistanceY, scaleFactor, clipFactor, alphaFactor);

            return true;
        }

        /**
         * Truncates toward zero: 18 dp at density 2.75 gives 49.5, so 49 px.
         */
        private int dpToPx(int dp) {
            return (int) (dp * (getResources().getDisplayMetrics().density));
        }
    }
}
