/*
 * Shows a small upload-progress dialog. initView starts a rotation with constant speed on the
 * status icon. upUi later swaps in a success icon and text, then closes the dialog after a short
 * delay. onStart stretches the window to full screen width, centres it and removes the background
 * dim.
 */
package com.jalvimex.chaken.incall.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvimex.chaken.incall.R;

public class UpFileDialog extends BaseDialog {
    private Context context;
    private TextView tvTitle;
    private ImageView ivStatu;


    public UpFileDialog(Context context) {
        this.context = context;
    }

    /**
     * Also calls setAttributes before returning the layout id, so that step runs whenever the base
     * class asks for the layout.
     */
    @Override
    protected int layoutRes() {
        setAttributes();
        return R.layout.ck_dialog_up_file;
    }

    @Override
    protected void initView(View v) {
        ivStatu = v.findViewById(R.id.up_animation);
        tvTitle = v.findViewById(R.id.up_progress);
        // Uses the context given to the constructor. The linear interpolator keeps the spin at an
        // even speed instead of easing in and out.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.ck_rotate_anim);
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        ivStatu.startAnimation(animation);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The attribute object is edited and then reapplied through setAttributes, so the zero dim
        // and centred gravity take effect.
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0f;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }


    /**
     * Call only after initView has bound the views. Clearing the animation first stops the success
     * icon from spinning. dismiss runs 600 ms later on the text view's handler, so the success
     * state stays visible briefly.
     */
    public void upUi() {
        ivStatu.clearAnimation();
        ivStatu.setImageResource(R.mipmap.ck_icon_up_file_ok);
        tvTitle.setText(R.string.upload_success);
        tvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 600);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
