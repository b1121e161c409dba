// Stand-in for AndroidMp3Recorder (com.czt, not served by the registry here): records the microphone to the given file with MediaRecorder (AAC audio, no LAME encoder here).
package com.czt.mp3recorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * The file gets AAC audio in an MPEG-4 container whatever its name says, because Android has no MP3
 * encoder; MediaPlayer plays it by content, not by file name.
 */
public class MP3Recorder {

    private final File mRecordFile;
    private MediaRecorder mMediaRecorder;
    private boolean mIsRecording;

    public MP3Recorder(File recordFile) {
        mRecordFile = recordFile;
    }

    public void start() throws IOException {
        if (mIsRecording) {
            return;
        }
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(64000);
        recorder.setOutputFile(mRecordFile.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            throw e;
        }
        mMediaRecorder = recorder;
        mIsRecording = true;
    }

    public void stop() {
        if (!mIsRecording) {
            return;
        }
        mIsRecording = false;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after starting leaves no valid audio; the file is simply empty then.
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
    }
}
