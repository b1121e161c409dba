/*
 * Bridges JavaScript calls for recording and playback to the RecordManager and PlayerManager
 * singletons. Each entry method stores its JsMessage in the field for its event, then calls the
 * manager with this plugin as the AudioCallback. The manager later calls callback with an event
 * type, which picks the stored message and answers it as a result or an error. Recording and
 * playback exclude each other, because each start first checks the other manager's state. A page
 * change stops whatever is active.
 */
package com.briravel.zgt.hydra.plugins.audio;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.briravel.zgt.hydra.plugins.audio.handler.PlayerManager;
import com.briravel.zgt.hydra.plugins.audio.handler.RecordManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioRecordPlugin extends HydraPlugin implements AudioCallback{

    /**
     * There is one stored message per event type, so a newer call of the same method replaces the
     * older one and only the latest receives the manager's answer.
     */
    private JsMessage mRecordJsMessage;
    private JsMessage mRecordListenJsMessage;
    private JsMessage mRecordStopJsMessage;

    private JsMessage mPlayJsMessage;
    private JsMessage mPlayListenJsMessage;
    private JsMessage mPlayStopJsMessage;


    private static final String PARAM_FILE_PATH = "filePath";
    private static final String PARAM_AUDIO_FORMAT = "audioFormat";

    private static final int RECORD_PERMS_REQUEST_CODE = 201;

    static {
        // Registers the text for the error codes once, when the class loads, so sendError can
        // resolve them.
        SysCode.bindErrorMessage();
    }
    public AudioRecordPlugin(HydraEngine engine) {
        super(engine);
    }

    public void startRecord(JsMessage jsMessage) throws JSONException {
        mRecordJsMessage = jsMessage;
        JSONObject jsonObject = jsMessage.parameters;

        // A state of 0 means idle; any other value, including the prepare and listen states,
        // blocks recording.
        if (PlayerManager.getInstance().getState() != 0) {
            sendError(mRecordJsMessage, SysCode.RECORD_FAIL_IN_PLAYING);
            return;
        }
        if (!jsonObject.isNull(PARAM_AUDIO_FORMAT)) {
            Log.e("AudioPlugin",jsonObject.getString(PARAM_AUDIO_FORMAT));
            RecordManager.getInstance().setFormat(jsonObject.getString(PARAM_AUDIO_FORMAT));
        } else {
            Log.e("AudioPlugin","null");
        }
        // When a permission is missing, the call ends here and recording resumes from
        // onRequestPermissionsResult, in the audioFormat already applied above.
        if (requestRecordPermissionIfNeed()) {
            HydraLog.d("Need to request record permission");
            return;
        }
        RecordManager.getInstance().startRecord(this);
    }

    /**
     * Returns true when permissions had to be requested, which means the caller must stop. It
     * returns false only when both microphone and storage-write permission are already granted.
     */
    private boolean requestRecordPermissionIfNeed() {
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            return false;
        }
        requestPermissions(RECORD_PERMS_REQUEST_CODE, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        HydraLog.d("onRequestPermissionResult: " + requestCode + " " + RECORD_PERMS_REQUEST_CODE);
        if (requestCode == RECORD_PERMS_REQUEST_CODE) {
            // Only the first result is read, which belongs to RECORD_AUDIO as the first requested
            // entry. A denial answers the stored record message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                RecordManager.getInstance().startRecord(this);
            } else {
                sendError(mRecordJsMessage, JsResult.NO_RECORD_PERMISSION);
            }
        }
    }

    public void recordListener(JsMessage jsMessage) {
        mRecordListenJsMessage = jsMessage;
        RecordManager.getInstance().listenRecording(this);
    }

    public void stopRecord(JsMessage jsMessage) {
        mRecordStopJsMessage = jsMessage;
        RecordManager.getInstance().stopRecord(this);
    }

    /**
     * Refuses while the recorder is not idle. It answers ARGUMENT_MISSING when filePath is absent,
     * null or empty.
     */
    public void startPlay(JsMessage jsMessage) {
        mPlayJsMessage = jsMessage;
        JSONObject jsonObject = jsMessage.parameters;

        String path = null;

        if (RecordManager.getInstance().getState() != 0) {
            sendError(mPlayJsMessage, SysCode.PLAY_FAIL_IN_RECORDING);
            return;
        }

        if (jsonObject.isNull(PARAM_FILE_PATH)) {
            sendError(mPlayJsMessage, JsResult.ARGUMENT_MISSING, PARAM_FILE_PATH);
            return;
        }
        // If getString throws, path stays null and the empty check below reports it as missing.
        try {
            path = jsonObject.getString(PARAM_FILE_PATH);
        } catch (JSONException e) {

        }
        if(TextUtils.isEmpty(path)) {
            sendError(mPlayJsMessage, JsResult.ARGUMENT_MISSING, PARAM_FILE_PATH);
            return;
        }
        PlayerManager.getInstance().startPlay(this, path);
    }

    public void playListener(JsMessage jsMessage) {
        mPlayListenJsMessage = jsMessage;
        PlayerManager.getInstance().listenPlaying(this);
    }

    public void stopPlay(JsMessage jsMessage) {
        mPlayStopJsMessage = jsMessage;
        PlayerManager.getInstance().stopPlay(this);
    }

    /**
     * Uses the managers' passive stops, which take no callback of their own and leave the state to
     * the next report from the player or recorder.
     */
    private void destroyAudio() {
        if (PlayerManager.getInstance().getState() != 0) {
            PlayerManager.getInstance().passiveStopPlay();
        }
        if (RecordManager.getInstance().getState() != 0) {
            RecordManager.getInstance().passiveStopRecord();
        }
    }

    @Override
    public void onPageChanged(String url) {
        super.onPageChanged(url);
        destroyAudio();
    }

    @Override
    public void callback(int eventType, int errorCode, String data, int errKey) {
        // Routes each event to the message stored by the matching entry method. An unknown event
        // type is ignored.
        switch(eventType){
            case AudioCallback.EVENT_PLAY:
                sendCallback(mPlayJsMessage, errorCode, data, errKey);
                break;
            case AudioCallback.EVENT_PLAY_LISTEN:
                sendCallback(mPlayListenJsMessage, errorCode, data, errKey);
                break;
            case AudioCallback.EVENT_PLAY_STOP:
                sendCallback(mPlayStopJsMessage, errorCode, data, errKey);
                break;
            case AudioCallback.EVENT_RECORD:
                sendCallback(mRecordJsMessage, errorCode, data, errKey);
                break;
            case AudioCallback.EVENT_RECORD_LISTEN:
                sendCallback(mRecordListenJsMessage, errorCode, data, errKey);
                break;
            case AudioCallback.EVENT_RECORD_STOP:
                sendCallback(mRecordStopJsMessage, errorCode, data, errKey);
                break;
        }
    }

    /**
     * Success sends a JsResult carrying data and errKey; any other code becomes an error with data
     * as its detail.
     */
    private void sendCallback(JsMessage message, int errorCode, String data, int errKey){
        // 10000 is the success code
        if (errorCode == JsResult.OK) {
            sendResult(message, new JsResult(errorCode, data, errKey));
        } else {
            sendError(message, errorCode, data);
        }
    }
}
