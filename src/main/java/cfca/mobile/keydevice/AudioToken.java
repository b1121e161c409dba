/*
 * Wraps an audio-jack key device library behind a single process-wide instance. initAudioToken
 * must run first. It stores the context and files directory, creates and initializes the
 * AudioKeyApi, and registers a receiver for headset plug broadcasts. That receiver keeps the
 * shared isInsert flag current. Static helpers then pass start, finish and presence checks to that
 * one instance, and Release unregisters the receiver.
 */
package cfca.mobile.keydevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import com.ft.key.audio.AudioKeyApi;

import feitian.key.audio.sdk.AudioKeyExcep;

public class AudioToken {

    public static boolean TEST_AS_LOCAL_APP = true;
    private static final String TAG = "AudioToken";
    private static Context mContext;
    private static String filePath;
    private static boolean isInsert;
    private static AudioManager audioManager;
    private static AudioToken instance;
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The headset broadcast reports 0 for unplugged and 1 for plugged; any other state
            // value leaves the flag as it was.
            if (intent.getIntExtra("state", 0) == 0) {
                isInsert = false;
            } else if (intent.getIntExtra("state", 0) == 1) {
                isInsert = true;
            }
        }
    };
    private AudioKeyApi mAudioKeyApi;

    private AudioToken(Context context) throws AudioKeyExcep {
        mContext = context;
        filePath = mContext.getFilesDir().toString();
        initPlugin(mContext);
    }

    public static synchronized void initAudioToken(
            Context context) throws AudioKeyExcep {
        // Later calls do nothing, even with another context, so the first context and library
        // instance stay in use.
        if (instance == null) {
            instance = new AudioToken(context);
        }
    }

    public static synchronized AudioToken getInstance() {
        return instance;
    }

    /**
     * Returns null until initAudioToken has set the path.
     */
    public static String getFilesDir() {
        if (null != filePath) {
            return filePath;
        }
        return null;
    }

    private boolean initPlugin(Context mContext) throws AudioKeyExcep {
        mAudioKeyApi = new AudioKeyApi(mContext);
        mAudioKeyApi.init();

        IntentFilter mIntent = new IntentFilter();
        mIntent.addAction("android.intent.action.HEADSET_PLUG");
        // The receiver stays registered on this context until Release is called.
        mContext.registerReceiver(receiver, mIntent);
        return true;
    }

    public String getSn() throws AudioKeyExcep {
        return mAudioKeyApi.getSerialNo(0, 0);
    }


    /**
     * Returns 1 on success, -1 if the library throws, and 0 when initAudioToken has not yet
     * created an instance.
     */
    public static int moduelStart() {
        int ret = 0;
        if (null != instance) {
            try {
                instance.ModuelStart();
                ret = 1;
            } catch (AudioKeyExcep e) {
                e.printStackTrace();
                Log.i(TAG, "AudioKeyExcep: " + e.info);
                ret = -1;
            }
        }

        return ret;
    }

    public void ModuelStart() throws AudioKeyExcep {
        mAudioKeyApi.moduelStart();
    }

    public void ModuelFinish() {
        mAudioKeyApi.moduelFinish();
    }

    public static void moduelFinish() {
        if (null != instance) {
            instance.ModuelFinish();
        }
    }

    /**
     * Needs initAudioToken to have stored the context. Returns 0 when a wired headset is reported
     * or the last broadcast said plugged, else -1. The result is written back to isInsert.
     */
    public static int isKeyPull() {
        audioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.isWiredHeadsetOn() || isInsert) {
            isInsert = true;
        } else {
            isInsert = false;
        }
        if (isInsert) {
            return 0;
        } else {
            return -1;
        }


    }

    public void Release() {
        if (null != mContext) {
            try {
                if (null != receiver) {
                    // A second unregister of the same receiver throws, which the catch below
                    // absorbs.
                    mContext.unregisterReceiver(receiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out
                        .println("safeFinalize() cause exception:" + e.toString());
            }
        }
    }
}
