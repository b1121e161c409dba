/*
 * Text view that animates a waiting message by showing it with zero to three trailing dots,
 * stepping every 500 ms. start replaces any running timer with a CountDownTimer that in practice
 * never finishes, stop cancels it, and recycle cancels and releases it.
 */
package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class IflyReConnectView extends AppCompatTextView {
    /**
     * Not reset by start, so a restart resumes the dot cycle where it stopped.
     */
    private int count = 0;
    private String loadingText = "会议服务连接中";
    private CountDownTimer countDownTimer;
    public IflyReConnectView(@NonNull Context context) {
        this(context, null);
    }

    public IflyReConnectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IflyReConnectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {

    }

    public void start() {
        // Cancelling first keeps two timers from writing text at once.
        stop();
        countDownTimer = new CountDownTimer(Long.MAX_VALUE,500) {
            @Override
            public void onTick(long time) {
                // count & 3 is count mod 4 for non-negative counts, picking 0 to 3 dots; count 5
                // shows one dot.
                if ((count & 3) == 0){
                    setText(loadingText);
                }else if ((count & 3) == 1){
                    setText(loadingText + ".");
                }else if ((count & 3) == 2){
                    setText(loadingText + "..");
                }else {
                    setText(loadingText + "...");
                }
                count ++;
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    public void stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void recycle(){
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
