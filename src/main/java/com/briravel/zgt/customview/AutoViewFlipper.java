/*
 * A ViewFlipper that slides views from bottom to top every 5000 ms by default, using the
 * in_bottomtop and out_bottomtop animations. setViews replaces the children and starts cycling.
 * setViewsNoFlipping replaces them without starting. clear stops cycling and empties the flipper.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.briravel.zgt.R;

import java.util.List;

public class AutoViewFlipper  extends ViewFlipper{
    private boolean isSetAnimDuration = false;
    /**
     * The default flip interval in milliseconds; setIntervalTime can override it later.
     */
    private int interval = 5000;
    private Context mContext;
    private int animDuration=1000;

    public AutoViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext=context;
        setFlipInterval(interval);
        Animation animIn = AnimationUtils.loadAnimation(mContext,
                R.anim.in_bottomtop);
        // isSetAnimDuration starts false and nothing here changes it, so the animation XML keeps
        // its own duration.
        if (isSetAnimDuration) {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(mContext,
                R.anim.out_bottomtop);
        if (isSetAnimDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);

    }

    public void setViews(List<View> views) {
        // A null or empty list returns early, so the current views stay in place and keep
        // flipping.
        if (null == views || views.size() == 0)
            return;
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            addView(views.get(i));
        }
        startFlipping();

    }

    public void setIntervalTime(int time){
        setFlipInterval(time);
    }

    public void setViewsNoFlipping(List<View> views) {
        if (null == views || views.size() == 0)
            return;
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            addView(views.get(i));
        }

    }

    /**
     * Views are removed only while flipping is running, so after setViewsNoFlipping this call
     * leaves the children in place.
     */
    public void clear(){
        if(this.isFlipping()){
            this.stopFlipping();
            removeAllViews();
        }
    }
}
