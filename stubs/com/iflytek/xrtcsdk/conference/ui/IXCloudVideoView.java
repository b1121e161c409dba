// Stand-in for the closed XRTC audio/video engine (vendor SDK not in the tree): the video render view; it shows nothing.
package com.iflytek.xrtcsdk.conference.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class IXCloudVideoView extends FrameLayout {
    private SurfaceView mSurfaceView;

    public IXCloudVideoView(Context context) {
        super(context);
    }

    public IXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceView getSurfaceView() {
        if (mSurfaceView == null) {
            mSurfaceView = new SurfaceView(getContext());
            addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return mSurfaceView;
    }
}
