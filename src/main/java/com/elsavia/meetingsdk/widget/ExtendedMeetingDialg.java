/*
 * Modal dialog that lets the user pick one of up to four durations and answer with an agree or
 * disagree button, reporting the chosen duration in seconds to a listener. The radio group's
 * change callback keeps selectSecond in step with the checked option. Both buttons pass that
 * current value on, so a refusal also carries a duration. Callers use setRadioButtonVisibility to
 * choose how many options show, which also resets the choice to fifteen minutes, and setContent or
 * setContentCenter to set the message.
 */
package com.elsavia.meetingsdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elsavia.meetingsdk.R;

public class ExtendedMeetingDialg extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Duration in seconds. It starts at 900 (15 minutes) and only ever holds 900, 1800, 3600 or
     * 7200.
     */
    private long selectSecond = 15*60;
    private TextView tv_extended_content;
    private RadioGroup radio_group_one;
    private RadioButton rb_fifteen_minute;
    private RadioButton rb_thirty_minute, rb_sixty_minute, rb_hundred_twenty;
    private TextView bt_disagree,bt_agree;
    /**
     * Nullable; while unset, button taps do nothing.
     */
    private onBtnClickListener onBtnClickListener;
    /**
     * Both callbacks receive the duration selected at tap time.
     */
    public interface onBtnClickListener{
        void onBtnDisAgree(long time);
        void onBtnAgree(long time);
    }
    public void setOnBtnClickListener(onBtnClickListener onBtnClickListener){
        this.onBtnClickListener = onBtnClickListener;
    }
    public ExtendedMeetingDialg(@NonNull Context context) {
        this(context, R.style.ifly_CustomDialog);
    }

    public ExtendedMeetingDialg(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * All views are bound from the constructor, so the setters below can be called right after
     * construction, before show().
     */
    private void init(Context context) {
        setContentView(R.layout.ifly_extended_metting_activity);
        tv_extended_content = findViewById(R.id.tv_extended_content);
        radio_group_one = findViewById(R.id.radio_group_one);
        // From here on, every setChecked call, including the one in setRadioButtonVisibility,
        // updates selectSecond through onCheckedChanged.
        radio_group_one.setOnCheckedChangeListener(this);
        rb_fifteen_minute = findViewById(R.id.rb_fifteen_minute);
        rb_thirty_minute = findViewById(R.id.rb_thirty_minute);
        rb_sixty_minute = findViewById(R.id.rb_sixty_minute);
        rb_hundred_twenty = findViewById(R.id.rb_hundred_twenty);
        bt_disagree = findViewById(R.id.bt_disagree);
        bt_agree = findViewById(R.id.bt_agree);
        // Back key and outside taps cannot close the dialog, and onClick never dismisses it, so
        // closing is left to the listener or other code calling dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        bt_disagree.setOnClickListener(this);
        bt_agree.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_agree) {
            if (onBtnClickListener != null)
                onBtnClickListener.onBtnAgree(selectSecond);
        } else if (id == R.id.bt_disagree) {
            if (onBtnClickListener != null)
                onBtnClickListener.onBtnDisAgree(selectSecond);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // A cleared group (id -1) or any unknown id matches no branch and leaves the previous
        // duration in place.
        if(i == R.id.rb_fifteen_minute){
            selectSecond = 15*60;
        }else if(i == R.id.rb_thirty_minute){
            selectSecond = 30*60;
        }else if(i == R.id.rb_sixty_minute){
            selectSecond = 60*60;
        }else if(i == R.id.rb_hundred_twenty){
            selectSecond = 120*60;
        }
    }

    /**
     * "1" hides the whole group, so the duration stays at 15 minutes, while "2" to "4" show that
     * many options counting up from 15 minutes. Any other value, null included, keeps the current
     * visibility but still resets the choice.
     */
    public void setRadioButtonVisibility(String strRadioButtonNum) {
        // Set directly because setChecked below fires no change callback when 15 minutes is
        // already checked.
        selectSecond = 15*60;
        rb_fifteen_minute.setChecked(true);
        if ("1".equals(strRadioButtonNum))
            radio_group_one.setVisibility(View.GONE);
        else if ("2".equals(strRadioButtonNum)){
            radio_group_one.setVisibility(View.VISIBLE);
            rb_fifteen_minute.setVisibility(View.VISIBLE);
            rb_thirty_minute.setVisibility(View.VISIBLE);
            rb_sixty_minute.setVisibility(View.GONE);
            rb_hundred_twenty.setVisibility(View.GONE);
        }
        else if ("3".equals(strRadioButtonNum)){
            radio_group_one.setVisibility(View.VISIBLE);
            rb_fifteen_minute.setVisibility(View.VISIBLE);
            rb_thirty_minute.setVisibility(View.VISIBLE);
            rb_sixty_minute.setVisibility(View.VISIBLE);
            rb_hundred_twenty.setVisibility(View.GONE);
        }
        else if ("4".equals(strRadioButtonNum)){
            radio_group_one.setVisibility(View.VISIBLE);
            rb_fifteen_minute.setVisibility(View.VISIBLE);
            rb_thirty_minute.setVisibility(View.VISIBLE);
            rb_sixty_minute.setVisibility(View.VISIBLE);
            rb_hundred_twenty.setVisibility(View.VISIBLE);
        }
    }
    public void setContent(String content){
        tv_extended_content.setText(content);
    }

    public void setContentCenter() {
        tv_extended_content.setGravity(Gravity.CENTER);
    }
}
