/*
 * Demo screen on BaseActivity for reading certificates, applying for a certificate and showing the
 * device ID. It relies on the inherited msg, handler and certSupport. Button handlers and the wait
 * tasks write their text into msg and post to handler. handlerRenderView fills the spinner through
 * fetchCertList. handlerShowMsg copies msg into the scrollable result view and clears it.
 */
package cn.com.talvevo.pnxclient.demo;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.log.Log;
import cn.com.talvevo.pnxclient.pojo.CertEntry;

import com.briravel.zgt.R;

import java.util.ArrayList;
import java.util.List;

public class RequestCertActivity extends BaseActivity {
	private TextView resultMsg;
	private Spinner certListSpinner; // 证书列表
	private EditText credential; // 动态口令
	private EditText gatewayIp; // 网关IP
	private EditText certPwd; // 证书口令

	private MyAdapter adapter = null;
	private List<SelectCertItem> certItemList = null;

	/**
	 * Reset to false at the start of each request; the final message is chosen from it.
	 */
	private boolean resultFlag = false; // 返回结果集的标志

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void initView() {
		setContentView(R.array.lunar_str);
		
		certListSpinner = (Spinner)findViewById(cj.mobile.R.drawable.abc_list_selector_holo_light);
		credential = (EditText)findViewById(cj.mobile.R.drawable.abc_list_pressed_holo_light);
		gatewayIp = (EditText)findViewById(cj.mobile.R.drawable.abc_btn_borderless_material);
		certPwd = (EditText)findViewById(cj.mobile.R.drawable.abc_list_selector_background_transition_holo_dark);
		final RadioGroup keyTypeGroup = (RadioGroup)findViewById(cj.mobile.R.drawable.abc_list_selector_background_transition_holo_light);
		
		// 申请证书按钮
		Button btn = (Button) findViewById(cj.mobile.R.drawable.abc_list_selector_holo_dark);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 显示等待对话框
				resultFlag = false;
				// Cleared so that only text produced by this request is shown afterwards.
				msg = "";
				new DlgWait().ShowWait(RequestCertActivity.this, "请等待。。。", "正在申请证书...",
						new InterFaceWait() {

							@Override
							public void WaitFucn() {
								credential.getText().toString().trim();
								gatewayIp.getText().toString().trim();
								certPwd.getText().toString().trim();
								
								// The key type is read from whichever radio button in the group is
								// checked and is only logged.
								final RadioButton keyType = (RadioButton)keyTypeGroup.findViewById(keyTypeGroup.getCheckedRadioButtonId());
								Log.d("keyType:", keyType.getText().toString());

								if (resultFlag) {
									msg = "申请证书成功！";
								} else {
									// On failure, certSupport's error description is placed before
									// any text already in msg.
									msg = certSupport.getErrorDesc() + msg;
								}
							}
						});

				// The dialog appears only if msg is non-empty once ShowWait returns.
				if (msg.length() > 0) {
					// 显示错误信息
					MessageBox msgBox = new MessageBox();
					msgBox.ShowDialog(RequestCertActivity.this, "提示", msg);
				}
				handler.sendEmptyMessage(1);
			}
		});

		resultMsg = (TextView) findViewById(cj.mobile.R.drawable.abc_btn_radio_material_anim);
		resultMsg.setMovementMethod(ScrollingMovementMethod.getInstance());

		Button btn0 = (Button) findViewById(cj.mobile.R.drawable.abc_menu_hardkey_panel_mtrl_mult);
		btn0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Reads the device ID into the shared msg, then sends message 2 to the handler.
				msg = certSupport.getDeviceID(RequestCertActivity.this);
				handler.sendEmptyMessage(2);
			}

		});
	}

	public void fetchCertList() { // 初始化证书列表
		certItemList = new ArrayList<SelectCertItem>();

		new DlgWait().ShowWait(RequestCertActivity.this, "请等待。。。", "正在读取证书...",
				new InterFaceWait() {
					@Override
					public void WaitFucn() {
						// 读取证书
						List<CertEntry> certList = null;
						try {
							certList = certSupport.getCertList();
						} catch (PNXClientException e) {
							e.printStackTrace();
							// On a read error the list stays null, so no certificate items are
							// added; the error text is posted with message 2.
							msg = "读取证书失败！" + certSupport.getErrorDesc();
							handler.sendEmptyMessage(2);
						}
						if (certList != null) {
							for (int i = 0; i < certList.size(); i++) {
								SelectCertItem certItem = new SelectCertItem(
										certList.get(i));
								certItemList.add(certItem);
							}

						}
						// With no certificates, one placeholder item with no entry is added; its
						// subject reads "无证书".
						if (certItemList.size() == 0) {
							certItemList.add(new SelectCertItem());
						}
					}
				});
			
			// The adapter wraps the same list object that the wait task fills.
			adapter = new MyAdapter(this, certItemList);
			certListSpinner.setAdapter(adapter);
	}

	@Override
	public void handlerRenderView() {
		fetchCertList();
	}
	
	@Override
	public void handlerShowMsg() {
		resultMsg.setText(msg);
		// Cleared after display so later requests start from empty text.
		msg = "";
	}
}
