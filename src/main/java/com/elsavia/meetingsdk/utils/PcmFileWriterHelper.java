/*
 * Records raw audio bytes to a timestamped .pcm file under external storage and does all file I/O
 * on one background HandlerThread. initAudioSaveFile builds the path and calls openFile, which
 * only stores the path and posts an open message. appendVoice and writeData queue a copied Task in
 * the synchronized mTasks list and post one write message per task, and each write message writes
 * the oldest task. closeFile posts a close message, which runs after every message sent before it
 * because the looper handles messages in send order.
 */
package com.elsavia.meetingsdk.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.xrtcsdk.basic.log.IXLog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PcmFileWriterHelper {

	private static final String TAG = "WavFileWriter";
	private String mFilePreName = "";
	private static final int MSG_OPENFILE = 1;
	private static final int MSG_ADDDATa = 2;
	private static final int MSG_WRITE = 3;
	private static final int MSG_CLOSE = 4;

	/**
	 * Overwritten by each getFilePath call with the path it just built.
	 */
	private String mLastPath;
	private DataOutputStream mDataOutputStream;
	/**
	 * Bytes written to the stream since openFile last reset it; only the handler thread adds to
	 * it.
	 */
	private int mDataSize = 0;
	private String mFilepath;
	public final String RECORD_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CoolVideo/audio/";
	private static PcmFileWriterHelper instance;

	/**
	 * Lazily creates one shared instance on the first call, without locking.
	 */
	public static PcmFileWriterHelper getInstance() {
		if (instance == null) {
			instance = new PcmFileWriterHelper();
		}
		return instance;
	}

	private HandlerThread mHandlerThread = new HandlerThread("PcmFileWriterHelper");
	private Handler mHandler;

	/**
	 * Each instance starts its own looper thread, and every message below runs on it one at a
	 * time, in send order.
	 */
	public PcmFileWriterHelper() {
		mHandlerThread.start();
		mHandler = new Handler(mHandlerThread.getLooper(), mCallBack);
	}

	private Handler.Callback mCallBack = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_OPENFILE:
					try {
						// Opens the path stored by openFile, creating or truncating the file; if
						// opening fails the stream stays null and later write messages leave their
						// tasks queued.
						mDataOutputStream = new DataOutputStream(new FileOutputStream(mFilepath));
					} catch (FileNotFoundException e) {
						IXLog.e(TAG, "handleMessage: ", e);
					}
					break;
				case MSG_ADDDATa:
					// The copy in Task is made when this message runs. writeData does not use this
					// message; it calls addTask directly, so the copy is made on the caller's thread.
					byte[] obj = (byte[]) msg.obj;
					addTask(obj, obj.length);
					break;
				case MSG_WRITE:
					// With no open stream the task is not removed, so it stays at the head of the
					// queue and a later write message writes it once the stream exists.
					if (mDataOutputStream == null) {
						return false;
					}
					if (mTasks.size() > 0) {
						Task task = mTasks.remove(0);
						byte[] rawData = task.getData();
						try {
							mDataOutputStream.write(rawData);
							mDataSize += rawData.length;
						} catch (Exception e) {
							Log.e(TAG, "", e);
						}
					}
					break;
				case MSG_CLOSE:
					// Closes only when every queued task has been written; otherwise this message
					// does nothing, the stream stays open and mIsRecording stays true.
					if (mTasks.size() <= 0) {
						// 再把数据刷到文件中去
						if (mDataOutputStream != null) {
							try {
								mDataOutputStream.close();
							} catch (IOException e) {
								Log.e(TAG, "handleMessage: ", e);
							}
							mDataOutputStream = null;
						}
						mIsRecording = false;
					}
					break;
				default:
					break;
			}
			return false;
		}
	};

	/**
	 * 开启新创建文件
	 *
	 * @param filepath
	 * @return boolean 成功与否
	 */
	public boolean openFile(String filepath) throws IOException {
		Log.v(TAG, "创建pcm文件");
		// The close message is queued ahead of the open message, so the handler thread handles the
		// old stream before it opens the new one.
		if (mDataOutputStream != null) {
			closeFile();
		}
		// The open message reads mFilepath later on the handler thread, so it must be set before
		// that message is sent.
		mFilepath = filepath;
		mDataSize = 0;
		mHandler.sendEmptyMessage(MSG_OPENFILE);
		return true;
	}

	/**
	 * 关闭文件，外层必须调用此函数关闭文件，否则会导致文件不完整
	 *
	 * @return boolean 成功与否
	 */
	public boolean closeFile() {
		Log.d(TAG, "closeFile: ");
		mHandler.sendEmptyMessage(MSG_CLOSE);
		return true;
	}

	/**
	 * 向文件写入数据
	 *
	 * @param buffer 写入的buffer
	 * @param size   写入数据的长度
	 * @return boolean 成功与否
	 */
	public boolean writeData(byte[] buffer, int offset, int size) {
		addTask(buffer, buffer.length);
		return true;
	}

	public String getFilepath() {
		return mFilepath;
	}

	/**
	 * 异步写文件所需要的参数封装类
	 *
	 */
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
	 * Each call posts exactly one write message, so write messages match tasks one to one and
	 * tasks are written in the order they were added.
	 */
	public void addTask(byte[] rawData, int readSize) {
		mTasks.add(new Task(rawData, readSize));
		mHandler.sendEmptyMessage(MSG_WRITE);
	}

	/**
	 * 创建保存目录并打开新的pcm文件
	 */
	public void initAudioSaveFile(String name) {
		mFilePreName = name;
		File dir = new File(RECORD_DIR_PATH);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// If the directory still cannot be created, nothing is opened and mIsRecording keeps its
		// previous value.
		if (dir.exists() && dir.isDirectory()) {
			File file;
			try {
				String filePath = getFilePath();
				file = new File(filePath);
				if (!file.exists()) {
					file.createNewFile();
				}
				openFile(filePath);
				// Set as soon as the open message is queued, before the handler thread has
				// actually opened the stream.
				mIsRecording = true;
			} catch (IOException e) {
				mIsRecording = false;
				Log.e(TAG, "", e);
			}
		}
	}

	/**
	 * Example: with prefix "mic" the path is RECORD_DIR_PATH + "mic_" + current millis + ".pcm";
	 * with an empty or null prefix it is only the millis plus ".pcm".
	 */
	public String getFilePath() {
		if (TextUtils.isEmpty(mFilePreName)) {
			mLastPath = RECORD_DIR_PATH + System.currentTimeMillis() + ".pcm";
		} else {
			mLastPath = RECORD_DIR_PATH + mFilePreName + "_" + System.currentTimeMillis() + ".pcm";
		}
		Log.v(TAG, "getFilePath:" + mLastPath);
		return mLastPath;
	}

	private boolean mIsRecording;

	public void appendVoice(final byte[] data) {
		writeData(data, 0, data.length);//写文件（异步串行）
	}

	public boolean isRecording() {
		return mIsRecording;
	}
}
