package com.elsavia.meetingsdk.conference.impl.ixrtc;

import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;

import java.util.ArrayList;

/**
 * Receives room, screen-capture, media-availability and network events from the meeting layer.
 * onXRTCAnchorEnter is overloaded: one form takes only the user ID, and the other also carries
 * extra data. Every implementation must provide both. The parameter of onNetworkQuality named
 * hashMap is an ArrayList, not a map, and the local quality arrives separately.
 */
public interface IXRTCMeetingDelegate {
    /**
     * 会议SDK发生错误回调
     * @param errCode  错误码
     * @param errMsg  错误信息
     */
    void onError(int errCode, String errMsg);

    /**
     * 正在重试连接房间
     */
    void onTryToReconnect();

    /**
     * 退出房间
     * @param code
     */
    void onExitRoom(int code);

    /**
     * 推屏开始
     */
    void onScreenCaptureStarted();

    /**
     * 推屏暂停
     */
    void onScreenCapturePaused();

    /**
     * 推屏恢复
     */
    void onScreenCaptureResumed();

    /**
     * 推屏停止
     * @param reason
     */
    void onScreenCaptureStopped(int reason);

    /**
     * 有用户进入房间
     * @param userId 用户ID
     */
    void onXRTCAnchorEnter(String userId);

    /**
     * 有用户离开房间
     * @param userId 用户ID
     */
    void onXRTCAnchorExit(String userId);

    /**
     * 首帧渲染回调
     * @param userId  用户ID
     * @param width
     * @param height
     * @param streamType  流的类型
     */
    void onFirstVideoFrame(String userId, int width, int height, int streamType);

    /**
     * 用户的视频是否有效
     * @param userId
     * @param available
     */
    void onXRTCVideoAvailable(String userId, boolean available);

    /**
     *  音量大小
     * @param volume
     * @param deviceType
     */
    void onUserVoiceVolume(ArrayList<IXRTCCloudDef.IXRTCVolumeInfo> volume, int deviceType);

    /**
     * 用户的音频是否有效
     * @param userId
     * @param available
     */
    void onXRTCAudioAvailable(String userId, boolean available);


    /**
     * 用户的辅流是否有效
     * @param userId
     * @param available
     */
    void onXRTCSubStreamAvailable(String userId, boolean available);

    /**
     * 网络质量评估
     * @param localQuality
     * @param hashMap
     */
    void onNetworkQuality(IXRTCCloudDef.IXRTCQuality localQuality, ArrayList<IXRTCCloudDef.IXRTCQuality> hashMap);

    /**
     *  网络连接已断开
     */
    void onConnectionLost();

    /**
     * 网络连接已恢复
     */
    void onConnectionRecovery();

    /**
     * 用户进入房间，传递数据
     * @param userId
     * @param extra
     */
    void onXRTCAnchorEnter(String userId, String extra);
}
