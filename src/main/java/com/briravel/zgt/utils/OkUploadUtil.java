/*
 * Uploads one local file as a multipart form through WstRestClient and hands the reply text back
 * through UploadCallBack on the main thread. Callers get an instance from create, set the
 * callback, then call upload or uploadVideo. Both calls go into uploadFile and differ only in the
 * gateway path and the media type of the part. Every outcome is posted to mainHandler: a missing
 * file, a non-2xx status, an I/O failure or a success. The callback field is read only when the
 * posted task runs, so it can still be set or replaced until then.
 */
package com.briravel.zgt.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.wst.gateway.sdk.enums.HttpMethod;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件上传：以 multipart 表单（字段 file）把本地文件经网关上传，返回文本在主线程交给 UploadCallBack。
 * 返回形如 {"flag":true,"data":{"fileName":"..","filePath":".."}}，可解析为 FileBean。
 */
public class OkUploadUtil {

    public static final String UPLOAD_PATH = "/zgt-rest/file/upload";
    public static final String UPLOAD_VIDEO_PATH = "/zgt-rest/file/uploadVideo";

    /**
     * Bound to the main looper, so results reach the callback on the UI thread whatever thread
     * WstRestClient reports on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * May stay null; each posted task checks it and then drops the result without notice.
     */
    private UploadCallBack uploadCallBack;

    public interface UploadCallBack {
        void onSuccess(String result) throws Exception;

        void onFailed();
    }

    private OkUploadUtil() {
    }

    /**
     * The context is not used; each call returns a new instance with no callback.
     */
    public static OkUploadUtil create(Context context) {
        return new OkUploadUtil();
    }

    public OkUploadUtil setUploadCallBack(UploadCallBack uploadCallBack) {
        this.uploadCallBack = uploadCallBack;
        return this;
    }

    /**
     * 上传图片等文件
     */
    public void upload(String filePath) {
        uploadFile(UPLOAD_PATH, filePath, "application/octet-stream");
    }

    /**
     * 上传视频
     */
    public void uploadVideo(String filePath) {
        uploadFile(UPLOAD_VIDEO_PATH, filePath, "video/mp4");
    }

    private void uploadFile(String path, String filePath, String mediaType) {
        // Only existence is checked before the body is built; the file's bytes are read by OkHttp
        // when the request is written.
        File file = new File(filePath);
        if (!file.exists()) {
            postFailed();
            return;
        }
        // The part is named file and carries the last path segment as its filename, e.g.
        // /sdcard/a/b.jpg is sent as b.jpg.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse(mediaType)))
                .build();
        WstRestClient.getInstance().execute(path, HttpMethod.POST_FORM, null, null, null, body,
                new WstRestClient.RawCallback() {
                    @Override
                    public void onResponse(int httpCode, final String body) {
                        // Any status outside 200–299, e.g. 302 or 500, counts as a failure and the
                        // body is discarded.
                        if (httpCode < 200 || httpCode >= 300) {
                            postFailed();
                            return;
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (uploadCallBack == null) {
                                    return;
                                }
                                // An exception thrown by onSuccess is reported to the same
                                // callback as onFailed instead of reaching the main looper.
                                try {
                                    uploadCallBack.onSuccess(body);
                                } catch (Exception e) {
                                    uploadCallBack.onFailed();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(IOException e) {
                        postFailed();
                    }
                });
    }

    /**
     * Posting even the synchronous missing-file failure means onFailed always arrives after
     * uploadFile has returned.
     */
    private void postFailed() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (uploadCallBack != null) {
                    uploadCallBack.onFailed();
                }
            }
        });
    }

    /**
     * 上传返回
     */
    public static class FileBean {

        private boolean flag;

        private DataBean data;

        private String errCode;

        private String errMsg;

        public boolean getFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getErrCode() {
            return errCode;
        }

        public void setErrCode(String errCode) {
            this.errCode = errCode;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        public static class DataBean {

            private String fileName;

            private String filePath;

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }
        }
    }
}
