/*
 * Holds the plugin's error codes and the default recording directory, and registers a string
 * resource for each code in the framework's ErrorMessage table. AudioRecordPlugin calls
 * bindErrorMessage from its static initializer, so the table is filled as soon as that class
 * loads. The codes then reach JavaScript through sendError, both in the plugin and through the
 * managers' callbacks.
 */
package com.briravel.zgt.hydra.plugins.audio;

import com.iflytek.hydra.framework.HydraConstants;
import com.iflytek.hydra.framework.bridge.ErrorMessage;
import com.briravel.zgt.R;

public class SysCode {

    /**
     * Directory that RecordManager passes to the recorder; it lies under the framework's root
     * path.
     */
    public static final String DEFAULT_VOICE_DIR = HydraConstants.ROOT_PATH + "voice/";

    public static final int RECORDER_IS_BUSY = 70003;
    public static final int OPEN_RECORDER_FAIL = 70004;

    public static final int RECORD_LISTEN_FOR_NOTHING = 70005;
    public static final int DUPLICATE_RECORD_LISTEN_TASK = 70006;

    public static final int DUPLICATE_RECORD_STOP_TASK = 70007;
    public static final int RECORD_HAS_STOPPED = 70008;

    public static final int OPEN_PLAYER_FAIL = 70009;
    public static final int PLAY_FAIL_IN_RECORDING = 70010;

    public static final int PLAYER_IS_BUSY = 70011;

    /**
     * These two values run against the order of the names: nothing to listen to is 70013 and a
     * duplicate listen is 70012.
     */
    public static final int PLAY_LISTEN_FOR_NOTHING = 70013;
    public static final int DUPLICATE_PLAY_LISTEN_TASK = 70012;

    public static final int DUPLICATE_PLAY_STOP_TASK = 70014;
    public static final int PLAY_HAS_STOPPED = 70015;

    public static final int RECORD_FAIL_IN_PLAYING = 70032;

    /**
     * Binds every code above to its string resource, keyed by the code. A new code needs a line
     * here, or its error text is never registered.
     */
    public static void bindErrorMessage() {
        ErrorMessage.add(SysCode.RECORD_FAIL_IN_PLAYING, R.string.croods_record_fail_in_playing);

        ErrorMessage.add(SysCode.RECORDER_IS_BUSY, R.string.croods_recorder_is_busy);
        ErrorMessage.add(SysCode.OPEN_RECORDER_FAIL, R.string.croods_open_recorder_fail);
        ErrorMessage.add(SysCode.RECORD_LISTEN_FOR_NOTHING, R.string.croods_record_listen_for_nothing);
        ErrorMessage.add(SysCode.DUPLICATE_RECORD_LISTEN_TASK, R.string.croods_duplicate_record_listen_task);
        ErrorMessage.add(SysCode.DUPLICATE_RECORD_STOP_TASK, R.string.croods_duplicate_record_stop_task);
        ErrorMessage.add(SysCode.RECORD_HAS_STOPPED, R.string.croods_record_has_stopped);
        ErrorMessage.add(SysCode.OPEN_PLAYER_FAIL, R.string.croods_open_player_fail);
        ErrorMessage.add(SysCode.PLAY_FAIL_IN_RECORDING, R.string.croods_play_fail_in_recording);
        ErrorMessage.add(SysCode.PLAYER_IS_BUSY, R.string.croods_player_is_busy);
        ErrorMessage.add(SysCode.PLAY_LISTEN_FOR_NOTHING, R.string.croods_play_listen_for_nothing);
        ErrorMessage.add(SysCode.DUPLICATE_PLAY_LISTEN_TASK, R.string.croods_duplicate_play_listen_task);
        ErrorMessage.add(SysCode.DUPLICATE_PLAY_STOP_TASK, R.string.croods_duplicate_play_stop_task);
        ErrorMessage.add(SysCode.PLAY_HAS_STOPPED, R.string.croods_play_has_stopped);
    }
}
