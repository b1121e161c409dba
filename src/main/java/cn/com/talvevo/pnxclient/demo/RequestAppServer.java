/*
 * Builds a request URL from the address, port and service path the user types, adds the launching
 * intent's credential as a Base64 `xml` query parameter, and shows the server's reply in an
 * embedded WebView. onCreate reads the credential, calls init to wire the views and WebView
 * clients, and only then creates the Handler. Messages 0 and 1 on that handler show and dismiss
 * one shared spinner dialog. They are sent by loadurl, by the chrome client's progress callback
 * and by the dialog's cancel listener. Links tapped inside the page are routed back through
 * loadurl, so they stay in this WebView and raise the spinner too.
 */
package cn.com.talvevo.pnxclient.demo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.pnxclient.log.Log;

import com.briravel.zgt.R;

import java.net.URLEncoder;

/**
 * 应用程序登录的时候，请求应用服务器的界面
 * 
 * 主要是接收本应用请求的网页显示，连接应用服务器的操作，是通过网页登录验证完成的。
 */
public class RequestAppServer extends Activity {

	// 展示WebApp的控件
	private WebView wvWebApp;
	private EditText app_address;
	private EditText app_port;
	private EditText app_server;

	// 请求的目的网址
	private String port; // 目的地址的端口
	private String address; // 网址ip地址
	private String server_name; // 服务的名称
	private String param; // 传输参数 已经转换成base64码

	private Handler handler;// 异步任务发送
	private ProgressDialog pdWait = null; // 用于展示进度

	/**
	 * Sets the default service path, which init copies into the service field.
	 */
	public RequestAppServer() {
		server_name = "/serverDemo/demoServer";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		setContentView(R.array.network_quality);

		MessageBox msgBox = new MessageBox();

		// 取得登录时应用的param
		Intent it = getIntent();
		if (it != null) {
			// The credential bundle is stored under the Intent.EXTRA_INTENT key; without it the
			// user is told and the screen closes.
			Bundle bd = it.getBundleExtra(Intent.EXTRA_INTENT);
			if (bd == null) {
				msgBox.ShowDialog(RequestAppServer.this, "提示", "没有取得应用数据！");
				this.finish();
			} else {
				String cred = bd.getString("authCredential");
				// String.getBytes() uses the platform default charset before Base64 encoding.
				param = new String(Base64.encode(cred.getBytes()));
			}
		}

		// 初始化界面
		init();

		// The handler is assigned after init has installed the WebView clients, which is why those
		// callbacks null-check it.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (!Thread.currentThread().isInterrupted()) {
					switch (msg.what) {
					// CreateProgressDialog returns early if a dialog already exists, so repeated 0
					// messages during one load re-show the same dialog.
					case 0:
						RequestAppServer.this.CreateProgressDialog();
						pdWait.show();
						break;
					case 1:
						if (pdWait != null) {
							pdWait.dismiss();
							// Clearing the field lets the next load build a fresh dialog.
							pdWait = null;
						}
						break;
					}
				}
			}
		};
	}

	public void init() {
		Button btnRet = (Button) findViewById(cj.mobile.R.drawable.abc_scrubber_control_to_pressed_mtrl_005);

		app_address = (EditText) findViewById(cj.mobile.R.drawable.abc_scrubber_primary_mtrl_alpha);
		app_port = (EditText) findViewById(cj.mobile.R.drawable.abc_scrubber_track_mtrl_alpha);
		app_server = (EditText) findViewById(cj.mobile.R.drawable.abc_seekbar_tick_mark_material);
		app_server.setText(server_name);
		Button btnSubmit = (Button) findViewById(cj.mobile.R.drawable.abc_seekbar_thumb_material);

		wvWebApp = (WebView) findViewById(cj.mobile.R.drawable.abc_seekbar_track_material);
		wvWebApp.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		WebSettings ws = wvWebApp.getSettings();

		ws.setBuiltInZoomControls(true);
		ws.setJavaScriptEnabled(true);
		ws.setAllowFileAccess(true);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		ws.setDefaultTextEncodingName("UTF-8");
		ws.setAppCacheEnabled(true);

		// 网页内的链接都在本WebView中加载，证书出错时拒绝加载
		wvWebApp.setWebViewClient(new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d("fdwwebview", url);
				// about:blank is swallowed: returning true without loading leaves the current page
				// in place.
				if (url.equalsIgnoreCase("about:blank")) {
					return true;
				}
				// Every other link goes through loadurl to show the spinner; returning true tells
				// the WebView the app handled it.
				loadurl(url);
				return true;
			}
			
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// 证书无效时取消加载
				handler.cancel();
			}

			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}
		});

		wvWebApp.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				// Any progress below 100 sends 0 (show), so several show messages arrive per page;
				// 100 sends 1 (dismiss).
				if (newProgress == 100) {
					// 网页已加载完成
					if (handler != null) {
						handler.sendEmptyMessage(1);
						Log.d("fdwwebview", "url加载完成");
					}
				} else {
					// 网页加载中...
					if (handler != null) {
						handler.sendEmptyMessage(0);
					}
				}
				super.onProgressChanged(view, newProgress);
			}
		});

		
		// Creates the dialog up front; it is only shown when a 0 message arrives.
		CreateProgressDialog();

		btnRet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 返回上一个登录界面
				RequestAppServer.this.finish();
			}
		});

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 提交数据
				address = app_address.getText().toString().trim();
				port = app_port.getText().toString().trim();
				String server = app_server.getText().toString().trim();
				// An empty service field keeps the previous server_name, which starts as the
				// constructor default.
				if (server.length() > 0)
					server_name = server;

				// Nothing is loaded unless both address and port are non-empty.
				if (address.length() > 0 && port.length() > 0) {
					String xmlurl = "http://" + address + ":" + port
							+ (server_name.startsWith("/") ? "" : "/")
							+ server_name + "?xml=" + URLEncoder.encode(param);
					
					loadurl(xmlurl);
				}
			}
		});
	}

	public void loadurl(String url) {
		// 加载url
		if (handler != null) {
			handler.sendEmptyMessage(0);
		}
		Log.d("fdwwebview", "loadur:" + url);
		wvWebApp.loadUrl(url);
	}

	private void CreateProgressDialog() {
		// Keeps a single dialog instance.
		if (pdWait != null) {
			return;
		}
		pdWait = new ProgressDialog(RequestAppServer.this);
		pdWait.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pdWait.setMessage("数据载入中，请稍候！");
		pdWait.setCancelable(true);
		pdWait.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling stops the page load and sends 1, so the dialog is dismissed and the
				// field cleared.
				wvWebApp.stopLoading();
				if (handler != null) {
					handler.sendEmptyMessage(1);
				}
			}
		});
	}

}
