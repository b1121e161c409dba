/*
 * Receives file operations from the web page through the Hydra bridge: `save` writes a byte array
 * or a Base64 string to a file under the app's external files directory, and `open` shows an
 * existing local file with QbSdk's file reader. `save` parses the arguments into instance fields,
 * then calls `savaFile` directly, or after the permission callback grants storage access. That
 * callback, like `savaFile`, reads the same fields and `mJsMessage`. This means each request must
 * be fully stored before any save runs. Every reply goes back as a JSON string through
 * `sendResult` or `sendError`.
 */
package com.briravel.zgt.hydra.plugins;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.mobilex.utils.StringUtils;
import com.briravel.zgt.utils.Base64ToFileUtil;
import com.briravel.zgt.utils.BytesToFileUtil;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class CustomFilePlugin extends HydraPlugin {
    private static final String PLUGIN_NAME = CustomFilePlugin.class.getSimpleName();
    /**
     * Message that `savaFile` and `onRequestPermissionsResult` reply to. Each `save` or `open`
     * call replaces it.
     */
    private JsMessage mJsMessage;
    /**
     * Base64 payload with any data-URL prefix removed. It is only written when `binaryData` is
     * null.
     */
    private String base64Str = "";
    private String fileName = "";
    /**
     * Byte payload from the "data" array. When non-null it is saved in preference to `base64Str`.
     */
    private byte[] binaryData = null;
    /**
     * Request code passed to `requestPermissions` and matched in `onRequestPermissionsResult`.
     */
    private final int REQUEST_CODE_READ_EXTERNAL = 0x66;
    /**
     * Subfolder, relative to the app's external files directory, that the file is written into.
     */
    private String downloadDir = "";
    /**
     * Becomes true after the first permission request, so a later denial without rationale shows
     * the settings dialog instead of asking again.
     */
    private boolean permissionAsked = false;

    public CustomFilePlugin(HydraEngine engine) {
        super(engine);
    }
    //保存文件到本地，并返回文件保存路径
    public void save(JsMessage jsMessage) {
        mJsMessage = jsMessage;
        JsonParser parser = new JsonParser();
        JsonObject argObject = (JsonObject) parser.parse(String.valueOf(jsMessage.parameters));

        // The "data" array takes precedence over "base64". If neither is present, the call fails
        // before the file name is checked.
        if (argObject.getAsJsonArray("data") != null) {
            JsonArray jsonArray = argObject.getAsJsonArray("data").getAsJsonArray();

            // 创建 byte[] 数组并填充元素
            binaryData = new byte[jsonArray.size()];
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonElement element = jsonArray.get(i);
                // Each number keeps only its low 8 bits, e.g. 255 becomes (byte)-1, 256 becomes 0
                // and -1 stays -1.
                binaryData[i] = (byte) (element.getAsInt() & 0xFF); // 取低8位转换为字节
            }
        } else if (argObject.getAsJsonPrimitive("base64") != null && StringUtils.isNotBlank(argObject.getAsJsonPrimitive("base64").getAsString())) {
            // 清除上一次调用留下的二进制数据，避免覆盖本次的base64内容
            binaryData = null;
            base64Str = argObject.getAsJsonPrimitive("base64").getAsString();
            // Strips a data-URL header such as "data:image/png;base64," by keeping only what
            // follows the first comma.
            if (base64Str.contains(",")) {
                base64Str = base64Str.substring(base64Str.indexOf(",") + 1);
            }
        } else {
            sendError(mJsMessage, JsResult.ARGUMENT_MISSING, "binary and base64");
            return;
        }
        if (argObject.getAsJsonPrimitive("fileName") != null && StringUtils.isNotBlank(argObject.getAsJsonPrimitive("fileName").getAsString())) {
            fileName = argObject.getAsJsonPrimitive("fileName").getAsString();
        } else {
            sendError(mJsMessage, JsResult.ARGUMENT_MISSING, "fileName");
            return;
        }
        if (argObject.getAsJsonPrimitive("downloadDir") != null && StringUtils.isNotBlank(argObject.getAsJsonPrimitive("downloadDir").getAsString())) {
            downloadDir = argObject.getAsJsonPrimitive("downloadDir").getAsString();
        } else {
            // Default subfolder used when "downloadDir" is missing or blank.
            downloadDir = "croods/download/";
        }
        // On KITKAT and later this check is false, so the file is saved at once. Otherwise saving
        // waits for the permission callback.
        if(!isPermissionRequested()){
            savaFile();
        }
    }

    /**
     * 打开本地文件
     */
    public void open(JsMessage jsMessage) {
        // Guards against replying twice if the reader callback fires more than once.
        final AtomicBoolean responseSent = new AtomicBoolean(false);
        mJsMessage = jsMessage;
        JsonParser parser = new JsonParser();
        JsonObject argObject = (JsonObject) parser.parse(String.valueOf(jsMessage.parameters));
        String temp = "";
        if (argObject.getAsJsonPrimitive("filePath") != null && StringUtils.isNotBlank(argObject.getAsJsonPrimitive("filePath").getAsString())) {
            temp = argObject.getAsJsonPrimitive("filePath").getAsString();
        } else {
            sendError(mJsMessage, JsResult.ARGUMENT_MISSING, "filePath");
            return;
        }
        File f = new File(temp);
        if (!f.exists()) {
            sendError(mJsMessage, JsResult.FILE_NOT_FOUND);
            return;
        }
        try {
            String filePath = temp;
            // The success reply is sent on the first callback whatever value `arg0` carries. The
            // value is only logged.
            QbSdk.openFileReader(mContext, filePath, null, arg0 -> {
                Log.d("TBS", "openFileReader result: " + arg0);
                if (!responseSent.get()) {
                    responseSent.set(true);
                    Map<String, Object> data = new HashMap<>();
                    data.put("flag", true);
                    data.put("msg", "打开成功");
                    Gson gson = new Gson();
                    String result = gson.toJson(data);
                    sendResult(jsMessage, new JsResult(JsResult.OK, result));
                }
            });
        } catch (Exception e) {
            // Covers failures thrown while starting the reader. Errors reported only through the
            // callback still produce the success reply.
            sendError(mJsMessage, JsResult.OPEN_FILE_FAIL);
        }
    }

    /**
     * 处理文件保存逻辑
     */
    private void savaFile() {
        // 获取应用专属下载目录
        File baseDir = mContext.getExternalFilesDir(null);
        // This local shadows the field. `this.downloadDir` is the relative subfolder taken from
        // the request.
        File downloadDir = new File(baseDir, this.downloadDir);
        // Rejects subfolders that resolve outside the base, e.g. "../x" would leave the app's
        // files directory.
        if (!isInsideDir(baseDir, downloadDir)) {
            sendError(mJsMessage, 70029);
            return;
        }

        // 确保目录存在
        if (!downloadDir.exists() && !downloadDir.mkdirs()) {
            sendError(mJsMessage, 70029);
            return;
        }
        // 创建目标文件
        File saveFile = new File(downloadDir, fileName);
        // Checked again because `fileName` can hold path parts of its own, e.g. "../../a.txt".
        if (!isInsideDir(baseDir, saveFile)) {
            sendError(mJsMessage, 70029);
            return;
        }
        boolean saveResult = false;

        // 保存文件
        if (binaryData != null) {
            // Both helpers write to the absolute path and report success as a boolean. Either
            // failure yields error code 70029.
            saveResult = BytesToFileUtil.saveBytesToFile(binaryData, saveFile.getAbsolutePath());
        } else {
            saveResult = Base64ToFileUtil.saveBase64ToFile(base64Str, saveFile.getAbsolutePath());
        }

        // 处理保存结果
        if (saveResult) {
            HydraLog.d(PLUGIN_NAME, "保存成功！");
            Map<String, Object> data = new HashMap<>();
            data.put("path", saveFile.getAbsolutePath());
            Gson gson = new Gson();
            String result = gson.toJson(data);
            // The reply JSON has a single "path" key holding the absolute path of the written
            // file.
            sendResult(mJsMessage, new JsResult(JsResult.OK, result));
        } else {
            HydraLog.d(PLUGIN_NAME, "保存失败！");
            sendError(mJsMessage, 70029);
        }
    }

    /**
     * Compares canonical paths, so "..", "." and symlinks are resolved before the prefix test. An
     * `IOException` while resolving counts as outside.
     */
    private static boolean isInsideDir(File base, File target) {
        try {
            // With a null base, the current working directory is used as the root.
            File root = base != null ? base : new File("").getAbsoluteFile();
            String basePath = root.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // A separator is appended before the prefix test so that a sibling such as
            // ".../files2" does not match the base ".../files".
            return targetPath.equals(basePath) || targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 检查权限
     */
    private boolean isPermissionRequested() {
        // From KITKAT on, the app-specific external directory needs no storage permission, so this
        // returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 应用专属目录无需存储权限
            return false;
        }
        Activity mActivity = mEngine.getWebViewContainer().getActivity();
        int permission = mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // After one request, if no rationale is shown the user has blocked the prompt, so the
            // user is sent to settings and the call fails.
            if (permissionAsked && !mActivity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // 用户选择了"不再询问"，显示引导设置界面
                showPermissionDeniedDialog(mActivity);
                sendError(mJsMessage, JsResult.NO_SDCARD_PERMISSION);
                // True means `save` must not write now: either the call already failed or the
                // result will arrive in `onRequestPermissionsResult`.
                return true;
            }
            permissionAsked = true;
            // Asks for write access. The outcome resumes in `onRequestPermissionsResult` with this
            // code.
            requestPermissions(REQUEST_CODE_READ_EXTERNAL, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            return true;
        } else {
            return false;
        }
    }

    /**
     * 提示用户手动设置权限
     */
    private void showPermissionDeniedDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("权限被禁用")
                .setMessage("请在系统设置中手动授予文件存储权限")
                .setPositiveButton("去设置", (dialog, which) -> {
                    // Opens the system details page for this package, where the permission can be
                    // granted manually.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + activity.getPackageName());
                    intent.setData(uri);
                    activity.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (REQUEST_CODE_READ_EXTERNAL == requestCode) {
            // Only one permission is requested, so the first grant result decides. Granting runs
            // `savaFile` with the fields stored by the last `save`.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授予
                savaFile();
            } else {
                // 权限被拒绝

                if (mJsMessage != null) {
                    sendError(mJsMessage, JsResult.NO_SDCARD_PERMISSION);
                }
            }
        }
    }
}
