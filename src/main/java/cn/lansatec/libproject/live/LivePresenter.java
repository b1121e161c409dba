/*
 * Runs a face liveness session: camera frames pushed through pushFrameData go into a
 * FaceLiveEngine, which calls onFaceDetect with a result code for each detection. That code
 * becomes a guide tip for the view, an attack code, or one finished action. remainingActions
 * starts at the configured action count plus one, plus one more when a flash type is set, and
 * drops by one per finished action. At zero, the engine's result string is built, encrypted as the
 * build variant and encryption type require, and sent to the view in a LiveInfo. initSdk must
 * succeed before start; stop unhooks the callback, and after releaseSdk the callbacks return
 * early.
 */
package cn.lansatec.libproject.live;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import lansatec.live.define.CwFaceErrcode;

import cn.lansatec.jni.WatermarkSdk;
import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.VersionUtil;
import cn.lansatec.libproject.compile.DigestUtil;
import cn.lansatec.libproject.compile.FaceDetectCallback;
import cn.lansatec.libproject.compile.FaceLiveEngine;
import cn.lansatec.libproject.compile.KeyCipher;
import cn.lansatec.libproject.compile.NativeErrorCallback;
import cn.lansatec.libproject.compile.ScreenCheckResult;
import cn.lansatec.libproject.compile.ScreenImage;
import cn.lansatec.libproject.compile.SymmetricCipher;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.entity.LiveInfo;
import cn.lansatec.libproject.util.HuaXiaProcessor;
import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;
import cn.lansatec.sdk.entity.live.FaceLivingImg;
import cn.lansatec.sdk.entity.live.FaceRect;
import cn.lansatec.util.LoggerUtil;
import cn.lansatec.util.RootUtil;
import cn.lansatec.util.Util;
import cn.keyou.ssm.client.Algorithm;
import cn.keyou.ssm.client.AsymmetricKey;
import cn.keyou.ssm.client.Envelope;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bouncycastle.util.encoders.Hex;

public class LivePresenter implements LiveContract.Presenter, NativeErrorCallback, FaceDetectCallback {
    private static final String TAG = "CwLivePresenter";
    /**
     * Fixed frame type that pushFrameData puts into every FaceDetectFrame, next to the caller's
     * own frameType.
     */
    private static final int FRAME_TYPE = 2;
    private static final float MAX_BRIGHTNESS = 0.95f;
    private static final float FLOW_THRESHOLD = 0.6f;
    private static final int DEFAULT_FRAME_COUNT = 32;
    /**
     * Holds the first frame seen after each start, keyed by action type; LinkedHashMap keeps the
     * capture order for LiveInfo.
     */
    private final HashMap<Integer, FaceDetectFrame> actionFrames = new LinkedHashMap<>(8);
    /**
     * Holds the frame that finished each action other than type 1; a later finish of the same type
     * replaces the earlier frame.
     */
    private final HashMap<Integer, FaceDetectFrame> actionFrameBackup = new LinkedHashMap<>(8);
    /**
     * Set by every start and cleared by the first processed onFaceDetect frame, so at most one
     * capture is taken per start.
     */
    private final AtomicBoolean picPending = new AtomicBoolean(false);
    private CwLiveConfig config;
    private LiveContract.View view;
    private Context context;
    private FaceLiveEngine faceSdk;
    private WatermarkSdk watermarkSdk;
    private volatile boolean running;
    private volatile boolean paused;
    /**
     * Current stage, as opposed to the result code the engine reports; start sets it, stop resets
     * it to 0.
     */
    private volatile int actionType;
    /**
     * Countdown of actions left before the final result is built in handleActionFrame.
     */
    private volatile int remainingActions;
    /**
     * Copied into every pushed frame; setFrameCount changes it only for frames pushed afterwards.
     */
    private int frameCount = DEFAULT_FRAME_COUNT;
    /**
     * Counts native errors for onNativeError; resetSdk and start leave it unchanged.
     */
    int errorCount = 0;

    /**
     * Example: an action count of 3 with a nonzero flash type gives remainingActions = 3 + 1 + 1 =
     * 5.
     */
    public LivePresenter(Context context, CwLiveConfig config, LiveContract.View view) {
        view.setPresenter(this);
        view.setLiveConfig(config);
        this.config = Util.checkNotNull(config);
        this.view = Util.checkNotNull(view);
        this.context = Util.checkNotNull(context);
        faceSdk = new FaceLiveEngine();
        remainingActions = config.getActionCount() + 1;
        if (config.getFlashType() != 0) {
            remainingActions++;
        }
    }

    /**
     * Returns 730 when the face is inside the rect; otherwise returns the code of the first edge
     * crossed, checked top, bottom, left, right. Example: rect top 100 and face y 80 gives 726.
     */
    private int getPositionTip(Rect rect, FaceRect faceRect) {
        int nowTip = 730;
        // An empty or null rect counts as inside, so the default 730 stays.
        boolean inRect = isFaceInRect(rect, faceRect);
        // Rect.contains fails only when an edge is crossed, so one of the four branches below
        // always matches here.
        if (!inRect) {
            if (faceRect.getY() < rect.top) {
                nowTip = 726;
            } else if (faceRect.getY() + faceRect.getHeight() > rect.bottom) {
                nowTip = 728;
            } else if (faceRect.getX() < rect.left) {
                nowTip = 725;
            } else if (faceRect.getX() + faceRect.getWidth() > rect.right) {
                nowTip = 727;
            }
        }
        return nowTip;
    }

    /**
     * 处理活体动作
     * @param type  面部状态信息
     * @param status 动作状态信息
     * @param faceNum 人脸个数
     * @param faceInfos 人脸信息
     * @param frame 人脸框帧信息
     */
    private void handleActionFrame(int type, int status, int faceNum, FaceInfo[] faceInfos, FaceDetectFrame frame) {
        // 人脸超出识别框时不处理
        if (faceInfos != null && faceInfos[0] != null && faceInfos[0].getRect() != null &&
                (actionType == 2 || actionType == 4)) {
            // For action types 2 and 4, a finish reported while the face box lies outside the
            // recognition rect is dropped and does not reduce the countdown.
            if (!isFaceInRect(view.getRecogRect(), faceInfos[0].getRect())) {
                return;
            }
        }
        // These fields are nulled by releaseSdk, so a late callback stops here.
        if (view == null || config == null) {
            // 已释放
            return;
        }
        // Only the most recent finishing frame per type is kept; type 1 is never backed up.
        if (config.isReturnActionPic() && actionType != 1) {
            actionFrameBackup.put(actionType, frame);
        }
        // 灯光阶段
        if (actionType == 512) {
            // Each light result is passed to the view, but the light stage counts as one action
            // only when the view reports that every colour is done.
            view.onLightFinish(actionType, frame);
            if (!view.isAllLightColor()) {
                // 灯光颜色未全部完成
                return;
            }
            // 灯光炫彩结束，进入下一阶段
            actionType = 512;
        }
        view.onActionFinish(actionType, frame);
        // Example: with remainingActions at 2, the first finish leaves 1 and returns; the second
        // reaches 0 and builds the result.
        remainingActions--;
        if (remainingActions != 0) {
            // 本阶段检测动作完成，进入下一阶段
            return;
        }
        view.onFrontVerifyStart();
        // The living image is fetched before the result string, with the same compression ratio
        // and encryption type.
        FaceLivingImg faceLivingImg = faceSdk.getLivingImage(0, config.getImageCompressionRatio(), config.getEncryptType()) ;
        //活体检测结束
        CwFaceErrcode cwFaceErrcode = new CwFaceErrcode(status);
        String encrypData = "";
        String features = "";
        String sign = "";
        String outputEncryptedKey = "";
        String publicKeyIndex = config.getPublicKeyIndex();
        int compressionRatio = config.getImageCompressionRatio();
        // 山东、华夏版本加签
        if (VersionUtil.isShanDongVersion()) {
            features = faceSdk.buildResult(cwFaceErrcode, config.getEncryptType(),
                    RootUtil.getDeviceRiskScore(context, config.isCheckRuntimeEnvironment(), config.isCheckBusyBox()),
                    config.getBizParams(), 0);
            features = "YZD_FEATURE_CHAR" + features;
            encrypData = faceSdk.buildResult(cwFaceErrcode, config.getEncryptType(),
                    RootUtil.getDeviceRiskScore(context, config.isCheckRuntimeEnvironment(), config.isCheckBusyBox()),
                    config.getBizParams(), 1);
        } else if (VersionUtil.isHuaXiaVersion()) {
            // 华夏加签
            encrypData = faceSdk.buildResult(cwFaceErrcode, config.getEncryptType(),
                    RootUtil.getDeviceRiskScore(context, config.isCheckRuntimeEnvironment(), config.isCheckBusyBox()),
                    config.getBizParams(), 2);
        } else {
            encrypData = faceSdk.buildResult(cwFaceErrcode, config.getEncryptType(),
                    RootUtil.getDeviceRiskScore(context, config.isCheckRuntimeEnvironment(), config.isCheckBusyBox()),
                    config.getBizParams(), 0);
        }
        LiveInfo liveInfo;
        // Encryption type 8 wraps the payload in a fresh 16-character work key taken from a
        // dash-free random UUID. The payload is encrypted with the hex of that key, the key itself
        // is encrypted with the public key, and sign is the hex digest of ciphertext plus work
        // key. When the public key or payload is empty, all three values stay unchanged.
        if (config.getEncryptType() == 8) {
            // If any step throws, the data, key and signature are all cleared.
            try {
                String publicKey = config.getPublicKey();
                if (!TextUtils.isEmpty(publicKey) && !TextUtils.isEmpty(encrypData)) {
                    String workkey = UUID.randomUUID().toString().replaceAll("-", "")
                            .substring(0, 16);
                    encrypData = SymmetricCipher.encrypt(Hex.toHexString(workkey.getBytes()), encrypData);
                    outputEncryptedKey = KeyCipher.encrypt(publicKey, workkey.getBytes());
                    sign = Hex.toHexString(DigestUtil.hash(new StringBuffer(encrypData)
                            .append(workkey).toString().getBytes()));
                    LoggerUtil.e("---encResult:", encrypData);
                    LoggerUtil.e("---encWorkKey:", outputEncryptedKey);
                    LoggerUtil.e("---sm3Result:", sign);
                }
            } catch (Exception e) {
                e.printStackTrace();
                encrypData = "";
                outputEncryptedKey = "";
                sign = "";
            }
        }

        String hmac = "";
        // HuaXia builds always take hmac and the encrypted key from the processor result, but
        // replace the payload only when the processor returns non-empty data.
        if (VersionUtil.isHuaXiaVersion()) {
            HashMap<String, String> result = HuaXiaProcessor.process(context, config.getPublicKey(), encrypData);
            hmac = HuaXiaProcessor.getHMac(result);
            outputEncryptedKey = HuaXiaProcessor.getEncryptPublicKey(result);
            String encryptData = HuaXiaProcessor.getEncryptData(result);
            if (!TextUtils.isEmpty(encryptData)) {
                encrypData = encryptData;
            }
        }
        // BOCS builds seal the payload in an SM4 envelope under the SM2 public key and make a
        // separate SM3 HMAC envelope. sign and hmac both come from the MAC envelope. Any failure
        // clears all four outputs.
        if (VersionUtil.isBOCSVersion()) {
            try{
                String publicKey = config.getPublicKey();
                if (!TextUtils.isEmpty(publicKey)) {
                    AsymmetricKey publicKey2 =
                            new AsymmetricKey(Algorithm.SM2, cn.keyou.api.utils.Hex.decode(publicKey), null);
                    Envelope envelope = Envelope.ecbEnvelopeEncrypt(publicKey2, "SM4", 128, "PKCS7Padding", encrypData.getBytes());
                    Envelope macEnvelope = Envelope.hmac(publicKey2, 128, "SM3", "PKCS7Padding", encrypData.getBytes());
                    encrypData = cn.keyou.api.utils.Hex.encode(envelope.getCiphertext());
                    outputEncryptedKey = cn.keyou.api.utils.Hex.encode(envelope.getEncryptedKey());
                    sign = cn.keyou.api.utils.Hex.encode(macEnvelope.getEncryptedKey());
                    hmac = cn.keyou.api.utils.Hex.encode(macEnvelope.getHmac());
                }
            } catch (Exception e) {
                e.printStackTrace();
                encrypData = "";
                outputEncryptedKey = "";
                sign = "";
                hmac = "";
            }
        }
        // Type 7 expects a comma-separated payload: field 0 is the data, field 1 the secret to
        // encrypt, field 2 the public key point and field 3 the key index.
        if(config.getEncryptType() == 7){
            try{
                String[] splits = encrypData.split(",");
                String str = splits[1];
                String poKey = splits[2];
                // A 130-character point loses its first two characters, leaving 128 hex
                // characters: X is characters 0–63 and Y is 64–127.
                if(poKey.length() == 130){
                    poKey = poKey.substring(2);
                }
                String publicKeyX = poKey.substring(0, 64);
                String publicKeyY = poKey.substring(64, 128);
                outputEncryptedKey = KeyCipher.encryptWithPoint(publicKeyX, publicKeyY, str.getBytes());
                encrypData = splits[0];
                publicKeyIndex = splits[3];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without a living image, every image field of LiveInfo is null; the frame maps and crypto
        // outputs are still passed.
        if(faceLivingImg == null) {
            liveInfo = new LiveInfo(encrypData,features, null, null, null,null,
                    actionFrames,actionFrameBackup,hmac,outputEncryptedKey,publicKeyIndex,sign);
        }else{
            if (view == null || config == null) {
                return;
            }
            liveInfo = new LiveInfo(encrypData,features, faceLivingImg.getEncData(), faceLivingImg.getData(),
                    faceLivingImg.getClipFaceData(compressionRatio), null, actionFrames, actionFrameBackup,hmac,outputEncryptedKey,publicKeyIndex,sign);
        }
        // Reports the finished verification to the view with the flag set to true.
        view.onFrontVerifyEnd(liveInfo,true);
    }

    /**
     * 动作引导
     * @param type 引导状态
     * @param status 面部状态信息
     * @param faceNum 人脸个数
     * @param faceInfos  人脸信息
     * @param frame 人脸框信息
     */
    private void dispatchFaceTips(int type, int status, int faceNum, FaceInfo[] faceInfos, FaceDetectFrame frame) {
        // Guide types 8 and 4 are replaced by the code of the first crossed edge of the
        // recognition rect, checked top, bottom, left, right. If the face is inside, the type is
        // left as it is.
        if ((type == 8 || type == 4) && !view.getRecogRect().isEmpty() && faceInfos != null && faceInfos[0] != null) {
            Rect recogRect = view.getRecogRect();
            FaceRect faceRect = faceInfos[0].getRect();
            if (faceRect.getY() < recogRect.top) {
                type = 726;
            } else if (faceRect.getY() + faceRect.getHeight() > recogRect.bottom) {
                type = 728;
            } else if (faceRect.getX() < recogRect.left) {
                type = 725;
            } else if (faceRect.getX() + faceRect.getWidth() > recogRect.right) {
                type = 727;
            }
        }
        // Type 0 means no specific guidance. It becomes 9 when no face is found; otherwise the
        // mapping depends on the current stage.
        if (type == 0) {
            if (faceNum == 0) {
                type = 9;
            } else  if (faceNum >= 1) {
                // Stages 1, 8 and 16 get 730 only when the face is inside a non-empty rect;
                // otherwise type stays 0.
                if (actionType == 1 || actionType == 8 || actionType == 16) {
                    if (!view.getRecogRect().isEmpty()) {
                        if (isFaceInRect(view.getRecogRect(), faceInfos[0].getRect())) {
                            type = 730;
                        }
                    }
                } else if (actionType == 2 || actionType == 32 || actionType == 4 || actionType == 1024) {
                    if (!view.getRecogRect().isEmpty()) {
                        type = getPositionTip(view.getRecogRect(), faceInfos[0].getRect());
                    }
                }
            }
        }
        view.onSwitchTips(type, actionType);
    }

    /**
     * Null inputs or an empty rect count as inside, so position checks pass until the view has a
     * recognition rect.
     */
    private boolean isFaceInRect(Rect rect, FaceRect faceRect) {
        if (rect == null || faceRect == null || rect.isEmpty()) {
            return true;
        }
        return rect.contains(faceRect.getX(), faceRect.getY(), faceRect.getX() + faceRect.getWidth(),
                faceRect.getY() + faceRect.getHeight());
    }

    @Override
    public int checkLicence(String cwLicence, String packLicence, String multilicense) {
        // Returns 1 without calling the engine if any licence string is empty.
        if (TextUtils.isEmpty(cwLicence) || TextUtils.isEmpty(packLicence) || TextUtils.isEmpty(multilicense)) {
            return 1;
        } else {
            String packageName = context.getPackageName();
            // 授权验证
            return faceSdk.checkLicence(packageName, cwLicence, packLicence, multilicense);
        }
    }

    @Override
    public String buildResultString(int errCode) {
        // Returns null once releaseSdk has dropped the engine.
        if (faceSdk == null)
            return null;
        int type = 0;
        if (VersionUtil.isShanDongVersion()) {
            type = 1;
        }else if (VersionUtil.isHuaXiaVersion()) {
            type = 2;
        }
        // Unlike handleActionFrame, this passes false for the BusyBox check to the risk score.
        // ShanDong uses mode 1 only here.
        return faceSdk.buildResult( new CwFaceErrcode(errCode), config.getEncryptType(),
                RootUtil.getDeviceRiskScore(context, config.isCheckRuntimeEnvironment(), false),
                config.getBizParams(), type);
    }

    @Override
    public String encryptParam(String key, String str) {
        return faceSdk.encryptParam(key,  str);
    }

    @Override
    public synchronized void resetSdk() {
        if (config == null) {
            return;
        }
        if (faceSdk != null) {
            faceSdk.reset();
        }
        // Uses the same countdown formula as the constructor. Being synchronized, it cannot
        // interleave with start or stop.
        remainingActions = config.getActionCount() + 1;
        if (config.getFlashType() != 0) {
            remainingActions++;
        }
    }

    @Override
    public void onNativeError(int sdktype, int errorcode, String errJniMethod, String errTunnelMethod) {
        LoggerUtil.e(String.format(Locale.CHINA, "native error info: sdk type = %d,errorCode = %d," +
                "jniMethodName = %s, algoMethodName = %s", sdktype, errorcode, errJniMethod, errTunnelMethod));
        // The first four native errors are only logged; the fifth and each later one trigger
        // attack 716.
        ++errorCount;
        if (errorCount < 5) {
            return;
        }
        if(view!=null) {
            view.onAttack(716);
        }
    }

    @Override
    public void setParam(String key, float value) {
        faceSdk.setParam(key, value);
        // The key is matched case-insensitively. Spoof level is mirrored into both this config and
        // the Builder's config so they agree.
        if (key.equalsIgnoreCase("spooflevel")) {
            this.config.spoofLevel(value);
            Builder.getCwLiveConfig().spoofLevel(value);
        }
    }

    @Override
    public void pushFrameData(byte[] frame, int imageWidth, int imageHeight, int luminance,
                              int chrominance, int flip, int frameType, int previewHeight, int previewWidth) {
        // Frames are dropped unless start has run and stop has not.
        if (!running) {
            return;
        }
        // The current stage and frameCount are copied into the frame at push time.
        FaceDetectFrame faceFrame = new FaceDetectFrame(frame, frame.length, imageWidth,
                imageHeight, flip, luminance, chrominance, frameCount, actionType, FRAME_TYPE,
                frameType, previewHeight, previewWidth) ;
        // 输入一帧图片用于检测
        faceSdk.pushFrame(faceFrame) ;
    }

    @Override
    public boolean checkScreenImages(List<ScreenImage> list) {
        // An empty or null list passes.
        if (list == null || list.isEmpty()) {
            return true;
        }
        // 山东版本或者反欺诈类型 屏幕翻拍检测
        if (VersionUtil.isFantifraudVersion() || VersionUtil.isShanDongVersion()) {
            LoggerUtil.e("screenImagesCheck: " + list.size());
            ScreenCheckResult result = new ScreenCheckResult();
            CwFaceErrcode errcode = faceSdk.checkScreenImages(list, result);
            // Passes only when the engine returns code 0 and result.passed is true; a null code or
            // null flag fails.
            if (errcode != null && errcode.getValue() == 0)
                if (result.passed != null && result.passed) {
                    return true;
                }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public synchronized void stop() {
        if (faceSdk != null) {
            // The callback is removed before detection is switched off.
            faceSdk.setDetectCallback((FaceDetectCallback) null);
            // 停止接收图片
            faceSdk.setDetecting(false);
        }
        running = false;
        actionType = 0;
    }

    @Override
    public synchronized void start(int at) {
        // 开始活体检测
        if (at == 1) {
            // Only stage 1 resets the engine, the countdown and both frame maps; other stages keep
            // progress.
            resetSdk();
            actionFrames.clear();
            actionFrameBackup.clear();
        }
        picPending.set(true);
        running = true;
        // Stage -1 sets stage 8 but pauses, so onFaceDetect only forwards face info to the view.
        if (at == -1) {
            actionType = 8;
            paused = true;
        } else {
            actionType = at;
            paused = false;
        }
        // 设置步骤监听回调
        if(faceSdk == null) return;
        faceSdk.setDetectCallback((FaceDetectCallback) this);
        faceSdk.setDetecting(true);
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    /**
     * Changes only the config, not the engine parameter that setParam also updates.
     */
    protected void setSpoofLevel(int spoofLevel) {
        config.spoofLevel(spoofLevel);
    }

    @Override
    public int initSdk() {
        LoggerUtil.d("============================================================================");
        faceSdk.setErrorCallback((NativeErrorCallback) this);
        boolean handleCode = false;
        // The init flag is 1 unless the config is a platform version.
        if(!config.isPlatformVersion()){
            handleCode = true;
        }
        int errorCode = faceSdk.init(context, config.getLicence(), config.getPackageLicence(),
                config.getMultiPackages(), config.getMultiPackageLicence(), 1, true,handleCode ? 1 : 0);
        // On failure the error code is returned and no parameters are applied.
        if (errorCode != 0) {
            LoggerUtil.e("CwLivePresenter.initSdk：算法初始化失败，错误码：" + errorCode);
            return errorCode;
        }
        // 基本参数设置
        // 设置有效面部识别的最小识别尺寸
        faceSdk.setParam("min_face", config.getMinFace());
        // 设置有效面部识别的最大识别尺寸
        faceSdk.setParam("max_face", config.getMaxFace());
        // 假脸检测严格度设置
        faceSdk.setParam("spooflevel", config.getSpoofLevel());
        // 允许检测到的图像中人脸个数最多为2人
        faceSdk.setParam("maxFaceNumPerImg", 2.0f);
        // 光照强度上限
        faceSdk.setParam("max_brightness", MAX_BRIGHTNESS);
        // 帧间差分阈值设置
        faceSdk.setParam("flow_thres", FLOW_THRESHOLD);
        // 帧丢失最大时长
        faceSdk.setParam("face_missing_interval",config.getFaceMissingMillisecond());
        // 图片压缩质量
        faceSdk.setParam("compress_level", config.getImageCompressionRatio());
        // hack param size
        faceSdk.setParam("maximum_message_size", config.getMaxHackParamSize());
        // 防攻击log保存路径和设置防攻击log保存模式
        if (!TextUtils.isEmpty(config.getSaveLogoPath())) {
            faceSdk.setAttackLogPath(config.getSaveLogoPath(), true, true);
        }
        LoggerUtil.i(TAG + ".initSdk: SDK版本信息：" + faceSdk.getVersion());
        return 0;
    }

    @Override
    public void onFaceDetect(int actionType, int errorCode, int faceNum, FaceInfo[] faceInfos, FaceDetectFrame frame) {
        if (view == null || config == null) {
            return;
        }
        // Face info reaches the view even while paused.
        view.onFaceInfo(faceInfos, faceNum);
        if (paused) {
            return;
        }
        if (faceInfos != null && faceInfos[0] != null) {
            frame.setFaceRect(faceInfos[0].getRect());
        }
        // getAndSet makes only the first frame after a start a capture. The light stage 512 keeps
        // its first capture across later starts.
        if (config.isReturnActionPic() && this.actionType != 1 &&
                picPending.getAndSet(false)) {
            // 每次开始后仅保存首帧抓拍，灯光阶段只保存一次
            if (!(this.actionType == 512 &&
                    actionFrames.containsKey(512))) {
                actionFrames.put(this.actionType, frame);
            }
        }
        // With multi-face checking, more than one face gives tip 701 and stops processing this
        // frame.
        if (config.isCheckMultiFace()) {
            if (faceNum > 1) {
                // 多人脸
                view.onSwitchTips(701, this.actionType);
                return;
            }else if(this.actionType == 512 && actionType == 1){
                if (faceNum == 1) {
                    view.onSwitchTips(0, this.actionType);
                }
            }
        }
        // 灯光阶段的 -20/-21/-22 结果
        if (this.actionType == 512 && (actionType == -20 || actionType == -21 || actionType == -22)) {
            int attackType;
            switch (actionType) {
                case -22:
                    if (!config.isLightInterrupt()) {
                        view.onSwitchTips(8, this.actionType);
                        return;
                    }
                    attackType = 731;
                    break;
                case -21:
                    if (!config.isLightInterrupt()) {
                        view.onSwitchTips(4, this.actionType);
                        return;
                    }
                    attackType = 732;
                    break;
                case -20:
                    if (!config.isLightInterrupt()) {
                        view.onSwitchTips(2, this.actionType);
                        return;
                    }
                    attackType = 723;
                    break;
                default:
                    return;
            }
            view.onAttack(attackType);
            return;
        }
        // Code 20002 gives tip 9 in stages 0 and 1 and attack 700 in any other stage.
        if (errorCode == 20002) {
            if (this.actionType == 0 || this.actionType == 1) {
                view.onSwitchTips(9, this.actionType);
            } else {
                view.onAttack(700);
            }
            return;
        } else if (actionType > 20000) {
            view.onSwitchTips(actionType, this.actionType);
            return;
        } else if (actionType <= 1 && actionType != 0) {
            // 检测结果映射为动作完成或攻击码
            switch (actionType) {
                case 1:
                    handleActionFrame(actionType, errorCode, faceNum, faceInfos, frame);
                    break;
                case -104:
                    view.onAttack(749);
                    break;
                case -103:
                    view.onAttack(748);
                    break;
                case -102:
                    view.onAttack(737);
                    break;
                case -101:
                    view.onAttack(736);
                    break;
                case -100:
                    view.onAttack(735);
                    break;
                case -9:
                    view.onAttack(707);
                    break;
                case -8:
                    view.onAttack(704);
                    break;
                case -7:
                    view.onAttack(702);
                    break;
                default:
                    view.onAttack(708);
                    LoggerUtil.e("CwLivePresenter.onFaceDetect:其他攻击" + actionType);
                    break;
            }
            return;
        } else {
            // 动作引导
            dispatchFaceTips(actionType, errorCode, faceNum, faceInfos, frame);
        }
    }

    @Override
    public void releaseSdk() {
        // After this, onFaceDetect and handleActionFrame return early because view and config are
        // null.
        if (faceSdk != null) {
            faceSdk.release();
            faceSdk = null;
        }
        if (watermarkSdk != null) {
            watermarkSdk.cwUninit();
            watermarkSdk = null;
        }
        context = null;
        config = null;
        view = null;
    }
}
