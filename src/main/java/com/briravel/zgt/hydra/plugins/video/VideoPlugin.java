/*
 * Lets a web page play a video in a native player laid over the WebView's parent FrameLayout. play
 * maps the JSON parameters into VodkaParams and checks the url. It then calls init, which closes
 * any current player, records the activity's requested orientation, builds a new VideoPlayView
 * with key, error and close listeners, and attaches it at the size and position from initViewSize
 * and initViewPosition. The play message gets a running result and is kept, so the close listener
 * can restore the orientation and bars, free the view and answer it with success. Container
 * callbacks pause or resume the view and switch its layout on rotation, and a missing storage
 * permission defers playback to onRequestPermissionsResult.
 */
package com.briravel.zgt.hydra.plugins.video;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.iflytek.croods.utils.ScreenUtils;
import com.iflytek.croods.video.VideoPlayView;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.utils.JsonUtil;

import org.json.JSONException;

public class VideoPlugin extends HydraPlugin {

    private static String TAG = "VideoPlugin";

    private ViewGroup mRootView;

    private VideoPlayView mVideoView;

    /**
     * 视频的宽高比
     */
    private float mVideoRatio = 0.5625f;

    /**
     * 控件的宽
     */
    private int mViewWidth;

    /**
     * 控件的高
     */
    private int mViewHeight;

    /**
     * 控件的位置
     */
    private int mLeftMargin, mTopMargin;

    /**
     * 存储权限的请求码
     */
    private int REQUEST_CODE_READ_EXTERNAL = 101;

    /**
     * Requested orientation captured in init before the new player opens and reapplied when it
     * closes; -1 until first recorded and again after a page change.
     */
    private int mPrevOrientation = -1;

    /**
     * Trimmed url of the last play request, reused to start playback once storage permission is
     * granted later.
     */
    private String url;

    /**
     * 播放视频SDK请求的Js消息
     */
    private JsMessage mPlayVideoJsMessage;

    public VideoPlugin(HydraEngine engine) {
        super(engine);
    }

    /**
     * Replaces any current player with a new one and wires its listeners before attaching it; play
     * must call this before setting the uri, since mVideoView is only assigned here.
     */
    private void init(final VodkaParams params) {
        mRootView = (ViewGroup) ((ViewGroup) mEngine.getWebView()).getParent();
        if (null != mVideoView) {
            mVideoView.closeVideo();
        }
        // Read after any earlier player has closed, so closing restores the page's own
        // orientation.
        mPrevOrientation = mEngine.getWebViewContainer().getActivity().getRequestedOrientation();
        mVideoView = new VideoPlayView(mRootView.getContext(), null);
        mVideoView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handled only on key-up and only for a landscape or portrait requested
                // orientation: landscape leaves full screen, portrait closes the player, and any
                // other orientation returns false so the press propagates.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if ((event.getAction() == KeyEvent.ACTION_UP)) {
                        if (mEngine.getWebViewContainer().getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            if (mVideoView != null) {
                                mVideoView.resetScreen();
                            }
                            return true;
                        } else if (mEngine.getWebViewContainer().getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            if (mVideoView != null) {
                                mVideoView.closeVideo();
                            }
                            return true;
                        }
                    }

                }

                return false;
            }
        });

        mRootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Extra code -1010 gets the unsupported-format toast and any other code gets the
                // missing-source toast; both close the player and return true to mark the error
                // handled.
                if (extra == -1010) {
                    Toast.makeText(mEngine.getWebViewContainer().getActivity(), "视频格式不支持", Toast.LENGTH_SHORT).show();
                    mVideoView.closeVideo();
                } else {
                    Toast.makeText(mEngine.getWebViewContainer().getActivity(), "文件或者视频源不存在", Toast.LENGTH_SHORT).show();
                    mVideoView.closeVideo();
                }
                return true;
            }
        });
        mVideoView.setOnVideoCloseListener(new VideoPlayView.OnVideoCloseListener() {
            @Override
            public void onVideoClose() {
                // Restores the status and navigation bars and the saved orientation, detaches this
                // listener, then releases and drops the view so later calls see no player; the
                // stored play request then gets its final success.
                if (mVideoView != null) {
                    ScreenUtils.dimStatusAndNavBar(mEngine.getWebViewContainer().getActivity(), false);
                    mEngine.getWebViewContainer().getActivity().setRequestedOrientation(mPrevOrientation);
                    mVideoView.setOnVideoCloseListener(null);
                    mVideoView.onPause();
                    mVideoView.onDestroy();
                    mVideoView = null;
                    if (null != mPlayVideoJsMessage) {
                        sendResult(mPlayVideoJsMessage, JsResult.success());
                    }
                }

            }
        });
        attachVodkaIfNeed(params);
    }

    public void play(JsMessage jsMessage) throws JSONException {
        // The JSON parameters round-trip through a string into VodkaParams; a null mapping is
        // answered with a format error before anything is built.
        String playParamters = jsMessage.parameters.toString();
        VodkaParams params = JsonUtil.fromJson(playParamters, VodkaParams.class);
        if (null == params) {
            sendError(jsMessage, JsResult.JSON_FORMAT_ERROR);
            return;
        }
        // An empty url fails with 20004 before any view is built.
        if (TextUtils.isEmpty(params.getVideoUrl())) {
            sendError(jsMessage, JsResult.ARGUMENT_MISSING, "url");
            return;
        }
        init(params);
        // Assigned only after init, so while init closes an older player this field still holds
        // the earlier request.
        mPlayVideoJsMessage = jsMessage;
        url = params.getVideoUrl();
        mVideoView.setVideoUri(Uri.parse(url));
        if (!TextUtils.isEmpty(params.getVideoName())) {
            mVideoView.setTitle(params.getVideoName());
        }
        if (!TextUtils.isEmpty(params.getBackName())) {
            mVideoView.setBackName(params.getBackName());

        }
        // 由于安卓6.0以上版本需要动态获取权限，这里用作判断
        boolean isRequested = isPermissionRequested();
        // While permission is being requested the view is prepared but not started, and
        // onRequestPermissionsResult starts it if granted; the running result is sent either way.
        if (!isRequested) {
            mVideoView.play();
        }
        if (params.isFullScreen()) {
            mVideoView.expandScreen();
        }
        sendResult(jsMessage, JsResult.running());
    }

    /**
     * Answers success whether or not a player exists.
     */
    public void close(JsMessage jsMessage) throws JSONException {
        if (null != mVideoView) {
            mVideoView.closeVideo();
        }
        sendResult(jsMessage, JsResult.success());
    }

    /**
     * 附加视频播放控件
     *
     * @param params 配置视频播放界面的相关参数
     */
    private void attachVodkaIfNeed(VodkaParams params) {
        // If the WebView's parent isn't a FrameLayout, the view is created but never added, so the
        // margins below can't apply.
        if (!isRootWrapped()) {
            UnicLog.i(TAG, "Cannot create VideoView.");
            return;
        }
        initViewSize(params.getViewWidth(), params.getViewHeight());
        initViewPosition(params.getxPosition(), params.getyPosition());
        // Size and margins are kept in fields so that a return to portrait can rebuild these same
        // layout params.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mViewWidth, mViewHeight);
        layoutParams.leftMargin = mLeftMargin;
        layoutParams.topMargin = mTopMargin;
        mRootView.addView(mVideoView, layoutParams);
        mVideoView.setBackgroundColor(Color.BLACK);
        mVideoView.bringToFront();
        // 若进入全屏再播放时，全屏播放
        if (mPrevOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mVideoView.expandScreen();
        }
    }

    public boolean isRootWrapped() {
        return mRootView instanceof FrameLayout;
    }

    /**
     * 初始化视频播放控件的大小
     *
     * @param width  进入播放类型时视频的宽度
     * @param height 进入播放类型时视频的高度
     */
    private void initViewSize(int width, int height) {
        // On a 1080-wide screen, width -1 or 2000 fails this check and gives 1080 by
        // (int)(1080*0.5625)=607; the requested size is used only when both sides are positive and
        // fit the screen.
        int[] screenSize = ScreenUtils.getScreenSize(mContext);
        if (width > 0 && height > 0 && width <= screenSize[0] && height <= screenSize[1]) {
            mViewWidth = width;
            mViewHeight = height;
            return;
        }
        mViewWidth = screenSize[0];
        mViewHeight = (int) (mViewWidth * mVideoRatio);
    }

    /**
     * 初始化视频播放控件的位置
     * 若指定的参数不合法，则默认移动到左上角，即位置为(0,0)
     *
     * @param leftMargin 进入播放类型时视频距左边的位置
     * @param topMargin  进入播放类型时视频距顶部的位置
     */
    private void initViewPosition(int leftMargin, int topMargin) {
        int[] screenSize = ScreenUtils.getScreenSize(mContext);
        // One bad coordinate resets both: x 50 with y -1 gives (0,0). A margin equal to the screen
        // size is still accepted.
        if (leftMargin < 0 || topMargin < 0 ||
                leftMargin > screenSize[0] || topMargin > screenSize[1]) {
            mLeftMargin = 0;
            mTopMargin = 0;
            return;
        }
        mLeftMargin = leftMargin;
        mTopMargin = topMargin;
    }

    private boolean isPermissionRequested() {
        // Returns true when WRITE_EXTERNAL_STORAGE is missing and a request has just been issued,
        // telling play not to start yet.
        if (mEngine.getWebViewContainer().getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(REQUEST_CODE_READ_EXTERNAL, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            return true;
        }
        return false;
    }

    @Override
    public void onContainerPaused() {
        if (mVideoView != null) {
            mVideoView.onPause();
        }
    }

    @Override
    public void onContainerResumed() {
        // Playback is started again on every resume while a player exists.
        if (mVideoView != null) {
            mVideoView.onResume();
            mVideoView.play();
        }
    }

    @Override
    public void onContainerConfigurationChanged(Configuration newConfig) {
        // Landscape makes the player fill its parent, portrait reapplies the stored size and
        // margins, and any other orientation leaves the layout as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (null != mVideoView)
                mVideoView.setLayoutParams(layoutParams);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && null != mVideoView) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mViewWidth, mViewHeight);
            layoutParams.leftMargin = mLeftMargin;
            layoutParams.topMargin = mTopMargin;
            mVideoView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onPageChanged(String path) {
        super.onPageChanged(path);
        if (null != mVideoView) {
            // The player is closed as on a user close; the saved orientation is reset.
            mVideoView.closeVideo();
        }
        mPrevOrientation = -1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (REQUEST_CODE_READ_EXTERNAL == requestCode) {
            // An empty grant array counts as a denial. On a grant the uri is set again before
            // playing; a denial is reported as an error on the stored play request.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!TextUtils.isEmpty(url)) {
                    if (null != mVideoView) {
                        mVideoView.setVideoUri(Uri.parse(url));
                        mVideoView.play();
                    }
                }
            } else {
                if (null != mPlayVideoJsMessage)
                    sendError(mPlayVideoJsMessage, JsResult.NO_SDCARD_PERMISSION);
            }
        }
    }

}
