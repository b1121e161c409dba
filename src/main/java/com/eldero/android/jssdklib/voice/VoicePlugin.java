/*
 * Records audio to an MP3 file, uploads it when recording stops, and plays audio from a given
 * source, all for JavaScript calls through Cordova. execute routes each action by name, and every
 * action is refused while Constant.GOT_MEDIA_PLUGIN is false. startVoice goes through an SD card
 * check and a RECORD_AUDIO permission request before start creates a timestamped file and a
 * recorder. stopVoice stops that recorder and hands the same file to uploadAudio, which checks the
 * network and then posts the file with a time-based MD5 token. The recorder, the file and
 * isrecording are shared between these calls, so stopVoice only does anything after a successful
 * startVoice.
 */
package com.eldero.android.jssdklib.voice;

import android.Manifest;
import android.os.Environment;
import android.widget.Toast;

import com.czt.mp3recorder.MP3Recorder;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.utils.Constant;
import com.eldero.android.widget.audioRecoder.AudioTimeUtils;
import com.eldero.android.widget.audioRecoder.Player;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 录音、播放及上传音频插件
 *
 * */
public class VoicePlugin extends CordovaPlugin {

    /**
     * Hold the latest recorder and its output file; start replaces both, while stopRecoderVoice,
     * upload and onDestroy read them.
     */
    private MP3Recorder mRecorder;
    private File soundFile;
    /**
     * Shared Player instance whose mediaPlayer serves both playVoice and stopPlayVoice.
     */
    private Player player = Player.getInstance();
    /**
     * Set true in start before the recorder starts, and cleared on start failure, on stop and in
     * onDestroy; while true, startVoice only shows a toast.
     */
    private boolean isrecording = false;  //是否正在录音
    /**
     * Subscription to the permission request, kept so onDestroy can dispose it.
     */
    private Disposable mDisposable;

    private int recodernum = 1;
    /**
     * Reused for every successful upload; each success overwrites the same four keys before the
     * object is sent.
     */
    private JSONObject muijsonobject = new JSONObject();

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        // Returning true marks the action as handled, so the page gets the error callback instead
        // of an unknown-action failure.
        if (!Constant.GOT_MEDIA_PLUGIN){
            ToastUtils.showShort("媒体资源组件未被开启");
            callbackContext.error("媒体资源组件未被开启");
            return true;
        }
        // 开始录音
        if ("startVoice".equals(action)) {
            // A second startVoice during a recording shows a toast and never calls the callback.
            if (!isrecording){
                // The SD check, the permission request and their toasts run on the activity's UI
                // thread.
                cordova.getActivity().runOnUiThread(() -> startRecoderVoice(callbackContext));
            }else{
                ToastUtils.showShort("正在录音！");
            }
            return true;
        }

        // 停止录音
        if ("stopVoice".equals(action)) {
            stopRecoderVoice(callbackContext);
            return true;
        }

        // 播放音频
        if ("playVoice".equals(action)){
            // The first argument is the audio source; getString throws JSONException when it is
            // missing.
            playVoice(args.getString(0), callbackContext);
            return true;
        }

        // No callback is ever sent for stopPlayVoice.
        if ("stopPlayVoice".equals(action)) {
            stopPlayVoice();
            return true;
        }

        // false tells Cordova that no action matched.
        return false;
    }

    @Override
    public void onDestroy() {
        // Stops only a recorder whose output file was actually created, so a never-started plugin
        // skips the stop.
        if (soundFile != null && soundFile.exists() && mRecorder != null) {
            mRecorder.stop();
        }
        isrecording = false;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    //开始录音
    private void startRecoderVoice(final CallbackContext callbackContext) {
        // Without an SD card only a toast appears and the callback is not called.
        if (!SDCardUtils.isSDCardEnable()){ //是否有SD卡
            ToastUtils.showShort("SD卡不存在，请插入SD卡！");
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(cordova.getActivity());
        // The subscriber gets true only when the permission is granted; a denial reports an error
        // to the page.
        mDisposable = rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(aBoolean -> {
            if (aBoolean) {
                start(callbackContext);
            } else {
                ToastUtils.showShort("您已拒绝权限，无法使用录音组件");
                callbackContext.error("您已拒绝权限，无法使用录音组件");
            }
        });
    }

    private void start(final CallbackContext callbackContext) {
        isrecording = true;
        try {
            // Random suffix from 0 to 99 added to the timestamp, so a name looks like
            // "<timestamp>-42.mp3".
            int randomNum = (int) (Math.random() * 100);
            soundFile = new File(SDCardUtils.getCachePath(Environment.DIRECTORY_MUSIC) + File.separator, AudioTimeUtils.getTimestamp() + "-" + randomNum + ".mp3");
            mRecorder = new MP3Recorder(soundFile);
            recodernum++;
            mRecorder.start();
            // Success is reported once mRecorder.start() has returned without throwing.
            callbackContext.success("开始录音");
        } catch (Exception e) {
            // Clearing the flag lets the page try startVoice again after a failure.
            isrecording = false;
            e.printStackTrace();
            callbackContext.error("录音启动失败");
        }
    }

    //停止录音并上传
    private void stopRecoderVoice(CallbackContext callbackContext) {
        // Does nothing, and calls no callback, when no recording file exists.
        if (soundFile != null && soundFile.exists()) {
            isrecording = false;
            // The recorder is stopped before uploadAudio reads the file.
            mRecorder.stop();
            uploadAudio(callbackContext);
        }
    }

    //播放获取到的音频
    private void playVoice(String intent, CallbackContext callbackContext) {
        // A null or empty source gets a success callback with a "no audio" message rather than an
        // error.
        if (intent != null && !"".equals(intent)){
            try {
                // reset returns the MediaPlayer to idle, so a new source can be set even while
                // something else is playing.
                player.mediaPlayer.reset();
                player.mediaPlayer.setDataSource(intent);
                player.mediaPlayer.prepareAsync();
                player.mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                    player.mediaPlayer.start();
                    // The success value is the prepared clip's duration, converted from
                    // milliseconds by AudioTimeUtils.
                    callbackContext.success(AudioTimeUtils.convertMilliSecondToSecond(player.mediaPlayer.getDuration()));
                });
                player.mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                    // Resetting after completion leaves the player idle for the next playVoice.
                    player.mediaPlayer.reset();
                });

            } catch (IOException e) {
                e.printStackTrace();
                callbackContext.error("音频播放失败");
            }
        }else{
            callbackContext.success("没有音频");
        }
    }

    //停止播放音频
    private void stopPlayVoice() {
        // Stops any playback and clears the source; a later playVoice sets it again.
        player.mediaPlayer.reset();
    }

    public void uploadAudio(final CallbackContext callbackContext) {
        // Without a connection a toast appears and the callback is not called.
        boolean net = NetworkUtils.isConnected();
        if (!net) {
            Toast.makeText(cordova.getActivity(), "网络连接异常！", Toast.LENGTH_SHORT).show();
            return;
        }
        upload(callbackContext);
    }

    private void upload(final CallbackContext callbackContext) {
        // The same millisecond timestamp is sent as uniquecode and mixed into the token.
        long uniquecode = System.currentTimeMillis();
        // Token is the MD5 of timestamp, a fixed literal and Constant.UUID; for uniquecode 1000 it
        // hashes "1000", then the literal, then the UUID.
        String tokenuuid = EncryptUtils.encryptMD5ToString(uniquecode + "318qwe" + Constant.UUID);
        if (soundFile != null && soundFile.exists()) {
            // Multipart request to JSSDK_FILEUP carrying udid, uniquecode, tokenuuid and the file
            // under "audiofile".
            HttpUtils.upload(Constant.JSSDK_FILEUP)
                    .addParam("udid", Constant.UUID)
                    .addParam("uniquecode", String.valueOf(uniquecode))
                    .addParam("tokenuuid", tokenuuid)
                    .addFile("audiofile", soundFile)
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            if (StringUtils.isEmpty(data)) {
                                ToastUtils.showShort("音频保存到云端失败！");
                                callbackContext.error("音频保存到云端失败！");
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // A missing result counts as "false"; any value other than "true"
                                // or "false" sends no callback.
                                String isScuess = jsonObject.optString("result", "false");
                                String audioPath = jsonObject.optString("voicejson", "");
                                if ("true".equals(isScuess)) {
                                    // The success payload leaves picPath and videoPath empty and
                                    // carries the server's voicejson as audioPath.
                                    muijsonobject.put("result", "true");
                                    muijsonobject.put("picPath", "");
                                    muijsonobject.put("videoPath", "");
                                    muijsonobject.put("audioPath", audioPath);
                                    callbackContext.success(muijsonobject);
                                } else if ("false".equals(isScuess)) {
                                    ToastUtils.showShort("音频保存到云端失败！");
                                    callbackContext.error("音频保存到云端失败！");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callbackContext.error("音频保存到云端失败！");
                            }
                        }

                        @Override
                        public void onFail(int errorNo, String msg) {
                            // The message from the HTTP layer is appended to both the toast and
                            // the error.
                            ToastUtils.showShort("音频保存到云端失败！" + msg);
                            callbackContext.error("音频保存到云端失败！" + msg);
                        }
                    });
        }
    }

}
