/*
 * Shows a web page in a WebView and gives that page spoken-text playback through an iFlytek
 * SpeechSynthesizer. The activity registers itself as the JavaScript object "zgtVoicePlugin", so
 * the page can call voiceSynthesis with a JSON request and call stopSynthesis to stop playback.
 * When playback finishes without error, mTtsListener calls back into the page through
 * voiceSynthesisCallBack. Page requests for microphone capture are granted only after the app
 * holds the runtime record-audio permission. onDestroy releases the synthesizer and tears down the
 * WebView.
 */
package com.briravel.zgt.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.scmpframebase.utils.ScCommUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.briravel.zgt.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

public class TestWebActivity extends FragmentActivity implements View.OnClickListener{

    private static final String TAG=TestWebActivity.class.getName();

    private WebView mWebview;
    private Context mContext;
    private SpeechSynthesizer mTts;
    /**
     * Passed to every startSpeaking call, so one listener serves all playbacks; most callbacks
     * only log.
     */
    private SynthesizerListener mTtsListener=new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            ScLogUtil.d(TAG,"开始播放："+System.currentTimeMillis());
        }

        @Override
        public void onSpeakPaused() {
            ScLogUtil.d(TAG,"暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            ScLogUtil.d(TAG,"继续播放");
        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onCompleted(SpeechError error) {
            // Only a clean finish notifies the page; the argument is Gson's JSON form of the
            // string "1", which keeps the quotes. An error is only logged, so the page gets no
            // callback for a failed playback.
            if (error == null) {
                //成功回调通知
                mWebview.loadUrl(ScCommUtil.formatJsMethod("voiceSynthesisCallBack",new Gson().toJson("1")));
            } else if (error != null) {
                ScLogUtil.d(TAG,error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
            if (20001 == i) {
                bundle.getString("audio_url");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web_test);

        initViews();
        initData();
    }

    private void initData() {
        mContext = this;
        // Created after initViews has already started loading the page, so mTts can still be null
        // when the page first calls in; both JavaScript methods return early in that case.
        mTts=SpeechSynthesizer.createSynthesizer(this, new InitListener() {
            @Override
            public void onInit(int i) {
                ScLogUtil.d(TAG, "InitListener init() code = " + i);
            }
        });
    }

    /**
     * Called before each playback, so every request can pick its own voice while speed, pitch and
     * volume stay fixed at 50.
     */
    public void setTtsParam(SpeechSynthesizer mTts,String sysVoiceName) {
        //设置参数
        mTts.setParameter("params", null);
        mTts.setParameter("engine_type", "cloud");
        //音色
        mTts.setParameter("voice_name", sysVoiceName);
        //设置合成语速
        mTts.setParameter("speed", "50");
        //设置合成音调
        mTts.setParameter("pitch", "50");
        //音量
        mTts.setParameter("volume", "50");
        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        // 设置播放合成音频是否打断音乐播放
        mTts.setParameter("request_audio_focus", "false");
        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mTts.setParameter("audio_format", "wav");
        // Every playback writes to this same file under external storage, so each synthesis
        // replaces the audio saved by the one before it.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory()+"/zgt/msc/tts.wav");
    }

    private void initViews() {

        RelativeLayout crossBack = (RelativeLayout) findViewById(R.id.cross_back);
        crossBack.setOnClickListener(this);
        RelativeLayout crossClose = (RelativeLayout) findViewById(R.id.cross_close);
        crossClose.setOnClickListener(this);

        mWebview = findViewById(R.id.test_web);
        // Exposes only the methods marked @JavascriptInterface (voiceSynthesis and stopSynthesis)
        // to page scripts under this name.
        mWebview.addJavascriptInterface(this,"zgtVoicePlugin");
        WebSettings webSettings = mWebview.getSettings();
        WebView.setWebContentsDebuggingEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        //启用可被JavaScript打开的浏览窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //把图片调整到适合WebView的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //隐藏原声缩放控件
        webSettings.setDisplayZoomControls(false);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //展示用内置放大器缩小按钮
        webSettings.setBuiltInZoomControls(true);
        //启用支持缩放
        webSettings.setSupportZoom(true);
        //支持通过js打开新的窗口
        webSettings.setSupportMultipleWindows(true);
        //支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);
        //开启dom缓存
        webSettings.setDomStorageEnabled(true);
        //开启定位
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebview.setWebChromeClient(new WebChromeClient(){
            // 网页请求权限时先申请录音权限，成功后仅授予网页录音资源
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Example: a request for video and audio gets audio only once permission is
                // granted, while a request for video alone is denied at once without asking the
                // user.
                if (!Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                    request.deny();
                    return;
                }
                // The grant or deny runs later in the callback, after the user answers the runtime
                // record-audio dialog.
                PermissionHandler.getInstance().setPermissionType(PermissionHandler.RECORD_AUDIO).setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                    }

                    @Override
                    public void onFiled() {
                        request.deny();
                    }
                }).request(TestWebActivity.this);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin,callback);
            }
        });
        mWebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Any URL containing "http" (including https) is loaded in this same WebView.
                // Because true is always returned, other schemes such as tel: are neither loaded
                // nor passed on.
                if (url.contains("http")) {
                    view.loadUrl(request.getUrl().toString());
                }

                return true;
            }
        });
        mWebview.loadUrl("https://h5.example/transNew/index.html#/home");
    }

    @Override
    public void onClick(View v) {
        // Back steps through the page history before it closes the screen; close always finishes
        // at once.
        switch (v.getId()) {
            case R.id.cross_back:
                if (null != mWebview && mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.cross_close:
                finish();
                break;
        }
    }

    @JavascriptInterface
    public void voiceSynthesis(String params){
        // Returns silently until initData has created the synthesizer.
        if (mTts==null) {
            return;
        }
        try {
            // Expects JSON with "voiceName" and "content". A parse error is only logged and
            // nothing is spoken; a missing key yields an empty string from optString.
            JSONObject jsonObject = new JSONObject(params);
            String voiceName = jsonObject.optString("voiceName");
            String text = jsonObject.optString("content");
            if(voiceName==null){
                voiceName="";
            }
            setTtsParam(mTts,voiceName);
            // A non-zero return means playback did not start, so onCompleted never runs and the
            // page gets no callback.
            int code = mTts.startSpeaking(text, mTtsListener);
            if (code != 0) {
                Log.d(TAG,"语音合成失败,错误码: " + code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG,"json解析异常");
        }
    }

    @JavascriptInterface
    public void stopSynthesis() {
        if (null==mTts) {
            return;
        }
        mTts.stopSpeaking();
    }

    @Override
    protected void onDestroy() {
        if (null!=mTts) {
            // Playback is stopped before destroy so no audio runs on a released synthesizer.
            mTts.stopSpeaking();
            mTts.destroy();
        }
        if(null!=mWebview) {
            // The page is told to close its own audio while the WebView is still alive; after
            // destroy it can no longer run scripts.
            mWebview.loadUrl(ScCommUtil.formatJsMethod("closeAudio", ""));
            mWebview.removeAllViews();
            mWebview.destroy();
        }
        super.onDestroy();
    }
}
