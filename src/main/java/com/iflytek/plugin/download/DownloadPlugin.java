/*
 * Exposes file downloading to the Hydra JavaScript bridge: single URL downloads, base64 payloads
 * written to disk, batches of URLs, a task-list screen, and pause, resume and cancel of running
 * tasks. Each entry point checks the write-storage permission and the network, then resolves a
 * target folder under external storage. Work is handed to the DownLoaderManger singleton, where
 * tasks are keyed by URL. A per-task MyDownloadTaskCallback relays progress back through
 * callback(), which replies to the original JsMessage. A page change cancels every task, deletes
 * their files and tears the manager down.
 */
package com.iflytek.plugin.download;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.ErrorMessage;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.hydra.framework.plugin.additional.perms.storage.StoragePermsPlugin;
import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.utils.JsonUtil;
import com.iflytek.plugin.download.config.Config;
import com.iflytek.plugin.download.config.SysCode;
import com.iflytek.plugin.download.downloader.FileDownloader;
import com.iflytek.plugin.download.entity.DownloadResponse;
import com.iflytek.plugin.download.entity.FileInfo;
import com.iflytek.plugin.download.listener.DownloadCallback;
import com.iflytek.plugin.download.listener.DownloadTaskCallback;
import com.iflytek.plugin.download.manager.DownLoaderManger;
import com.iflytek.plugin.download.storage.DbHelper;
import com.iflytek.plugin.download.ui.DownTaskActivity;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadPlugin extends HydraPlugin implements DownloadCallback {
    private static final String PLUGIN_NAME = DownloadPlugin.class.getSimpleName();
    /**
     * Minimum gap in milliseconds between two forwarded progress updates (status 1) of one task;
     * other statuses are never held back.
     */
    private static final long MIN_CALLBACK_INTERVAL = 1000;

    private static final String PARAM_TASK_ID = "taskId";
    private static final String PARAM_BASE64_DATA = "base64";
    private static final String PARAM_DOWNLOAD_DIR = "downloadDir";
    private static final String PARAM_OVERRIDE_FILE = "overrideFile";
    private static final String PARAM_URL = "url";
    private static final String PARAM_URLS = "urls";
    private static final String PARAM_MAX_CHANNEL = "maxChannel";
    private static final String PARAM_DATA_TYPE = "dataType";
    private static final String PARAM_IS_DELETE_FILE = "isDeleteFile";

    /**
     * Operation codes read from the "taskId" parameter by executeTask; OP_START and OP_CANCEL also
     * serve as the bounds of the accepted range.
     */
    private static final int OP_START = 0;
    private static final int OP_PAUSE = 1;
    private static final int OP_CANCEL = 2;
    /**
     * URLs already opened in a browser by tryOpenBrowserWhenDownloadFailed. add() returning false
     * marks a repeat, so each URL is opened at most once per plugin instance; nothing shown ever
     * removes entries. The synchronized wrapper serializes add() calls made from different
     * threads.
     */
    private final Set<String> browserFallbackUrls = Collections.synchronizedSet(new HashSet<String>());
    static {
        // Registers this plugin's error codes with their message resources once, at class load, so
        // sendError(message, 7002x) can resolve a text.
        ErrorMessage.add(70027, com.iflytek.hydra.framework.R.string.download_dir_unavailable);
        ErrorMessage.add(70028, com.iflytek.hydra.framework.R.string.duplicate_download_task);
        ErrorMessage.add(70029, com.iflytek.hydra.framework.R.string.download_fail);
        ErrorMessage.add(70031, com.iflytek.hydra.framework.R.string.download_listen_for_nothing);
        ErrorMessage.add(70030, com.iflytek.hydra.framework.R.string.download_has_stopped);
    }
    public DownloadPlugin(HydraEngine hydraEngine) {
        super(hydraEngine);
        // The storage helper is initialised with the application context, not the plugin context,
        // before any task can be created.
        DbHelper.init(this.mContext.getApplicationContext());
    }
    /**
     * Returns the absolute download folder, or null when the requested folder resolves outside
     * external storage or cannot be resolved; callers turn null into error 70027. An empty or null
     * request falls back to SysCode.DEFAULT_DOWNLOAD_DIR unchecked.
     */
    private String getDownloadDir(String downloadDir) {
        if(TextUtils.isEmpty(downloadDir)) {
            return SysCode.DEFAULT_DOWNLOAD_DIR;
        } else {
            File baseDir = Environment.getExternalStorageDirectory();
            try {
                String basePath = baseDir.getCanonicalPath();
                // Canonical paths collapse ".." and links before comparing. With base
                // "/storage/emulated/0", "Download/app" becomes ".../0/Download/app" and passes,
                // while "../x" becomes "/storage/emulated/x" and is rejected.
                String targetPath = new File(baseDir, downloadDir).getCanonicalPath();
                // Appending the separator keeps a sibling such as "/storage/emulated/0x" from
                // passing the prefix test; "." resolves to the base itself and is accepted by the
                // equality check.
                if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
                    return null;
                }
            } catch (IOException e) {
                return null;
            }
            // The returned path is built from the unresolved request, not the canonical one, once
            // the check has passed.
            return baseDir.getPath() + "/" + downloadDir;
        }
    }
    /**
     * Message of the latest download or downloadFiles call; decoderBase64File replies to this
     * field rather than to a message passed to it.
     */
    private JsMessage mJsMessage;

    public void download(final JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        final JSONObject params = jsMessage.parameters;
        // Without the permission, a storage-permission plugin is created and the call ends with no
        // reply to the page.
        if(!hasPermission()){
            execStaticPlugin();
            return;
        }
        if (!hasUsableNetwork()) {
            sendError(jsMessage, JsResult.HAS_NO_NETWORK);
            return;
        }
        // The base64 branch is taken only when dataType is exactly "base64" and a base64 field is
        // present; otherwise a URL is required.
        if (params.isNull(PARAM_DATA_TYPE) == false && params.getString(PARAM_DATA_TYPE).equals(PARAM_BASE64_DATA) && !params.isNull(PARAM_BASE64_DATA)) {
            String base64Data = params.getString(PARAM_BASE64_DATA);
            // On API levels above 29, storage access is requested first and the work runs in
            // onSuccess. A refusal only shows a toast and never answers the JavaScript side.
            if (Build.VERSION.SDK_INT > 29) {
                PermissionHandler.getInstance().setPermissionType(PermissionHandler.STORAGE).setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        try {
                            initBase64Download(jsMessage, params, base64Data);
                        } catch (JSONException e) {
                            // The callback signature cannot throw JSONException, so a malformed
                            // parameter surfaces as an unchecked exception on the callback's
                            // thread.
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onFiled() {
                        Toast.makeText(mContext,"未获得授权，启动失败",Toast.LENGTH_SHORT).show();
                    }
                }).request(mContext);
            }else{
                initBase64Download(jsMessage, params, base64Data);
            }
        } else {
            if (params.isNull(PARAM_URL)) {
                sendError(jsMessage, JsResult.ARGUMENT_MISSING);
                return;
            }
            final String url =params.getString(PARAM_URL);
            if(TextUtils.isEmpty(url)){
                sendError(jsMessage, JsResult.ARGUMENT_MISSING);
                return;
            }
            // Android 11 及以上先动态申请存储权限再开始下载
            if (Build.VERSION.SDK_INT > 29) {
                PermissionHandler.getInstance().setPermissionType(PermissionHandler.STORAGE).setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        try {
                            initDownload(jsMessage, params, url);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onFiled() {
                        Toast.makeText(mContext,"未获得授权，启动失败",Toast.LENGTH_SHORT).show();
                    }
                }).request(mContext);
            }else {

                initDownload(jsMessage, params, url);
            }
        }
    }

    /**
     * Queues one URL download. A missing overrideFile means false, an out-of-bounds folder gives
     * 70027, and a URL already known to the manager gives 70028 without queuing.
     */
    private void initDownload(JsMessage jsMessage, JSONObject params, String url) throws JSONException {
        boolean overrideFile = false;
        if (params.isNull(PARAM_OVERRIDE_FILE) == false) {
            overrideFile = params.getBoolean(PARAM_OVERRIDE_FILE);
        }
        String downloadDir = params.isNull(PARAM_DOWNLOAD_DIR) == false ? params.getString(PARAM_DOWNLOAD_DIR) : null;
        downloadDir = getDownloadDir(downloadDir);
        if (downloadDir == null) {
            sendError(jsMessage, 70027);
            return;
        }
        if (DownLoaderManger.getInstance().isExist(url)) {
            sendError(jsMessage, 70028);
            return;
        }
        // The callback holds this plugin and the message softly; progress reaches callback()
        // below.
        DownLoaderManger.getInstance().addTask(new FileDownloader(new FileInfo(url, downloadDir), new MyDownloadTaskCallback(DownloadPlugin.this, jsMessage)), overrideFile);

    }

    /**
     * Writes a base64 payload straight into the resolved folder; no download task or network
     * transfer is involved.
     */
    private void initBase64Download(JsMessage jsMessage, JSONObject params, String base64Data) throws JSONException {
        String downloadDir = params.isNull(PARAM_DOWNLOAD_DIR) == false ? params.getString(PARAM_DOWNLOAD_DIR) : null;
        downloadDir = getDownloadDir(downloadDir);
        if (downloadDir == null) {
            sendError(jsMessage, 70027);
            return;
        }
        File dir = new File(downloadDir);
        // The result of mkdirs is not checked; a folder that cannot be created shows up as a write
        // failure, reported as 70029.
        dir.mkdirs();
        try {
            // The file name is the current time in milliseconds with no extension.
            decoderBase64File(base64Data, new File(dir, String.valueOf(System.currentTimeMillis())).getPath());
        } catch (Exception e) {
            sendError(jsMessage, 70029);
        }
    }

    private void decoderBase64File(String base64Data, String filePath) throws Exception {
        // Decoding and writing both throw on bad input or I/O problems; initBase64Download catches
        // any exception and reports 70029.
        byte[] decodeBytes = Base64.decode(base64Data, Base64.DEFAULT);
        FileOutputStream out = new FileOutputStream(filePath);
        out.write(decodeBytes);
        out.close();
        FileInfo fileInfo = new FileInfo();
        // On success the reply carries a FileInfo built with its no-argument constructor and marks
        // the call finished.
        this.sendResult(this.mJsMessage, new JsResult(JsResult.OK, JsonUtil.toJson(fileInfo), JsResult.STATUS_FINISH));
    }

    /**
     * Queues a batch of downloads from a JSON array string in "urls". Unlike download, duplicate
     * URLs are not checked here and are handed to addTask as they are.
     */
    public void downloadFiles(final JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        JSONObject args = jsMessage.parameters;
        if(!hasPermission()){
            execStaticPlugin();
            return;
        }
        if (!hasUsableNetwork()) {
            sendError(jsMessage, JsResult.HAS_NO_NETWORK);
            return;
        }
        UnicLog.i(PLUGIN_NAME, "args=" + args.toString());
        if(args.isNull(PARAM_URLS)){
            sendError(jsMessage, JsResult.ARGUMENT_MISSING,PARAM_URLS);
            return;
        }
        if(!args.isNull(PARAM_MAX_CHANNEL)){
            int maxChannel=args.getInt(PARAM_MAX_CHANNEL);
            // Accepts 1 to 10 channels. The value is stored in the global Config, so it applies
            // beyond this call and is kept even if the folder check below fails.
            if(maxChannel<=0||maxChannel> 10){
                sendError(jsMessage, JsResult.ARGUMENT_VALUE_ERROR,PARAM_MAX_CHANNEL);
                return;
            }
            Config.setMaxChannel(args.getInt(PARAM_MAX_CHANNEL));
        }
        boolean overrideFile = false;
        if(args.isNull(PARAM_OVERRIDE_FILE) == false){
            overrideFile = args.getBoolean(PARAM_OVERRIDE_FILE);
        }

        String downloadDir = args.isNull(PARAM_DOWNLOAD_DIR) == false ? args.getString(PARAM_DOWNLOAD_DIR) : null;
        downloadDir = getDownloadDir(downloadDir);
        if (downloadDir == null) {
            sendError(jsMessage, 70027);
            return;
        }
        List<String> urls = new ArrayList<String>();
        if(args.isNull(PARAM_URLS) == false){
            String urlStr=args.getString(PARAM_URLS);
            if(TextUtils.isEmpty(urlStr)){
                sendError(jsMessage, JsResult.ARGUMENT_MISSING,PARAM_URLS);
                return;
            }
            urls=parseParams(urlStr);

        }
        // Every task reports to the same JsMessage, so the page receives interleaved progress for
        // all URLs. An empty array queues nothing and sends no reply.
        for(String url : urls){
            FileDownloader task = new FileDownloader(new FileInfo(url, downloadDir), new MyDownloadTaskCallback(DownloadPlugin.this, jsMessage));
            DownLoaderManger.getInstance().addTask(task,overrideFile);
        }
    }

    /*
     * @Description 执行下载任务管理
     * @Method executeTask
     */
    public void executeTask(final JsMessage jsMessage) throws JSONException {
        JSONObject args = jsMessage.parameters;
        UnicLog.i(PLUGIN_NAME, "args=" + args.toString());
        if(args.isNull(PARAM_URL)){
            sendError(jsMessage, JsResult.ARGUMENT_MISSING,PARAM_URL);
            return;
        }
        if(args.isNull(PARAM_TASK_ID)){
            sendError(jsMessage, JsResult.ARGUMENT_MISSING,PARAM_TASK_ID);
            return;
        }
        // A missing or non-numeric value makes getInt throw JSONException out of this method.
        int operation = args.getInt(PARAM_TASK_ID);
        // "taskId" is an operation code, not a task identifier: 0 resumes, 1 pauses, 2 cancels.
        if(operation<OP_START||operation>OP_CANCEL){
            sendError(jsMessage, JsResult.ARGUMENT_VALUE_ERROR,PARAM_TASK_ID);
            return;
        }
        String url=args.getString(PARAM_URL);
        if(TextUtils.isEmpty(url)){
            sendError(jsMessage, JsResult.ARGUMENT_MISSING,PARAM_URLS);
            return;
        }
        switch (operation){
            case OP_START:
                DownLoaderManger.getInstance().resumeDownloadTask(url);
                break;
            case OP_PAUSE:
                DownLoaderManger.getInstance().pauseDownloadTask(url);
                break;
            case OP_CANCEL:
                DownLoaderManger.getInstance().cancelDownloadTask(url);
                break;
        }
        // Success is sent right after dispatch; the reply does not depend on whether a task with
        // that URL exists.
        this.sendResult(jsMessage, JsResult.success());
    }

    /*
     * @Description 取消下载方法
     * @Method cancel
     */
    public void cancel(final JsMessage jsMessage) throws JSONException {
        JSONObject args = jsMessage.parameters;
        UnicLog.i(PLUGIN_NAME, "args=" + args.toString());
        boolean isDeleteFile=false;
        if(args.isNull(PARAM_IS_DELETE_FILE) == false){
            isDeleteFile=args.getBoolean(PARAM_IS_DELETE_FILE);
        }
        // With no url, every task is cancelled; isDeleteFile also decides whether the files of
        // cancelled tasks are removed.
        if(args.isNull(PARAM_URL)){
            DownLoaderManger.getInstance().cancelAllTask(isDeleteFile);
        }else{
            String url=args.getString(PARAM_URL);
            if(TextUtils.isEmpty(url)){
                sendError(jsMessage, JsResult.ARGUMENT_VALUE_ERROR,PARAM_URL);
                return;
            }
            DownLoaderManger.getInstance().cancelDownloadTask(url,isDeleteFile);
        }

        this.sendResult(jsMessage, JsResult.success());
    }

    /**
     * Parses text such as ["a","b"] into a list in array order; text that is not a JSON array
     * throws JSONException.
     */
    private ArrayList<String> parseParams(String strurl) throws JSONException {
        JSONArray jsonstrurl = new JSONArray(strurl);
        ArrayList<String> urlList = new ArrayList<String>();
        for (int i = 0; i < jsonstrurl.length(); i++) {
            urlList.add(jsonstrurl.getString(i));
        }
        return urlList;
    }

    //开启下载任务界面
    public void downloadTask(final JsMessage jsMessage) throws JSONException {
        JSONObject args = jsMessage.parameters;
        if(!hasPermission()){
            execStaticPlugin();
            return;
        }
        if (!hasUsableNetwork()) {
            sendError(jsMessage, JsResult.HAS_NO_NETWORK);
            return;
        }
        UnicLog.i(PLUGIN_NAME, "args=" + args.toString());
        if(args.isNull(PARAM_URLS)){
            sendError(jsMessage, JsResult.ARGUMENT_MISSING,PARAM_URL);
            return;
        }
        if(!args.isNull(PARAM_MAX_CHANNEL)){
            int maxChannel=args.getInt(PARAM_MAX_CHANNEL);
            if(maxChannel<=0||maxChannel> 10){
                sendError(jsMessage, JsResult.ARGUMENT_VALUE_ERROR,PARAM_MAX_CHANNEL);
                return;
            }
            Config.setMaxChannel(args.getInt(PARAM_MAX_CHANNEL));
        }
        boolean overrideFile = false;
        if(args.isNull(PARAM_OVERRIDE_FILE) == false){
            overrideFile = args.getBoolean(PARAM_OVERRIDE_FILE);
        }

        String downloadDir = args.isNull(PARAM_DOWNLOAD_DIR) == false ? args.getString(PARAM_DOWNLOAD_DIR) : null;
        downloadDir = getDownloadDir(downloadDir);
        if (downloadDir == null) {
            sendError(jsMessage, 70027);
            return;
        }
        ArrayList<String> urls  = null;
        // The earlier isNull check has already returned on a missing value, so this branch always
        // runs and urls is never null past it.
        if(args.isNull(PARAM_URLS) == false){
            String urlStr=args.getString(PARAM_URLS);
            if(TextUtils.isEmpty(urlStr)){
                sendError(jsMessage, JsResult.ARGUMENT_MISSING,PARAM_URLS);
                return;
            }
            urls=parseParams(urlStr);

        }
        startTaskActivity(urls,downloadDir, overrideFile);
        // The reply only confirms that the activity was started, not that any download succeeded.
        this.sendResult(jsMessage, JsResult.success());
    }


    private void startTaskActivity(ArrayList<String> urls,String downLoadDir,boolean overrideFile){
        Intent intent = new Intent(mContext, DownTaskActivity.class);
        // These extra keys are how DownTaskActivity receives the list, folder and override flag.
        intent.putStringArrayListExtra("urllist", urls);
        intent.putExtra("mDownloadDir",downLoadDir);
        intent.putExtra("overrideFile",overrideFile);
        mContext.startActivity(intent);
    }
    @Override
    public void onPageChanged(String url) {
        super.onPageChanged(url);
        // Leaving the page cancels all tasks with their files deleted, then shuts the manager
        // down.
        stopTask();
    }

    private void stopTask(){
        DownLoaderManger.getInstance().cancelAllTask(true);
        DownLoaderManger.getInstance().destory();
    }

    /**
     * Reports true only when an active network exists and advertises the internet capability. It
     * does not test that the network actually reaches the internet, and a SecurityException counts
     * as no network.
     */
    private boolean hasUsableNetwork() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } catch (SecurityException ignored) {
            return false;
        }
    }

    @Override
    public void callback(JsMessage message, int code, String content, int status) {
        tryOpenBrowserWhenDownloadFailed(message, code, content);
        if(code==JsResult.OK){
            sendResult(message, new JsResult(code, content, status));
        }else {
            sendError(message, code);
        }
    }

    private void tryOpenBrowserWhenDownloadFailed(JsMessage message, int code, String content) {
        // Only OK replies to calls that carried a single "url" parameter qualify, so batch
        // downloads, which use "urls", never open a browser.
        if (code != JsResult.OK || message == null || message.parameters == null) {
            return;
        }

        if (message.parameters.isNull(PARAM_URL)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(content);
            boolean hasDownloadStatus = json.has("downloadStatus");
            int statusFromCtrl;
            // The status is read from "downloadStatus" when present, else from "status". Content
            // without either key, content that is not JSON, or any value other than 3 leaves this
            // method.
            if (hasDownloadStatus) {
                statusFromCtrl = json.optInt("downloadStatus", -1);
            } else if (json.has("status")) {
                statusFromCtrl = json.optInt("status", -1);
            } else {
                return;
            }
            if (statusFromCtrl != 3) {
                return;
            }
        } catch (JSONException ignored) {
            return;
        }

        String urlToOpen = message.parameters.optString(PARAM_URL);
        if (TextUtils.isEmpty(urlToOpen)) {
            return;
        }
        if (!browserFallbackUrls.add(urlToOpen)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToOpen));
            // NEW_TASK lets the view intent start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException exception) {
            HydraLog.e("Open browser for download failed: " + exception.getMessage());
        }
    }

    /**
     * Static so it keeps no implicit reference to the plugin; the soft references let the plugin
     * and message be reclaimed while the task runs.
     */
    private static class MyDownloadTaskCallback implements DownloadTaskCallback {
        private SoftReference<DownloadCallback> mDownloadCallback = null;
        private SoftReference<JsMessage> mJsMessage = null;
        /**
         * Starts at construction time, so a status-1 update in the task's first second is dropped.
         */
        private long mLastSendTime=System.currentTimeMillis();

        public MyDownloadTaskCallback(DownloadCallback callback, JsMessage jsMessage) {
            mDownloadCallback = new SoftReference<DownloadCallback>(callback);
            mJsMessage = new SoftReference<JsMessage>(jsMessage);
        }

        @Override
        public void callback(DownloadResponse response) {
            DownloadCallback callback = mDownloadCallback.get();
            JsMessage message = mJsMessage.get();
            // Once either referent has been reclaimed, updates are dropped silently.
            if(callback==null||message==null){
                return;
            }
            long currentTime=System.currentTimeMillis();
            long intervalTime=currentTime-mLastSendTime;
            int downStatus=response.getStatus();
            // 进度回调按最小间隔限流
            if(intervalTime< MIN_CALLBACK_INTERVAL&&downStatus==1){
                return;
            }

            UnicLog.i(PLUGIN_NAME, JsonUtil.toJson(response));
            // The finished flag alone chooses between STATUS_FINISH and STATUS_RUNNING.
            if (response.finished) {
                callback.callback(message, JsResult.OK, JsonUtil.toJson(response), JsResult.STATUS_FINISH);
            } else {
                callback.callback(message, JsResult.OK, JsonUtil.toJson(response), JsResult.STATUS_RUNNING);
            }
            mLastSendTime=currentTime;
        }

    }
    /**
     * Only write access to external storage is checked; read access is not tested separately.
     */
    private boolean hasPermission(){
        int writeResult = ActivityCompat.checkSelfPermission(mContext,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HydraLog.d(PLUGIN_NAME,"Request permission result:"+writeResult);
        return (writeResult == PackageManager.PERMISSION_GRANTED);
    }
    /**
     * Constructing the storage-permission plugin is the only effect; the returned instance is not
     * kept. If its class cannot be loaded, createPlugin receives null and does nothing.
     */
    private void execStaticPlugin(){
        Class<?> permCls = null;
        try {
            permCls = Class.forName(StoragePermsPlugin.class.getCanonicalName());
        } catch (ClassNotFoundException e) {
            HydraLog.w(e.getMessage());
        }
        createPlugin(permCls);
    }
    /**
     * Instantiates a plugin through its constructor taking a HydraEngine, opening it up if it is
     * not public. Returns null for a null class, for a class that is not a HydraPlugin, or when
     * construction fails, which is logged.
     */
    private HydraPlugin createPlugin(Class<?> clazz){
        HydraPlugin plugin = null;
        if(clazz!=null){
            try {
                if (HydraPlugin.class.isAssignableFrom(clazz)) {
                    Constructor<?> constructor = clazz.getDeclaredConstructor(HydraEngine.class);
                    if (!constructor.isAccessible()) {
                        constructor.setAccessible(true);
                    }
                    plugin = (HydraPlugin)constructor.newInstance(this.mEngine);
                }
            } catch (Exception e) {
                HydraLog.e("Error create plugin with class: " + clazz + ", error:" + e.getMessage());
                HydraLog.e(e);
            }
        }
        return plugin;
    }

}
