/*
 * Appends queued log lines to timestamped text files on its own HandlerThread and hands finished
 * files to a FileChangeListener. startWriting posts a loop that takes lines from the shared queue
 * and appends them under the instance lock. When a file grows past the type's size limit, it is
 * closed, a new file is opened and the old path is reported. generateCurrentLogFile runs under the
 * same lock and hands off the current file on demand, pausing the loop through writeEnabled.
 * release stops the loop and its thread.
 */
package com.iflytek.xrtcsdk.diagnostics;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.basic.util.IXFileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class LogWriter2 {
    public static final String TAG = "XLogWriteThread";
    public static final String THREAD_NAME_PREFIX = "ix_log_write_thread";

    public String filePrefix;
    public int logType = LogConstants.TYPE_NORMAL;
    public String logDir;
    public FileChangeListener listener;
    public int writtenCount;
    public int flushThreshold;

    public AtomicBoolean writeEnabled = new AtomicBoolean(true);
    public AtomicBoolean running = new AtomicBoolean(true);

    public LinkedBlockingQueue<String> queue;
    public HandlerThread writeThread;
    public Handler writeHandler;

    /**
     * createLogFile opens a new writer only when fileWriter is null, so the old writer must be
     * closed and nulled before each call to it.
     */
    public File currentFile;
    public String currentFilePath = "";
    public FileWriter fileWriter = null;

    public SimpleDateFormat dateFormat;
    //日志时间格式
    public final String datePattern = "yyyyMMddHHmmssSSS";

    public LogWriter2(LinkedBlockingQueue<String> queue, int type, String logDir, FileChangeListener listener) {
        filePrefix = "";
        String threadName = THREAD_NAME_PREFIX + "_" + type;
        writeThread = new HandlerThread(threadName);
        writeThread.start();
        writeHandler = new Handler(writeThread.getLooper());

        this.queue = queue;
        this.logType = type;
        this.logDir = logDir;
        this.listener = listener;
        filePrefix = LogConstants.getFilePrefix(type);

        flushThreshold = LogConstants.getFileCountLimit(logType);
        // The first file and its writer are created here, so lines can be appended as soon as
        // startWriting runs.
        currentFilePath = createLogFile(this.logDir);

        IXLog.d(TAG, "XLogWriteThread logType：%d,  mCurLogFilePath:%s ", type, currentFilePath);
    }

    public void startWriting() {
        writeHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // running is checked only between lines; release() offers an empty line to
                    // wake a loop blocked in take(). While writing is disabled, lines stay in the
                    // queue.
                    while (running.get()) {

                        if (writeEnabled.get()) {
                            String line = queue.take();
                            // The lock is taken only after take() returns, so a waiting loop never
                            // blocks generateCurrentLogFile, and a hand-off cannot close the
                            // writer in the middle of an append.
                            synchronized (LogWriter2.this) {
                            if (!TextUtils.isEmpty(line)) {
                                long fileSize = appendLine(line);
                                // FileWriter buffers its output, so length() counts only flushed
                                // bytes, and a rollover can come later than the limit in text
                                // written.
                                if (fileSize > LogConstants.getSizeLimit(logType)) {
                                    if (fileWriter != null) {
                                        try {
                                            fileWriter.flush();
                                            fileWriter.close();
                                        } catch (IOException e) {
                                            IXLog.e(TAG, "run: ", e);
                                        }
                                        fileWriter = null;
                                        IXLog.d(TAG, "bWriteEnable true: run: mFileWriter close, type:" + logType);
                                    }

                                    // The old path is saved before createLogFile replaces it,
                                    // because the listener needs the finished file; the new file
                                    // is already open when the listener runs.
                                    String path = currentFilePath;
                                    currentFilePath = createLogFile(logDir);
                                    if (listener != null) {
                                        IXLog.i(TAG, "startWriteLog generateCurrentLogFile filesSize: " + currentFile.length() + " path: " + path);
                                        listener.onFileChanged(path, false);
                                    }
                                } else {
                                    // Only lines that cause no rollover are counted. With a
                                    // threshold of 50, the 50th such line flushes the writer and
                                    // resets the count to 0.
                                    writtenCount++;
                                    if (writtenCount >= flushThreshold) {
                                        if (fileWriter != null) {
                                            fileWriter.flush();
                                        }
                                        writtenCount = 0;
                                    }
                                }
                            }
                            }
                        }
                    }

                    // Reached once running is cleared and the loop ends; the final flush and close
                    // keep buffered lines from being lost. Any exception ends the loop for good.
                    synchronized (LogWriter2.this) {
                        if (fileWriter != null) {
                            fileWriter.flush();
                            fileWriter.close();
                            fileWriter = null;
                            IXLog.d(TAG, "isWriting close: run: mFileWriter close, type:" + logType);
                        }
                    }
                } catch (Exception e) {
                    IXLog.e(TAG, "run: ", e);
                }
            }
        });
    }

    private String createLogFile(String path) {
        // The name joins logDir, prefix and timestamp with no separator, so logDir must end with
        // its path separator.
        String newFile = buildLogFileName(path);
        Log.i(TAG, "getNewWriteLogFile newFileName: " + newFile);
        try {
            File file = new File(newFile);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                boolean result = file.createNewFile();
                Log.i(TAG, "getNewWriteLogFile createFile: " + result);
            }
            currentFile = file;
            IXFileUtils.deleteFirstFileFromDir(path, 10);
        } catch (IOException e) {
            Log.e(TAG, "getNewWriteLogFile: ", e);
        }

        try {
            // An existing writer is kept as is; callers close and null it first so that the writer
            // opened here points at the new file.
            if (fileWriter == null) {
                fileWriter = new FileWriter(newFile, true);
                IXLog.i(TAG, "saveTextToFile FileWriter: " + currentFile);
            }
        } catch (IOException e) {
            Log.e(TAG, "getNewLogFile: ", e);
        }

        return newFile;
    }

    private long appendLine(String line) {
        // Returns 0 when there is no file or it was deleted. Lines that reach this case are not
        // written, but the loop still counts them toward a flush.
        if (currentFile == null || !currentFile.exists()) {
            return 0;
        }
        try {
            if (fileWriter != null) {
                if (!line.endsWith("\n")) {
                    line = line + "\n";
                }
                fileWriter.write(line);
            }
        } catch (IOException e) {
            Log.e(TAG, "saveTextToFile: ", e);
        }
        return currentFile.length();
    }

    private String buildLogFileName(String path) {
        return path + filePrefix + formatTimestamp(System.currentTimeMillis())
                + ".txt";
    }

    public synchronized void generateCurrentLogFile(boolean isCompare) {
        IXLog.d(TAG, "generateCurrentLogFile type:" + logType + " path:" + currentFilePath);
        if (currentFile != null) {
            // With isCompare true an empty file is left in place. A missing file also reads as
            // length 0, which is how a file taken by an earlier hand-off shows up here.
            if (isCompare && currentFile.length() == 0) {
                IXLog.d(TAG, "generateCurrentLogFile: mCurLogFile is empty");
                if (!writeEnabled.get()) {
                    // Writing was stopped after a hand-off (the file may be gone): start a new one.
                    currentFilePath = createLogFile(logDir);
                    writeEnabled.set(true);
                }
                return;
            }
            // Writing is paused before the writer closes. With isCompare false it stays paused,
            // and lines wait in the queue, until a call with isCompare true opens a new file.
            writeEnabled.set(false);
            try {
                if (fileWriter != null) {
                    fileWriter.flush();
                    fileWriter.close();
                    fileWriter = null;
                    IXLog.d(TAG, "generateCurrentLogFile: mFileWriter close, type:" + logType);
                }

                if (listener != null) {
                    IXLog.i(TAG, "startWriteLog generateCurrentLogFile filesSize: " + currentFile.length() + " path: " + currentFilePath);
                    // The listener runs on the calling thread while the lock is held, so the loop
                    // cannot append again until it returns.
                    listener.onFileChanged(currentFilePath, false);
                }

                if (isCompare) {
                    currentFilePath = createLogFile(logDir);
                    writeEnabled.set(true);
                }
            } catch (IOException e) {
                Log.e(TAG, "generateCurrentLogFile: ", e);
            }
        } else {
            Log.e(TAG, "generateCurrentLogFile mLastLogFile length is 0");
        }
    }

    public void release() {
        IXLog.d(TAG, "release: ");
        running.set(false);
        // An empty line is skipped by the loop but wakes it from take().
        queue.offer("");

        if (writeHandler != null) {
            writeHandler.removeCallbacksAndMessages(null);
            writeHandler = null;
        }

        if (writeThread != null) {
            // quit() drops work not yet started but lets the running loop finish, so its final
            // flush and close still run on the write thread.
            writeThread.getLooper().quit();
            writeThread = null;
        }
    }

    public String formatTimestamp(long timestamp) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(datePattern, Locale.CHINA);
        }
        return dateFormat.format(timestamp);
    }

}
