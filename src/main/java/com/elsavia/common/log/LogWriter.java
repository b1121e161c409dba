/*
 * Appends formatted log lines to a per-session file under the MeetingLog folder and can zip and
 * upload that file. Every write, rename and zip request is queued on one single-thread executor,
 * so the requests run one at a time in call order. After construction, mFile and mFileName are
 * changed only on that thread. The zip call passes this object as ZipUtil's listener, so finishing
 * the zip invokes done. done posts the zip as a multipart form to HttpApi.uploadFile and deletes
 * it only when the retcode is "000000".
 */
package com.elsavia.common.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elsavia.common.http.BaseResponse;
import com.elsavia.common.http.HttpApi;
import com.elsavia.common.http.HttpUtil;
import com.elsavia.common.http.callback.HttpCallback;
import com.elsavia.common.utils.DebugLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LogWriter implements ZipUtil.CompressListener{

    private final String TAG="LogWriter";
    /**
     * The pattern ends in :SS, so the milliseconds follow the seconds after a colon.
     */
    private static final SimpleDateFormat yyyy_MM_dd_HH_mm_ss_SS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SS",
            Locale.getDefault());
	private String FILEPATH = "";
	private File mFile;
    private String mFileName;

    /**
     * One worker thread runs all file work, so log lines keep their call order and never
     * interleave inside the file.
     */
    private ExecutorService mThreadPool = Executors.newSingleThreadExecutor();

    public LogWriter(Context context,String fileName){
        // mkdir creates only the last folder, so the parent returned by TjStorageManager must
        // already exist.
        FILEPATH = TjStorageManager.getExternalFilesDir(context, "MeetingLog");
        File mFilePath=new File(FILEPATH);
        if(!mFilePath.exists()){
            mFilePath.mkdir();
        }
        // A fileName of "meeting" gives meeting.log; upLoadFile later derives the zip name from
        // this same base.
        mFileName=fileName+".log";
        mFile = new File(FILEPATH, mFileName);
        DebugLog.e(TAG, "" + mFile.getAbsolutePath());
        // A creation failure is only printed; writeText opens the file with FileOutputStream in
        // append mode, which creates it if it is missing.
        if (!mFile.exists()) {
            try {
                mFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 写入本地文件
     */
    public void saveLog(final String tag, final String content) {
        // Behaves the same as i, tagging the line [INFO].
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The tag and content are captured now, but the timestamp is taken when the task
                // runs, so it can lag the call if the queue is busy.
                writeText(formatLogMsg("[INFO]", tag, content) + "\n");
            }
        });
    }

    //写入info信息
    public void i(final String tag ,final String content){
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                writeText(formatLogMsg("[INFO]", tag, content) + "\n");
            }
        });
    }

    //写入error信息
    public void e(final String tag ,final String content){
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                writeText(formatLogMsg("[ERROR]", tag, content) + "\n");
            }
        });
    }

    //写入warn信息
    public void w(final String tag ,final String content){
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                writeText(formatLogMsg("[WARN]", tag, content) + "\n");
            }
        });
    }

    //写入debug信息
    public void d(final String tag, final String content){
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                writeText(formatLogMsg("[DEBUG]", tag, content) + "\n");
            }
        });
    }

    public void upLoadFile(){
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Splits on every literal dot and keeps the first piece, so a name such as
                // "a.b.log" zips to a.zip.
                String[] fileNameList=mFileName.split("\\.");
                // This runs on the write executor, so lines queued earlier are in the file first.
                ZipUtil.zip(FILEPATH+"/"+mFileName, FILEPATH+"/"+fileNameList[0]+".zip", false, null, LogWriter.this);
            }
        });
    }

    /**
     * The new name is fixed at call time but applied on the executor. Writes queued before this
     * call land in the old file, which is then renamed with them, and later writes go to the new
     * file.
     */
    public void reNameFile(String reNameFile){
        final String newFileName=reNameFile+".log";
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                mFileName=newFileName;
                File newFile=new File(FILEPATH+"/"+mFileName);
                mFile.renameTo(newFile);
                mFile=newFile;
            }
        });
    }

    /**
     * 写入本地文件
     */
    private void writeText(String text) {
        // Each call opens the file in append mode and closes it in finally, so nothing stays open
        // between lines; close also flushes the BufferedWriter.
        BufferedWriter bw = null;
        try {
            Log.d(TAG, "最终写到文本的Log：\n" + text);
            // 首次写入会自动创建文件
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mFile, true)));
            bw.write(text);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != bw) {
                try {
                    bw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 格式化Log信息
     */
    private String formatLogMsg(String level,String className, String logMsg) {
        Date now = Calendar.getInstance().getTime();

        String time = yyyy_MM_dd_HH_mm_ss_SS.format(now);
        StringBuilder stringBuilder=new StringBuilder();
        // Example result: "[ERROR] Time: <timestamp> TAG: Main > join failed".
        stringBuilder.append(level).append(" Time: ").append(time).append(" TAG: ").append(className).append(" > ").append(logMsg);
        // Together with the Log.d in writeText, each entry reaches logcat twice.
        Log.d(TAG,stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * The form always carries uploadType and deviceType. The file part is added only when zipPath
     * is non-empty and the file exists; otherwise the form is sent without a file.
     */
    @Override
    public void done(String filePath, final String zipPath) {
        HashMap<String,String> mHashMap=new HashMap<>();
        final String uploadType="1";
        mHashMap.put("uploadType",uploadType);
        final String deviceType="3";
        mHashMap.put("deviceType",deviceType);

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        for (String key:mHashMap.keySet()) {
            builder.addFormDataPart(key,mHashMap.get(key));
        }

        if(!TextUtils.isEmpty(zipPath)){
            File file=new File(zipPath);
            if(file.exists()){
                String filename = file.getName();
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("file", filename, body);
            }
        }
        MultipartBody requestBody = builder.build();
        HttpUtil.getInstance().getApi(HttpApi.class).uploadFile(requestBody).enqueue(
                new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Only a non-null response with retcode "000000" removes the zip; any
                        // other code or an error keeps it on disk, and the .log file is never
                        // deleted here.
                        if (response!=null){
                            String status = response.getRetcode();
                            DebugLog.i(TAG,"success"+status);
                            if ("000000".equals(status)) {
                                DebugLog.i(TAG,"上传成功，删除本地文件");
                                deleteFile(zipPath);
                            }
                        }
                    }

                    @Override
                    public void onError(String error, String message) {
                        // A failure is only logged; the zip stays and nothing here retries.
                        DebugLog.i(TAG,"upload log onFailure");
                    }
                }
        );

    }

    /**
     * Returns the result of File.delete, which is false if the file is missing or cannot be
     * removed; done ignores this value.
     */
    public boolean deleteFile(String fileName) {
        DebugLog.i(TAG,"deleteFile fileName="+fileName);
        File file = new File(fileName);

        return file.delete();
    }

    /**
     * Joins the two parts with one space, so ("host", "Join") gives "host Join"; a null part
     * appears as "null".
     */
    public static String getMeetingTag(String nickName, String parentTag) {
        StringBuilder str = new StringBuilder();
        str.append(nickName).append(" ").append(parentTag);
        return str.toString();
    }
}
