/*
 * Shows one picture in a full-screen PopupWindow over a backdrop. The constructor hands picUrl to
 * ScImageLoadUtil to load into the big image view, with default_icon as both placeholder and error
 * image. It also makes two spacer views dismiss the popup when tapped. The caller shows the popup
 * through the PopupWindow show methods.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.utils.OnClickNoRepeatListener;

/**
 * 灰度化 完成
 */
public class CommonImageDialog extends PopupWindow {

    private View mMenuView;
    private ImageView mBigImage;
    private View space1;
    private View space2;

    public CommonImageDialog(String picUrl, Context mContext) {
        super(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_common_image, null);
        mBigImage = (ImageView) mMenuView.findViewById(R.id.bigImg);
        space1 = (View) mMenuView.findViewById(R.id.dialog_spaceView1);
        space2 = (View) mMenuView.findViewById(R.id.dialog_spaceView2);
        // The builder chain ends in load(mBigImage), and default_icon is given as both placeholder
        // and error image.
        ScImageLoadUtil.create(mContext).setPath(picUrl).setRadius(360)
                .setPlaceholder(R.mipmap.default_icon).setError(R.mipmap.default_icon).load(mBigImage);
        // The two spacer views are the tap targets for closing. Nothing else here calls dismiss(),
        // and the root touch listener below returns true.
        space1.setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                dismiss();
            }
        });
        space2.setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        GrayModeUtil.applyToView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // Consume touches that no child view handles
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                mMenuView.findViewById(R.id.dialog_layout).getTop();
                event.getY();
                event.getAction();
                return true;
            }
        });

    }
}
