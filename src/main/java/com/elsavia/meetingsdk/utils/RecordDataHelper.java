/*
 * Passes recorded audio bytes to RecordDataManager on a dedicated HandlerThread. sendData posts
 * the caller's array to be saved unchanged. addTask copies the buffer into a Task, queues it in a
 * synchronized list and posts a send message. That message takes the oldest task, keeps every
 * third byte of its first readSize bytes and saves the result. Both paths run on the same looper,
 * so saves happen in the order the messages were sent.
 */
package com.elsavia.meetingsdk.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.RecordDataManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordDataHelper {

    private static final int MSG_ADD_DATA = 1;
    private static final int MSG_SEND = 2;

    private static volatile RecordDataHelper instance;

    /**
     * Double-checked locking on the volatile field creates one shared instance; the public
     * constructor still allows other instances, each with its own thread.
     */
    public static RecordDataHelper getInstance() {
        if (instance == null) {
            synchronized (RecordDataHelper.class) {
                if (instance == null) {
                    instance = new RecordDataHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Reallocated for every send message and touched only on the handler thread.
     */
    private ByteBuffer mBuffer;

    private HandlerThread mHandlerThread = new HandlerThread("RecordDataHelper");

    private Handler mHandler;

    public RecordDataHelper() {
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper(), mCallBack);
    }

    private Handler.Callback mCallBack = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ADD_DATA:
                    byte[] obj = (byte[]) msg.obj;
                    try {
                        // The array is the caller's own, not a copy, so any change made to it
                        // before this message runs is what gets saved.
                        RecordDataManager.getInstance().saveData(obj);

                    } catch (Exception e) {
                        DebugLog.e("ry-RecordDataHelper", e.toString());
                    }
                    break;
                case MSG_SEND:
                    if (mTasks.size() > 0) {
                        Task task = mTasks.remove(0);
                        byte[] rawData = task.getData();
                        // If readSize is larger than the array, the loop throws an index
                        // exception, which is caught and logged, and nothing is saved for that
                        // task. A readSize of 0 allocates 0 bytes and saves an empty array.
                        int length = task.getReadSize();
                        try {
                            // Keeps the first byte of every three among the first readSize bytes.
                            // For 9 bytes, indices 0, 3 and 6 give 3 bytes. For 10 bytes, indices
                            // 0, 3, 6 and 9 give 4 bytes.
                            mBuffer = ByteBuffer.allocate((length + 2) / 3);
                            for (int i = 0; i < length; i += 3) {
                                byte sample = rawData[i];
                                mBuffer.put(sample);
                            }
                            // array() returns the whole backing array, which the loop fills
                            // exactly.
                            byte[] saveData = mBuffer.array();
                            RecordDataManager.getInstance().saveData(saveData);
                        } catch (Exception e) {
                            DebugLog.e("ry-RecordDataHelper", e.toString());
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Unlike addTask, nothing is copied or downsampled; the bytes reach saveData exactly as given.
     */
    public void sendData(byte[] data) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_ADD_DATA, data));
    }

    private class Task {

        private byte[] rawData;
        private int readSize;

        public Task(byte[] rawData, int readSize) {
            // 因为是异步操作，调用方可能会复用buffer，
            // 所以在此必须拷贝一份byte[]
            this.rawData = rawData.clone();
            this.readSize = readSize;
        }

        public byte[] getData() {
            return rawData;
        }

        public int getReadSize() {
            return readSize;
        }
    }

    private List<Task> mTasks = Collections.synchronizedList(new ArrayList<Task>());

    /**
     * One send message per task, and each message takes the head of the list, so tasks are
     * processed in the order they were added.
     */
    public void addTask(byte[] rawData, int readSize) {
        mTasks.add(new Task(rawData, readSize));
        mHandler.sendEmptyMessage(MSG_SEND);
    }

}
