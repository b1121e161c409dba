/*
 * Downloads an app update package over HTTP into a "zgt_download" folder under the app's external
 * files directory, resuming a partial file with a Range header and accepting it only when its MD5
 * matches the expected value. showUpdateDialog shows the prompt, and its OK button calls
 * judgeUpdate, which runs forceUpdateDownload for mode "2" and download for any other mode. Both
 * show an UpdateProgressDialog and report through an OnDownloadListener. The shared instance from
 * get() holds the OkHttpClient, the current progress dialog and the cancellable call. The expected
 * full length is kept in SpUtil under "total" so that a resumed attempt can still compute
 * percentages.
 */
package com.briravel.zgt.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.scmpframebase.utils.ScFileUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.customview.AppUpdateDialog;
import com.briravel.zgt.customview.CommonBottomDialog;
import com.briravel.zgt.customview.UpdateProgressDialog;
import com.briravel.zgt.ui.homeVm.HomeShareViewModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkDownLoadUtil {
    /**
     * Mode value that means a forced upgrade; judgeUpdate and showUpdateDialog compare the
     * incoming mode string against it.
     */
    private static String UPDATE_NEED = "2";
    private Handler handler;
    /**
     * Replaced with a new builder on every progress callback of NotificationDownloadListener.
     */
    private Notification.Builder mProgressBuilder;
    private ProgressDialog mProgressDlg;
    /**
     * Dialog of the latest download; each call to forceUpdateDownload or download replaces it, and
     * the network callbacks read this field when they run, so they act on whichever dialog is
     * current at that moment.
     */
    private UpdateProgressDialog mUpgradeProgress;
    private int fileLength = 0;
    /**
     * Lazily created shared instance returned by get().
     */
    private static OkDownLoadUtil okDownLoadUtil;
    private final OkHttpClient okHttpClient;
    /**
     * Assigned only by downloadNotify.
     */
    private Request request;
    private String apkName;
    /**
     * Set only by download(), so cancelDownload reaches only optional-upgrade downloads, never
     * forced ones or notification downloads.
     */
    private Call downloadCall;
    /**
     * Supplied by the caller; dismissAppFloatView checks it for null, but the minimize handlers
     * call it directly, so it must be set before a user can press minimize.
     */
    public HomeShareViewModel homeShareViewModel;


    /**
     * Connect, read and write each time out after 10 seconds; a body read that stalls that long
     * throws inside the read loop and lands in the catch block that deletes the partial file.
     */
    public OkDownLoadUtil() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The first call creates the instance and later calls return the same one, so all callers
     * share the progress dialog, the stored call and the view model field.
     */
    public static OkDownLoadUtil get() {
        if (okDownLoadUtil == null) {
            okDownLoadUtil = new OkDownLoadUtil();
        }
        return okDownLoadUtil;
    }

    /**
     * Returns silently unless the URL begins with "http", a test "https" also passes; passes mode
     * "2" and an empty md5 to judgeUpdate.
     */
    public void forceUpgrade(Context context, String downUrl, AppUpdateDialog dialog, String versionCode) {
        if (!downUrl.startsWith("http")) {
            return;
        }
        judgeUpdate(context, "2", dialog, versionCode, downUrl, "");
    }

    /**
     * 非强制升级入口
     */
    public void startUpgrade(Context context, String downUrl, AppUpdateDialog dialog, String versionCode) {
        // Same prefix test as forceUpgrade, but mode "3" selects the optional path in judgeUpdate.
        if (!downUrl.startsWith("http")) {
            return;
        }
        judgeUpdate(context, "3", dialog, versionCode, downUrl, "");

    }

    /**
     * Cancelling makes OkHttp end the call through onFailure with isCanceled() true, or makes the
     * checks in download's onResponse stop the read loop.
     */
    private void cancelDownload() {
        if (downloadCall != null) {
            downloadCall.cancel();
        }
    }

    /**
     * 判断更新，是强制还是选择性  2强更  其他 不强更
     */
    private void judgeUpdate(Context context, String isForceUpgrade, AppUpdateDialog dialog, String versionCode, String downUrl, String md5) {
        // Both download methods declare IOException, which is only printed here. Each listener
        // acts only on success, by calling doDownloadSuccess; failure, progress and cancel events
        // are ignored at this level.
        try {
            if (UPDATE_NEED.equals(isForceUpgrade)) {//强更
                forceUpdateDownload(context, downUrl, getNameFromUrl(downUrl), dialog,
                        md5, new OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess() {
                                doDownloadSuccess(context.getExternalFilesDir(null) + "/" + getNameFromUrl(downUrl), context);
                            }

                            @Override
                            public void onDownloading(int progress, float nowSize, float totalSize) {

                            }

                            @Override
                            public void onDownloadFailed() {

                            }

                            @Override
                            public void onDownloadCancel(Context cancelContext, String savePath) {

                            }
                        });
            } else { //选择性更新
                download(context, downUrl, getNameFromUrl(downUrl), dialog,
                        md5, new OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess() {
                                doDownloadSuccess(context.getExternalFilesDir(null) + "/" + getNameFromUrl(downUrl), context);

                            }

                            @Override
                            public void onDownloading(int progress, float nowSize, float totalSize) {

                            }

                            @Override
                            public void onDownloadFailed() {

                            }

                            @Override
                            public void onDownloadCancel(Context cancelContext, String savePath) {

                            }
                        });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forced variant: the dialog cannot be dismissed by back press or outside touch, and its
     * cancel button only hides the floating view, because no reference to the call is kept for
     * cancelling it.
     */
    public void forceUpdateDownload(final Context context, final String downUrl, final String apkName, AppUpdateDialog dialog,
                                    final String md5, final OnDownloadListener listener) throws IOException {
        mUpgradeProgress = UpdateProgressDialog.create(context);
        mUpgradeProgress.setCancelable(false);
        mUpgradeProgress.setCanceledOnTouchOutside(false);
        mUpgradeProgress.setTitle("下载更新");
        mUpgradeProgress.setForceUpdate(true);

        mUpgradeProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissAppFloatView();
            }
        });
        mUpgradeProgress.setButtonListener(new UpdateProgressDialog.ButtonListener() {
            @Override
            public void onCancelClick(UpdateProgressDialog dialog) {
                dismissAppFloatView();
            }

            @Override
            public void onMinimizeClick(UpdateProgressDialog dialog) {
                minimizeDialog();
            }

            private void minimizeDialog() {
                homeShareViewModel.updateDialogMinimize();
            }
        });
        // Shows the dialog before any disk or network work, so even the already-downloaded path
        // below briefly shows and then dismisses it.
        upgradeProgressShow();
        // The directory is created if missing, and the file name comes from the last URL segment.
        final String saveDirName = isExistDir(context);
        final File file = new File(saveDirName, apkName);
        // An existing file whose MD5 already matches is reported as done without any request; a
        // file that does not match is kept and resumed from its current length.
        if (file.exists() && md5 != null && md5.equals(ScFileUtil.getFileMD5(file))) {
            listener.onDownloadSuccess();
            mUpgradeProgress.dismiss();
            return;
        }
        // The Range start is the bytes already on disk: a 3,000-byte partial file asks for
        // "bytes=3000-", and a missing file has length 0, so it asks for "bytes=0-", the whole
        // file.
        Request request = new Request.Builder()
                .addHeader("RANGE", "bytes=" + file.length() + "-")
                .url(downUrl).build();
        // enqueue runs the request asynchronously, and both callbacks run on an OkHttp worker
        // thread, not the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                listener.onDownloadFailed();
                mUpgradeProgress.dismiss();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                byte[] buffer = new byte[1024];
                // Counting starts from the bytes already on disk, so the progress values include
                // the earlier partial download.
                long currentLength = file.length();
                int len;
                InputStream is = null;
                RandomAccessFile fileM = null;
                try {
                    is = response.body().byteStream();
                    // A non-2xx status is turned into an exception so that it goes through the
                    // same cleanup as a read error: the folder is emptied and "total" is cleared.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // A non-ranged answer carries the whole file, so the partial file is dropped.
                    if (response.code() != 206 && file.length() > 0) {
                        file.delete();
                        currentLength = 0;
                    }
                    long total;
                    // A fresh start stores this response's contentLength as the full size. A
                    // resumed 206 reply's body covers only the rest, so the stored value is used
                    // instead. Example: a 10,000,000-byte file stops at 4,000,000; the resumed
                    // body is 6,000,000 bytes long, but total stays at 10,000,000.
                    if (file.length() == 0) {
                        total = response.body().contentLength();
                        SpUtil.getInstance().encode("total", total);
                    } else {
                        total = SpUtil.getInstance().decodeLong("total");
                    }
                    mUpgradeProgress.setMax(100);
                    fileM = new RandomAccessFile(file, "rw");
                    // Writing begins at the current end of the file, so new bytes follow the
                    // partial data; after the delete above the length is 0 and writing starts at
                    // the beginning.
                    fileM.seek(file.length());
                    while ((len = is.read(buffer)) != -1) {
                        fileM.write(buffer, 0, len);
                        currentLength += len;
                        // This path passes the byte count, not a percentage, as the progress
                        // argument; the forced listener in judgeUpdate ignores progress.
                        listener.onDownloading((int) (currentLength), currentLength, total);
                    }
                    fileM.close();
                    response.body().close();
                    // Success needs a non-null md5 equal to the finished file's MD5; otherwise
                    // every file in the save folder is removed, the folder itself is kept, and
                    // failure is reported.
                    if (md5 != null && md5.equals(ScFileUtil.getFileMD5(file))) {
                        listener.onDownloadSuccess();
                        mUpgradeProgress.dismiss();
                    } else {
                        mUpgradeProgress.dismiss();
                        deleteFolderFile(saveDirName, false);
                        ScToastUtil.showCenterToast(context, "下载异常，请稍后再试");
                        listener.onDownloadFailed();
                    }
                } catch (Exception e) {
                    //下载失败 然后需要删除已下载的文件
                    mUpgradeProgress.dismiss();
                    deleteFolderFile(saveDirName, false);
                    ScToastUtil.showCenterToast(context, "下载异常，请稍后再试");
                    // Clearing the stored length makes the next attempt, which starts with an
                    // empty folder, take the length from its own response.
                    SpUtil.getInstance().removeKey("total");
                    listener.onDownloadFailed();
                } finally {
                    // The stream and file may already be closed on the normal path; the second
                    // close is harmless and any error it raises is ignored.
                    if (fileM != null) {
                        try {
                            fileM.close();
                        } catch (IOException e) {
                            // 关闭失败时忽略
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            // 关闭失败时忽略
                        }
                    }

                }
            }
        });
    }

    /**
     * Optional-upgrade variant: same resume and MD5 logic as forceUpdateDownload, but the call is
     * kept for cancelling, progress is reported as throttled percentages, and minimizing hides the
     * dialog while the download continues.
     */
    public void download(final Context context, final String downUrl, final String apkName, AppUpdateDialog dialog,
                         final String md5, final OnDownloadListener listener) throws IOException {
        mUpgradeProgress = UpdateProgressDialog.create(context);
        mUpgradeProgress.setCancelable(false);
        mUpgradeProgress.setCanceledOnTouchOutside(false);
        mUpgradeProgress.setTitle("下载更新");
        mUpgradeProgress.setForceUpdate(false);
        mUpgradeProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissAppFloatView();
            }
        });
        mUpgradeProgress.setButtonListener(new UpdateProgressDialog.ButtonListener() {
            @Override
            public void onCancelClick(UpdateProgressDialog dialog) {
                // Cancelling the call first lets the callbacks see isCanceled() and report a
                // cancel rather than a failure.
                cancelDownload();
                dismissAppFloatView();
            }

            @Override
            public void onMinimizeClick(UpdateProgressDialog dialog) {
                minimizeDialog();
                // Only the dialog is dismissed; the call keeps running, and its later callbacks
                // still dismiss the field's dialog and report to the listener.
                dialog.dismiss();
            }

            private void minimizeDialog() {
                homeShareViewModel.updateDialogMinimize();
            }
        });
        upgradeProgressShow();
        final String saveDirName = isExistDir(context);
        final File file = new File(saveDirName, apkName);
        //判断md5 值是否相等 相等说明已经存在
        if (file.exists() && md5 != null && md5.equals(ScFileUtil.getFileMD5(file))) {
            listener.onDownloadSuccess();
            mUpgradeProgress.dismiss();
            return;
        }
        Request request = new Request.Builder()
                .addHeader("RANGE", "bytes=" + file.length() + "-")
                .url(downUrl).build();
        // Stored so that cancelDownload can reach it; each new download replaces the previous
        // reference.
        downloadCall = okHttpClient.newCall(request);
        downloadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A cancelled call also ends here, so isCanceled() separates a user cancel from a
                // network error.
                if (call.isCanceled()) {
                    listener.onDownloadCancel(context, saveDirName);
                    mUpgradeProgress.dismiss();
                } else {
                    listener.onDownloadFailed();
                    mUpgradeProgress.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Covers a cancel that arrives after the headers but before any body is read; the
                // response is closed to release the connection.
                if (call.isCanceled()) {
                    response.close();
                    listener.onDownloadCancel(context, saveDirName);
                    return;
                }
                byte[] buffer = new byte[1024];
                long currentLength = file.length();
                int len;
                InputStream is = null;
                RandomAccessFile fileM = null;
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // A non-ranged answer carries the whole file, so the partial file is dropped.
                    if (response.code() != 206 && file.length() > 0) {
                        file.delete();
                        currentLength = 0;
                    }
                    long total;
                    if (file.length() == 0) {
                        total = response.body().contentLength();
                        SpUtil.getInstance().encode("total", total);
                    } else {
                        total = SpUtil.getInstance().decodeLong("total");
                    }
                    mUpgradeProgress.setMax(100);
                    fileM = new RandomAccessFile(file, "rw");
                    fileM.seek(file.length());
                    int pct = 0;
                    while ((len = is.read(buffer)) != -1) {
                        // Checked before each 1,024-byte chunk is written, so the chunk read after
                        // a cancel is dropped. The partial file stays on disk, because the cancel
                        // handler in judgeUpdate deletes nothing, and a later attempt resumes from
                        // it.
                        if (call.isCanceled()) {
                            fileM.close();
                            is.close();
                            response.close();
                            listener.onDownloadCancel(context, saveDirName);
                            return;
                        }
                        currentLength += len;
                        // Example: total 10,000,000 and currentLength 3,000,000 give 30.0, so 30
                        // is reported; 31 and 32 are skipped and 33 is reported next.
                        float percent = (float) currentLength / total * 100;// 求得百分比
                        int newPct = (int) percent;
                        // pct starts at 0, so 0% is never reported; each report is a new multiple
                        // of 3 that differs from the last one sent.
                        if (pct != newPct && newPct % 3 == 0) {
                            ScLogUtil.i("下载进度：" + newPct);
                            listener.onDownloading(newPct, currentLength, total);
                            pct = newPct;
                        }
                        fileM.write(buffer, 0, len);
                    }
                    fileM.close();
                    response.body().close();
                    // Catches a cancel that arrived during the final read, before the MD5 check
                    // would otherwise report success or failure.
                    if (call.isCanceled()) {
                        listener.onDownloadCancel(context, saveDirName);
                        return;
                    }
                    if (md5 != null && md5.equals(ScFileUtil.getFileMD5(file))) {
                        listener.onDownloadSuccess();
                        mUpgradeProgress.dismiss();
                    } else {
                        mUpgradeProgress.dismiss();
                        deleteFolderFile(saveDirName, false);
                        ScToastUtil.showCenterToast(context, "下载异常，请稍后再试");
                        listener.onDownloadFailed();
                    }
                } catch (Exception e) {
                    //下载失败 然后需要删除已下载的文件
                    mUpgradeProgress.dismiss();
                    deleteFolderFile(saveDirName, false);
                    ScToastUtil.showCenterToast(context, "下载异常，请稍后再试");
                    SpUtil.getInstance().removeKey("total");
                    listener.onDownloadFailed();
                } finally {
                    if (fileM != null) {
                        try {
                            fileM.close();
                        } catch (IOException e) {
                            // 关闭失败时忽略
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            // 关闭失败时忽略
                        }
                    }

                }
            }


        });
    }

    /**
     * Null-guarded, so download paths can call it before a view model is attached.
     */
    private void dismissAppFloatView() {
        if (homeShareViewModel != null) {
            homeShareViewModel.updateAppFloatViewDismiss();
        }
    }

    /**
     * 自定义的文件下载监听类
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * @param progress  百分比进度
         * @param nowSize   当前进度
         * @param totalSize 总量
         */
        void onDownloading(int progress, float nowSize, float totalSize);

        /**
         * 下载失败
         */
        void onDownloadFailed();

        /**
         * 下载取消
         */
        void onDownloadCancel(Context context, String savePath);
    }


    /**
     * Builds a NotificationManager-backed listener and starts a dialog-less download with an empty
     * md5; IOException is only printed.
     */
    private void startNotify(Context context, String downUrl, AppUpdateDialog dialog, String versionCode) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            downloadNotify(context, downUrl, getNameFromUrl(downUrl), "",
                    new NotificationDownloadListener(downUrl, context, notificationManager));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the user presses the update dialog's cancel button, before the dialog is
     * cancelled.
     */
    public interface onCancelClickListener{
        void onCancelClick();
    }
    /**
     * progress holds the server's version code and versionCode holds the display name; upDateMode
     * and md5 are passed on unchanged to judgeUpdate when the user presses OK.
     */
    public void showUpdateDialog(Context context, String upDateMode, String data, String downUrl, String md5, int progress, String versionCode, onCancelClickListener listener) {
        if (!downUrl.startsWith("http")) {
            return;
        }

        String cancel = "暂不升级";
        // Modes "2" and "3" keep the "暂不升级" label; any other mode, such as "1", labels the cancel
        // button "退出应用".
        if (!UPDATE_NEED.equals(upDateMode) && !"3".equals(upDateMode)) {
            cancel = "退出应用";
        }
        // This check runs regardless of the dialog. When the server version is higher, it only
        // says so; the download starts when the user presses OK.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Reads the installed versionCode on a worker thread; the toast is posted back
                // through runOnUiThread, which needs context to be an Activity.
                PackageManager pm = context.getPackageManager();
                PackageInfo info = null;
                try {
                    info = pm.getPackageInfo(context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }


                // progress carries the server's version code; versionCode is the version name
                // shown in the dialog, e.g. "2.3.1".
                if (progress > info.versionCode) {

                    ((Activity) context).runOnUiThread(() -> {
                        ScToastUtil.showCenterToast(context, "版本更新了");
                    });

                }


            }
        }).start();
        // This check runs after the worker thread has already started, so it only prevents the
        // dialog, not the version comparison.
        if (context == null || (((Activity) context).isFinishing())) {
            return;
        }
        // The cancel label chosen above is passed to the dialog. OK starts the download for the
        // given mode before dismissing; cancel notifies the caller and then cancels the dialog.
        AppUpdateDialog.create(context).setUpdateInfo(data).setVersionCode(versionCode).setButtonListener(new AppUpdateDialog.ButtonListener() {
            @Override
            public void onOkClick(AppUpdateDialog dialog) {
                judgeUpdate(context, upDateMode, dialog, versionCode, downUrl, md5);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(AppUpdateDialog dialog) {
                listener.onCancelClick();
                dialog.cancel();
            }

            /**
             * 底部弹框的按钮监听
             */
            class UpdateDialogButtonListener implements CommonBottomDialog.ButtonTwoListener {

                final AppUpdateDialog dialog;

                UpdateDialogButtonListener(AppUpdateDialog dialog) {
                    this.dialog = dialog;
                }

                /**
                 * Same action as the dialog's own OK handler, for clicks coming from a
                 * CommonBottomDialog button pair.
                 */
                @Override
                public void onOkClick(View view) {
                    judgeUpdate(context, upDateMode, dialog, versionCode, downUrl, md5);
                    dialog.dismiss();
                }


                @Override
                public void onCancelClick(View view) {
                    // Like the dialog's cancel handler: the caller is notified first, then the
                    // dialog is cancelled.
                    listener.onCancelClick();
                    dialog.cancel();
                }

            }

        }, cancel).show();
    }


    /**
     * Returns the versionCode of the app's own installed package, the same value showUpdateDialog
     * compares against the server's version code.
     */
    public int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionCode;
    }

    /**
     * On success only the floating progress view is dismissed.
     */
    public void doDownloadSuccess(String downloadPath, Context context) {
        dismissAppFloatView();
    }

    /**
     * 从下载连接中解析出文件名
     */
    private String getNameFromUrl(String url) {

        // Takes everything after the last '/': "a/b/app.apk" gives "app.apk"; a string without '/'
        // is returned whole, since lastIndexOf gives -1 and the substring starts at 0.
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    /**
     * Recursive delete. With deleteThisPath false, a directory's contents are removed but the
     * directory stays; children are called with true, so files go and subfolders go once emptied.
     * Any exception is swallowed, and an empty path does nothing.
     */
    private void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {// 如果下面还有文件
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFolderFile(files[i].getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {// 如果是文件，删除
                        file.delete();
                    } else {// 目录
                        if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the dialog only if it is not already showing; mUpgradeProgress must have been created
     * by one of the download methods first.
     */
    public void upgradeProgressShow() {
        if (!mUpgradeProgress.isShowing()) {
            mUpgradeProgress.show();
        }
    }

    /**
     * Dialog-less variant used by startNotify: same MD5 shortcut, Range resume and stored total,
     * with progress sent only to the listener, which drives a notification.
     */
    public void downloadNotify(Context context, String downUrl, final String apkName,
                               final String md5, final OnDownloadListener listener) throws IOException {

        String saveDirName = isExistDir(context);
        final File file = new File(saveDirName, apkName);
        //判断md5 值是否相等 相等说明已经存在
        if (file.exists() && md5 != null && md5.equals(ScFileUtil.getFileMD5(file))) {
            listener.onDownloadSuccess();
            return;
        }
        // Unlike the other two methods, this request is kept in a field, and the call is not
        // stored, so cancelDownload cannot stop it.
        request = new Request.Builder()
                .addHeader("RANGE", "bytes=" + file.length() + "-")
                .url(downUrl).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                byte[] buffer = new byte[1024];
                long currentLength = file.length();
                int len;
                InputStream is = null;
                RandomAccessFile fileM = null;
                try {
                    is = response.body().byteStream();
                    long total;
                    if (file.length() == 0) {
                        total = response.body().contentLength();
                        SpUtil.getInstance().encode("total", total);
                    } else {
                        total = SpUtil.getInstance().decodeLong("total");
                    }
                    fileM = new RandomAccessFile(file, "rw");
                    fileM.seek(file.length());
                    int pct = 0;
                    while ((len = is.read(buffer)) != -1) {
                        currentLength += len;
                        // Uses the same 3% throttle as download(), so the notification is rebuilt
                        // about 33 times over a full download.
                        float percent = (float) currentLength / total * 100;// 求得百分比
                        int newPct = (int) percent;
                        if (pct != newPct && newPct % 3 == 0) {
                            ScLogUtil.i("下载进度：" + newPct);
                            listener.onDownloading(newPct, currentLength, total);
                            pct = newPct;
                        }
                        fileM.write(buffer, 0, len);
                    }
                    fileM.close();
                    response.body().close();
                    if (md5 != null && md5.equals(ScFileUtil.getFileMD5(file))) {
                        listener.onDownloadSuccess();
                    } else {
                        // Here the listener is told first and the folder is cleaned afterwards,
                        // the reverse of the dialog variants.
                        listener.onDownloadFailed();
                        deleteFolderFile(saveDirName, false);
                        ScToastUtil.showCenterToast(context, "下载异常，请稍后再试");
                    }
                } catch (Exception e) {
                    //下载失败 然后需要删除已下载的文件
                    listener.onDownloadFailed();
                    deleteFolderFile(saveDirName, false);
                    ScToastUtil.showCenterToast(context, "下载异常，请稍后再试");
                    // Only the exception path clears the stored length; an MD5 mismatch above
                    // leaves it in place.
                    SpUtil.getInstance().removeKey("total");
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fileM != null) {
                        try {
                            fileM.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the path of "zgt_download" under the app's external files directory, creating it and
     * any missing parents on first use; every download method saves into it.
     */
    private String isExistDir(Context context) throws IOException {
        // 下载位置
        File downloadFile = new File(context.getExternalFilesDir(null), "zgt_download");
        if (!downloadFile.exists()) {
            downloadFile.mkdirs();
        }
        return downloadFile.getPath();
    }

    /**
     * 通知栏显示下载进度
     */
    private class NotificationDownloadListener implements OnDownloadListener {

        final String downUrl;

        final Context context;

        final NotificationManager notificationManager;

        NotificationDownloadListener(String downUrl, Context context, NotificationManager notificationManager) {
            this.downUrl = downUrl;
            this.context = context;
            this.notificationManager = notificationManager;
        }

        @Override
        public void onDownloadCancel(Context context, String saveDirName) {

        }

        @Override
        public void onDownloadSuccess() {
        }

        @Override
        public void onDownloading(int progress, float nowSize, float totalSize) {

            // A fresh builder is made for each update, so only the title and progress bar are set
            // every time.
            mProgressBuilder = new Notification.Builder(context);

            mProgressBuilder.setContentTitle("新版本正在下载");
            mProgressBuilder.setProgress(100, progress, false);

            Notification notify;
            // build() exists from API 16 on; older systems use getNotification(). Both get the
            // same flags, and FLAG_AUTO_CANCEL removes the notification when the user taps it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notify = mProgressBuilder.build();
                notify.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
            } else {
                notify = mProgressBuilder.getNotification();
                notify.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
            }
            // The fixed id 0 makes each update replace the previous notification instead of adding
            // a new one.
            notificationManager.notify(0, notify);

        }

        @Override
        public void onDownloadFailed() {

        }
    }

    /**
     * 进度框显示下载进度
     */
    private class BasicDownloadListener implements OnDownloadListener {

        final String downUrl;

        final Context context;

        BasicDownloadListener(String downUrl, Context context) {
            this.downUrl = downUrl;
            this.context = context;
        }

        @Override
        public void onDownloadCancel(Context context, String saveDirName) {
            // Partial files are deleted only when the dialog is still showing, so a cancel after
            // the dialog was closed leaves them for a later resume.
            if (mProgressDlg.isShowing()) {
                mProgressDlg.dismiss();
                deleteFolderFile(saveDirName, false);
            }
        }

        @Override
        public void onDownloadSuccess() {
            // Builds the same path as the listeners in judgeUpdate and routes it through
            // doDownloadSuccess.
            doDownloadSuccess(context.getExternalFilesDir(null) + "/" + getNameFromUrl(downUrl), context);
        }

        @Override
        public void onDownloading(int progress, float nowSize, float totalSize) {
            // Expects a value from 0 to 100, which matches the percentages that download() and
            // downloadNotify send.
            mProgressDlg.setProgress(progress);

        }

        @Override
        public void onDownloadFailed() {
            mProgressDlg.dismiss();
        }


    }

    /**
     * 悬浮窗显示下载进度
     */
    private class FloatDownloadListener implements OnDownloadListener {

        final String downUrl;

        final Context context;

        final NotificationManager notificationManager;

        /**
         * The NotificationManager is stored but not read by any method of this listener.
         */
        FloatDownloadListener(String downUrl, Context context, NotificationManager notificationManager) {
            this.downUrl = downUrl;
            this.context = context;
            this.notificationManager = notificationManager;
        }

        @Override
        public void onDownloadCancel(Context context, String saveDirName) {
            dismissAppFloatView();
        }

        @Override
        public void onDownloadSuccess() {
        }

        @Override
        public void onDownloading(int progress, float nowSize, float totalSize) {
            // Forwards each throttled percentage to the view model, which drives the floating
            // progress view.
            homeShareViewModel.updateAppFloatPercent(progress);

        }

        @Override
        public void onDownloadFailed() {
            dismissAppFloatView();
        }

        /**
         * Has the same null-guarded behaviour as the outer dismissAppFloatView and is called from
         * both cancel and failure.
         */
        private void dismissAppFloatView() {
            if (homeShareViewModel != null) {
                homeShareViewModel.updateAppFloatViewDismiss();
            }
        }
    }


}
