/*
 * Gathers recorded audio into fixed 1280-byte chunks and sends each chunk over the shared
 * VideoWebSocket from a background thread. saveData fills a buffer and queues a copy once it is
 * full. The sender thread takes chunks from the queue and exits when a one-second wait finds
 * nothing. The next full chunk restarts the thread under lock, so the queue and the isRunning flag
 * are state shared between the recording caller and the sender.
 */
package com.elsavia.meetingsdk.audio;

import android.util.Log;

import com.elsavia.common.ws.VideoWebSocket;

import java.nio.ByteBuffer;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * 录音数据管理类
 */
public class AudioDataManager {
    private static final String TAG = AudioDataManager.class.getSimpleName();
    private BlockingDeque<byte[]> mRecordBuffer = new LinkedBlockingDeque<>();
    private SendRecordDataThread mSendRecordDataThread;
    /**
     * Starts true because the constructor starts the first sender thread; a restart and a stop
     * change it only while holding lock.
     */
    private boolean isRunning = true;
    private final Object lock = new Object();
    private boolean isFirst = true;
    private static volatile AudioDataManager instance;

    /**
     * The timing log counts each chunk of this size as 40 ms of audio.
     */
    private static final int IN_BUFFER_LEN =1280;
    public static final int DEF_LEVEL = 10;
    private ByteBuffer mByteBuffer = ByteBuffer.allocate(IN_BUFFER_LEN);
    private VideoWebSocket mVideoWebSocket;
    private long count;
    private long mStart;
    private long mEnd;

    public static synchronized AudioDataManager getInstance() {
        if (null == instance) {
            instance = new AudioDataManager();
        }
        return instance;
    }

    private AudioDataManager() {
        mVideoWebSocket = VideoWebSocket.getInstance();
        mSendRecordDataThread = new SendRecordDataThread();
        mSendRecordDataThread.start();
    }

    public void saveData(byte[] bufBytes) {
        // put throws BufferOverflowException if bufBytes is longer than the space left, so callers
        // must pass pieces that add up exactly to 1280, for example two writes of 640.
        mByteBuffer.put(bufBytes);
        if (mByteBuffer.position() >= mByteBuffer.limit()){
            // The array is cloned because clear only resets the position, and the next put would
            // otherwise overwrite the chunk that is already queued.
            byte[] copyOfRange = mByteBuffer.array().clone();
            mByteBuffer.clear();
            mRecordBuffer.offer(copyOfRange);

            // This check pairs with the sender's empty-check-and-stop under the same lock, so a
            // chunk offered just before the sender stops is either found by its isEmpty check or
            // starts a new thread here.
            synchronized (lock) {
                if (!isRunning){
                    isRunning = true;
                    mSendRecordDataThread = new SendRecordDataThread();
                    mSendRecordDataThread.start();
                }
            }
        }
    }

    private void sendData(byte[] buffer) {
        if (this.mVideoWebSocket != null) {

            this.mVideoWebSocket.sendMessage(buffer);
        }
    }

    /**
     *取消音频数据发送
     */
    public void cancel() {
        // Drops only the queued chunks; bytes already in mByteBuffer stay there and become part of
        // the next chunk.
        mRecordBuffer.clear();
    }

    public void destroy() {
    }

    private class SendRecordDataThread extends Thread {
        @Override
        public void run() {
            while (isRunning) {
                try {
                    // 1秒内没有新数据则结束发送线程
                    byte[] tmpBytes = mRecordBuffer.poll(1, TimeUnit.SECONDS);
                    // The start time is taken at the first poll of each run, even when that poll
                    // times out.
                    if (isFirst) {
                        isFirst = false;
                        mStart =  System.currentTimeMillis();
                    }
                    if (tmpBytes != null) {
                        count++;
                        AudioDataManager.this.sendData(tmpBytes);
                    }else {
                        synchronized (lock) {
                            if (!mRecordBuffer.isEmpty()) {
                                continue;
                            }
                            isRunning = false;
                            mEnd = System.currentTimeMillis();
                            // The logged length is 1000 ms for the final idle wait plus 40 ms per
                            // chunk; for example, 25 chunks give 1000 + 1000 = 2000.
                            Log.e(TAG,"time -- "+(mEnd - mStart)+" --音频个数 -- "+count+"  --音频时长 -- "+(1000+(count*40)));
                            count = 0;
                            isFirst = true;
                            mStart = 0;
                            mEnd = 0;
                        }
                        break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
