/*
 * Serves the page's file requests. choose lists files under external storage that match a regular
 * expression, chooseSystem lets the user pick one file in the system picker, and open launches a
 * viewer for a path. choose parses its JSON into a Request and searches on a cached thread pool,
 * replying with a JSON list of Response objects or with OPEN_DIR_FAIL. chooseSystem keeps its
 * message in pendingMessage, which onActivityResult and onRequestPermissionsResult answer later.
 */
package com.iflytek.hydra.framework.plugin.additional.file;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.HydraWebView;
import com.iflytek.hydra.framework.HydraX5WebView;
import com.iflytek.hydra.framework.R;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.utils.FileUtils;
import com.iflytek.mobilex.utils.JsonUtil;
import com.iflytek.mobilex.utils.OpenFile;
import com.iflytek.mobilex.utils.UriUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName FilePlugin
 * @Description 文件插件,提供获取文件的能力
 **/
public class FilePlugin extends HydraPlugin {
    public static final String PLUGIN_NAME = "FilePlugin";
    /**
     * Request code for the system picker. onActivityResult matches success by the literal 1001 and
     * cancellation by this field.
     */
    private static int requestCode = 1001;
    /**
     * Created in the constructor. Each choose call runs its search on a thread from this pool, so
     * choose returns before the search ends.
     */
    private ExecutorService executor;
    /**
     * Message of the last chooseSystem call. A second call before the picker returns overwrites
     * it, and the earlier message then gets no reply.
     */
    private JsMessage pendingMessage;

    private String pendingPath = null;

    public FilePlugin(HydraEngine engine) {
        super(engine);
        initExecutor();
    }

    static {
        SysCode.bindErrorMessage();
    }

    /**
     * Returns null for any extension other than swf (compared in lower case). Otherwise it returns
     * a new-task VIEW intent with the Flash MIME type.
     */
    private Intent createSwfIntent(String filepath) {
        Intent intent = null;
        File file = new File(filepath);
        String fileType = FileUtils.getFileExtension(file.getAbsolutePath());
        if ("swf".equals(fileType.toLowerCase())) {
            intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/x-shockwave-flash");
        }
        return intent;
    }

    /**
     * 查找满足条件的文件
     *
     * @param request 搜索请求参数
     * @return 满足条件的文件列表，目录无效时返回 null
     */
    private List<File> findFiles(Request request) {
        // 创建一个将要返回的结果列表对象
        List<File> result = null;

        // 获取请求的根目录，必须位于外部存储根目录之下
        String rootDir = request.getRootDir();
        String extDir = Environment.getExternalStorageDirectory().getPath();
        try {
            // Canonical paths resolve "..", "." and links, so a root of "/storage/emulated/0/../1"
            // is rejected. The separator test stops "/storage/emulated/0abc" from passing as a
            // child of "/storage/emulated/0". Both rejections and an IOException return null,
            // which choose reports as OPEN_DIR_FAIL.
            String rootPath = new File(rootDir).getCanonicalPath();
            String extPath = new File(extDir).getCanonicalPath();
            if (!rootPath.equals(extPath) && !rootPath.startsWith(extPath + File.separator)) {
                return result;
            }
        } catch (IOException e) {
            return result;
        }

        // 根据该目录创建一个File对象
        File rootFile = new File(rootDir);

        // 检查该目录是否存在，或是否是一个目录，如果不存在或不是目录，则直接返回空的结果
        if (!rootFile.exists() || !rootFile.isDirectory()) {
            UnicLog.i(PLUGIN_NAME, "Directory:" + rootFile.getAbsolutePath() + " is not exist or not directory.");
            return result;
        }

        // 列出该根目录下所有的文件，如果失败则直接返回空的结果
        File[] files = rootFile.listFiles();

        if (files == null) {
            UnicLog.i(PLUGIN_NAME, "Cannot list root files.");
            return result;
        }

        // 创建一个表示正则表达式的正则表达式对象
        final Pattern myPattern = Pattern.compile(request.getRegular());

        // 创建一个存储结果的列表对象
        result = new ArrayList<File>();

        // 列表为空，则直接返回空的列表
        if (files.length == 0) {
            // An empty directory yields an empty list rather than null, so the page gets OK with
            // [].
            return result;
        }

        // 判断是否是非递归的方式搜索，如果是，则直接搜索当前目录
        if (!request.isRecursive()) {
            collectMatchingFiles(result, rootFile, myPattern);
        }
        // 如果使用递归的方式搜索，则遍历所有子目录
        else {
            // 递归获取所有的文件和目录
            collectFilesRecursive(result, rootFile, myPattern, false);
        }

        return result;
    }

    private void initExecutor() {
        executor = Executors.newCachedThreadPool();
    }

    /**
     * 获取目录下，满足正则的文件和目录
     *
     * @param result  存放结果的数组
     * @param rootDir 根目录文件
     * @param pattern 正则表达式
     */
    private void collectMatchingFiles(List<File> result, File rootDir, final Pattern pattern) {
        // 获取部分满足的文件和目录
        File[] files = rootDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return pattern.matcher(name).find();
            }
        });

        // listFiles returns null on an I/O error; treating that as empty adds nothing instead of
        // failing.
        if (files == null) {
            files = new File[0];
        }

        result.addAll(new ArrayList<File>(Arrays.asList(files)));
    }

    /**
     * 递归获取所有的文件和目录列表
     *
     * @param result    存放递归结果的列表
     * @param file      根文件
     * @param pattern   正则表达式对象
     * @param needMatch 是否对当前文件进行匹配
     */
    private void collectFilesRecursive(List<File> result, File file, Pattern pattern, boolean needMatch) {
        // 如果文件不存在，直接返回
        if (!file.exists()) {
            return;
        }

        // 获取文件名
        String filename = file.getName();

        // 如果需要进行文件匹配，并且该文件匹配，则加入结果
        if (needMatch && pattern.matcher(filename).find()) {
            // A matching directory is added and still descended into, so both it and its matching
            // children appear.
            result.add(file);
        }

        // 如果文件不是一个目录，则直接返回
        if (!file.isDirectory()) {
            return;
        }

        // 获取该目录下的文件列表
        File[] files = file.listFiles();

        // 如果列表为空，则返回
        if (files == null || files.length == 0) {
            return;
        }

        // 递归遍历所有的文件
        for (File r : files) {
            // 递归的检查每个文件
            collectFilesRecursive(result, r, pattern, true);
        }
    }

    /**
     * True only for the X5 subclass whose extension object is present. Any other webview takes the
     * generic OpenFile path in createOpenIntent.
     */
    private boolean isX5WebView(HydraWebView webView) {
        return webView instanceof HydraX5WebView && ((HydraX5WebView) webView).getX5WebViewExtension() != null;
    }

    /**
     * Returns null for an empty path. swf is checked first, so it never reaches
     * FileReaderActivity, even under X5.
     */
    private Intent createOpenIntent(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        String fileName = file.getAbsolutePath();
        String fileType = FileUtils.getFileExtension(fileName).toLowerCase();
        if ("swf".equals(fileType)) {
            return createSwfIntent(path);

        } else if (isX5WebView(mEngine.getWebView())) {
            if ("xlsx".equals(fileType) || "xls".equals(fileType)
                    || "doc".equals(fileType) || "docx".equals(fileType)
                    || "ppt".equals(fileType) || "pptx".equals(fileType)
                    || "pdf".equals(fileType) || "txt".equals(fileType)) {
                return FileReaderActivity.getFileIntent(mContext, path);

            } else {
                return OpenFile.getFileIntent(mContext, path);
            }

        } else {
            return OpenFile.getFileIntent(mContext, path);
        }
    }

    /**
     * False when no intent could be built or no activity handles it. open turns false into
     * OPEN_FILE_FAIL.
     */
    private boolean openFile(String path) {
        Intent intent = createOpenIntent(path);
        if (intent != null) {
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                HydraLog.e(e);
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * @Description : 搜索该文件目录下的文件列表, *重点关注参数配置
     */
    public void choose(final JsMessage message) {
        // 将请求参数转换为 Request 实体对象
        Request request = JsonUtil.fromJson(message.parameters.toString(), Request.class);
        // Unparseable or empty parameters fall back to a default Request: the external storage
        // root, the pattern "^.+$" and a flat search.
        if (request == null) {
            HydraLog.w(PLUGIN_NAME, "Request is Null");
            request = new Request();
        }
        final Request finalRequest = request;

        // The message and request are captured as finals so the worker can reply after choose has
        // returned.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 查找目录下的文件列表
                List<File> dirs = findFiles(finalRequest);
                // 提示参数出错误
                if (dirs == null) {
                    sendError(message, JsResult.OPEN_DIR_FAIL, finalRequest.getRootDir());
                    return;
                }
                // 定义一个待返回的列表对象
                List<Response> list = new ArrayList<>();
                for (File dir : dirs) {
                    list.add(new Response(dir));
                }

                // 发送搜索成功后的文件列表
                sendResult(message, JsResult.OK, JsonUtil.toJson(list));
            }
        });
    }

    /**
     * Asks for content of any MIME type that can be opened. If no picker app exists, a toast is
     * shown and pendingMessage still holds this message.
     */
    public void chooseSystem(final JsMessage message) {
        pendingMessage = message;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(mEngine.getWebViewContainer().getActivity(),
                    R.string.no_file_choose_activity, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (reqCode) {
                // On success the chosen content URI is resolved to a file path and sent as
                // {"path": ...}.
                case 1001:
                    JSONObject paths = new JSONObject();
                    try {
                        paths.put("path",
                                UriUtil.getImageAbsolutePath(mContext, data.getData()));
                        sendResult(pendingMessage, JsResult.OK, paths.toString());
                    } catch (JSONException e) {
                        HydraLog.e(e);
                    }
                    break;
                default:
                    break;
            }
        } else if (reqCode == requestCode) {
            sendError(pendingMessage, JsResult.CANCEL);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request code 9527 is handled. A denied or empty grant answers pendingMessage with
        // NO_SDCARD_PERMISSION, while a grant sends nothing.
        if (9527 == requestCode) {
            // 权限被拒绝时通知调用方
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                sendError(this.pendingMessage, JsResult.NO_SDCARD_PERMISSION);
            }
        }
    }

    /**
     * 打开文件
     */
    public void open(JsMessage message) throws JSONException {
        JSONObject params = message.parameters;
        // isNull is true both for an absent key and for an explicit JSON null.
        if (params.isNull("filePath")) {
            sendError(message, JsResult.ARGUMENT_MISSING, "filePath");
            return;
        }
        String filePath = params.getString("filePath");
        File file = new File(filePath);
        if (!file.exists()) {
            sendError(message, JsResult.FILE_NOT_FOUND, filePath);
            return;
        }
        // Existence is checked first, so a missing file is reported as FILE_NOT_FOUND rather than
        // OPEN_FILE_FAIL.
        boolean result = openFile(filePath);
        if (!result) {
            sendError(message, JsResult.OPEN_FILE_FAIL, filePath);
            return;
        }
        sendResult(message, JsResult.success());
    }
}
