/*
 * Process-wide singleton, built on a single-constant enum, that holds the user's audio, video,
 * network and role settings for the meeting session. Each field is a plain value with a getter and
 * setter; setters store what they are given without range checks, so a mic volume of 150 or -1 is
 * kept as is. Defaults apply until a setter runs: both volumes 100, volume and network-quality
 * evaluation on, every other flag off, client role 20, scene 0. isLive derives a boolean from the
 * scene value, so callers that switch scene change what isLive reports.
 */
package com.elsavia.meetingsdk.conference.setting;

public enum  SettingsConfig {
    /**
     * Being an enum, the instance is created once per class loader and cannot be duplicated by
     * reflection or serialization.
     */
    INSTANCE;
    
    /**
     * Shared key string; it is not read anywhere inside this enum.
     */
    public static final String AUDIO_EVALUATION_CHANGED = "AUDIO_EVALUATION_CHANGED";

    //log日志开关
    private boolean isDebug = false;

    //麦克风音量
    private int micVolume = 100;

    //扬声器音量
    private int playoutVolume = 100;

    //音量大小评价
    private boolean audioVolumeEvaluation = true;

    //网络质量评估开关
    private boolean networkQualityEvaluation = true;

    //编码镜像开关
    private boolean isEncoderMirror = false;

    //网络流畅开关
    private boolean isNetQosSmooth = false;

    //是否发送静音图片
    private boolean isSendMuteImage = false;

    //大小画面开关
    private boolean isEnableSmallEncode = false;

    //自定义音频发送开关
    private boolean isSendCustomAudio = false;

    //屏幕横屏开关
    private boolean isScreenLandScape = false;

    //客户端角色
    private int clientRole = 20;

    //会议场景
    private int scene = 0;


    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Only updates the stored flag; any logging behaviour depends on callers reading isDebug.
     */
    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public int getMicVolume() {
        return micVolume;
    }

    /**
     * Stored unchecked; callers are responsible for keeping it in whatever range the audio layer
     * accepts.
     */
    public void setMicVolume(int micVolume) {
        this.micVolume = micVolume;
    }

    public int getPlayoutVolume() {
        return playoutVolume;
    }

    public void setPlayoutVolume(int playoutVolume) {
        this.playoutVolume = playoutVolume;
    }

    public boolean isAudioVolumeEvaluation() {
        return audioVolumeEvaluation;
    }

    public void setAudioVolumeEvaluation(boolean audioVolumeEvaluation) {
        this.audioVolumeEvaluation = audioVolumeEvaluation;
    }

    public boolean isEncoderMirror() {
        return isEncoderMirror;
    }

    public void setEncoderMirror(boolean encoderMirror) {
        isEncoderMirror = encoderMirror;
    }

    public boolean isNetQosSmooth() {
        return isNetQosSmooth;
    }

    public void setNetQosSmooth(boolean netQosSmooth) {
        isNetQosSmooth = netQosSmooth;
    }

    public boolean isSendMuteImage() {
        return isSendMuteImage;
    }

    public void setSendMuteImage(boolean sendMuteImage) {
        isSendMuteImage = sendMuteImage;
    }

    public boolean isEnableSmallEncode() {
        return isEnableSmallEncode;
    }

    public void setEnableSmallEncode(boolean enableSmallEncode) {
        isEnableSmallEncode = enableSmallEncode;
    }

    public boolean isSendCustomAudio() {
        return isSendCustomAudio;
    }

    public void setSendCustomAudio(boolean sendCustomAudio) {
        isSendCustomAudio = sendCustomAudio;
    }

    public boolean isNetworkQualityEvaluation() {
        return networkQualityEvaluation;
    }

    public void setNetworkQualityEvaluation(boolean networkQualityEvaluation) {
        this.networkQualityEvaluation = networkQualityEvaluation;
    }

    public boolean isScreenLandScape() {
        return isScreenLandScape;
    }

    public void setScreenLandScape(boolean screenlandscape) {
        isScreenLandScape = screenlandscape;
    }
    
    public int getClientRole() {
        return clientRole;
    }

    /**
     * Any int is accepted; the default of 20 applies until this is called.
     */
    public void setClientRole(int clientRole) {
        this.clientRole = clientRole;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    /**
     * True only when scene equals exactly 1. With the default scene of 0, or any other value, it
     * returns false.
     */
    public boolean isLive(){
        return scene == 1;
    }
}
