/*
 * Shows a fixed agreement web page in a WebView and offers a quit button that simply finishes the
 * activity, returning to whichever screen opened it.
 */
package com.alnerel.hxcertcore.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.alnerel.hxcertcore.R;

public class AgreementActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        WebView webView = findViewById(R.id.face_agree_web);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://agreement.example/app/sdk/faceAgreement.html");
        findViewById(R.id.agreement_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
