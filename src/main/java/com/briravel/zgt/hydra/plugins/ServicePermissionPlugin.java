/*
 * Bridges web-page calls to native screens for two jobs: scanning a QR code and choosing files to
 * upload. scan opens the scanner, and getQr routes its result to a link or to a service jump.
 * uploadMaterial reads the options, asks for camera or storage permission, and opens the camera,
 * the album picker or the system file picker, either directly or through a choice dialog. Results
 * come back as EventBus events, so the plugin registers before it opens a screen, and each handler
 * unregisters it when done. chooseRequest and handleMessage reply to the message stored in
 * mJsMessage with JSON holding a "flag" and, on success, a "files" list of name, MIME type and
 * base64 content.
 */
package com.briravel.zgt.hydra.plugins;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScCommUtil;
import com.iflytek.scmpframebase.utils.ScFileUtil;
import com.iflytek.scmpframebase.utils.ScImageUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.FileChooseDialog;
import com.briravel.zgt.event.ChooseFileEvent;
import com.briravel.zgt.event.QrResultEvent;
import com.briravel.zgt.ui.activity.QrCodeActivity;
import com.briravel.zgt.utils.DateUtils;
import com.briravel.zgt.utils.GetFileMineTypeUtil;
import com.briravel.zgt.utils.GetFilePathUtil;
import com.briravel.zgt.utils.ImageUtil;
import com.briravel.zgt.utils.LinkWhitelistJumpHelper;
import com.briravel.zgt.utils.PictureSelectorUtil;
import com.briravel.zgt.utils.ServiceJumpUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Implements Handler.Callback so that mHandler, built with this object, passes the picture list
 * from the worker thread in choosePictureCompress to handleMessage.
 */
public class ServicePermissionPlugin extends HydraPlugin implements Handler.Callback {

    /**
     * The pending page request that every later reply goes to. Both scan and uploadMaterial
     * overwrite it, so a second call made before the first result arrives makes that result answer
     * the newer message.
     */
    public JsMessage mJsMessage;
    private String xm;
    private String sfzh;

    private String coorType = "bd09ll"; // 默认加密坐标系bd09ll
    /**
     * 最高质量
     */
    private static final int QUALITY_HIGH = 1024;
    /**
     * 普通质量
     */
    private static final int QUALITY_NORMAL = 500;
    /**
     * 最低质量
     */
    private static final int QUALITY_LOW = 100;

    // 此变量是压缩上传选项，值为true，代表压缩，值为false，不压缩
    private boolean isCompress = true;
    // 这个变量是压缩的质量
    private int qualitySize = QUALITY_NORMAL;
    // 文件的最大上传数量
    private String imgCount;
    // 拍照的地址
    private String CAMERA_IMAGE_SAVE_PATH = "";
    /**
     * Content URI given to the camera in takePhoto. Case 111 of chooseRequest reads it, and a null
     * value there produces the "获取图片失败" error reply.
     */
    private Uri imageUri;
    /**
     * Holds the decoded and rotated camera image on the worker thread between decoding and
     * writing. It is reset to null after recycling, so a later failed decode leaves it null and
     * leads to the error reply.
     */
    private Bitmap bitmap = null;
    // 这里是判断选项后，上传的标题
    private String uploadTitle;
    public static final int LOCATION_SUCCESS = 12;
    /**
     * Request code that chooseRequest matches in order to read a "certifyId" extra from the
     * returned intent.
     */
    public static final int MATERIALS_CHOOSE_FILE_REQUEST_CODE = 114;
    // 是否保存拍照后的图片到相册
    private boolean needSaveImageToGallery = false;
    private String certifyId;
    // 图片质量
    private String quality;
    // 结果返回码
    public static final int RESULT_COMPRESS_CALL_BACK = 1000;
    // 收信息
    private Handler mHandler = new Handler(this);

    /**
     * The engine is passed straight to the bridge base class. No other state is set up here beyond
     * the field initializers.
     */
    public ServicePermissionPlugin(HydraEngine engine) {
        super(engine);
    }

    /**
     * The page's message is kept so the plugin can be tied to the scan. Registration has to happen
     * before the scanner opens, otherwise the QrResultEvent posted when it returns would not reach
     * getQr.
     */
    public void scan(JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, so registration is guarded.
            // This matters because scan and uploadMaterial can both register the plugin.
            EventBus.getDefault().register(this);
        }
        // The plugin's context must be an Activity for this cast to work. Any other context throws
        // ClassCastException here.
        ScActivityUtil.start((Activity) getContext(), QrCodeActivity.class);
    }

    /**
     * Runs on the main thread. When msg and serviceId are both set, msg wins and only the link is
     * opened. The plugin unregisters only for a non-null event, so a null event leaves it
     * subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQr(QrResultEvent qrResultEvent) {
        // The result is handled only when the event is non-null. A non-null event with both fields
        // blank does nothing except unregister the plugin.
        if (qrResultEvent != null) {
            if (StringUtils.isNotBlank(qrResultEvent.getMsg())) {
                String url = qrResultEvent.getMsg();
                Activity activity = (Activity) getContext();
                // Stays null when the host activity is not a FragmentActivity, and the link helper
                // then receives a null manager.
                FragmentManager fragmentManager = null;
                if (activity instanceof FragmentActivity) {
                    fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                }
                // A scanned link does not open directly. It goes through the whitelist precheck
                // helper, with the literal title and no final callback.
                LinkWhitelistJumpHelper.openScanLinkWithWhitelistPrecheck(activity, url, "扫一扫", fragmentManager, null);

            } else if (StringUtils.isNotBlank(qrResultEvent.getServiceId())) {
                // The service id path is used only when msg is blank.
                String id = qrResultEvent.getServiceId();
                // The jump is built from the id alone and runs in the plugin's context.
                ServiceJumpUtil.create(getContext())
                        .setId(id)
                        .jump();
            }
            // 解除注册
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * @param jsMessage json{
     *                  "reason": "",
     *                  "quality": "",
     *                  ""
     *                  }
     * @throws JSONException
     */
    public void uploadMaterial(JsMessage jsMessage) throws JSONException {
        // The message is stored before parsing, so the error reply in the catch block and every
        // later reply target this call.
        mJsMessage = jsMessage;
        try {
            JsonParser parser = new JsonParser();
            // A null parameter set becomes the text "null". That parses to a JSON null, the cast
            // to JsonObject then throws, and the catch block replies with the argument error.
            String pp = String.valueOf(jsMessage.parameters);
            // A parameter that is not a JSON object throws here. The exception is caught below,
            // and the page gets code 20003.
            JsonObject arg = (JsonObject) parser.parse(pp);
            // "reason" must be a non-blank primitive, or the argument error is sent at once
            // without registering or opening anything. If "reason" is an object or an array,
            // getAsJsonPrimitive throws ClassCastException and the same reply comes from the catch
            // block.
            if (arg != null && arg.getAsJsonPrimitive("reason") != null && StringUtils.isNotBlank(arg.getAsJsonPrimitive("reason").getAsString())) {
                String title = arg.getAsJsonPrimitive("reason").getAsString();
                // 注册EventBus
                if (!EventBus.getDefault().isRegistered(this)) {
                    // Registered once the arguments pass, before any screen is opened, so the
                    // ChooseFileEvent posted on return reaches chooseRequest.
                    EventBus.getDefault().register(this);
                }
                // Kept as raw text. chooseMorePhoto turns it into a number and falls back to 10
                // when it is blank or not numeric.
                if (arg.getAsJsonPrimitive("imgCount") != null) {
                    // A non-string primitive is read through getAsString, so the number 3 is
                    // stored as "3".
                    imgCount = arg.getAsJsonPrimitive("imgCount").getAsString();
                }
                // 上传标题
                if (arg.getAsJsonPrimitive("uploadTitle") != null) {
                    uploadTitle = arg.getAsJsonPrimitive("uploadTitle").getAsString();
                }
                // 是否保存到相册
                if (arg.getAsJsonPrimitive("needSaveImageToGallery") != null) {
                    // Gson returns a JSON boolean as it is. A string is read with
                    // Boolean.parseBoolean, so "true" gives true and any other text gives false.
                    needSaveImageToGallery = arg.getAsJsonPrimitive("needSaveImageToGallery").getAsBoolean();
                }
                // 图片质量选择
                if (arg.getAsJsonPrimitive("quality") != null && StringUtils.isNotBlank(quality = arg.getAsJsonPrimitive("quality").getAsString())) {
                    // Maps the quality word to a size limit: "high" gives 1024, "normal" gives
                    // 500, "low" gives 100, and any other word gives 500. These fields keep their
                    // values between calls. When "quality" is absent the previous size stays, and
                    // once "origin" sets isCompress to false, no shown path sets it back to true.
                    if ("high".equals(quality)) {
                        qualitySize = QUALITY_HIGH;
                    } else if ("normal".equals(quality)) {
                        qualitySize = QUALITY_NORMAL;
                    } else if ("low".equals(quality)) {
                        qualitySize = QUALITY_LOW;
                    } else if ("origin".equals(quality)) {
                        // 原图则不压缩
                        isCompress = false;
                    } else {
                        qualitySize = QUALITY_NORMAL;
                    }
                }
                // 上传类型的选择
                if (arg.getAsJsonPrimitive("uploadType") != null && StringUtils.isNotBlank(arg.getAsJsonPrimitive("uploadType").getAsString())) {
                    // An absent or blank uploadType falls through to the else branch, which shows
                    // the full three-option dialog.
                    String uploadType = arg.getAsJsonPrimitive("uploadType").getAsString();
                    // "1" goes straight to the camera, "2" to the album and "3" to the file
                    // picker, each after its permission check. "4" shows the two-option dialog,
                    // and any other value shows the three-option dialog.
                    switch (uploadType) {
                        // 只能拍照
                        case "1":
                            // The permission handler is a shared instance whose type and listener
                            // are replaced on every request. On success this opens the camera with
                            // no dialog. On denial the user only sees a toast.
                            PermissionHandler.getInstance().setPermissionType(PermissionHandler.CAMERA_PICTURE)
                                    .setPermissionListener(new PermissionCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            chooseTakePhoto();
                                        }

                                        @Override
                                        public void onFiled() {
                                            ScToastUtil.showCenterToast(getContext(), "获得权限后才能使用该服务");
                                        }
                                    }).request(getContext());
                            break;
                        // 只能选择相册
                        case "2":
                            // Storage permission is needed before the album picker opens. The
                            // picker's result comes back as request code 112.
                            PermissionHandler.getInstance().setPermissionType(PermissionHandler.STORAGE)
                                    .setPermissionListener(new PermissionCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            chooseMorePhoto();
                                        }

                                        @Override
                                        public void onFiled() {
                                            ScToastUtil.showCenterToast(getContext(), "获得权限后才能使用该服务");
                                        }
                                    }).request(getContext());
                            break;
                        // 只能选择文件
                        case "3":
                            // Storage permission is also asked before the system file picker. Its
                            // result comes back as request code 113.
                            PermissionHandler.getInstance().setPermissionType(PermissionHandler.STORAGE)
                                    .setPermissionListener(new PermissionCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            chooseFile();
                                        }

                                        @Override
                                        public void onFiled() {
                                            ScToastUtil.showCenterToast(getContext(), "获得权限后才能使用该服务");
                                        }
                                    }).request(getContext());
                            break;
                        // 相册、拍照
                        case "4":
                            // The two-option array lists the album first and the camera second,
                            // which matches the index switch in showChooseDialog.
                            showChooseDialog(R.array.options_three, title);
                            break;
                        // Any unknown uploadType, such as "9", ends up with the same three-option
                        // dialog as when uploadType is missing.
                        default:
                            // 拍照、文件、相册都可以
                            showChooseDialog(R.array.options, title);
                            break;
                    }
                } else {
                    // string数组样式可选
                    showChooseDialog(R.array.options, title);
                }
            } else {
                // A missing or blank reason gets the argument error code. EventBus registration
                // happens only inside the branch above, so this path leaves the plugin
                // unregistered.
                sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            }
        } catch (Exception e){
            // Any exception is logged and answered with the invalid-parameter code.
            e.printStackTrace();
            // Any exception gets the same reply, whether it came from parsing, from a wrong JSON
            // type, or from the permission and dialog calls above.
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
        }
    }

    // 显示弹窗选择
    private void showChooseDialog(int chooseStyle, String title) {
        // 页面已经finish时不再弹窗
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            //创建一个列表对话框
            FileChooseDialog builder = new FileChooseDialog(mContext);

            // 取消时返回flag为false
            builder.setOnCancelListener(new FileChooseDialog.OnCancelListener() {
                // Cancelling replies with {"flag":"false"} and then calls chooseRequest(null).
                // With a null event that method skips every branch and only unregisters the
                // plugin, which ends the wait.
                @Override
                public void onCancel(View view) {
                    // The reply is built as a map and serialized with Gson, so the page receives
                    // the JSON text {"flag":"false"}.
                    Map<String, String> map = new HashMap<>();
                    map.put("flag", "false");
                    String webViewString = new Gson().toJson(map);
                    sendResult(mJsMessage, new JsResult(JsResult.OK, webViewString));
                    // Passing null is how the cancel path unregisters the plugin without sending a
                    // second reply.
                    chooseRequest(null);
                }
            });
            //设置标题
            if (StringUtils.isNotBlank(uploadTitle)) {
                // The dialog title comes from uploadTitle when it is non-blank, whatever reason
                // was passed in.
                builder.setTitle(uploadTitle);
            } else {
                // With no uploadTitle, the dialog falls back to the default string resource.
                builder.setTitle(R.string.options_choose);
            }

            // 按样式设置选项及点击处理
            switch (chooseStyle) {
                // 这种类型，有 拍照、文件、相册
                case R.array.options:
                    // The item index follows the order of the string array: 0 is the album, 1 is
                    // the camera and 2 is a file. Reordering the resource without changing this
                    // switch would open the wrong screen.
                    builder.setItems(chooseStyle, new FileChooseDialog.OnClickListener() {
                        //which参数代表，点击的是选项列表中的哪一项，从0开始
                        @Override
                        public void onClick(View chooseFileView, int which) {
                            // An index outside 0 to 2 matches no case, so tapping it does nothing
                            // and sends no reply.
                            switch (which) {
                                // 相册
                                case 0:
                                    // Each option asks for its own permission when tapped, not
                                    // when the dialog opens. A denial only shows a toast.
                                    PermissionHandler.getInstance().setPermissionType(PermissionHandler.STORAGE)
                                            .setPermissionListener(new PermissionCallBack() {
                                                @Override
                                                public void onSuccess() {
                                                    chooseMorePhoto();
                                                }

                                                @Override
                                                public void onFiled() {
                                                    ScToastUtil.showCenterToast(getContext(), "获得权限后才能使用该服务");
                                                }
                                            }).request(getContext());
                                    break;
                                // 拍照
                                case 1:
                                    // The camera option needs camera permission. On success it
                                    // calls chooseTakePhoto, which only delegates to takePhoto.
                                    PermissionHandler.getInstance().setPermissionType(PermissionHandler.CAMERA_PICTURE)
                                            .setPermissionListener(new PermissionCallBack() {
                                                @Override
                                                public void onSuccess() {
                                                    chooseTakePhoto();
                                                }

                                                @Override
                                                public void onFiled() {
                                                    ScToastUtil.showCenterToast(getContext(), "获得权限后才能使用该服务");
                                                }
                                            }).request(getContext());
                                    break;
                                // 文件
                                case 2:
                                    // 需要读写权限
                                    PermissionHandler.getInstance().setPermissionType(PermissionHandler.STORAGE)
                                            .setPermissionListener(new PermissionCallBack() {
                                                @Override
                                                public void onSuccess() {
                                                    chooseFile();
                                                }

                                                @Override
                                                public void onFiled() {
                                                    ScToastUtil.showCenterToast(getContext(), "获得权限后才能使用该服务");
                                                }
                                            }).request(getContext());
                                    break;
                            }
                        }
                    });
                    break;
                // 相册、拍照
                case R.array.options_three:
                    // This two-option dialog has only indices 0 (album) and 1 (camera). The file
                    // picker cannot be reached from it.
                    builder.setItems(chooseStyle, new FileChooseDialog.OnClickListener() {
                        //which参数代表，点击的是选项列表中的哪一项，从0开始
                        @Override
                        public void onClick(View chooseFileView, int which) {
                            // Any index other than 0 or 1 does nothing here.
                            switch (which) {
                                // 相册
                                case 0:
                                    PermissionHandler.getInstance().setPermissionType(PermissionHandler.STORAGE)
                                            .setPermissionListener(new PermissionCallBack() {
                                                @Override
                                                public void onSuccess() {
                                                    chooseMorePhoto();
                                                }

                                                @Override
                                                public void onFiled() {
                                                    ScToastUtil.showCenterToast(getContext(), "获得权限后才能使用该服务");
                                                }
                                            }).request(getContext());
                                    break;
                                // 拍照
                                case 1:
                                    PermissionHandler.getInstance().setPermissionType(PermissionHandler.CAMERA_PICTURE)
                                            .setPermissionListener(new PermissionCallBack() {
                                                @Override
                                                public void onSuccess() {
                                                    chooseTakePhoto();
                                                }

                                                @Override
                                                public void onFiled() {
                                                    ScToastUtil.showCenterToast(getContext(), "获得权限后才能使用该服务");
                                                }
                                            }).request(getContext());
                                    break;
                            }
                        }
                    });
                    break;
            }
            // 显示弹窗
            builder.show();
        }
    }

    // 选择拍照
    private void chooseTakePhoto() {
        // Just passes the call to takePhoto.
        takePhoto();
    }

    /**
     * Prepares a fresh output file, wraps it in a content URI and opens the camera with request
     * code 111. The file path is stored in CAMERA_IMAGE_SAVE_PATH, which chooseRequest reads later
     * for the rotation angle and for writing the result.
     */
    private void takePhoto() {
        // A new formatter is made on each call, so no formatter is shared between threads.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());

        // The path is the image directory, a date subfolder from DateUtils, and a fourteen-digit
        // timestamp of second precision. Two captures within the same second get the same path.
        CAMERA_IMAGE_SAVE_PATH = ScCommUtil.getImgFilePath() + DateUtils.getBirthDate() + File.separator + fmt.format(date) + ".jpg";
        File outputImage = new File(CAMERA_IMAGE_SAVE_PATH);
        // Any file already at that path is deleted first, so the camera writes into a fresh file.
        if (outputImage.exists()) {
            outputImage.delete();
        }
        // Preparing or creating the file can fail. The IOException is only logged, and the camera
        // still opens with the URI.
        try {
            ScFileUtil.checkFile(CAMERA_IMAGE_SAVE_PATH);
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The literal action string is the standard image-capture action. The camera writes its
        // image to the URI given in EXTRA_OUTPUT.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        imageUri = null;
        // FileProvider needs this authority, the package name, to match a provider declared in the
        // manifest. Otherwise getUriForFile throws.
        imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName(), outputImage);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Because EXTRA_OUTPUT is set, the captured image is read back from imageUri and not from
        // the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        ((Activity) mContext).startActivityForResult(intent, 111);
    }

    // 多选相册
    private void chooseMorePhoto() {
        // Sets the maximum number of pictures the picker allows. For example "3" gives 3, while a
        // blank value or "abc" gives 10, because parse errors are caught and the default is
        // restored.
        int choose = 10;
        if (StringUtils.isNotBlank(imgCount)) {
            try {
                // Integer.valueOf also rejects text such as "3.0" or " 3", which then falls back
                // to 10.
                choose = Integer.valueOf(imgCount);
            } catch (Exception e) {
                e.printStackTrace();
                choose = 10;
            }
        }
        // Opens the picker with the computed maximum and request code 112. chooseRequest case 112
        // reads its result.
        PictureSelectorUtil.create().initPictureSelector((Activity) mContext, choose, 1,
                true, 112);
    }

    // 选取文件
    private void chooseFile() {
        // Asks for content of any MIME type that can be opened as a stream, through a chooser with
        // request code 113.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型
        // CATEGORY_OPENABLE keeps out entries that cannot be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // startActivityForResult throws when no app can handle the chooser intent.
        try {
            ((Activity) mContext).startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), 113);
        } catch (Exception ex) {
            // The failure is shown as a toast with the application context. No reply is sent to
            // the page here.
            ScToastUtil.showCenterToast(MyApplication.myApplication, "请安装文件管理器");
        }
    }

    /**
     * Compresses and encodes a picked picture list on a worker thread and posts the result to
     * mHandler. The plugin is unregistered first because the result reaches the page through the
     * handler, not EventBus.
     */
    private void choosePictureCompress(final List<LocalMedia> selectList) {
        // 解除注册
        EventBus.getDefault().unregister(this);
        // A null list returns before the loading indicator appears, and nothing is sent to the
        // page.
        if (selectList == null) {
            return;
        } else {
            //压缩图片
            ScLoading.show(getContext());
            // Decoding, compressing and base64 encoding run off the main thread. Only the finished
            // list goes back through the handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // For an empty list the loop does not run, and an empty files list is still
                    // posted and sent with flag "true".
                    int size = selectList.size();
                    List<Map<String, String>> array = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        Map<String, String> map = new HashMap<>();
                        // The file name is the last "/" segment of the path, so "/a/b/c.jpg" gives
                        // "c.jpg".
                        String fileName = selectList.get(i).getPath();
                        // String.split drops trailing empty strings, so a path of "/" alone gives
                        // an empty array and that entry is skipped.
                        String[] fileNames = fileName.split("/");
                        // When compression fails the entry is still added in the code below, but
                        // without a "file" key. Only "name" and "type" reach the page for that
                        // picture.
                        if (fileNames.length >= 1) {
                            map.put("name", fileNames[fileNames.length - 1]);
                            map.put("type", selectList.get(i).getMimeType());
                            // 确保文件路径存在
                            if (selectList.get(i).getPath() != null) {
                                // 根据选择是否压缩上传，压缩后上传
                                if (isCompress) {
                                    try {
                                        // The picture is decoded with qualitySize as its limit.
                                        // For example, "low" in uploadMaterial makes this 100.
                                        Bitmap image = ImageUtil.getBitmapFormPath(selectList.get(i).getPath(), qualitySize);
                                        // A null or empty bitmap leaves the entry without a "file"
                                        // key.
                                        if (image != null && image.getByteCount() > 0) {
                                            // The compressed copy goes under the image directory's
                                            // date folder with the original file name. Two picks
                                            // that share a name write to the same path.
                                            String filePath = ScCommUtil.getImgFilePath() + DateUtils.getBirthDate() + File.separator + fileNames[fileNames.length - 1];
                                            String imagePath = new ImageUtil().bitmapToFile(image, filePath);
                                            // The bitmap is recycled right after it is written,
                                            // before the file is read back for encoding.
                                            if (!image.isRecycled()) {
                                                image.recycle();
                                            }
                                            // The encoded file is the one written by bitmapToFile,
                                            // not the original.
                                            map.put("file", ScFileUtil.encodeBase64File(imagePath));
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    // When the quality was "origin", the original file is encoded
                                    // as it is.
                                    map.put("file", ScFileUtil.encodeBase64File(selectList.get(i).getPath()));
                                }
                            }
                            // The entry is added even when the compressed "file" is missing.
                            array.add(map);
                        }
                    }
                    // The result is handed to mHandler, which hides the loading indicator and
                    // sends {"flag":"true","files":[...]} in handleMessage.
                    Message message = new Message();
                    message.obj = array;
                    message.what = RESULT_COMPRESS_CALL_BACK;
                    // Delivery happens on the looper of the thread that built the plugin, because
                    // mHandler was created in a field initializer.
                    mHandler.sendMessage(message);
                }
            }).start();

        }
    }

    // 接收回调信息并进行处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseRequest(ChooseFileEvent chooseFileEvent) {
        // A null event skips to the unregister at the end. The cancel path in showChooseDialog
        // relies on this.
        if (chooseFileEvent != null) {
            // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. Any other result code sends no
            // reply and only unregisters the plugin.
            if (chooseFileEvent.getResultCode() == -1) {
                // The request codes match the launches: 111 is the camera, 112 the album picker,
                // 113 the file picker, and 114 certify. Any other code sends nothing.
                switch (chooseFileEvent.getRequestCode()) {
                    // 照片返回
                    case 111:

                        // 从系统相机中拍照返回
                        if (imageUri != null && !StringUtils.isEmpty(imageUri.getPath())) {
                            // Decoding, rotating and encoding run on a new thread. The unregister
                            // at the end of this method runs straight away on the main thread,
                            // which is fine because the reply does not come through EventBus.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The URI is copied at the start of the thread. The rotation
                                    // angle, however, is read from CAMERA_IMAGE_SAVE_PATH, which
                                    // is the same file.
                                    final Uri takePhotoUri = imageUri;
                                    try {
                                        // 图片旋转角度
                                        final int degree = ImageUtil.getBitmapDegree(CAMERA_IMAGE_SAVE_PATH);
                                        // The image is decoded from the camera's URI with
                                        // qualitySize as its limit, then rotated by the EXIF angle
                                        // read just before.
                                        Bitmap image = ImageUtil.getBitmapFormUri((Activity) mContext, takePhotoUri, qualitySize);
                                        // bitmap is assigned only when decoding and rotating
                                        // succeed. After an exception it stays null, and the error
                                        // reply follows.
                                        bitmap = ImageUtil.rotateBitmapByDegree(image, degree);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // A null or zero-byte bitmap leads to the "获取图片失败" error reply
                                    // and no files.
                                    if (bitmap != null && bitmap.getByteCount() > 0) {
                                        // When the image is saved to the gallery,
                                        // CAMERA_IMAGE_SAVE_PATH is not rewritten, so the camera's
                                        // own file is encoded. Otherwise the rotated, size-limited
                                        // bitmap replaces that file and the path is updated to the
                                        // one bitmapToFile returns.
                                        if (needSaveImageToGallery) {
                                            // 保存图片到相册
                                            ScImageUtil.saveImageToGallery(mContext, bitmap);
                                        } else {
                                            // 不保存图片到相册
                                            CAMERA_IMAGE_SAVE_PATH = new ImageUtil().bitmapToFile(bitmap, CAMERA_IMAGE_SAVE_PATH);
                                        }
                                        // 回收bitmap
                                        if (!bitmap.isRecycled()) {
                                            // The bitmap is recycled only after the gallery save
                                            // or file write has used it.
                                            bitmap.recycle();
                                        }
                                        //处理完之后，清空bitmap
                                        bitmap = null;
                                        // The camera reply always carries exactly one file entry.
                                        List<Map<String, String>> array = new ArrayList<>();
                                        Map<String, String> map = new HashMap<>();
                                        // The name is the last path segment, such as the
                                        // fourteen-digit timestamp ending in ".jpg".
                                        String fileName = CAMERA_IMAGE_SAVE_PATH;
                                        String[] fileNames = fileName.split("/");
                                        if (fileNames.length >= 1) {
                                            map.put("name", fileNames[fileNames.length - 1]);
                                            // The contents are read back from the path after any
                                            // rewrite above.
                                            map.put("file", ScFileUtil.encodeBase64File(CAMERA_IMAGE_SAVE_PATH));
                                            // The MIME type comes from the file name's extension,
                                            // not from the file's content.
                                            map.put("type", GetFileMineTypeUtil.getMIMEType(fileNames[fileNames.length - 1]));
                                            array.add(map);
                                            Map<String, Object> webViewMap = new HashMap<>();
                                            webViewMap.put("flag", "true");
                                            webViewMap.put("files", array);
                                            String webViewString = new Gson().toJson(webViewMap);
                                            // The reply is sent from the worker thread.
                                            sendResult(mJsMessage, new JsResult(JsResult.OK, webViewString));
                                        }
                                    } else {
                                        // This reply is sent when decoding or rotating produced no
                                        // usable bitmap.
                                        sendResult(mJsMessage, new JsResult(JsResult.ERROR_UNDEF, "获取图片失败"));
                                    }

                                }
                            }).start();
                        } else {
                            // A missing URI or an empty URI path fails at once, without starting a
                            // thread.
                            sendResult(mJsMessage, new JsResult(JsResult.ERROR_UNDEF, "获取图片失败"));
                        }
                        break;
                    // 相册多选
                    case 112:
                        // 相册多选
                        if (chooseFileEvent.getData() != null) {
                            // The picked items are read from the returned intent. A null intent
                            // sends no reply, and the plugin is still unregistered at the end.
                            List<LocalMedia> albumList = PictureSelector.obtainMultipleResult(chooseFileEvent.getData());
                            int size = albumList.size();
                            List<Map<String, String>> array = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                Map<String, String> map = new HashMap<>();
                                // The name and type come from the original path even when the
                                // encoded file is a cropped or compressed copy.
                                String fileName = albumList.get(i).getPath();
                                String[] fileNames = fileName.split("/");
                                if (fileNames.length >= 1) {
                                    map.put("name", fileNames[fileNames.length - 1]);
                                    map.put("type", albumList.get(i).getMimeType());

                                    LocalMedia media = new LocalMedia();
                                    String path;
                                    // The source is the crop path when the item is cropped but not
                                    // compressed, the original when it is neither, and the
                                    // compress path in every other case. For example, a cropped
                                    // and compressed item uses the compress path.
                                    if (albumList.get(i).isCut() && !albumList.get(i).isCompressed()) {
                                        // 裁剪过
                                        path = albumList.get(i).getCutPath();
                                    } else if (!albumList.get(i).isCut() && !albumList.get(i).isCompressed()) {
                                        // 原图
                                        path = albumList.get(i).getPath();
                                    } else {
                                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                        path = albumList.get(i).getCompressPath();
                                    }
                                    // 对图片进行压缩处理
                                    Bitmap image = ScImageUtil.compressImageByQuality(ScImageUtil.compressImageBySize(path), qualitySize);
                                    // Every album pick is recompressed at qualitySize here, on the
                                    // main thread, and isCompress is not read. If compression
                                    // gives nothing, the source chosen above is encoded as it is.
                                    if (image != null && image.getByteCount() > 0) {
                                        // The compressed copy is written under the image
                                        // directory's date folder with the original name and then
                                        // becomes the encoded path.
                                        path = new ImageUtil().bitmapToFile(image, ScCommUtil.getImgFilePath() + DateUtils.getBirthDate() + File.separator + fileNames[fileNames.length - 1]);
                                        if (!image.isRecycled()) {
                                            image.recycle();
                                        }
                                    }
                                    // The "file" key is always set on this path, unlike in
                                    // choosePictureCompress.
                                    map.put("file", ScFileUtil.encodeBase64File(path));
                                    array.add(map);
                                }
                            }

                            // 向webView传输压缩处理完成后的文件集合
                            Map<String, Object> webViewMap = new HashMap<>();
                            // Even an empty pick list is sent with flag "true" and an empty files
                            // list.
                            webViewMap.put("flag", "true");
                            webViewMap.put("files", array);
                            String webViewString = new Gson().toJson(webViewMap);
                            // Unlike choosePictureCompress, this path shows no loading indicator
                            // and sends its reply on the main thread.
                            sendResult(mJsMessage, new JsResult(JsResult.OK, webViewString));
                        }
                        break;
                    // 选择文件
                    case 113:
                        // 获取uri
                        String fileName = "";
                        // The URI of the chosen document is taken from the returned intent.
                        Uri uri = chooseFileEvent.getData().getData();
                        if (uri != null) {
                            // The size check only applies when the URI's path names a real file.
                            // For a content URI this usually fails, and the size is not checked.
                            File file = new File(uri.getPath());
                            if (file.exists()) {
                                // 判断文件大小
                                long length = file.length();
                                ScLogUtil.d("zgt", "选择的文件大小==" + length);
                                // 10 * 1024 * 1024 = 10,485,760 bytes. A larger file answers
                                // {"flag":"false"} and leaves the switch, so the final unregister
                                // still runs.
                                if (length > 10 * 1024 * 1024) {
                                    ScToastUtil.showCenterToast(MyApplication.myApplication, "请上传小于" + 10 + "MB的文件");
                                    Map<String, String> webViewMapLarge = new HashMap<>();
                                    webViewMapLarge.put("flag", "false");
                                    sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(webViewMapLarge)));
                                    break;
                                }
                            }
                            // These are created only after the size check passes, for the
                            // single-file reply.
                            Map<String, String> map = new HashMap<String, String>();
                            List<Map<String, String>> array = new ArrayList<>();
                            // getRealPathFromUri may throw. The exception is treated the same as
                            // an empty path.
                            try {
                                // 版本兼容，获取文件path
                                fileName = GetFilePathUtil.getRealPathFromUri(mContext, uri);
                            } catch (Exception e) {
                                e.printStackTrace();
                                fileName = "";
                            }

                            // A path that cannot be resolved gives {"flag":"false"}. break leaves
                            // the switch, so the final unregister still runs.
                            if (StringUtils.isBlank(fileName)) {
                                Map<String, String> webViewMapFalse = new HashMap<>();
                                webViewMapFalse.put("flag", "false");
                                String webViewStringFalse = new Gson().toJson(webViewMapFalse);
                                sendResult(mJsMessage, new JsResult(JsResult.OK, webViewStringFalse));
                                break;
                            }
                            // The name is the last segment of the resolved path, such as
                            // "report.pdf" for "/x/report.pdf".
                            String[] fileNames = fileName.split("/");
                            if (fileNames.length >= 1) {
                                map.put("name", fileNames[fileNames.length - 1]);
                                // 文件没有压缩功能，所以直接返回
                                map.put("file", ScFileUtil.encodeBase64File(fileName));
                                // The MIME type comes from the extension. The whole file is sent
                                // in base64 with no compression.
                                map.put("type", GetFileMineTypeUtil.getMIMEType(fileNames[fileNames.length - 1]));
                                array.add(map);
                                Map<String, Object> webViewMap = new HashMap<>();
                                webViewMap.put("flag", "true");
                                webViewMap.put("files", array);
                                String webViewString = new Gson().toJson(webViewMap);
                                sendResult(mJsMessage, new JsResult(JsResult.OK, webViewString));
                            }
                        }
                        break;
                    case MATERIALS_CHOOSE_FILE_REQUEST_CODE:
                        // A null intent sends no reply. With data present, the "certifyId" extra
                        // is sent back with flag "true".
                        if (chooseFileEvent.getData() != null) {
                            // This local shadows the field of the same name, and the field is not
                            // changed here.
                            String certifyId = chooseFileEvent.getData().getStringExtra("certifyId");
                            Map<String, String> map = new HashMap<>();
                            map.put("flag", "true");
                            map.put("certifyId", certifyId);
                            String str = new Gson().toJson(map);
                            sendResult(mJsMessage, new JsResult(JsResult.OK, str));
                        }
                        break;
                    default:
                        break;
                }
            } else if (chooseFileEvent.getResultCode() == 0) {
                // A cancelled screen, whatever its request code, gives {"flag":"false"}.
                Map<String, String> map = new HashMap<>();
                map.put("flag", "false");
                String str = new Gson().toJson(map);
                sendResult(mJsMessage, new JsResult(JsResult.OK, str));
            }
        }
        // 解除注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles only code 1000, sent by choosePictureCompress. It hides the loading indicator and
     * sends the files list to the stored message.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // 压缩图片成功
        if (msg.what == RESULT_COMPRESS_CALL_BACK) {
            // 关闭图片处理的加载动画
            ScLoading.dismiss(getContext());
            // choosePictureCompress always posts a list, so this check guards only messages from
            // elsewhere with no object.
            if (msg.obj != null) {
                // 向webView传输压缩处理完成后的文件集合
                List<Map<String, String>> array = (List<Map<String, String>>) msg.obj;
                Map<String, Object> webViewMap = new HashMap<>();
                webViewMap.put("flag", "true");
                webViewMap.put("files", array);
                String webViewString = new Gson().toJson(webViewMap);
                sendResult(mJsMessage, new JsResult(JsResult.OK, webViewString));
            }
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }
}
