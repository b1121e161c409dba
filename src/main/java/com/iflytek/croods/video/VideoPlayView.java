/*
 * The constructor stacks a full-size VideoView with a MediaController and a title bar overlaid at
 * the top. The owner forwards its lifecycle: onPause pauses, onResume refocuses and onDestroy
 * stops playback. The back text leaves landscape first and closes only when in portrait. Every
 * orientation call casts the context to an Activity, so the view must be created with an Activity
 * context.
 */
package com.iflytek.croods.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.iflytek.croods.utils.ScreenUtils;

/**
 * A player view: a VideoView with playback controls under a title bar (back text and title).
 * Expanding turns the activity to landscape, resetting turns it back to portrait; closing stops
 * playback, removes the view from its parent and tells the close listener.
 */
public class VideoPlayView extends FrameLayout {

    public interface OnVideoCloseListener {
        void onVideoClose();
    }

    private final VideoView mVideoView;
    private final TextView mBackView;
    private final TextView mTitleView;
    private OnVideoCloseListener mOnVideoCloseListener;

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        mVideoView.setMediaController(new MediaController(context));
        // The video is added first, so the title bar added later draws over it.
        addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        // A padding of 10dp is used both around the bar and as the gap between the back text and
        // the title.
        int padding = ScreenUtils.dpToPxInt(context, 10);
        titleBar.setPadding(padding, padding, padding, padding);
        mBackView = new TextView(context);
        mBackView.setTextColor(Color.WHITE);
        mBackView.setText("<");
        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the back key: leave full screen first, close in portrait.
                if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    resetScreen();
                } else {
                    closeVideo();
                }
            }
        });
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setPadding(padding, 0, 0, 0);
        titleBar.addView(mBackView);
        titleBar.addView(mTitleView);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        // Focusable so the owner's key listener receives the back key.
        setFocusableInTouchMode(true);
    }

    private Activity getActivity() {
        // The cast relies on the view having been inflated or created with an Activity as its
        // context.
        return (Activity) getContext();
    }

    public void setVideoUri(Uri uri) {
        mVideoView.setVideoURI(uri);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setBackName(String backName) {
        // Without this call the back text stays a bare "<"; with a name it reads "< name".
        mBackView.setText("< " + backName);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mVideoView.setOnErrorListener(listener);
    }

    public void setOnVideoCloseListener(OnVideoCloseListener listener) {
        mOnVideoCloseListener = listener;
    }

    public void play() {
        // Focus is taken so the back key reaches the owner's key listener while playing.
        requestFocus();
        mVideoView.start();
    }

    public void onPause() {
        // Pausing keeps the position, so play() continues from there.
        mVideoView.pause();
    }

    public void onResume() {
        requestFocus();
    }

    public void onDestroy() {
        mVideoView.stopPlayback();
    }

    public void expandScreen() {
        // The bars are dimmed before the orientation changes, and resetScreen undoes both.
        ScreenUtils.dimStatusAndNavBar(getActivity(), true);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void resetScreen() {
        ScreenUtils.dimStatusAndNavBar(getActivity(), false);
        // This always returns to portrait, not to whatever orientation the activity had before
        // expanding.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void closeVideo() {
        // Playback stops before detaching. The listener is told last, so it sees the view already
        // removed.
        mVideoView.stopPlayback();
        // Without a ViewGroup parent the view is left as it is, but playback still stops and the
        // listener is still called.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mOnVideoCloseListener != null) {
            mOnVideoCloseListener.onVideoClose();
        }
    }
}
