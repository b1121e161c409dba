/*
 * A WebView whose touch input can be turned off: after enableClick(false), onTouchEvent returns
 * false without reaching the WebView, so taps and scrolls are ignored until enableClick(true) is
 * called.
 */
package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    private static final String TAG = "CustomWebView";
    private boolean clickable = true;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void enableClick(boolean clickable) {
        this.clickable = clickable;
        Log.i(TAG, "enableClick: " + clickable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false also tells the parent this view did not consume the event.
        return clickable ? super.onTouchEvent(event) : false;
    }
}
