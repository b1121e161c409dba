/*
 * Opens a remote file for viewing inside the app. initData asks for storage permission, checks
 * that the name stays within the preview folder, and then either shows a copy already saved there
 * or starts a DownloadManager download into that folder. A ContentObserver on the downloads
 * provider calls queryDownloadStatus on each change until the request succeeds. Success reruns
 * initData, which now finds and shows the saved copy. mRequestId, isComplete and mDownloadObserver
 * are shared by the download start, the observer and onDestroy.
 */
package com.briravel.zgt.ui.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.iflytek.hydra.framework.plugin.additional.file.FileReaderView;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityPreviewFileBinding;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.IOException;

/**
 * Once storage permission is granted, reuses a copy in Downloads/com.briravel.zgt/PreviewFile/ or
 * downloads one there. Images are then shown in a zoomable PhotoView, and office, text and pdf
 * files in a FileReaderView.
 */
public class PreviewFileActivity extends ScBaseActivity implements TbsReaderView.ReaderCallback, View.OnClickListener {
    ActivityPreviewFileBinding binding;
    private String downloadUrl;
    private String fileName;
    private FileReaderView mFileReadView;
    private DownloadManager mDownloadManager;
    private long mRequestId;
    /**
     * Stops the observer from querying again once a successful download has been seen; each new
     * download resets it to false.
     */
    private boolean isComplete = false;
    private DownloadObserver mDownloadObserver;
    PhotoViewAttacher mAttacher;

    @Override
    protected View getInflater() {
        binding = ActivityPreviewFileBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.appBack.setOnClickListener(this);
        // Any exception while reading the extras is ignored, leaving downloadUrl and fileName
        // null.
        try {
            downloadUrl = getIntent().getStringExtra("fileUrl");
            fileName = getIntent().getStringExtra("fileName");
            ScLogUtil.i("PreviewFileActivity:" + downloadUrl);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initData() {
        PermissionHandler.getInstance()
                .setPermissionType(PermissionHandler.STORAGE)
                .setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        // Rejects names that would resolve outside the preview folder, such as
                        // "../x.pdf", before anything is read or downloaded.
                        if (!isInPreviewDir(fileName)) {
                            binding.webviewBox.setVisibility(View.GONE);
                            binding.imgBox.setVisibility(View.GONE);
                            ScToastUtil.showCenterToast(getActivity(), "该样表格式无法支持查看");
                            finish();
                            return;
                        }
                        if (isLocalExist(fileName)) {
                            // Matching is by suffix and is case-sensitive. "photo.jpg" and
                            // "photo.PNG" show as images, while "report.PDF" matches neither list,
                            // so a toast appears and the screen closes.
                            if (fileName.endsWith("png") || fileName.endsWith("jpeg") || fileName.endsWith("bmp") ||
                                    fileName.endsWith("jpg") || fileName.endsWith("JPG") || fileName.endsWith("JPEG") ||
                                    fileName.endsWith("PNG")) {
                                displayImg(fileName);
                            } else if (fileName.endsWith("doc") || fileName.endsWith("docx") || fileName.endsWith("xlsx")
                                    || fileName.endsWith("xls") || fileName.endsWith("pptx") || fileName.endsWith("ppt")
                                    || fileName.endsWith("txt") || fileName.endsWith("pdf") || fileName.endsWith("DOC")) {
                                displayFile(fileName);
                            } else {
                                binding.webviewBox.setVisibility(View.GONE);
                                binding.imgBox.setVisibility(View.GONE);
                                ScToastUtil.showCenterToast(getActivity(), "该样表格式无法支持查看");
                                finish();
                            }
                        } else {
                            startDownload(downloadUrl, fileName);
                        }
                    }

                    @Override
                    public void onFiled() {
                        ScToastUtil.showCenterToast(getActivity(), "获得读写权限后才能使用该服务");
                    }
                }).request(getActivity());
    }

    /**
     * Returns the extension including the dot, e.g. "a.b.pdf" gives ".pdf"; a name with no dot
     * makes substring(-1) throw.
     */
    private String getFileType(String fileName) {
        return fileName.substring(fileName.lastIndexOf("."));
    }

    private boolean isLocalExist(String name) {
        return getLocalFile(name).exists();
    }

    /**
     * Both paths are made canonical, which resolves "." and ".." and symbolic links. The target
     * must start with the folder path plus a separator, so neither the folder itself nor a sibling
     * such as "PreviewFileX" counts as inside. An IOException counts as outside.
     */
    private boolean isInPreviewDir(String name) {
        try {
            File base = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/com.briravel.zgt/PreviewFile/").getCanonicalFile();
            File target = getLocalFile(name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * startDownload uses the same folder as its destination, so a finished download is found here
     * under the same name.
     */
    private File getLocalFile(String fileName) {

        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/com.briravel.zgt/PreviewFile/", fileName);
    }

    /**
     * Uses default options, so the image is decoded at full size; decodeFile returns null if the
     * file cannot be decoded.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        return BitmapFactory.decodeFile(filePath, options);
    }


    private void displayImg(String name) {
        try {
            binding.webviewBox.setVisibility(View.GONE);
            binding.imgBox.setVisibility(View.VISIBLE);
            // The attacher adds pinch zoom to the PhotoView, and update is called after the bitmap
            // is set so the attacher adjusts to the new image. Any exception here is swallowed and
            // the screen stays open.
            mAttacher = new PhotoViewAttacher(binding.photoView);
            binding.photoView.setImageBitmap(getSmallBitmap(getLocalFile(name).getPath()));
            mAttacher.update();
        } catch (Exception e) {


        }


    }

    private void displayFile(String fileName) {
        binding.webviewBox.setVisibility(View.VISIBLE);
        binding.imgBox.setVisibility(View.GONE);
        // Clears the container and stops any previous reader before adding a new one that fills
        // it, so repeated calls leave a single reader.
        binding.webviewBox.removeAllViews();
        if (mFileReadView != null) {
            mFileReadView.stop();
        }
        mFileReadView = new FileReaderView(getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.webviewBox.addView(mFileReadView, lp);
        ScLogUtil.i("devx_localPath:" + getLocalFile(fileName).getPath());
        mFileReadView.show(getLocalFile(fileName).getPath());

    }


    /**
     * Each call registers a new observer on the downloads provider, including descendant URIs, and
     * stores the enqueue id in mRequestId for queryDownloadStatus. The system notification is
     * hidden, so the toast is the only sign of progress.
     */
    private void startDownload(String downloadUrl, String fileName) {
        isComplete = false;
        mDownloadObserver = new DownloadObserver(new Handler());

        getContentResolver().
                registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, mDownloadObserver);
        mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS + "/com.briravel.zgt/PreviewFile/", fileName);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        mRequestId = mDownloadManager.enqueue(request);
        ScToastUtil.showCenterToast(getActivity(), "正在下载中，请稍后");

    }

    @SuppressLint("Range")
    private void queryDownloadStatus() {
        // The query is filtered to this activity's request id. Only STATUS_SUCCESSFUL acts;
        // pending, running or failed states do nothing, and the next change notification queries
        // again. initData runs before isComplete is set, and the cursor is closed in finally even
        // if reading throws.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mRequestId);
        Cursor c = null;
        try {
            c = mDownloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

                if (DownloadManager.STATUS_SUCCESSFUL == status) {
                    ScLogUtil.i("下载完成");
                    initData();
                    isComplete = true;
                }

            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    private class DownloadObserver extends ContentObserver {

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        private DownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            ScLogUtil.i("downloadUpdate: onChange(boolean selfChange" + selfChange + ", Uri uri" + uri + ")");
            // Change notifications can arrive many times during one download; once success has
            // been seen they are ignored.
            if (!isComplete) {
                queryDownloadStatus();
            }
        }
    }


    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
        ScLogUtil.i("onCallBackAction: " + actionType);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_back) {
            finish();
        }
    }

    /**
     * Returns the extension without the dot, e.g. "a.pdf" gives "pdf"; with no dot, substring(0)
     * returns the whole name.
     */
    private String parseFormat(String fileName) {
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the file reader and unregisters the observer most recently set by startDownload,
        // so that observer cannot trigger a status query after the activity is gone.
        if (mFileReadView != null) {

            mFileReadView.stop();
        }
        if (mDownloadObserver != null){
            getContentResolver().unregisterContentObserver(mDownloadObserver);
        }

    }
}
