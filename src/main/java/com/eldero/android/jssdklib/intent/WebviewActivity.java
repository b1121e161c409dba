/*
 * Hosts a web view in its own activity, with a top bar for back, close, refresh and an optional
 * share icon. Callers launch it through intentActivity, and initView reads the extras back to set
 * the title, bar visibility and back behaviour before loading the URL. onCreate must set the
 * layout before init, because init builds the engine around the view found in that layout and then
 * calls createViews to install the custom clients. Load errors record the failing URL and set
 * isError, which the page-finished hook turns into an error overlay and the refresh button uses to
 * retry. File inputs on the page go through a bottom sheet to the camera or a document picker, and
 * onActivityResult answers the pending web callback.
 */
package com.eldero.android.jssdklib.intent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.IntentUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.Constant;
import com.eldero.android.widget.choose_image.utils.FileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class WebviewActivity extends CordovaActivity {

    /**
     * Extra keys written by intentActivity and read back by initView; any other launcher must use
     * these same constants.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String ISGOBACK = "ISGOBACK";
    public static final String TOP_TYOE = "TOP_TYOE";//顶部栏样式，0 正常样式，1隐藏
    public static final String HAS_SHARE = "HAS_SHARE";
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_TEXT = "SHARE_TEXT";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String IMAGE_URL = "IMAGE_URL";
    private ImageView closeIv;
    private RelativeLayout errorRl;
    /**
     * Called after every finished page load, not only the first one.
     */
    private OnLoadFinshListener mListener;
    protected SystemWebView webView;
    private String url = "";
    private String title = "";
    private String isgoback = "";
    private String topType = "";
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";
    private TextView title_txt;

    /**
     * Pending file-input callbacks: the single-URI one comes from the openFileChooser overloads,
     * the array one from onShowFileChooser; each is set to null once answered.
     */
    private ValueCallback<Uri> mUploadCallBack;
    private ValueCallback<Uri[]> mUploadCallBackAboveL;
    /**
     * 拍照临时文件
     */
    public File mTmpFile;
    private Disposable tpDisposable, caDisposable;
    /**
     * isError and reloadUrl are set by onReceivedError and read by onPageFinished and the refresh
     * button; only refresh clears isError.
     */
    private boolean isError = false;
    private String reloadUrl;

    /**
     * 页面加载完成执行接口
     */
    public interface OnLoadFinshListener {
        void finsh();
    }

    public void setmListener(
            OnLoadFinshListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Short form with sharing off and every share field empty.
     */
    public static void intentActivity(Activity activity, String url, String title, String isback, String topType) {
        intentActivity(activity, url, title, isback, topType, false, "", "", "", "", "");
    }

    public static void intentActivity(Activity activity, String url, String title, String isback, String topType, boolean hasShare, String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl) {

        Intent intent = new Intent();
        intent.setClass(activity, WebviewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isback);
        intent.putExtra(TOP_TYOE, topType);
        intent.putExtra(HAS_SHARE, hasShare);
        intent.putExtra(SHARE_TITLE, shareTitle);
        intent.putExtra(SHARE_TEXT, shareText);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(IMAGE_PATH, imagePath);
        intent.putExtra(IMAGE_URL, imageUrl);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init so the engine built there appends this to the user agent.
        preferences.set("AppendUserAgent", "eldero_1.4.2");
        // The layout must be in place before init, because makeWebView looks up cordova_webview in
        // it and findViewById would otherwise return null.
        setContentView(getContentViewId());
        AndroidBug5497Workaround.assistActivity(this);
        // init calls makeWebView and then createViews; createViews here does not call super, so
        // the layout set above stays the content view.
        super.init();
        ContextCompat.getColor(this, R.color.jssdk_layout_top);
        BarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), true);
        initView();
    }

    public int getContentViewId() {
        return R.layout.jssdk_webview;
    }

    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras come back as null, so url, title and the flags can be null from here
            // on; a null topType or isgoback falls to the default branches below.
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            isgoback = intent.getStringExtra(ISGOBACK);
            topType = intent.getStringExtra(TOP_TYOE);
            hasShare = intent.getBooleanExtra(HAS_SHARE, false);
            shareTitle = intent.getStringExtra(SHARE_TITLE);
            shareText = intent.getStringExtra(SHARE_TEXT);
            shareUrl = intent.getStringExtra(SHARE_URL);
            imagePath = intent.getStringExtra(IMAGE_PATH);
            imageUrl = intent.getStringExtra(IMAGE_URL);
        }

        loadUrl(url);

        errorRl = findViewById(R.id.error_rl);
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        // Inflated with attachToRoot false and added once; afterwards only the container's
        // visibility changes.
        errorRl.addView(errorView);

        // Only topType "1" hides the bar; null or any other value shows it.
        RelativeLayout topRl = findViewById(R.id.top_rl);
        //是否显示顶部
        topRl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        closeIv = findViewById(R.id.top_close_iv);
        title_txt = findViewById(R.id.webview_title);
        title_txt.setText(title);
        //分享
        ImageView shareImageView = (ImageView) findViewById(R.id.top_share_iv);
        closeIv.setOnClickListener(v -> finish());
        // Clearing the flag first lets the next finished load hide the overlay unless a new error
        // arrives. The last failing URL is retried when one is recorded, because reload would
        // repeat whatever page is showing, such as the configured error page.
        findViewById(R.id.top_refresh_iv).setOnClickListener(v -> {
            isError = false;
            if (reloadUrl != null && !"".equals(reloadUrl)) {
                webView.loadUrl(reloadUrl);
            } else {
                webView.reload();
            }

        });
        // isgoback "1" closes at once; otherwise the button steps back through history and closes
        // only on the first page.
        findViewById(R.id.top_back_iv).setOnClickListener(v -> {
            //是否goback
            if ("1".equals(isgoback)) {
                finish();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        //是否启动分享
        if (hasShare) {
            // The icon is shown and wired only when hasShare is true; otherwise its visibility is
            // left as the layout sets it.
            shareImageView.setVisibility(View.VISIBLE);
            shareImageView.setOnClickListener(v -> onMenuShare());
        }
    }


    @Override
    protected CordovaWebView makeWebView() {
        // The SystemWebView from the layout is reused rather than created here. It is configured
        // before the engine wraps it: wide viewport with overview mode, password saving off, and
        // mixed content in compatibility mode.
        webView = findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView, preferences));
    }

    @Override
    protected void createViews() {
        appView.getView().requestFocusFromTouch();
        // The casts hold because makeWebView always builds a SystemWebViewEngine; these clients
        // route URL handling, downloads and file inputs through the classes below.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(this));
        webView.setWebChromeClient(new MyWebChromeClient((SystemWebViewEngine) appView.getEngine()));
    }


    @Override
    public void displayError(final String title, final String message, final String button, final boolean exit) {
        // The title, message and button passed in are not shown: the dialog always has the fixed
        // text and cannot be cancelled, and on confirm it finishes the activity when exit is true.
        // If the dialog cannot be shown, the activity finishes.
        runOnUiThread(() -> {
            try {
                AlertDialog.Builder dlg = new AlertDialog.Builder(WebviewActivity.this);
                dlg.setMessage("服务链接超时，请刷新重试！");
                dlg.setCancelable(false);
                dlg.setPositiveButton(
                        "确认", (dialog, which) -> {
                            dialog.dismiss();
                            if (exit) {
                                finish();
                            }
                        });
                dlg.create();
                dlg.show();
            } catch (Exception e) {
                finish();
            }
        });
    }

    @Override
    public void onReceivedError(final int errorCode, final String description, final String failingUrl) {
        // Recorded before either branch, so refresh can retry this URL and onPageFinished can show
        // the overlay.
        reloadUrl = failingUrl;
        isError = true;
        final String errorUrl = preferences.getString("errorUrl", null);
        // With an errorUrl preference the web view moves to that page, unless that page itself is
        // the one failing, which would loop.
        if ((errorUrl != null) && !failingUrl.equals(errorUrl) && (appView != null)) {
            runOnUiThread(() -> appView.showWebPage(errorUrl, false, true, null));
        } else {
            // Error code -2 keeps the web view visible and shows no dialog; any other code hides
            // the web view and shows the dialog, which then closes the activity.
            final boolean exit = !(errorCode == -2);
            runOnUiThread(() -> {
                if (exit) {
                    appView.getView().setVisibility(View.GONE);
                    displayError("Application Error", description + " (" + failingUrl + ")", "确认", exit);
                }
            });
        }
    }

    /**
     * All four entry points store the page's callback and open the same chooser. onShowFileChooser
     * returns true, taking on the duty to answer filePathCallback, which onActivityResult or
     * clearUploadMessage later does.
     */
    private class MyWebChromeClient extends SystemWebChromeClient {

        private MyWebChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadCallBack = uploadMsg;
            showFileChooser();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadCallBack = uploadMsg;
            showFileChooser();
        }

        @Override
        public void openFileChooser(
                ValueCallback<Uri> uploadMsg, String acceptType,
                String capture) {
            mUploadCallBack = uploadMsg;
            showFileChooser();
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView,
                ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            mUploadCallBackAboveL = filePathCallback;
            showFileChooser();
            return true;
        }
    }

    private void showFileChooser() {
        // Outside taps cannot dismiss the sheet; item 0 takes a photo, item 1 picks a file, and
        // any other position answers the page with null.
        new JmBottomSheetDialog.Builder(this)
                .addItems(new String[]{"拍照", "从文件中获取"})
                .setCanTouchOutside(false)
                .setItemClickListener((item, position) -> {
                    switch (position) {
                        case 0:
                            takingPicture();
                            break;
                        case 1:
                            chooseAlbum();
                            break;
                        default:
                            clearUploadMessage();
                    }
                }).create().show();

    }

    private void takingPicture() {
        // Both camera and storage must be granted; on refusal the pending callback gets null, so
        // the page's file input is still answered.
        tpDisposable = new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        intentCamera();
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用拍照组件");
                        clearUploadMessage();
                    }
                });
    }


    private void chooseAlbum() {
        caDisposable = new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // Any openable file type is offered, and the pick returns to
                        // onActivityResult under FILE_CODE.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intent, Constant.FILE_CODE);
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用选择文件");
                        clearUploadMessage();
                    }
                });
    }

    /**
     * 去拍照
     */
    public void intentCamera() {
        // mTmpFile holds the photo's target path until onActivityResult reads it under
        // CAPTURE_CODE; if creation throws, the error is only logged and the existence check below
        // decides.
        try {
            mTmpFile = FileUtils.createTmpFile(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mTmpFile != null && mTmpFile.exists()) {
            Intent mCameraIntent = IntentUtils.getCameraIntent(mTmpFile);
            startActivityForResult(mCameraIntent, Constant.CAPTURE_CODE);
        } else {
            ToastUtils.showShort(R.string.mis_error_image_not_exist);
            clearUploadMessage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results answer the page with null. FILE_CODE uses the picked URI and
        // CAPTURE_CODE a file URI of mTmpFile; any other request code leaves uri null.
        if (resultCode == RESULT_OK) {
            Uri uri = null;
            if (requestCode == Constant.FILE_CODE) {
                uri = intent.getData();
            } else if (requestCode == Constant.CAPTURE_CODE) {
                if (null != mTmpFile) {
                    uri = Uri.fromFile(mTmpFile);
                }
            }

            if (uri == null) {
                clearUploadMessage();
            } else {
                // Only the array callback receives a chosen URI; a pending single-URI callback
                // gets null through clearUploadMessage.
                if (mUploadCallBackAboveL != null) {
                    //应对webview，file类型
                    mUploadCallBackAboveL.onReceiveValue(new Uri[]{uri});
                    mUploadCallBackAboveL = null;
                } else {
                    clearUploadMessage();
                }
            }

        } else {
            clearUploadMessage();
        }
    }

    private void clearUploadMessage() {
        // Both callbacks are answered with null and cleared, so neither is answered twice and the
        // next file input starts with none pending.
        if (mUploadCallBackAboveL != null) {
            mUploadCallBackAboveL.onReceiveValue(null);
            mUploadCallBackAboveL = null;
        }
        if (mUploadCallBack != null) {
            mUploadCallBack.onReceiveValue(null);
            mUploadCallBack = null;
        }
    }

    private class MyWebViewClient extends SystemWebViewClient {

        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The scheme is matched anywhere in the URL, which is parsed as an intent URI and
            // started outside the web view. Returning true even when parsing or starting fails,
            // for example with no app to handle it, keeps the web view from loading it.
            if (url.contains("alipays:")) {
                try {
                    Intent intent;
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    //不允许页面指定目标组件
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {//微信支付
                try {
                    // Handed with ACTION_VIEW to whatever app handles the URL; failures are only
                    // logged.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf")
                    || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar")
                    || url.endsWith(".zip") || url.endsWith("isCommondto=true")) {
                // The suffix checks are case-sensitive and apply to the whole URL, so "a.pdf"
                // matches but "a.PDF" or "a.pdf?v=1" load normally. On confirm, the URL goes to an
                // external app.
                new AlertDialog.Builder(WebviewActivity.this)
                        .setTitle("是否下载此附件？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                        }).show();
                return true;
            } else if (url.endsWith("/back")) {
                // A URL ending in "/back" closes the activity instead of loading.
                finish();
                return true;
            }
            // Everything else gets Cordova's default handling.
            return super.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The overlay follows the flag set by onReceivedError, so after a failed load it stays
            // shown until refresh clears the flag.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                errorRl.setVisibility(View.GONE);
            }
            if (view == null) {
                return;
            }
            // The close icon appears only when there is history to go back through; without
            // history the back button already finishes the activity.
            if (view.canGoBack()) {
                closeIv.setVisibility(View.VISIBLE);
            } else {
                closeIv.setVisibility(View.INVISIBLE);
            }
            // The page's own title is used only when no TITLE extra was given.
            if (TextUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }
            if (mListener != null) {
                mListener.finsh();
            }
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the permission subscriptions so their results cannot reach a destroyed
        // activity.
        if (tpDisposable != null) {
            tpDisposable.dispose();
        }
        if (caDisposable != null) {
            caDisposable.dispose();
        }
    }

    private void onMenuShare() {
    }
}
