/*
 * Collects recorded bytes into fixed frames, Speex-encodes each full frame through JniSpeex, and
 * queues the result. A background thread sends queued frames over the VideoWebSocket singleton.
 * The sender stops after one idle second, and the next encoded frame starts a new one. The lock
 * guards both the encoder handle and the stop/restart decision, so no frame is left queued without
 * a running sender.
 */
package com.elsavia.common.utils;

import android.util.Log;

import com.elsavia.common.ws.VideoWebSocket;
import com.iflytek.msc.JniSpeex;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * 本地录音数据管理
 */
public class RecordDataManager {

    /**
     * Input frame size in bytes; the buffer must fill to exactly this many bytes before a frame is
     * encoded.
     */
    private static final int IN_BUFFER_LEN = 2 * 640;
    /**
     * Each queued frame is a new array of this size.
     */
    private static final int OUT_BUFFER_LEN = 214;
    public static final short DEF_LEVEL = 10;
    private static final String TAG = "RecordDataManager";
    private BlockingDeque<byte[]> mRecordBuffer = new LinkedBlockingDeque<>();

    private volatile static RecordDataManager instance;

    private volatile boolean isRunning = true;

    private VideoWebSocket mVideoWebSocket;
    private SendRecordDataThread mSendRecordDataThread;
    private final Object lock = new Object();
    //压缩编码handle
    private volatile long mHandle = 0;

    /**
     * Creating the singleton opens an encoder and starts the sender thread, then encodes one
     * silent frame.
     */
    private RecordDataManager() {
        mHandle = JniSpeex.EncodeInit(1);
        mVideoWebSocket = VideoWebSocket.getInstance();
        mSendRecordDataThread = new SendRecordDataThread();
        mSendRecordDataThread.start();
        getZeroData();

    }

    public synchronized static RecordDataManager getInstance() {
        if (null == instance) {
            synchronized (RecordDataManager.class) {
                if (null == instance) {
                    instance = new RecordDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 编码一帧静音数据并打印结果
     */
    private void getZeroData() {
        byte[] outDataZero = new byte[OUT_BUFFER_LEN];
        byte[] inDataZero = new byte[IN_BUFFER_LEN];
        int out_len_zero = JniSpeex.Encode(mHandle, inDataZero, IN_BUFFER_LEN, OUT_BUFFER_LEN, DEF_LEVEL, outDataZero);
        if (out_len_zero > 0) {
            DebugLog.e("zero data", "" + Arrays.toString(outDataZero));
        }
    }

    private boolean isFirst = true;
    private long mStart;
    private long mEnd;
    private ByteBuffer mByteBuffer = ByteBuffer.allocate(IN_BUFFER_LEN);
    private long count;

    //压缩编码
    public void saveData(byte[] data) {
        // Re-creates the encoder after destroy, so recording can resume without a new instance.
        if (mHandle == 0) {
            synchronized (lock) {
                if (mHandle == 0) {
                    mHandle = JniSpeex.EncodeInit(1);
                }
            }
        }
        mByteBuffer.put(data);
        if (mByteBuffer.position() >= mByteBuffer.limit()) {
            if (mHandle == 0) {
                return;
            }
            // The encoder reads the buffer's backing array directly, and clear only resets the
            // position for the next frame.
            byte[] inData = mByteBuffer.array();
            mByteBuffer.clear();
            byte[] outData = new byte[OUT_BUFFER_LEN];
            synchronized (lock) {
                if (mHandle != 0) {
                    int out_len = JniSpeex.Encode(mHandle, inData, inData.length, OUT_BUFFER_LEN, DEF_LEVEL, outData);
                    if (out_len > 0) {
                        mRecordBuffer.offer(outData);
                        // Checked under the same lock the sender takes before stopping: either the
                        // sender sees this new frame, or it has already stopped and a new sender
                        // is started here.
                        if (!isRunning) {
                            isRunning = true;
                            mSendRecordDataThread = new SendRecordDataThread();
                            mSendRecordDataThread.start();
                        }
                    }
                }
            }
        }
    }

    private void sendData(byte[] data) {
        if (mVideoWebSocket != null) {
            mVideoWebSocket.sendMessage(data);
        }
    }


    /**
     * Drops encoded frames still queued; bytes of a partly filled frame stay in the buffer.
     */
    public void cancel() {
        mRecordBuffer.clear();
    }

    /**
     * Releases the native encoder under the lock so no encode runs against a freed handle; the
     * thread and queue are left as they are.
     */
    public void destroy() {
        synchronized (lock) {
            if (mHandle != 0) {
                JniSpeex.EncodeFini(mHandle);
                mHandle = 0;
            }
        }

    }


    private class SendRecordDataThread extends Thread {

        @Override
        public void run() {
            // Sends frames as they arrive and exits after one second with nothing queued.
            while (isRunning) {
                try {
                    byte[] data = mRecordBuffer.poll(1, TimeUnit.SECONDS);
                    if (isFirst) {
                        isFirst = false;
                        mStart = System.currentTimeMillis();
                    }
                    if (data != null) {
                        count++;
                        sendData(data);
                    } else {
                        // Re-checks the queue under the lock so a frame offered during the timed
                        // poll is not stranded.
                        synchronized (lock) {
                            if (!mRecordBuffer.isEmpty()) {
                                continue;
                            }
                            isRunning = false;
                        }
                        mEnd = System.currentTimeMillis();
                        // Estimated duration counts 40 ms per frame plus the one-second idle wait,
                        // e.g. 50 frames give 3000.
                        Log.e(TAG, "time -- " + (mEnd - mStart) + " --音频个数 -- " + count + "  --音频时长 -- " + (count * 40 + 1000));
                        count = 0;
                        isFirst = true;
                        mStart = 0;
                        mEnd = 0;
                        break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
