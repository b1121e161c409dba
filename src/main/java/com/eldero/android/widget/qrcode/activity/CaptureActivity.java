package com.eldero.android.widget.qrcode.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.mobile.scmpframe.qr.CameraPreview;
import com.iflytek.mobile.scmpframe.qr.Qr.ScanResult;
import com.iflytek.mobile.scmpframe.qr.ScanCallback;

/**
 * Full-screen QR scanner for the JSSDK's QRCodePlugin, on the app's camera scanner. The first
 * code read is returned as the "SCAN_RESULT" extra with RESULT_OK. The caller has already been
 * granted the camera permission.
 */
public class CaptureActivity extends Activity {

    private CameraPreview cameraPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        cameraPreview = new CameraPreview(this);
        root.addView(cameraPreview, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        cameraPreview.setScanCallback(new ScanCallback() {
            @Override
            public void onScanResult(ScanResult result) {
                if (isFinishing()) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("SCAN_RESULT", result.content);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraPreview.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraPreview.stop();
    }
}
