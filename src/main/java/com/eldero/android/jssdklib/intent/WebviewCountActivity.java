/*
 * Hosts an H5 page inside a Cordova web view and sends usage, error and exit statistics through
 * CountModel. onCreate sets up the layout and engine and then calls initView, which reads the
 * launch extras and wires the header buttons before getAppSecret fetches a key, a secret and
 * module switches; the page is first loaded from that request's callbacks, and location() runs
 * only when both key and secret came back. MyWebViewClient and the activity's onReceivedError
 * share isError and reloadUrl, which drive the error overlay and the refresh button. File uploads
 * go from MyWebChromeClient to a bottom-sheet chooser, then to a camera or picker activity, and
 * back through onActivityResult to the stored ValueCallback; clearUploadMessage answers null when
 * no file results. onDestroy disposes subscriptions, stops location and sends the exit report.
 */
package com.eldero.android.jssdklib.intent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.IntentUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.AMapLocationUtils;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.widget.choose_image.utils.FileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title: 文件名:App内部访问H5的Activity，并统计应用使用数据
 */
public class WebviewCountActivity extends CordovaActivity {

    /**
     * Extra keys written by intentActivity and read back in initView, so both sides must use these
     * same constants.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String ISGOBACK = "ISGOBACK";
    public static final String TOP_TYOE = "TOP_TYOE";
    public static final String HAS_SHARE="HAS_SHARE";
    public static final String SHARE_TITLE="SHARE_TITLE";
    public static final String SHARE_TEXT="SHARE_TEXT";
    public static final String SHARE_URL="SHARE_URL";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String IMAGE_URL = "IMAGE_URL";
    /**
     * Set once in initView and passed as the start time to both the use report and the exit
     * report.
     */
    private long startthetimes;
    /**
     * Captured once in initView and reused for every use report, so a later network change is not
     * reflected.
     */
    private String loginname, net, providersnet;
    private SystemWebView mSystemWebView;
    private ImageView closeIv;
    private String url = "";
    private String title = "";
    private String isgoback = "";
    private String topType = "";
    private TextView title_txt;
    /**
     * Only hasShare has an effect here, by showing the share icon; the other share fields are read
     * from the intent and then kept.
     */
    private boolean hasShare=false;
    private String shareTitle="";
    private String shareText="";
    private String shareUrl="";
    private String imagePath = "";
    private String imageUrl = "";
    // 判断网络错误
    private RelativeLayout errorRl;
    /**
     * Set by both error callbacks and cleared only by the refresh button, so a later navigation
     * alone does not hide the error overlay.
     */
    private boolean isError = false;
    //错误页面重新加载所用的地址，与url地址可能会不一样
    private String reloadUrl;
    /**
     * Created in initView and used for every statistics call: use, error and exit reports.
     */
    private CountModel mCountModel;
    //当前应用的key与secret，如果没有则不进行数据统计
    private String jssdkkey, jssdksercret;
    /**
     * Receives location results; it is created before location() can run, because getAppSecret is
     * only started at the end of initView.
     */
    private LocationHandler mHandler;
    private AMapLocationUtils getLocationUtil;
    /**
     * Camera output file created in intentCamera and turned into a file Uri in onActivityResult
     * for CAPTURE_CODE.
     */
    public File mTmpFile;
    /**
     * onShowFileChooser 上传文件的回调
     */
    private ValueCallback<Uri[]> mUploadCallBackAboveL;
    /**
     * openFileChooser 上传文件的回调
     */
    private ValueCallback<Uri> mUploadCallBack;

    /**
     * Permission subscriptions kept only so onDestroy can dispose them.
     */
    private Disposable tpDisposable, caDisposable, mDisposable;

    /**
     * Starts at 1 for the first page and is incremented for every URL that reaches
     * shouldOverrideUrlLoading, including intercepted ones, then passed to countExitInfo; opening
     * a page and following two links gives 3.
     */
    private int num = 1;

    /**
     * One-shot guards, so each activity instance reports at most one 404 and one 500.
     */
    private boolean is404Request = false;
    private boolean is500Request = false;

    /**
     * 跳转内部浏览器页面
     *
     * @param activity 上下文Activity
     * @param url      打开的链接地址URL
     * @param title    标题
     * @param isgoback 1：判断为后退即可以直接退出页面.其他值：先判断h5页面能否后退，能后退就在h5页面进行后退，如果不能后退则退出activity
     */
    public static void intentActivity(Activity activity, String url, String title,
                                      String isgoback, String topType) {
        // Delegates with sharing off and empty share strings.
        intentActivity(activity, url, title,isgoback,topType,false,"","","","","");
    }

    /**
     * 加入分享功能（暂未开放）
     * @param activity
     * @param url
     * @param title
     * @param isgoback
     * @param topType
     * @param hasShare
     * @param shareTitle
     * @param shareText
     * @param shareUrl
     * @param imagePath
     * @param imageUrl
     */
    public static void intentActivity(Activity activity, String url, String title,
                                      String isgoback, String topType,boolean hasShare,String shareTitle,String shareText,String shareUrl,String imagePath,String imageUrl) {
        Intent intent = new Intent();
        intent.setClass(activity, WebviewCountActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isgoback);
        intent.putExtra(TOP_TYOE, topType);
        intent.putExtra(HAS_SHARE,hasShare);
        intent.putExtra(SHARE_TITLE,shareTitle);
        intent.putExtra(SHARE_TEXT,shareText);
        intent.putExtra(SHARE_URL,shareUrl);
        intent.putExtra(IMAGE_PATH,imagePath);
        intent.putExtra(IMAGE_URL,imageUrl);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate loads the configured preferences first, so the user-agent suffix set next
        // overrides the config; it must be set before super.init builds the engine.
        super.onCreate(savedInstanceState);
        // 加载appView
        preferences.set("AppendUserAgent", "eldero_1.4.2");
        // The layout must be set before super.init, because init calls makeWebView, which looks up
        // cordova_webview in this layout.
        setContentView(getContentViewId());
        AndroidBug5497Workaround.assistActivity(this);
        super.init();
        // The third argument is true only when the colour resource is exactly Color.WHITE.
        int isDark = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        BarUtils.setStatusBarColor(this, isDark, (isDark == Color.WHITE));
        // Runs after init, so mSystemWebView and appView already exist when the listeners and the
        // loading code use them.
        initView();
    }

    /**
     * Subclasses may return another layout, but it must contain every view id looked up in
     * makeWebView and initView.
     */
    public int getContentViewId() {
        return R.layout.jssdk_webview;
    }

    public void initView() {
        mCountModel = new CountModel();
        mHandler = new LocationHandler(this);
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, so fields can end up null instead of
        // their "" defaults; the later checks use equals on literals or TextUtils to cope with
        // this.
        if (intent != null) {
            //网页地址
            url = intent.getStringExtra(URL);
            // 网页标题
            title = intent.getStringExtra(TITLE);
            // 点击后退按钮：1 直接关闭页面，其他值先在h5页面内后退
            isgoback = intent.getStringExtra(ISGOBACK);
            // 头部样式：1 隐藏头部标题栏
            topType = intent.getStringExtra(TOP_TYOE);
            hasShare=intent.getBooleanExtra(HAS_SHARE,false);
            shareTitle=intent.getStringExtra(SHARE_TITLE);
            shareText=intent.getStringExtra(SHARE_TEXT);
            shareUrl=intent.getStringExtra(SHARE_URL);
            imagePath = intent.getStringExtra(IMAGE_PATH);
            imageUrl = intent.getStringExtra(IMAGE_URL);
        }
        startthetimes = System.currentTimeMillis();
        loginname = ElderoJSSDKUtil.getLoginName();
        net = NetworkUtils.getNetworkType();
        providersnet = PhoneUtils.getSimOperatorCode();
        // 点击页面重新加载
        errorRl = findViewById(R.id.error_rl);
        // Inflated with attachToRoot false and then added by hand, so the error view gets
        // errorRl's layout params.
        View errorChild = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorChild);
        RelativeLayout topRl = findViewById(R.id.top_rl);
        // Only the exact string "1" hides the header; null or any other value shows it.
        topRl.setVisibility("1".equals(topType)?View.GONE:View.VISIBLE);
        closeIv = findViewById(R.id.top_close_iv);
        ImageView top_share_iv=findViewById(R.id.top_share_iv);
        title_txt = findViewById(R.id.webview_title);
        title_txt.setText(title);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.top_refresh_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag before loading lets onPageFinished hide the overlay if this
                // load succeeds.
                isError = false;
                // Prefers the last failing address; without one, reload() re-requests the web
                // view's current page.
                if (reloadUrl != null && !"".equals(reloadUrl)) {
                    mSystemWebView.loadUrl(reloadUrl);
                } else {
                    mSystemWebView.reload();
                }
            }
        });
        findViewById(R.id.top_back_iv).setOnClickListener(new View.OnClickListener() {// 后退
            public void onClick(View view) {
                // 如果判断为后退即可以直接退出
                if ("1".equals(isgoback)) {
                    finish();
                } else {
                    // 先判断h5页面能否后退，能后退就在h5页面进行后退，如果不能后退则退出activity
                    if (mSystemWebView.canGoBack()) {
                        mSystemWebView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
        // Without hasShare the icon keeps its layout visibility and gets no click listener.
        if(hasShare){
            top_share_iv.setVisibility(View.VISIBLE);
            top_share_iv.setOnClickListener(v -> onMenuShare());
        }
        // Called last, because its callbacks load the page and start location and rely on the
        // fields set above.
        getAppSecret();
    }

    // 判断地理位置权限
    @SuppressLint("CheckResult")
    private void location() {
        // The Disposable is kept only for onDestroy. If permission is granted, the use report is
        // sent later from LocationHandler once a result arrives; if denied, it is sent at once
        // with an empty city.
        mDisposable = new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        getLocationUtil = new AMapLocationUtils(mHandler);
                        getLocationUtil.startLocation();
                    } else {
                        if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
                            mCountModel.countUseInfo(jssdkkey, jssdksercret,
                                    loginname, "", net, providersnet, "0", startthetimes);
                        }
                    }
                });
    }

    /**
     * Called by super.init; the settings are applied to the layout's SystemWebView before it is
     * wrapped in the Cordova engine.
     */
    @Override
    protected CordovaWebView makeWebView() {
        mSystemWebView = findViewById(R.id.cordova_webview);
        mSystemWebView.getSettings().setUseWideViewPort(true);
        mSystemWebView.getSettings().setLoadWithOverviewMode(true);
        mSystemWebView.getSettings().setSavePassword(false); // 设置webview不保存密码
        // Allows some insecure sub-resources on secure pages, following WebView's
        // compatibility-mode rules.
        mSystemWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        return new CordovaWebViewImpl(new SystemWebViewEngine(mSystemWebView, preferences));
    }

    /**
     * Does not call super, so the base class's view setup is skipped and the web view stays where
     * the layout placed it; the clients set here replace those the engine installed.
     */
    @Override
    protected void createViews() {
        appView.getView().requestFocusFromTouch();
        // Both clients extend Cordova's system clients and call super, so engine behaviour such as
        // plugin bridging is kept.
        mSystemWebView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        mSystemWebView.setWebChromeClient(new MyWebChromeClient((SystemWebViewEngine) appView.getEngine()));
        mSystemWebView.setDownloadListener(new MyDownLoadListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tpDisposable != null) {
            tpDisposable.dispose();
        }
        if (caDisposable != null) {
            caDisposable.dispose();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (getLocationUtil != null) {
            getLocationUtil.destroyLocation();
        }
        // Exit report with the navigation count and the start and end times; it is skipped when no
        // key or secret was obtained.
        if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
            mCountModel.countExitInfo(jssdkkey, jssdksercret, "",
                    "0", num, startthetimes, System.currentTimeMillis());
        }
    }

    /**
     * 获取当前应用的key，与secret，查找当前应用插件权限
     */
    private void getAppSecret() {
        // The same millis value is sent as uniquecode and is also hashed into tokenuuid, so both
        // parameters must come from this one reading.
        long millis = System.currentTimeMillis();
        String appId = millis + "318qwe" + Constant.UUID;
        // tokenuuid is the MD5 string of millis, the literal text and Constant.UUID joined in that
        // order.
        String tokenUUID = EncryptUtils.encryptMD5ToString(appId);
        HttpUtils.get(Constant.JSSDK_get_keysecret)
                .addParam("appUrl", url)
                .addParam("udid", Constant.UUID)
                .addParam("uniquecode", String.valueOf(millis))
                .addParam("tokenuuid", tokenUUID)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // An empty body is treated like missing credentials: a toast is shown and
                        // the activity closes without loading the page.
                        if (StringUtils.isEmpty(data)) {
                            ToastUtils.showShort("非法应用");
                            finish();
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                jssdkkey = jsonObject.optString("key", "");
                                jssdksercret = jsonObject.optString("secret", "");
                                JSONArray jsonArray = jsonObject.optJSONArray("modules");
                                // The null check in the loop condition makes a missing array a
                                // no-op, and isopen defaults to 0, meaning disabled.
                                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String unicodeId = object.optString("unicodeId", "");
                                    int isopen = object.optInt("isopen", 0);
                                    // Both arrays set the same switches, so a later entry wins:
                                    // share open in modules but closed in appModules ends with the
                                    // share flag false.
                                    setPluginPremission(unicodeId, isopen);
                                }
                                JSONArray arrayMoudles = jsonObject.optJSONArray("appModules");
                                for (int j = 0; arrayMoudles != null && j < arrayMoudles.length(); j++) {
                                    JSONObject object = arrayMoudles.getJSONObject(j);
                                    String unicodeId = object.optString("unicodeId", "");
                                    int isopen = object.optInt("isopen", 0);
                                    setPluginPremission(unicodeId, isopen);
                                }
                                if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
                                    //加载对应的链接
                                    loadUrl(url);
                                    //判断地理位置权限
                                    location();
                                } else {
                                    ToastUtils.showShort("非法应用");
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                loadUrl(url);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String msg) {
                        // On request failure the page loads without a key or secret, so no
                        // statistics are sent and the plugin flags keep whatever values Constant
                        // already held.
                        loadUrl(url);
                    }
                });
    }

    /**
     * 配置当前应用插件权限
     */
    private void setPluginPremission(String unicodeId, int isopen) {
        // The flags are static fields on Constant, so they outlast this activity and affect later
        // instances; only isopen == 1 enables a flag, and 2 gives false. Unknown ids change
        // nothing.
        switch (unicodeId) {
            case "share":
                Constant.GOT_SHARE_PLUGIN = isopen == 1;
                break;
            case "equipment":
                Constant.GOT_DEVICE_PLUGIN = isopen == 1;
                break;
            case "media":
                Constant.GOT_MEDIA_PLUGIN = isopen == 1;
                break;
            case "network":
                Constant.GOT_REQUEST_PLUGIN = isopen == 1;
                break;
            case "pageview":
                Constant.GOT_NOTIFICATION_PLUGIN = isopen == 1;
                break;
            case "pagewindow":
                Constant.GOT_WINDOW_PLUGIN = isopen == 1;
                break;
            case "user":
                Constant.GOT_USER_PLUGIN = isopen == 1;
                break;
            default:
                break;
        }
    }


    /**
     * 自定义webviewClient,拦截页面加载的链接,修改错误页面
     */
    private class MyWebViewClient extends SystemWebViewClient {

        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(webView, request, errorResponse);
            int statusCode = errorResponse.getStatusCode();
            // WebView reports HTTP errors for sub-resources as well as the main page, so a missing
            // image also counts; other status codes are ignored.
            if (!is404Request && jssdkkey != null && !"".equals(jssdkkey) && statusCode == 404) {
                mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                is404Request = true;
            }
            if (!is500Request && jssdkkey != null && !"".equals(jssdkkey) && statusCode == 500) {
                mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                is500Request = true;
            }
        }

        @SuppressLint("ShowToast")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Saves the failing address for the refresh button; onPageFinished then shows the
            // overlay.
            reloadUrl = failingUrl;
            isError = true;
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Counted before any branch, so intercepted schemes, downloads and /back also increase
            // num.
            num++;
            // Matched with contains, so the scheme text anywhere in the URL triggers this branch.
            // The URI is parsed as an intent, any explicit component is cleared so the system
            // resolves the target, and failures such as no handler are only printed. Returning
            // true keeps the web view from loading it.
            if (url.contains("alipays:")) {
                // alipays:相关逻辑
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // The match is case-sensitive and must be at the very end, so "a.PDF" or "a.pdf?x=1"
            // falls through to normal loading.
            if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") ||
                    url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx") ||
                    url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")
            ) {
                new AlertDialog.Builder(WebviewCountActivity.this)
                        .setTitle("是否下载此附件？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Hands the address to whatever external app handles ACTION_VIEW
                                // for it; the web view itself loads nothing.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return true;
            }
            // 链接以/back结尾时关闭页面，实现js回调后退
            else if (url.endsWith("/back")) {
                // Returning true after finish stops the web view from requesting the /back
                // address.
                finish();
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String message) {
            // Runs after each page finishes, using isError as set by either error path.
            super.onPageFinished(webView, message);
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                errorRl.setVisibility(View.GONE);
            }
            //关闭按钮是否显示
            if (webView == null) {
                return;
            }
            // The close icon appears only when there is history; INVISIBLE keeps its space so the
            // header does not shift.
            if (webView.canGoBack()) {
                closeIv.setVisibility(View.VISIBLE);
            } else {
                closeIv.setVisibility(View.INVISIBLE);
            }
            //如果标题为空，切换成h5的标题
            if (TextUtils.isEmpty(title)) {
                title_txt.setText(webView.getTitle());
            }
        }
    }

    /**
     * 调用系统文件选择  回调
     **/
    private class MyWebChromeClient extends SystemWebChromeClient {
        private MyWebChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadCallBack = valueCallback;
            showFileChooser();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            mUploadCallBack = valueCallback;
            showFileChooser();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mUploadCallBack = valueCallback;
            showFileChooser();
        }

        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            mUploadCallBackAboveL = filePathCallback;
            showFileChooser();
            // Returning true means this client now owns filePathCallback; WebView opens no other
            // chooser until onReceiveValue is called, which happens in onActivityResult or
            // clearUploadMessage.
            return true;
        }

    }

    /**
     * 弹出文件选择窗口
     */
    private void showFileChooser() {
        // Touching outside does not cancel the sheet; position 0 opens the camera, 1 the file
        // picker, and any other position clears the pending callbacks.
        new JmBottomSheetDialog.Builder(this)
                .addItems(new String[]{"拍照", "从文件中获取"})
                .setCanTouchOutside(false)
                .setItemClickListener((item, position) -> {
                    switch(position) {
                        case 0:
                            //拍照
                            takingPicture();
                            break;
                        case 1:
                            //从文件中获取
                            chooseAlbum();
                            break;
                        default:
                            clearUploadMessage();
                            break;
                    }
                })
                .create()
                .show();
    }


    /**
     * 判断拍照权限
     */
    @SuppressLint("CheckResult")
    private void takingPicture() {
        // RxPermissions emits true only when both permissions are granted; a refusal answers the
        // page with null so it can retry.
        tpDisposable = new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        intentCamera();
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用拍照组件");
                        clearUploadMessage();
                    }
                });
    }

    /**
     * 判断文件读取权限
     */
    @SuppressLint("CheckResult")
    private void chooseAlbum() {
        caDisposable = new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // Any openable content type; the chosen Uri comes back in onActivityResult
                        // under FILE_CODE.
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.setType("*/*");
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(i, Constant.FILE_CODE);
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用选择文件");
                        clearUploadMessage();
                    }
                });
    }

    /**
     * 打开相机拍照
     */
    public void intentCamera() {
        try {
            mTmpFile = FileUtils.createTmpFile(WebviewCountActivity.this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This branch runs only when the temp file was really created; otherwise the page is
        // answered with null.
        if (mTmpFile != null && mTmpFile.exists()) {
            // The camera writes into mTmpFile and returns no data, which is why onActivityResult
            // builds the Uri from the file.
            Intent intent = IntentUtils.getCameraIntent(mTmpFile);
            startActivityForResult(intent, Constant.CAPTURE_CODE);
        } else {
            ToastUtils.showShort(R.string.mis_error_image_not_exist);
            clearUploadMessage();
        }
    }

    /**
     * 文件回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or cameras end here and release the waiting callback.
        if (resultCode == Activity.RESULT_OK) {
            Uri result = null;
            if (requestCode == Constant.FILE_CODE) {
                // For FILE_CODE the chosen content Uri comes back in the result intent.
                result = data.getData();
            } else if (requestCode == Constant.CAPTURE_CODE) {
                if (mTmpFile != null) {
                    result = Uri.fromFile(mTmpFile);
                }
            }
            // Request codes other than FILE_CODE and CAPTURE_CODE, such as plugin results already
            // passed to super, also leave result null and clear any pending upload.
            if (result == null) {
                clearUploadMessage();
                return;
            }
            // The result is delivered only to the array callback; with no array callback waiting,
            // clearUploadMessage answers the single-Uri callback with null.
            if (mUploadCallBackAboveL != null) {
                mUploadCallBackAboveL.onReceiveValue(new Uri[]{result});
                mUploadCallBackAboveL = null;
            } else {
                clearUploadMessage();
            }
        } else {
            clearUploadMessage();
        }
    }

    /**
     * 清除文件上传信息
     */
    private void clearUploadMessage() {
        // Passing null tells WebView the selection was cancelled; each field is then nulled so a
        // callback is never answered twice.
        if (mUploadCallBackAboveL != null) {
            mUploadCallBackAboveL.onReceiveValue(null);
            mUploadCallBackAboveL = null;
        }
        if (mUploadCallBack != null) {
            mUploadCallBack.onReceiveValue(null);
            mUploadCallBack = null;
        }
    }

    /**
     * 显示错误弹窗
     */
    @Override
    public void displayError(final String title, final String message, final String button, final boolean exit) {
        // title, message and button are not used; the dialog always shows a fixed text, cannot be
        // cancelled, and closes the activity on confirm only when exit is true. If showing it
        // throws, the activity is finished instead.
        runOnUiThread(() -> {
            try {
                AlertDialog.Builder dlg = new AlertDialog.Builder(WebviewCountActivity.this);
                dlg.setMessage("服务链接超时，请刷新重试！");
                dlg.setCancelable(false);
                dlg.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (exit) {
                                    finish();
                                }
                            }
                        });
                dlg.create();
                dlg.show();
            } catch (Exception e) {
                finish();
            }
        });
    }

    /**
     * 判断请求错误
     */
    @Override
    public void onReceivedError(int errorCode, final String description, final String failingUrl) {
        // Cordova's engine-level error hook; like the client's onReceivedError, it records the
        // failing address and sets the flag for the overlay.
        reloadUrl = failingUrl;
        isError = true;
        // 域名解析失败时不弹出错误提示
        final boolean exit = !(errorCode == WebViewClient.ERROR_HOST_LOOKUP);
        // 配置了错误页面时跳转到错误页面
        String errorUrlName = preferences.getString("errorUrl", null);
        // Loads the configured errorUrl unless that page itself failed, which would otherwise
        // repeat the redirect.
        if (errorUrlName != null && !failingUrl.equals(errorUrlName) && appView != null) {
            runOnUiThread(() -> appView.showWebPage(errorUrlName, false, true, null));
        } else {
            // For ERROR_HOST_LOOKUP exit is false, so the web view stays visible and no dialog
            // appears; other codes hide the web view and show the dialog with exit true, so
            // confirming closes the activity.
            boolean page404 = exit;
            if (page404) {
                runOnUiThread(() -> {
                    if (exit) {
                        appView.getView().setVisibility(View.GONE);
                        displayError("Application Error", description +
                                " (" + failingUrl + ")", "确认", exit);
                    }
                });
            }
        }
    }

    /**
     * 分享
     */
    private void onMenuShare(){
    }


    /**
     * Static and holding only a weak reference, so a pending location message does not keep a
     * destroyed activity reachable; such messages are dropped.
     */
    private static class LocationHandler extends Handler {
        private WeakReference<WebviewCountActivity> mWeakReference;

        private LocationHandler(WebviewCountActivity mActivity) {
            mWeakReference = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WebviewCountActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            // Both codes stop location updates and then send one use report.
            switch (msg.what) {
                // 定位结果；定位失败（123）时没有城市
                case 123:
                case 456:
                    if (activity.getLocationUtil != null) {
                        activity.getLocationUtil.stopLocation();
                    }
                    String city = msg.getData().getString("city", "");
                    if ("".equals(city)) {
                        ToastUtils.showShort("定位失败!");

                    } else {
                        // replace removes every occurrence of that character, not only a trailing
                        // one.
                        if (city.contains("市")) {
                            city = city.replace("市", "");
                        }
                    }
                    // The report is sent even when the city is empty, as long as key and secret
                    // are present.
                    if (!TextUtils.isEmpty(activity.jssdkkey) && !TextUtils.isEmpty(activity.jssdksercret)) {
                        activity.mCountModel.countUseInfo(activity.jssdkkey, activity.jssdksercret,
                                activity.loginname, city, activity.net, activity.providersnet, "0", activity.startthetimes);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
