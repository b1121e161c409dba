/*
 * A reusable title bar that inflates a fixed layout with a left area holding an image, a middle
 * text, and a right area holding text or an image. Construction reads optional XML attributes once
 * to set the texts, images and the right area's display mode. After that, the public setters
 * change texts, images and click handlers at runtime. A null click listener hides its area, so the
 * order of setter calls decides what ends up shown.
 */
package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.utils.UIUtil;

public class TitleView extends LinearLayout {

    private ImageView mImgTitleLeft;

    /**
     * The left and right container layouts are the click targets and carry the visibility, while
     * the views inside them hold the content.
     */
    private LinearLayout mTitleLeftLayout;

    private TextView mTvTitleMiddle;

    private TextView mTvTitleRight;

    private ImageView mImgTitleRight;

    private LinearLayout mTitleRightLayout;

    public TitleView(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.ifly_layout_title_view, null, false);
        // The inflated child always fills the width and is 44 dp tall, converted to pixels for the
        // current screen density.
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtil.dip2px(context, 44)));
        mTitleLeftLayout = view.findViewById(R.id.title_left_layout);
        mImgTitleLeft = view.findViewById(R.id.img_title_left);
        mTvTitleMiddle = view.findViewById(R.id.tv_title_middle);

        mTitleRightLayout=view.findViewById(R.id.title_right_layout);
        mTvTitleRight = view.findViewById(R.id.tv_title_right);
        // Unlike the lookups above, this one searches this view's own tree, which finds the image
        // only because addView has already attached the inflated layout.
        mImgTitleRight = findViewById(R.id.title_right_image);
        // When created from code without attributes, the layout's own default texts, images and
        // visibility stay in effect.
        if (null == attrs) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        String centerText = array.getString(R.styleable.TitleView_text_center);
        String rightText = array.getString(R.styleable.TitleView_text_right);
        // A resource id of 0 means the attribute was not set, and the image setters below skip
        // that value.
        int imageLeftId = array.getResourceId(R.styleable.TitleView_image_left, 0);
        int rightImageId = array.getResourceId(R.styleable.TitleView_image_right, 0);
        // right mode: 0 = right area hidden, 1 = text only, 2 = image only
        int titleRightMode=array.getInt(R.styleable.TitleView_title_right_mode,0);
        // Any mode value other than 0, 1 or 2 leaves the right area as the layout defines it.
        if (0==titleRightMode){
            if (mTitleRightLayout != null) {
                mTitleRightLayout.setVisibility(INVISIBLE);
            }
        }else if (1==titleRightMode){
            if (mTitleRightLayout != null) {
                mTitleRightLayout.setVisibility(VISIBLE);
            }
            mTvTitleRight.setVisibility(VISIBLE);
            mImgTitleRight.setVisibility(GONE);
        }else if (2==titleRightMode){
            if (mTitleRightLayout != null) {
                mTitleRightLayout.setVisibility(VISIBLE);
            }
            mTvTitleRight.setVisibility(GONE);
            mImgTitleRight.setVisibility(VISIBLE);
        }
        setTitleLeftImage(imageLeftId);
        setTitleMiddle(centerText);
        if (mTvTitleRight != null) {
            mTvTitleRight.setText(rightText);
        }
        if (mImgTitleRight != null && 0 != rightImageId) {
            mImgTitleRight.setImageResource(rightImageId);
        }
    }

    public void setTitle(String title, OnClickListener leftListener, OnClickListener rightTextListener) {
        setTitleMiddle(title);
        setTitleListener(leftListener, rightTextListener);
    }

    public void setTitleListener(OnClickListener leftListener, OnClickListener rightListener) {

        if (mTitleLeftLayout != null) {
            // INVISIBLE keeps the left area's space, so the middle text does not shift.
            if (leftListener == null) {
                mTitleLeftLayout.setVisibility(INVISIBLE);
            } else {
                // A non-null listener does not make the left area visible again if an earlier null
                // call hid it.
                mTitleLeftLayout.setOnClickListener(leftListener);
            }
        }
        setRightListener(rightListener);
    }

    public void setTitleMiddle(String centerText) {
        if (mTvTitleMiddle != null) {
            mTvTitleMiddle.setText(centerText);
        }
    }

    public void setTitleRight(String rightText) {
        if (null == mTvTitleRight) {
            return;
        }
        // Showing the text does not hide a right image that is already visible.
        mTitleRightLayout.setVisibility(VISIBLE);
        mTvTitleRight.setText(rightText);
        mTvTitleRight.setVisibility(VISIBLE);
    }

    public void setTitleLeftImage(int resId) {
        if (null == mImgTitleLeft) {
            return;
        }
        // A zero id is ignored, so the current left image and its visibility stay unchanged.
        if (0 == resId) {
            return;
        }
        mTitleLeftLayout.setVisibility(VISIBLE);
        mImgTitleLeft.setImageResource(resId);
    }
    public void setTitleRightImage(int resId){
        if (null==mImgTitleRight){
            return;
        }
        if (0==resId){
            return;
        }
        if (mTitleRightLayout != null) {
            mTitleRightLayout.setVisibility(VISIBLE);
        }
        // This shows the image but leaves the right text's visibility as it was.
        mImgTitleRight.setVisibility(VISIBLE);
        mImgTitleRight.setImageResource(resId);
    }


    public void setRightListener(OnClickListener rightListener) {
        if (mTitleRightLayout != null) {
            // A null listener hides the whole right area, even if text or an image was set before.
            // For example, calling setTitleRight("Save") and then setRightListener(null) leaves
            // nothing visible on the right.
            if (rightListener == null) {
                mTitleRightLayout.setVisibility(INVISIBLE);
            } else {
                mTitleRightLayout.setVisibility(VISIBLE);
                mTitleRightLayout.setOnClickListener(rightListener);
            }
        }
    }
}
