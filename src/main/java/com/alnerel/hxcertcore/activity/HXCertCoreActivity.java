/*
 * Hosts the certificate web pages in a bridge-enabled WebView and adds a face liveness step that
 * the page can start. onCreate reads a ConfigeInfo from the launch extras, picks the page to load,
 * passes the WebView, the config and a thread pool to HXSafeBridge.jsInit, and registers the
 * "startLiveAuth" handler. That handler stores the page's callback, license and signKey in fields,
 * because the camera permission answer and the StartLiveDetectActivity result arrive later in
 * separate callbacks. The detection result becomes a JSON reply with rslt, data and errorMsg,
 * which is sent through the stored callback.
 */
package com.alnerel.hxcertcore.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import org.bouncycastle.util.encoders.Base64;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnerel.hxcertcore.R;
import com.alnerel.hxcertcore.bean.ConfigeInfo;
import com.alnerel.hxcertcore.config.ConstantConfig;
import com.alnerel.hxcertcore.httphelp.HttpUiTips;
import com.alnerel.hxcertcore.hxJSBridge.HXBridgeHandler;
import com.alnerel.hxcertcore.hxJSBridge.HXBridgeWebView;
import com.alnerel.hxcertcore.hxJSBridge.HXCallBackFunction;
import com.alnerel.hxcertcore.utils.DeviceUtils;
import com.alnerel.hxcertcore.utils.StatusBarUtil;
import com.alnerel.hxcertcore.webview.HXSafeBridge;
import com.alnerel.hxcertcore.webview.HXWebChromeClient;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HXCertCoreActivity extends AppCompatActivity {

    public HXBridgeWebView webView;
    /**
     * Created in onCreate and shut down in onDestroy.
     */
    public ThreadPoolExecutor executor;
    /**
     * Callback from the most recent startLiveAuth call. A later call replaces it, so only the
     * latest page request receives the face result.
     */
    public HXCallBackFunction callBack;
    /**
     * license and signKey are copied from the startLiveAuth JSON and kept so that the
     * permission-result path can launch detection with the same values.
     */
    public String license = "";
    public String signKey = "";

    /**
     * Must run after setContentView, because it looks up the WebView and return button in that
     * layout. JavaScript and DOM storage are enabled here, before onCreate loads any page.
     */
    public final void initWebView() {
        webView = findViewById(R.id.webView);
        webView.setVisibility(View.VISIBLE);
        findViewById(R.id.face_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebChromeClient(new HXWebChromeClient());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles the face flow launched with request code 666 and finished with RESULT_OK
        // (-1). A cancel from the detection screen sends no reply to the page.
        if (requestCode == 666 && resultCode == -1) {
            // StartLiveDetectActivity forwards the detector's bundle under the "result" key. A
            // missing bundle also produces no reply.
            Bundle bundle = data.getBundleExtra("result");
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorMsg = bundle.getString("errorMessage");
                // errorCode 0 means success: the live image bytes are Base64-encoded into
                // data.imageBase64, giving a reply shaped like
                // {"rslt":"success","data":{"imageBase64":"..."},"errorMsg":...}.
                if (errorCode == 0) {
                    byte[] imgByte = bundle.getByteArray("liveImage");
                    JSONObject result = new JSONObject();
                    result.put("rslt", "success");
                    JSONObject obj = new JSONObject();
                    obj.put("imageBase64", new String(Base64.encode(imgByte)));
                    result.put("data", obj);
                    result.put("errorMsg", "获取成功");
                    callBack.onCallBack(result.toJSONString());
                    System.out.println("人脸回调结果:" + result.toJSONString());
                } else {
                    // Any non-zero errorCode replies with rslt "fail", an empty data string and
                    // the detector's errorMessage.
                    JSONObject result = new JSONObject();
                    result.put("rslt", "fail");
                    result.put("data", "");
                    result.put("errorMsg", errorMsg);
                    callBack.onCallBack(result.toJSONString());
                    System.out.println("人脸回调结果:" + result.toJSONString());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setStatusBarMode(this, 3, true);
        setContentView(R.layout.activity_hxcert_core);
        initWebView();
        // The pool has 5 core threads, up to 10 threads and a 5-slot queue. Under the default
        // policy, a task submitted while 10 threads are busy and the queue is full is rejected
        // with RejectedExecutionException. Extra idle threads time out after 1 ms.
        executor = new ThreadPoolExecutor(5, 10, 1, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(5));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ConfigeInfo info = (ConfigeInfo) bundle.getSerializable("ConfigeInfo");
            if (info != null) {
                String optionType = info.getOptionType();
                // The page depends on optionType. Any other value loads no page here, but the
                // bridge and the handler below are still set up.
                switch (optionType) {
                    case "processDataWithCert":
                        // Business types "1" and "2" go to the business process page. Every other
                        // type goes to the data processing page.
                        if (info.getBusinessType().equals("1") ||
                                info.getBusinessType().equals("2")) {
                            webView.loadUrl(ConstantConfig.BUSINESS_PROCESS_URL);
                        } else {
                            webView.loadUrl(ConstantConfig.PROCESS_DATA_URL);
                        }
                        break;
                    case "certManage":
                        webView.loadUrl(ConstantConfig.CERT_MANAGE_URL);
                        break;
                    default:
                        break;
                }
                // jsInit receives the same executor that onDestroy later shuts down.
                HXSafeBridge.jsInit(HXCertCoreActivity.this, webView, info, executor);
                // The page calls startLiveAuth with JSON that carries license and signKey.
                webView.registerHandler("startLiveAuth", new HXBridgeHandler() {
                    @Override
                    public void handler(String data, HXCallBackFunction function) {
                        // The callback is stored before parsing so that onActivityResult can use
                        // it. If parsing fails, the exception is only printed and the page gets no
                        // reply.
                        callBack = function;
                        System.out.println("人脸启动callBackFunction:" + callBack);
                        try {
                            JSONObject jsonObject = JSON.parseObject(data);
                            license = jsonObject.getString("license");
                            signKey = jsonObject.getString("signKey");
                            // Without camera permission, the request is made with code 777 and
                            // detection starts from onRequestPermissionsResult once permission is
                            // granted. Otherwise detection starts now with request code 666.
                            if (!DeviceUtils.hasPermission(HXCertCoreActivity.this, Manifest.permission.CAMERA)) {
                                ActivityCompat.requestPermissions(HXCertCoreActivity.this, new String[]{Manifest.permission.CAMERA}, 777);
                            } else {
                                Intent intent = new Intent(HXCertCoreActivity.this, StartLiveDetectActivity.class);
                                intent.putExtra("license", license);
                                intent.putExtra("signKey", signKey);
                                startActivityForResult(intent, 666);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Asks HttpUiTips to dismiss its tips once the activity is no longer visible.
        HttpUiTips.dismissTips(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears history and cache before destroying the view, then nulls the field.
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        // shutdown lets queued tasks finish but refuses new ones.
        if (!executor.isShutdown()) {
            executor.shutdown();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webView.getUrl();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the 777 request made in the startLiveAuth handler. On grant, it launches
        // detection with the license and signKey saved there. On denial, it shows a toast and the
        // page gets no callback.
        if (requestCode == 777) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(HXCertCoreActivity.this, StartLiveDetectActivity.class);
                intent.putExtra("license", license);
                intent.putExtra("signKey", signKey);
                startActivityForResult(intent, 666);
            } else {
                Toast.makeText(this, "开启相机权限后使用人脸", Toast.LENGTH_LONG).show();
            }

        }
    }
}
