package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.xrtcsdk.conference.ui.IXCloudVideoView;

/**
 * The render view of one member's stream. It remembers the container it was last bound to
 * (setWaitBindGroup) so that refreshParent can put it back there after a layout change moved it.
 */
public class MeetingVideoView extends IXCloudVideoView {
    private String mMeetingUserId;
    private final int mStreamType;
    private final boolean mIsLocal;
    private boolean mPlaying;
    private boolean mNeedAttach;
    private FrameLayout mWaitBindGroup;

    /**
     * @param streamType 0 main stream, 2 screen-share (sub) stream
     */
    public MeetingVideoView(Context context, String userId, int streamType, boolean isLocal) {
        super(context);
        mMeetingUserId = userId;
        mStreamType = streamType;
        mIsLocal = isLocal;
    }

    public MeetingVideoView(Context context, String userId, boolean isLocal) {
        this(context, userId, 0, isLocal);
    }

    /** The view the engine renders into. */
    public IXCloudVideoView getPlayVideoView() {
        return this;
    }

    public String getMeetingUserId() {
        return mMeetingUserId;
    }

    /** Key of this view; "*sub_" + user id for a screen-share stream. */
    public void setMeetingUserId(String meetingUserId) {
        mMeetingUserId = meetingUserId;
    }

    public int getStreamType() {
        return mStreamType;
    }

    public boolean isLocal() {
        return mIsLocal;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setPlaying(boolean playing) {
        mPlaying = playing;
    }

    /** Whether refreshParent should attach the view to its bound container. */
    public void setNeedAttach(boolean needAttach) {
        mNeedAttach = needAttach;
    }

    public void setWaitBindGroup(FrameLayout group) {
        mWaitBindGroup = group;
    }

    public ViewGroup getViewParent() {
        return (ViewGroup) getParent();
    }

    /**
     * Moves the view back into its bound container when it needs attaching and sits elsewhere.
     */
    public void refreshParent() {
        if (!mNeedAttach || mWaitBindGroup == null || getParent() == mWaitBindGroup) {
            return;
        }
        ViewGroup parent = getViewParent();
        if (parent != null) {
            parent.removeView(this);
        }
        mWaitBindGroup.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Re-adds the view to its current parent so the surface drops the last frame shown.
     */
    public void refreshParentView() {
        ViewGroup parent = getViewParent();
        if (parent == null) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        int index = parent.indexOfChild(this);
        parent.removeView(this);
        parent.addView(this, index, params);
    }
}
