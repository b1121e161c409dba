/*
 * Downloads one file over HTTPS or plain HTTP into a temporary file beside the target, then
 * renames it to the final path once the body has been read. run picks a branch by URL scheme,
 * checks the download folder and probes the content length, then download or downloadByHttp
 * streams the body, asking for a byte range when a stored length above 128 KB is known. All state
 * is shared through downloadStatus (0 start, 1 downloading, 2 finished, 3 error, 4 cancelled, 5
 * paused), which the read loop checks after each chunk and which cancel can set to 4; each state
 * change is saved through helper and reported through callback. getDownloadFilePath must run after
 * the response code is read, since it uses response headers and fixes the file name that the temp
 * name is built from.
 */
package com.iflytek.plugin.download.downloader;

import android.text.TextUtils;

import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.utils.FileUtils;
import com.iflytek.mobilex.utils.StreamUtils;
import com.iflytek.plugin.download.entity.FileInfo;
import com.iflytek.plugin.download.listener.DownloadTaskCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

/**
 * http 下载线程实现类
 */
public class FileDownloader extends BaseFileDownloader {
    private static final String TAG = "FileDownloader";

    /**
     * Suffix added to the final path to form the temp file; tempFileName carries the same suffix
     * on the bare name so that callbackError and cancel can find the file relative to
     * mDownloadDir.
     */
    private static final String TEMP_FILE_NAME = "tempFile";

    /**
     * Minimum gap in milliseconds between two progress callbacks sent by callbackListener.
     */
    private static final long MIN_CALLBACK_INTERVAL = 1000l;

    /**
     * Used as both connect and read timeout for the download connection; the length probe uses a
     * shorter 3000 ms connect timeout.
     */
    private static final int TIMEOUT_DELAY = 30 * 1000;
    /**
     * 上一次进度回调的时间
     */
    private long mLastSendTime = System.currentTimeMillis();
    /**
     * 上一次进度回调的文件大小
     */
    private long mLastPosition;
    /**
     * 暂存文件名称
     */
    private String tempFileName;
    /**
     * 真实文件名称(包含路径)
     */
    private String realFilePath;

    public FileDownloader(FileInfo info, DownloadTaskCallback callback) {
        super(info, callback);
    }

    /**
     * 连接准备
     */
    protected HttpsURLConnection prepareConnection() {
        // mkdirs returns false when the folder already exists, so isDirectory is what separates an
        // existing folder from a real failure; on failure null is returned and run stops.
        File file = new File(mDownloadDir);
        if (!file.mkdirs() && !file.isDirectory()) {
            callbackError();
            UnicLog.e(TAG, "文件不可写异常");
            return null;
        }
        try {
            // The probe fills in the length before download decides whether to send a Range
            // header; any exception here or in createConnection is reported as an error and yields
            // null.
            getLength();
            // openConnection only builds the connection object; the request is not sent until
            // download calls getResponseCode.
            return createConnection(mDownloadUrl);
        } catch (Exception e) {
            UnicLog.e(TAG, e.getMessage(), e);
            callbackError();
        }
        return null;
    }

    protected HttpURLConnection prepareConnectionByHttp() {
        File file = new File(mDownloadDir);
        if (!file.mkdirs() && !file.isDirectory()) {
            callbackError();
            UnicLog.e(TAG, "文件不可写异常");
            return null;
        }
        try {
            getLengthByHttp();
            return createConnectionByHttp(mDownloadUrl);
        } catch (Exception e) {
            UnicLog.e(TAG, e.getMessage(), e);
            callbackError();
        }
        return null;
    }

    //获取文件长度
    private void getLength() throws Exception {
        URL url = new URL(info.getUrl());
        HttpsURLConnection conn = (HttpsURLConnection)url.openConnection();

        TrustManager xtm = new MyX509TrustManager();
        TrustManager[] mTm = new TrustManager[] { xtm };
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, mTm, new java.security.SecureRandom());

        // Sets the process-wide default factory, which applies to HttpsURLConnection objects
        // created after this call.
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        // The verifier only delegates to the default hostname verifier.
        conn.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(3000);
        // The length stays -1 for a non-200 reply or when getContentLength returns -1 (no length
        // header, or a value too large for an int). Only positive values are stored, so an earlier
        // saved length is kept.
        int realLength = -1;
        int code = conn.getResponseCode();
        if (code == HttpURLConnection.HTTP_OK) {
            realLength = conn.getContentLength();
        }
        if (realLength > 0) {
            info.setLength(realLength);
            entity.setSize(realLength);
        }
        // The probe connection is closed here; the download opens a fresh one.
        conn.disconnect();
    }

    /**
     * Same length probe as getLength for plain HTTP; no socket factory or hostname verifier is
     * installed on the connection.
     */
    private void getLengthByHttp() throws Exception {
        HttpURLConnection conn;

        URL url = new URL(info.getUrl());
        conn = (HttpURLConnection) url.openConnection();

        TrustManager xtm = new MyX509TrustManager();
        TrustManager[] mTm = new TrustManager[] { xtm };
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, mTm, new java.security.SecureRandom());

        conn.setRequestMethod("GET");
        conn.setConnectTimeout(3000);
        int realLength = -1;
        int code = conn.getResponseCode();
        if (code == HttpURLConnection.HTTP_OK) {
            realLength = conn.getContentLength();
        }
        if (realLength > 0) {
            info.setLength(realLength);
            entity.setSize(realLength);
        }
        conn.disconnect();
    }

    /**
     * 创建下载http连接
     */
    private HttpsURLConnection createConnection(String path) throws Exception {
        URL url = new URL(path);
        HttpsURLConnection conn = (HttpsURLConnection)url.openConnection();

        TrustManager xtm = new MyX509TrustManager();
        TrustManager[] mTm = new TrustManager[] { xtm };
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, mTm, new java.security.SecureRandom());

        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        conn.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        // The connection is only configured here; the Range header is added later in download,
        // before the request is sent.
        conn.setConnectTimeout(TIMEOUT_DELAY);
        conn.setReadTimeout(TIMEOUT_DELAY);
        return conn;
    }

    private HttpURLConnection createConnectionByHttp(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn;

        conn = (HttpURLConnection) url.openConnection();
        TrustManager xtm = new MyX509TrustManager();
        TrustManager[] mTm = new TrustManager[] { xtm };
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, mTm, new java.security.SecureRandom());

        conn.setConnectTimeout(TIMEOUT_DELAY);
        conn.setReadTimeout(TIMEOUT_DELAY);
        return conn;
    }

    /**
     * 开启下载
     */
    @Override
    public void run() {
        /** 开启下载时，通知开始下载 */
        downloadStatus = 0;
        // The first callback reports state 0 with the size, progress and speed values already held
        // in the base class.
        callback(downloadStatus, downloadsize, progress, speed);
        HttpsURLConnection conn;
        if (mDownloadUrl.toLowerCase().startsWith("https")) {
            conn = prepareConnection();
            // A null connection means prepareConnection has already reported the error.
            if (conn == null) {
                return;
            }
            // 5: 已暂停
            if(downloadStatus != 5){
                // If a pause set status 5 while the probe ran, no download starts.
                download(conn);
            }
        } else {
            HttpURLConnection httpConn = prepareConnectionByHttp();
            if (httpConn == null) {
                return;
            }
            if(downloadStatus != 5){
                downloadByHttp(httpConn);
            }
        }
    }

    /**
     * 开始下载
     *
     * @param conn conn
     */
    private void download(HttpsURLConnection conn) {
        InputStream inputStream = null;
        RandomAccessFile randomAccessFile = null;
        FileOutputStream fos = null;
        // 1: 下载中
        downloadStatus = 1;
        // Status 1 is saved and reported before the request is sent.
        info.setStatus(1);
        helper.updateData(info);
        callback(downloadStatus, downloadsize, progress, speed);
        try {
            // Bytes already stored for this record; this is both the Range start and the seek
            // offset for a 206 reply.
            long startPosition = info.getFinished();
            int readOnce;
            byte[] buf = new byte[128 * 1024];
            //开始断点下载
            if (info.getLength() > 128 * 1024) {
                // With length 500000 and finished 200000 the header is "bytes=200000-500000".
                // Files of 131072 bytes or less, or of unknown length, get no Range and are
                // fetched whole.
                conn.setRequestProperty("Range", "bytes=" + startPosition + "-" + info.getLength());
            }
            // This sends the request, so the Range property has to be set before it; setting a
            // request property after connecting throws IllegalStateException, which is handled
            // below.
            int code = conn.getResponseCode();
            // Also settles the final name, which may get a "(n)" suffix, and writes it into info,
            // which is why tempFileName is built from info.getFileName() afterwards.
            realFilePath = getDownloadFilePath(mDownloadDir, conn);
            // For a final path /dir/a.apk the temp path is /dir/a.apktempFile.
            String tempFilePath = realFilePath + TEMP_FILE_NAME;
            tempFileName = info.getFileName() + TEMP_FILE_NAME;
            // A 200 means the whole body is coming, either because no range was asked for or
            // because it was ignored; a 206 means the bytes start at startPosition.
            if (code == 206 || code == 200) {
                //返回完整文件，需要新文件
                if (code == 200) {
                    inputStream = conn.getInputStream();
                    // FileOutputStream truncates the temp file, so a full reply restarts from byte
                    // zero and total starts at 0 even if finished was nonzero.
                    fos = new FileOutputStream(tempFilePath);
                    long total = 0;
                    // 4: 已取消
                    while (downloadStatus != 4 && (readOnce = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, readOnce);
                        total += readOnce;
                        // finished changes only in memory here; it is saved through helper on
                        // pause or on the final status change.
                        info.setFinished(total);
                        callbackListener(total, info.getLength());
                        //在下载过程中,可能会把状态暂停了
                        if (downloadStatus == 5) {
                            // Saving on pause stores finished, so the next run resumes from this
                            // offset, and downloadsize is set to total so the callback reports the
                            // exact stop point. Breaking with status 5 skips finishDownload below.
                            helper.updateData(info);
                            downloadStatus = 5;
                            /** 停止下载时通知停止下载 */
                            speed = 0.0f;
                            this.downloadsize = total;
                            callback(downloadStatus, downloadsize, progress, speed);
                            break;
                        }
                    }
                    //断点续传部分在这，返回的数据是从指定的位置开始的
                } else {
                    // In "rwd" mode content writes go straight to storage; seeking to
                    // startPosition appends the ranged bytes after the saved part, so finished
                    // 200000 means writing starts at byte 200000.
                    randomAccessFile = new RandomAccessFile(tempFilePath, "rwd");
                    randomAccessFile.seek(startPosition);
                    inputStream = conn.getInputStream();
                    // total starts from the saved count, so progress covers the whole file, not
                    // only this reply.
                    long total = info.getFinished();
                    while (downloadStatus != 4 && (readOnce = inputStream.read(buf)) != -1) {
                        randomAccessFile.write(buf, 0, readOnce);
                        total += readOnce;
                        info.setFinished(total);
                        callbackListener(total, info.getLength());
                        if (downloadStatus == 5) {
                            helper.updateData(info);
                            downloadStatus = 5;
                            speed = 0.0f;
                            this.downloadsize = total;
                            callback(downloadStatus, downloadsize, progress, speed);
                            break;
                        }
                    }
                }
                /** 下载完成时通知下载完成 */
                if (downloadStatus == 1) {
                    // Only a loop that ended at end of stream with status still 1 renames the
                    // file; on pause or cancel the temp file stays where it is.
                    finishDownload(tempFilePath);
                }
            } else if (code == 416 && info.getFinished() == info
                    .getLength() && new File(realFilePath).exists()) {//online file is not changed and local file is already downloaded
                // A 416 counts as complete only when the saved count equals the length and the
                // final file exists; otherwise it falls through to the error branch.
                callbackFinished(info.getLength());
            } else {
                // Any other code, such as 404 or 500, is an error, which also deletes the temp
                // file and resets finished to 0.
                callbackError();
            }
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is a subclass of InterruptedIOException and is caught first,
            // so a timeout becomes an error rather than a pause.
            callbackError();
        } catch (InterruptedIOException e) {
            // Other interruptions are mapped by the current state: a pause is saved and reported,
            // a cancel removes the record, a running download becomes a resumable pause, and
            // anything else is an error.
            UnicLog.w(TAG, e.getMessage(), e);
            if (downloadStatus == 5) {
                helper.updateData(info);
                callback(downloadStatus, downloadsize, progress, speed);
            } else if (downloadStatus == 4) {
                if (helper.isExist(info)) {
                    helper.deleteData(info.getUrl());
                }
                callback(downloadStatus, downloadsize, progress, speed);
            } else if (downloadStatus == 1) {
                downloadStatus = 5;
                info.setStatus(5);
                helper.updateData(info);
                callback(downloadStatus, downloadsize, progress, speed);
            } else {
                callbackError();
            }
        } catch (IllegalStateException e) {
            UnicLog.e(TAG, e.getMessage(), e);
            // A pause or cancel that is already set is reported as it stands; otherwise this
            // counts as an error.
            if (downloadStatus == 5 || downloadStatus == 4) {
                callback(downloadStatus, downloadsize, progress, speed);
            } else {
                callbackError();
            }
        } catch (ConnectException e) {
            // ConnectException is a subclass of SocketException, so it has to come first to be
            // treated as an error rather than a pause.
            UnicLog.e(TAG, e.getMessage(), e);
            callbackError();
        } catch (SocketException e) {
            UnicLog.e(TAG, e.getMessage(), e);
            // Other socket failures during a transfer become status 5; info is changed in memory
            // and the state is reported.
            if (downloadStatus == 1) {
                downloadStatus = 5;
                info.setStatus(5);
                /** 停止下载时通知停止下载 */
                callback(downloadStatus, downloadsize, progress, speed);
            } else {
                callbackError();
            }
        } catch (Exception e) {
            UnicLog.e(TAG, e.getMessage(), e);
            callbackError();
        } finally {
            // On every exit path the file handle and stream that were opened are closed and the
            // connection is released.
            StreamUtils.close(randomAccessFile);
            StreamUtils.close(inputStream);
            StreamUtils.close(fos);
            conn.disconnect();
        }
    }

    /**
     * Same steps, status codes and exception mapping as download, using a plain HttpURLConnection.
     */
    private void downloadByHttp(HttpURLConnection conn) {
        InputStream inputStream = null;
        RandomAccessFile randomAccessFile = null;
        FileOutputStream fos = null;
        downloadStatus = 1;
        info.setStatus(1);
        helper.updateData(info);
        callback(downloadStatus, downloadsize, progress, speed);
        try {
            long startPosition = info.getFinished();
            int readOnce;
            byte[] buf = new byte[128 * 1024];
            //开始断点下载
            if (info.getLength() > 128 * 1024) {
                conn.setRequestProperty("Range", "bytes=" + startPosition + "-" + info.getLength());
            }
            int code = conn.getResponseCode();
            realFilePath = getDownloadFilePath(mDownloadDir, conn);
            String tempFilePath = realFilePath + TEMP_FILE_NAME;
            tempFileName = info.getFileName() + TEMP_FILE_NAME;
            if (code == 206 || code == 200) {
                //返回完整文件，需要新文件
                if (code == 200) {
                    inputStream = conn.getInputStream();
                    fos = new FileOutputStream(tempFilePath);
                    long total = 0;
                    while (downloadStatus != 4 && (readOnce = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, readOnce);
                        total += readOnce;
                        info.setFinished(total);
                        callbackListener(total, info.getLength());
                        //在下载过程中,可能会把状态暂停了
                        if (downloadStatus == 5) {
                            helper.updateData(info);
                            downloadStatus = 5;
                            /** 停止下载时通知停止下载 */
                            speed = 0.0f;
                            this.downloadsize = total;
                            callback(downloadStatus, downloadsize, progress, speed);
                            break;
                        }
                    }
                    //断点续传部分在这，返回的数据是从指定的位置开始的
                } else {
                    randomAccessFile = new RandomAccessFile(tempFilePath, "rwd");
                    randomAccessFile.seek(startPosition);
                    inputStream = conn.getInputStream();
                    long total = info.getFinished();
                    while (downloadStatus != 4 && (readOnce = inputStream.read(buf)) != -1) {
                        randomAccessFile.write(buf, 0, readOnce);
                        total += readOnce;
                        info.setFinished(total);
                        callbackListener(total, info.getLength());
                        if (downloadStatus == 5) {
                            helper.updateData(info);
                            downloadStatus = 5;
                            speed = 0.0f;
                            this.downloadsize = total;
                            callback(downloadStatus, downloadsize, progress, speed);
                            break;
                        }
                    }
                }
                /** 下载完成时通知下载完成 */
                if (downloadStatus == 1) {
                    finishDownload(tempFilePath);
                }
            } else if (code == 416 && info.getFinished() == info
                    .getLength() && new File(realFilePath).exists()) {//online file is not changed and local file is already downloaded
                callbackFinished(info.getLength());
            } else {
                callbackError();
            }
        } catch (SocketTimeoutException e) {
            callbackError();
        } catch (InterruptedIOException e) {
            UnicLog.w(TAG, e.getMessage(), e);
            if (downloadStatus == 5) {
                helper.updateData(info);
                callback(downloadStatus, downloadsize, progress, speed);
            } else if (downloadStatus == 4) {
                if (helper.isExist(info)) {
                    helper.deleteData(info.getUrl());
                }
                callback(downloadStatus, downloadsize, progress, speed);
            } else if (downloadStatus == 1) {
                downloadStatus = 5;
                info.setStatus(5);
                helper.updateData(info);
                callback(downloadStatus, downloadsize, progress, speed);
            } else {
                callbackError();
            }
        } catch (IllegalStateException e) {
            UnicLog.e(TAG, e.getMessage(), e);
            if (downloadStatus == 5 || downloadStatus == 4) {
                callback(downloadStatus, downloadsize, progress, speed);
            } else {
                callbackError();
            }
        } catch (ConnectException e) {
            UnicLog.e(TAG, e.getMessage(), e);
            callbackError();
        } catch (SocketException e) {
            UnicLog.e(TAG, e.getMessage(), e);
            if (downloadStatus == 1) {
                downloadStatus = 5;
                info.setStatus(5);
                /** 停止下载时通知停止下载 */
                callback(downloadStatus, downloadsize, progress, speed);
            } else {
                callbackError();
            }
        } catch (Exception e) {
            UnicLog.e(TAG, e.getMessage(), e);
            callbackError();
        } finally {
            StreamUtils.close(randomAccessFile);
            StreamUtils.close(inputStream);
            StreamUtils.close(fos);
            conn.disconnect();
        }
    }

    /**
     * renameTo returns false on failure, and that case becomes an error, which deletes the temp
     * file and resets finished.
     */
    private void finishDownload(String tempFilePath) {
        File tempFile = new File(tempFilePath);
        File realFile = new File(realFilePath);
        if (tempFile.exists() && tempFile.renameTo(realFile)) {
            callbackFinished(info.getLength());
        } else {
            UnicLog.e(TAG, "临时文件命名失败");
            callbackError();
        }
    }

    /**
     * 解析真实的文件名
     *
     * @param folder     文件夹目录
     * @param connection http连接
     * @return 绝对路径
     */
    protected String getDownloadFilePath(String folder, URLConnection connection) {
        String fileName = null;
        URL absUrl = connection.getURL();
        UnicLog.i(TAG, "absUrl= " + absUrl);
        String header = connection.getHeaderField("Content-Disposition");

        // For the header attachment; filename="a b.pdf"; size=10, the text after "filename=" is
        // cut at the first ';' and its quotes are removed, which gives a b.pdf.
        if (header != null && header.contains("filename=")) {
            String[] split = header.split("filename=");
            if (split.length > 1) {
                fileName = split[1].replaceAll(";.*", "");
                fileName = fileName.replace("\"", "");
            }
        } else if (absUrl != null) {
            // URL.getFile returns the path plus any query, so /files/x%20y.zip?v=1 becomes
            // x%20y.zip?v=1 after the last '/' segment is kept.
            fileName = absUrl.getFile();
        }
        if (fileName != null) {
            int index = fileName.lastIndexOf("/");
            if (index != -1) {
                fileName = fileName.substring(index + 1, fileName.length());
            }
        }
        try {
            // Decodes percent escapes, so x%20y.zip becomes "x y.zip"; a null name makes decode
            // throw, the exception is logged and the name stays null.
            fileName = URLDecoder.decode(fileName, "UTF-8");
        } catch (Exception e) {
            UnicLog.e(TAG, e.getMessage(), e.getCause());
        }
        // 解码后可能出现路径分隔符，只保留最后一段
        if (fileName != null) {
            fileName = new File(fileName).getName();
        }
        if (TextUtils.isEmpty(fileName)) {
            // A null or empty name falls back to a timestamp with no extension.
            fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        }

        File file = new File(folder, fileName);
        // overrideFile decides between deleting the existing file and choosing a free "(n)" name.
        if (FileUtils.isFileExist(file.getAbsolutePath())) {
            if (overrideFile) {
                //删除旧文件
                FileUtils.deleteFile(file.getAbsolutePath());
            } else {
                fileName = generateUniqueFileName(folder, fileName);
            }
        }
        // The chosen name is written to both info and entity.
        info.setFileName(fileName);
        entity.setFileName(fileName);
        return new File(folder, fileName).getAbsolutePath();
    }

    private void callbackError() {
        // A null tempFileName means no response has been handled yet, so there is no temp file to
        // remove and finished is kept. Otherwise the partial file is deleted and finished reset,
        // so the next attempt starts again from zero.
        if (tempFileName != null) {
            File tempFile = new File(mDownloadDir, tempFileName);
            if (FileUtils.isFileExist(tempFile.getAbsolutePath())) {
                FileUtils.deleteFile(tempFile.getAbsolutePath());
            }
            info.setFinished(0);
        }
        // 3: 下载出错
        info.setStatus(3);
        helper.updateData(info);
        this.downloadStatus = 3;
        /** 下载错误时通知出错 */
        callback(downloadStatus, downloadsize, progress, speed);
    }

    private void callbackFinished(long size) {
        // Forces progress to 100 and downloadsize to the given length before the status 2
        // callback.
        entity.finished = true;
        // 2: 下载完成
        this.downloadStatus = 2;
        info.setStatus(2);
        helper.updateData(info);
        this.progress = 100;
        this.downloadsize = size;
        callback(downloadStatus, downloadsize, progress, speed);
    }

    private void callbackListener(long total, long max) {
        // No progress is sent once the download is finished or cancelled.
        if (downloadStatus != 2 && downloadStatus != 4) {
            long time = System.currentTimeMillis();
            long delta = time - mLastSendTime;
            // When max is 0, a positive total gives Infinity, so the check below suppresses every
            // progress callback.
            float progress = (total * 100.0f) / max;
            //当下载进度>=100时，不做回调
            //当下载时间距离上一次回调超过MIN_CALLBACK_INTERVAL时，做一次回调
            if (delta >= MIN_CALLBACK_INTERVAL && !(progress >= 100)) {
                long position = total;
                // A pause set in the middle of a chunk is kept; otherwise the status is set back
                // to 1.
                this.downloadStatus = (downloadStatus == 5) ?
                                      5 :
                                      1;
                // Speed is in KB/s: 2097152 more bytes over a delta of 2000 ms gives 2048 KB / 2 s
                // = 1024.
                speed = (position - mLastPosition) / 1024.0f / (delta / 1000.0f);//注意单位
                this.downloadsize = position;
                this.progress = progress;

                callback(downloadStatus, downloadsize, this.progress, speed);
                mLastPosition = position;
                mLastSendTime = time;
            }
        }

    }

    /**
     * 生成一个在指定目录下不重复的文件名：当存在aa.txt时，生成aa(1).txt
     *
     * @param folder   目录
     * @param fileName 原文件名
     * @return 不重复的文件名
     */
    private String generateUniqueFileName(String folder, String fileName) {
        // When aa.txt exists, aa(1).txt, aa(2).txt and so on are tried until a path is free.
        String nameWithoutExtension = FileUtils.getFileNameWithoutExtension(fileName);
        String fileExtension = FileUtils.getFileExtension(fileName);
        int i = 1;
        String uniqueFileName;
        String filePath;
        do {
            uniqueFileName = nameWithoutExtension + "(" + (i++) + ")." + fileExtension;
            File newFile = new File(folder, uniqueFileName);
            filePath = newFile.getAbsolutePath();
        } while (FileUtils.isFileExist(filePath));
        return uniqueFileName;
    }

    //用于取消任务
    @Override
    public void cancel(boolean isDelete) {
        // For a finished download, deleting removes the final file and leaves the status at 2.
        if (downloadStatus == 2 && isDelete) {
            FileUtils.deleteFile(realFilePath);
            return;
        }
        // Setting status 4 stops the read loop after its current chunk.
        downloadStatus = 4;
        // A null tempFileName means no response has been handled, so there is no temp file to
        // remove yet.
        if (tempFileName == null) {
            return;
        }
        File tempFile = new File(mDownloadDir, tempFileName);
        // Partial data is deleted only when isDelete is true; otherwise the temp file stays on
        // disk.
        if (isDelete && tempFile.exists()) {
            FileUtils.deleteFile(tempFile.getAbsolutePath());
        }
    }
}
