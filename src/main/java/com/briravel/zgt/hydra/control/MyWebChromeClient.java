/*
 * Connects a WebView's page-level requests to native Android features: file inputs, camera and
 * video capture, geolocation and camera or microphone prompts, page titles and load progress. A
 * file input's WebView callback is kept in uploadMessage (single URI) or uploadMessageMore (URI
 * array), and a native screen is launched under one of the public request codes. The public
 * ...CallBack methods are what turn that screen's result into the answer the page receives. Each
 * answer clears its field so the page gets one reply. For photos, toCamera or toCameraMore must
 * run first, since they set imageUri and the static CAMERA_IMAGE_SAVE_PATH that takePhoto and
 * takePhotoMore later read. Static helpers hide zoom controls and start system downloads, and
 * DownloadCompleteReceiver opens a finished download.
 */
package com.briravel.zgt.hydra.control;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.iflytek.scmpframebase.utils.ScCommUtil;
import com.iflytek.scmpframebase.utils.ScFileUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScTimeUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.iflytek.scmpframebase.utils.permission.WebPermissionDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.FileChooseDialog;
import com.briravel.zgt.hydra.ScBaseWebActivity;
import com.briravel.zgt.hydra.ScBaseWebFragment;
import com.briravel.zgt.utils.BitmapUtils;
import com.briravel.zgt.utils.PictureSelectorUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 类  名：MyWebChromeClient
 *
 */
public class MyWebChromeClient extends WebChromeClient {
    /**
     * Host used for dialogs, toasts, permission requests and FileProvider lookups; the fragment
     * constructor takes it once from the fragment at construction time.
     */
    private AppCompatActivity activity;
    /**
     * Set only by the fragment constructor; when present, each chooser and camera launch goes
     * through it so the result reaches the fragment's onActivityResult rather than the activity's.
     */
    private Fragment fragment;
    private MyRunnable myRunnable;
    private Handler mHandler;
    /**
     * Request codes passed with every launch; they are public so the host can match a result code
     * and call the matching ...CallBack method.
     */
    public static final int FILE_TAKE_PHOTO_REQUEST_CODE = 111;
    public static final int FILE_CHOOSE_PHOTO_REQUEST_CODE = 112;
    public static final int FILE_CHOOSE_FILE_REQUEST_CODE = 113;
    public static final int FILE_VIDEO_CAMERA_REQUEST_CODE = 114;
    /**
     * Static, so shared by every instance: toCamera and toCameraMore set it to the new photo file
     * before launching the camera, and the takePhoto methods replace it with the path returned by
     * BitmapUtils.bitmapToFile.
     */
    private static String CAMERA_IMAGE_SAVE_PATH;
    /**
     * Pending single-URI callback; each dispatch method checks it before uploadMessageMore, so the
     * single path wins whenever both are set.
     */
    private ValueCallback<Uri> uploadMessage = null;
    /**
     * Pending multi-URI callback from onShowFileChooser; answered with an array, or null on cancel
     * or failure, then cleared.
     */
    private ValueCallback<Uri[]> uploadMessageMore = null;
    /**
     * Content URI from FileProvider that the camera writes into; the takePhoto methods read it
     * back instead of using the result intent.
     */
    private Uri imageUri;
    /**
     * Holds the rotated photo between decoding and writing on the worker thread, then is recycled
     * and set to null.
     */
    private Bitmap bitmap;

    private final ProgressDialog progressDialog;
    private boolean permissionGrantedOnce = false;
    /**
     * Last non-null page title from onReceivedTitle, empty until the first one arrives.
     */
    private String title = "";//web页面的标题

    /**
     * 带参数构造方法
     *
     * @param activity
     */
    public MyWebChromeClient(ScBaseWebActivity activity) {
        // With the activity constructor, fragment stays null, so every launch below goes through
        // the activity.
        this.activity = activity;
        mHandler = new Handler();

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("图片压缩中...");
        progressDialog.setCancelable(true);
    }

    public MyWebChromeClient(ScBaseWebFragment fragment) {
        this.fragment = fragment;
        // The activity is read once here, so the fragment should already be attached when this
        // client is built.
        activity = (AppCompatActivity) fragment.getActivity();
        mHandler = new Handler();

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("图片压缩中...");
        progressDialog.setCancelable(true);
    }

    /**
     * 调用文件相机回调
     *
     * @param uploadMsg
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // Each legacy overload stores the single-URI callback and then opens the chooser, which
        // takes the single branch because uploadMessage is now set.
        this.uploadMessage = uploadMsg;
        openImageChooserActivity();
    }

    /**
     * acceptType is ignored, so every type gets the same three-option dialog.
     */
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        this.uploadMessage = uploadMsg;
        openImageChooserActivity();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // acceptType and capture are both ignored here, as in the other overloads.
        this.uploadMessage = uploadMsg;
        openImageChooserActivity();
    }

    /**
     * 对文件选择的支持
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Stored before branching so both the video path and the dialog path answer the same
        // callback.
        uploadMessageMore = filePathCallback;
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes().length > 0 && "video/*".equals(fileChooserParams.getAcceptTypes()[0])) {
            PermissionHandler.getInstance()
                    .setPermissionType(PermissionHandler.CAMERA_PICTURE)
                    .setPermissionListener(new PermissionCallBack() {
                        @Override
                        public void onSuccess() {
                            // On the first grant, onPermissionGranted only shows a toast and
                            // cancels; the video recorder opens on a later tap.
                            onPermissionGranted(FILE_VIDEO_CAMERA_REQUEST_CODE);
                        }

                        @Override
                        public void onFiled() {
                            // A denied permission answers the page with null so its file input is
                            // released.
                            recycleCallBackInter();
                        }
                    }).request(activity);
            // Returning true tells WebView that this client now owns filePathCallback and will
            // call it.
            return true;
        }
        openImageChooserActivity();
        return true;
    }

    /**
     * 对页面的标题监听
     *
     * @param view
     * @param _title
     */
    @Override
    public void onReceivedTitle(WebView view, String _title) {
        super.onReceivedTitle(view, _title);
        // A null title leaves the previously stored title in place.
        if (_title != null) {
            setTitle(_title);
        }
    }

    /**
     * 打开文件
     */
    private void openImageChooserActivity() {
        // The single-URI callback is tried first; if neither callback is set, no dialog opens.
        if (uploadMessage != null) {
            gotoChoose(uploadMessage);
        } else if (uploadMessageMore != null) {
            gotoChooseMore(uploadMessageMore);
        }
    }

    /**
     * describe:显示选择dialog
     *
     * @param valueCallback
     */
    private void gotoChoose(final ValueCallback<Uri> valueCallback) {
        // Returns without showing a dialog and without calling valueCallback.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final FileChooseDialog dialog = new FileChooseDialog(activity);

        dialog.setOnCancelListener(new FileChooseDialog.OnCancelListener() {
            @Override
            public void onCancel(View view) {
                // Cancelling answers null and clears the field, so the next file input can start a
                // new choose.
                valueCallback.onReceiveValue(null);
                uploadMessage = null;
            }
        });

        dialog.setTitle(R.string.options_choose);
        // Index 0 is the gallery, 1 the camera and anything else the file manager; the order of
        // R.array.options must match these indices.
        dialog.setItems(R.array.options, new FileChooseDialog.OnClickListener() {
            @Override
            public void onClick(View item, int index) {
                if (index == 0) {//图库选择
                    // Result comes back under FILE_CHOOSE_PHOTO_REQUEST_CODE, and
                    // choosePhotoCallBack passes data.getData() straight to uploadMessage.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    try {
                        // The fragment is preferred so its onActivityResult gets the result; the
                        // activity is used only when there is no fragment.
                        if (fragment != null && activity != null) {
                            fragment.startActivityForResult(intent, FILE_CHOOSE_PHOTO_REQUEST_CODE);
                        } else if (activity != null) {
                            activity.startActivityForResult(intent, FILE_CHOOSE_PHOTO_REQUEST_CODE);
                        }
                    } catch (Exception e) {
                        // A failed launch, such as no app able to handle the pick intent, answers
                        // null so the page is not left waiting.
                        valueCallback.onReceiveValue(null);
                        uploadMessage = null;
                    }

                } else if (index == 1) {
                    // The camera needs the runtime permission first: onSuccess leads to
                    // onPermissionGranted and then toCamera, and a denial cancels the upload.
                    PermissionHandler.getInstance()
                            .setPermissionType(PermissionHandler.CAMERA_PICTURE)
                            .setPermissionListener(new PermissionCallBack() {
                                @Override
                                public void onSuccess() {
                                    onPermissionGranted(FILE_TAKE_PHOTO_REQUEST_CODE);
                                }

                                @Override
                                public void onFiled() {
                                    recycleCallBackInter();
                                }
                            }).request(activity);
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    try {
                        if (fragment != null && activity != null) {
                            fragment.startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), FILE_CHOOSE_FILE_REQUEST_CODE);
                        } else if (activity != null) {
                            activity.startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), FILE_CHOOSE_FILE_REQUEST_CODE);
                        }
                    } catch (Exception e) {
                        valueCallback.onReceiveValue(null);
                        uploadMessage = null;
                        // The toast appears only when starting the chooser throws.
                        ScToastUtil.showCenterToast(activity, "请安装文件管理器");
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * describe:去拍照
     */
    private void toCamera() {

        // Nothing is launched unless a single-URI callback is pending.
        if (uploadMessage == null) {
            return;
        }

        // The file name has one-second precision, so a second photo in the same second reuses the
        // name and the older file is deleted below.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String filename = sDateFormat.format(date);
        // Path is image directory + ScTimeUtil.getBirthDate() + separator + timestamp + ".jpg"; it
        // is kept in the static field for takePhoto.
        CAMERA_IMAGE_SAVE_PATH = ScCommUtil.getImgFilePath() + ScTimeUtil.getBirthDate() + File.separator + filename + ".jpg";
        File cameraFile = new File(CAMERA_IMAGE_SAVE_PATH);

        if (cameraFile.exists()) {
            cameraFile.delete();
        }

        try {
            // An IOException here is only printed, and the camera is launched anyway.
            ScFileUtil.checkFile(CAMERA_IMAGE_SAVE_PATH);
            cameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name, so the app's FileProvider must declare that authority
        // and cover this directory, or getUriForFile throws.
        imageUri = FileProvider.getUriForFile(activity, activity.getPackageName(), cameraFile);
        // Read and write grants let the camera app write into this content URI.
        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With EXTRA_OUTPUT the photo goes to the file rather than the result intent, which is why
        // takePhoto works from imageUri.
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        try {
            if (fragment != null && activity != null) {
                fragment.startActivityForResult(intentCamera, FILE_TAKE_PHOTO_REQUEST_CODE);
            } else if (activity != null) {
                activity.startActivityForResult(intentCamera, FILE_TAKE_PHOTO_REQUEST_CODE);
            }
        } catch (Exception e) {
            // If starting the camera throws, the page is answered with null.
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * 选择图片
     *
     * @param valueCallback
     * @return
     */
    private boolean gotoChooseMore(final ValueCallback<Uri[]> valueCallback) {
        // Returns false when no dialog can be shown, true after showing it;
        // openImageChooserActivity does not use the value.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        final FileChooseDialog dialog = new FileChooseDialog(activity);

        dialog.setOnCancelListener(new FileChooseDialog.OnCancelListener() {
            @Override
            public void onCancel(View v) {
                // Cancelling answers null and clears the multi callback.
                valueCallback.onReceiveValue(null);
                uploadMessageMore = null;
            }
        });

        dialog.setTitle(R.string.options_choose);

        dialog.setItems(R.array.options, new FileChooseDialog.OnClickListener() {
            @Override
            public void onClick(View v, int which) {
                // The picker reports under FILE_CHOOSE_PHOTO_REQUEST_CODE, and its result reaches
                // onActivityResultAboveL through choosePhotoCallBack.
                if (which == 0) {
                    if (fragment != null && activity != null) {
                        PictureSelectorUtil
                                .create()
                                .initPictureSelector(fragment, 10, 1, true, FILE_CHOOSE_PHOTO_REQUEST_CODE);
                    } else if (activity != null) {
                        PictureSelectorUtil
                                .create()
                                .initPictureSelector(activity, 10, 1, true, FILE_CHOOSE_PHOTO_REQUEST_CODE);
                    }
                } else if (which == 1) {
                    // Same permission flow as the single chooser; on success onPermissionGranted
                    // picks toCameraMore because uploadMessage is null.
                    PermissionHandler.getInstance().setPermissionType(PermissionHandler.CAMERA_PICTURE)
                            .setPermissionListener(new PermissionCallBack() {
                                @Override
                                public void onSuccess() {
                                    onPermissionGranted(FILE_TAKE_PHOTO_REQUEST_CODE);
                                }

                                @Override
                                public void onFiled() {
                                    recycleCallBackInter();
                                }
                            }).request(activity);

                } else {
                    // Same file-manager intent as the single chooser; the result goes to
                    // fileChooseMore through chooseFileCallBack.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    try {
                        if (fragment != null && activity != null) {
                            fragment.startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), FILE_CHOOSE_FILE_REQUEST_CODE);
                        } else if (activity != null) {
                            activity.startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), FILE_CHOOSE_FILE_REQUEST_CODE);
                        }
                    } catch (Exception e) {
                        // A failed chooser launch answers null, clears the multi callback and
                        // shows the toast.
                        valueCallback.onReceiveValue(null);
                        uploadMessageMore = null;
                        ScToastUtil.showCenterToast(activity, "请安装文件管理器");
                    }
                }
            }
        });
        dialog.show();
        return true;
    }

    /**
     * describe:去拍照
     */
    private void toCameraMore() {
        // Mirrors toCamera, but guards on uploadMessageMore and cancels that callback if the
        // launch fails.
        if (uploadMessageMore == null) {
            return;
        }
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String filename = sDateFormat.format(date);
        CAMERA_IMAGE_SAVE_PATH = ScCommUtil.getImgFilePath() + ScTimeUtil.getBirthDate() + File.separator + filename + ".jpg";
        File cameraFile = new File(CAMERA_IMAGE_SAVE_PATH);

        if (cameraFile.exists()) {
            cameraFile.delete();
        }

        try {
            ScFileUtil.checkFile(CAMERA_IMAGE_SAVE_PATH);
            cameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Overwrites the shared imageUri so takePhotoMore decodes this photo.
        imageUri = FileProvider.getUriForFile(activity, activity.getPackageName(), cameraFile);
        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        try {
            if (fragment != null && activity != null) {
                fragment.startActivityForResult(intentCamera, FILE_TAKE_PHOTO_REQUEST_CODE);
            } else if (activity != null) {
                activity.startActivityForResult(intentCamera, FILE_TAKE_PHOTO_REQUEST_CODE);
            }
        } catch (Exception e) {
            uploadMessageMore.onReceiveValue(null);
            uploadMessageMore = null;
        }
    }

    /**
     * describe:拍照回调，system方式
     */
    private void takePhoto() {
        // Decoding and rotating the photo runs off the main thread. The callback is posted back
        // to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any exception while decoding or rotating is only printed; bitmap then stays null
                // and the page is answered with null below.
                Uri uri = imageUri;
                try {
                    int degree = BitmapUtils.getBitmapDegree(uri.getPath());//获取拍照角度
                    Bitmap b = BitmapUtils.getBitmapFormUri(activity, uri);//获取uri的bitmap
                    bitmap = BitmapUtils.rotateBitmapByDegree(b, degree);//修正图片的旋转角度
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null && bitmap.getByteCount() > 0) {
                    CAMERA_IMAGE_SAVE_PATH = BitmapUtils.bitmapToFile(bitmap, CAMERA_IMAGE_SAVE_PATH);
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    bitmap = null;
                    // The URI is built here on the worker thread, so the UI runnable uses the path
                    // written by this run.
                    final Uri photoUri = Uri.fromFile(new File(CAMERA_IMAGE_SAVE_PATH));
                    // The WebView callback is answered on the UI thread; the null check covers a
                    // callback already cleared, for example by recycleCallBackInter, before the
                    // runnable ran.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (uploadMessage != null) {
                                uploadMessage.onReceiveValue(photoUri);
                                uploadMessage = null;
                            }
                        }
                    });
                } else {
                    // A failed decode or empty bitmap answers the page with null on the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (uploadMessage != null) {
                                uploadMessage.onReceiveValue(null);
                                uploadMessage = null;
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Same decode, rotate and write as takePhoto, but it answers uploadMessageMore with a
     * one-element array and builds the URI inside the UI runnable from the static path at that
     * moment.
     */
    private void takePhotoMore() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri uri = imageUri;
                try {
                    int degree = BitmapUtils.getBitmapDegree(uri.getPath());//获取拍照角度
                    Bitmap b = BitmapUtils.getBitmapFormUri(activity, uri);//获取uri的bitmap
                    bitmap = BitmapUtils.rotateBitmapByDegree(b, degree);//修正图片的旋转角度
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null && bitmap.getByteCount() > 0) {
                    CAMERA_IMAGE_SAVE_PATH = BitmapUtils.bitmapToFile(bitmap, CAMERA_IMAGE_SAVE_PATH);
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    bitmap = null;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Uri.fromFile never gives null here, so the answer depends only on
                            // uploadMessageMore still being pending.
                            Uri uri = Uri.fromFile(new File(CAMERA_IMAGE_SAVE_PATH));
                            if (uploadMessageMore != null && uri != null) {
                                uploadMessageMore.onReceiveValue(new Uri[]{uri});
                                uploadMessageMore = null;
                            }
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (uploadMessageMore != null) {
                                uploadMessageMore.onReceiveValue(null);
                                uploadMessageMore = null;
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Handles the file-manager result for the single callback: null data or a null data URI
     * answers null.
     */
    private void fileChoose(Intent data) {
        if (data == null || data.getData() == null) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            return;
        }
        Uri uri = data.getData();
        File file = new File(uri.getPath());
        // The size limit applies only when the URI's path names an existing local file; for a
        // content URI whose path is not a real file the check is skipped and the URI is passed
        // through.
        if (file.exists()) {
            long size = file.length();
            ScLogUtil.d("fileChoose", "选择的文件大小==" + size);
            // The limit is 10 × 1024 × 1024 = 10,485,760 bytes, and the test is strict: a file of
            // exactly that size passes, while a 12 MB file (12,582,912 bytes) is refused with a
            // toast and a null answer.
            if (size > 10 * 1024 * 1024) {
                ScToastUtil.showCenterToast(activity, "请上传小于10MB的文件");
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                return;
            }
        }
        ScLogUtil.d("fileChoose", "选择的文件的uri==" + uri.getPath());
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(uri);
            uploadMessage = null;
        }
    }

    /**
     * Same rules as fileChoose, but it answers uploadMessageMore with a one-element array.
     */
    private void fileChooseMore(Intent data) {
        if (data == null || data.getData() == null) {
            if (uploadMessageMore != null) {
                uploadMessageMore.onReceiveValue(null);
                uploadMessageMore = null;
            }
            return;
        }
        Uri uri = data.getData();
        File file = new File(uri.getPath());
        if (file.exists()) {
            long size = file.length();
            ScLogUtil.d("fileChoose", "选择的文件大小==" + size);
            if (size > 10 * 1024 * 1024) {
                ScToastUtil.showCenterToast(activity, "请上传小于10MB的文件");
                if (uploadMessageMore != null) {
                    uploadMessageMore.onReceiveValue(null);
                    uploadMessageMore = null;
                }
                return;
            }
        }
        ScLogUtil.d("fileChoose", "选择的文件的uri==" + uri.getPath());
        if (uploadMessageMore != null) {
            uploadMessageMore.onReceiveValue(new Uri[]{uri});
            uploadMessageMore = null;
        }
    }

    /**
     * 录像
     */
    private void videoCamera() {
        // Always launched through the activity, even when fragment is set, so this result arrives
        // at the activity's onActivityResult under FILE_VIDEO_CAMERA_REQUEST_CODE.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.5);
        activity.startActivityForResult(intent, FILE_VIDEO_CAMERA_REQUEST_CODE);
    }

    /**
     * describe:录像回调
     */
    public void videoCameraCallBack(Intent inent) {
        // A null intent answers the pending callback with null.
        if (inent == null) {
            if (uploadMessageMore != null) {
                uploadMessageMore.onReceiveValue(null);
                uploadMessageMore = null;
            }
            return;
        }
        // The recorded video's URI is taken from the result data; if it is null, nothing is
        // answered and uploadMessageMore stays set.
        Uri uri = inent.getData();
        if (uploadMessageMore != null && uri != null) {
            uploadMessageMore.onReceiveValue(new Uri[]{uri});
            uploadMessageMore = null;
        }
    }

    /**
     * 选择框选择拍照回调
     */
    public void chooseTakePhotoCallBack() {
        // Needs no result intent, because the photo's location is already in imageUri; when
        // neither callback is pending it does nothing.
        if (uploadMessage != null) {
            takePhoto();
        } else if (uploadMessageMore != null) {
            takePhotoMore();
        }
    }

    /**
     * 选择框选择文件回调
     */
    public void chooseFileCallBack(Intent data) {
        // Hands the file-manager result to whichever callback is pending, the single one first.
        if (uploadMessage != null) {
            fileChoose(data);
        } else if (uploadMessageMore != null) {
            fileChooseMore(data);
        }
    }

    /**
     * describe:图库选择图片回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void choosePhotoCallBack(int requestCode, int resultCode, Intent data) {
        // Nothing to answer when neither callback is pending.
        if (uploadMessage == null && uploadMessageMore == null) {
            return;
        }
        // The single path passes data.getData() without checking resultCode; the multi path goes
        // through onActivityResultAboveL, which does check it.
        if (data != null) {
            Uri uri = data.getData();
            if (uploadMessageMore != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(uri);
                uploadMessage = null;
            }
        } else {
            recycleCallBackInter();
        }
    }

    /**
     * describe:处理图库多选回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Only FILE_CHOOSE_PHOTO_REQUEST_CODE is handled; any other code returns without answering
        // the callback.
        if (requestCode == FILE_CHOOSE_PHOTO_REQUEST_CODE) {
            if (null == uploadMessageMore) {
                return;
            }
            // results stays null unless the result is RESULT_OK with data, so a cancelled picker
            // answers null.
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {

                    List<LocalMedia> arrayList = PictureSelector.obtainMultipleResult(data);

                    // One entry per selected item, using the compressed path when isCompressed is
                    // true: for three items where only the second is compressed, the answer is
                    // [original 1, compressed 2, original 3].
                    results = new Uri[arrayList.size()];
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (arrayList.get(i).isCompressed()) {
                            Uri uri = Uri.fromFile(new File(arrayList.get(i).getCompressPath()));
                            if (uri != null) {
                                results[i] = Uri.fromFile(new File(arrayList.get(i).getCompressPath()));
                            }
                        } else {
                            results[i] = Uri.fromFile(new File(arrayList.get(i).getPath()));
                        }
                    }
                }
            }
            // The answer is given even when results is null, then the field is cleared.
            uploadMessageMore.onReceiveValue(results);
            uploadMessageMore = null;
        }
    }

    /**
     * describe:权限回调
     *
     * @param requestcode
     */
    private void onPermissionGranted(int requestcode) {
        // Called only from the success branch of a permission request.
        ScLogUtil.d("fileChoose", "拿到权限，临时权限获取成功");
        switch (requestcode) {
            //拍照权限
            case FILE_TAKE_PHOTO_REQUEST_CODE:
                // The first camera grant only shows a toast and cancels the pending upload, so the
                // user has to tap again before the camera opens. permissionGrantedOnce is only ever set to
                // true, and photo and video share it, so after either permission has been granted
                // once, both go straight to the camera.
                if (permissionGrantedOnce) {
                    ScLogUtil.d("fileChoose", "第二次拿到权限，走跳转，拿到权限，临时权限获取成功");
                    if (uploadMessage != null) {
                        toCamera();
                    } else if (uploadMessageMore != null) {
                        toCameraMore();
                    }
                } else {
                    Toast.makeText(activity, "拍照权限获取成功，再次点击进行拍照", Toast.LENGTH_SHORT).show();
                    ScLogUtil.d("fileChoose", "第一次拿到权限，不做跳转，拿到权限，临时权限获取成功");
                    permissionGrantedOnce = true;
                    recycleCallBackInter();
                }
                break;
            //录像权限
            case FILE_VIDEO_CAMERA_REQUEST_CODE:
                // Video capture runs only when the multi callback is pending, because
                // onShowFileChooser is the only path that asks for this code.
                if (permissionGrantedOnce) {
                    ScLogUtil.d("fileChoose", "第二次拿到权限，走跳转，拿到权限，临时权限获取成功");
                    if (uploadMessageMore != null) {
                        videoCamera();
                    }
                } else {
                    Toast.makeText(activity, "录像权限获取成功，再次点击进行录像", Toast.LENGTH_SHORT).show();
                    ScLogUtil.d("fileChoose", "第一次拿到权限，不做跳转，拿到权限，临时权限获取成功");
                    permissionGrantedOnce = true;
                    recycleCallBackInter();
                }
                break;
            default:
                break;
        }
    }

    /**
     * describe:回收线程
     */
    public void recycleRunnable() {
        // Acts only when both handler and runnable are set; afterwards mHandler is null, and
        // removeCallbacksAndMessages(this) drops any queued message whose token is this client.
        if (mHandler != null && myRunnable != null) {
            mHandler.removeCallbacks(myRunnable);
            mHandler.removeCallbacksAndMessages(this);
            mHandler = null;
            myRunnable = null;
        }
    }

    /**
     * describe:回收文件回调
     */
    public void recycleCallBackInter() {
        // Answers null to at most one callback per call, the single one first; any exception from
        // the callback is swallowed.
        try {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            } else if (uploadMessageMore != null) {
                uploadMessageMore.onReceiveValue(null);
                uploadMessageMore = null;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Runs the same camera dispatch as onPermissionGranted's second-grant path, choosing toCamera
     * or toCameraMore by which callback is pending.
     */
    class MyRunnable implements Runnable {

        @Override
        public void run() {
            if (uploadMessage != null) {
                toCamera();
            } else if (uploadMessageMore != null) {
                toCameraMore();
            }
        }
    }


    /**
     * Try to set the zoom controls 'gone'.
     */
    @SuppressWarnings("rawtypes")
    public static void setZoomControlGoneX(WebSettings settings, Object[] args) {
        // Looks for the first public method named setDisplayZoomControls on the settings' runtime
        // class, calls it with false and returns after that first match whether or not the call
        // succeeded.
        Class webSettingsClass = settings.getClass();
        try {
            // Each element of args has getClass() called on it, so a null element throws; the
            // outer catch prints it and nothing is invoked.
            Class[] paramClasses = new Class[args.length];
            int length = args.length;
            for (int i = 0; i < length; i++) {
                paramClasses[i] = args[i].getClass();
            }
            Method[] methods = webSettingsClass.getMethods();
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].getName().equals("setDisplayZoomControls")) {
                    try {
                        methods[i].invoke(settings, false);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * describe:隐藏WebView缩放按钮
     *
     * @param webView
     */
    public static void setZoomControlGone(View webView) {

        Class<?> classType;
        Field field;
        try {
            classType = WebView.class;
            // Reflection on WebView's private mZoomButtonsController field; if the field does not
            // exist, NoSuchFieldException is printed and the view is left unchanged.
            field = classType.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            // A new controller with its zoom controls set to GONE replaces the one in the field on
            // this webView.
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(webView, mZoomButtonsController);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }


    /**
     * describe:下载文件
     *
     * @param context             上下文
     * @param url                 下载路径
     * @param contentDisposition  内容支配性
     * @param mimeType            媒体类型
     */
    public static void downloadBySystem(Context context, String url, String contentDisposition, String mimeType) {
        // The download is restricted to Wi-Fi and non-metered networks, and shows a notification
        // that stays after completion; DownloadCompleteReceiver opens the file.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedOverMetered(false);//不允许在计费网络下下载
        request.setVisibleInDownloadsUi(false);// 是否在下载的UI中显示下载
        request.setAllowedOverRoaming(true);//是否允许漫游中下载
        //只允许wifi下下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        // The name comes from the URL, Content-Disposition and MIME type; for example, a URL
        // ending in report.pdf with no disposition gives "report.pdf".
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        ScLogUtil.d("fileChoose", "fileName:{}" + fileName);
        // Saved under the public Downloads directory with the guessed name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id is only logged; the receiver gets it again from the completion broadcast.
        long downloadId = downloadManager.enqueue(request);
        ScLogUtil.d("fileChoose", "downloadId:{}" + downloadId);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static, so it holds no reference to a client instance and can be created by the system on
     * its own.
     */
    public static class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ScLogUtil.d("fileChoose", "onReceive. intent:{}" + (intent != null ? intent.toUri(0) : null));
            // Ignores null intents and every action except download-complete.
            if (intent == null || !DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                return;
            }
            // -1 is used when the extra is missing, and the lookups below run with that id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            ScLogUtil.d("fileChoose", "downloadId:{}" + downloadId);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            String mimeType = downloadManager.getMimeTypeForDownloadedFile(downloadId);
            ScLogUtil.d("fileChoose", "getMimeTypeForDownloadedFile:{}" + mimeType);
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = "*/*";
            }
            Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
            ScLogUtil.d("fileChoose", "UriForDownloadedFile:{}" + uri);
            if (uri != null) {
                Intent handlerIntent = new Intent(Intent.ACTION_VIEW);
                handlerIntent.setDataAndType(uri, mimeType);
                // NEW_TASK is needed because a receiver's context is not an Activity; the read
                // grant lets the viewer open the download's content URI.
                handlerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // 跳转
                context.startActivity(handlerIntent);
            }
        }
    }

    /**
     * 定位权限相关
     */
    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // Deny calls invoke(origin, false, isMultiTime) and "always allow" calls invoke(origin,
        // true, isMultiTime); the third argument tells WebView whether to remember the choice.
        new WebPermissionDialog(activity)
                .setPermissionContent("允许" + origin + "使用地理位置？")
                .setShowAllow(true)
                .setButtonClick(new WebPermissionDialog.ButtonClick() {
                    @Override
                    public void cancel(boolean isMultiTime) {
                        callback.invoke(origin, false, isMultiTime);
                    }

                    @Override
                    public void sure(boolean isMultiTime) {
                        callback.invoke(origin, true, isMultiTime);
                    }
                }, "禁止", "始终允许").show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        try {
            //没有权限不处理
            if (request.getResources() == null || request.getOrigin() == null) {
                return;
            }
            // Handled cases are a single video or audio capture, or exactly the pair of both; any
            // other resource set gets no answer.
            if (request.getResources().length >= 1) {
                String[] permissions = PermissionHandler.CAMERA;
                if (request.getResources().length == 1) {
                    if (request.getResources()[0].equals("android.webkit.resource.VIDEO_CAPTURE")) {
                        requestPermission(request, PermissionHandler.CAMERA, "摄像头");
                    } else if (request.getResources()[0].equals("android.webkit.resource.AUDIO_CAPTURE")) {
                        requestPermission(request, PermissionHandler.RECORD_AUDIO, "麦克风");
                    }
                } else if (request.getResources().length == 2) {
                    if (Arrays.asList(request.getResources()).contains("android.webkit.resource.VIDEO_CAPTURE")
                            && Arrays.asList(request.getResources()).contains("android.webkit.resource.AUDIO_CAPTURE")) {
                        requestPermission(request, PermissionHandler.CAMERA_RECORD_AUDIO, "摄像头和麦克风");
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while handling the request denies it.
            request.deny();
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The listener is called without a null check, so setOnProgressListener must be called
        // before the first page load.
        listener.onProgressChanged(newProgress);
    }

    private OnProgressListener listener;

    public void setOnProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    public interface OnProgressListener {
        void onProgressChanged(int newProgress);
    }

    /**
     * Two steps: the OS runtime permission through PermissionHandler, then an in-page dialog
     * naming the origin; "allow" grants every resource the page asked for, and refusing at either
     * step denies.
     */
    private void requestPermission(final PermissionRequest request, String[] permissions, final String msg) {
        PermissionHandler.getInstance().setPermissionType(permissions).setPermissionListener(new PermissionCallBack() {
            @Override
            public void onSuccess() {
                new WebPermissionDialog(activity).setPermissionContent("允许" + request.getOrigin() + "使用" + msg + "？")
                        .setButtonClick(new WebPermissionDialog.ButtonClick() {
                            @Override
                            public void cancel(boolean isMultiTime) {
                                request.deny();
                            }

                            @Override
                            public void sure(boolean isMultiTime) {
                                request.grant(request.getResources());
                            }
                        }, "拒绝", "允许").show();
            }

            @Override
            public void onFiled() {
                request.deny();
            }
        }).request(activity);
    }
}
