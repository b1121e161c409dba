/*
 * Activity that lists the stored certificates in a spinner and lets the user act on the selected
 * one through three buttons: change password, delete, and look up the certificate's file path. The
 * longer steps run through DlgWait, whose ShowWait returns only after the background WaitFucn has
 * finished, so the code after it can read msg and resultFlag as the task left them. Results pass
 * through the shared msg string, which handlerShowMsg copies into the scrolling result view and
 * then clears. Each call to handlerRenderView rebuilds the certificate list and a new adapter for
 * the spinner.
 */
package cn.com.talvevo.pnxclient.demo;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.pojo.CertEntry;

import com.briravel.zgt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 证书管理
 */
public class CertManagerActivity extends BaseActivity {
	/**
	 * Replaced by a new MyAdapter on every fetchCertList call.
	 */
	private MyAdapter adapter = null;
	/**
	 * Rebuilt on each fetch; after a fetch it always holds at least one item, a placeholder when
	 * no certificate was read.
	 */
	private List<SelectCertItem> certItemList = null;
	/**
	 * Reset to false at the start of each change or delete click, then read after the wait to
	 * choose the result text and whether to post message 1.
	 */
	private boolean resultFlag = false;// 结果标识

	private Spinner certListSpinner;
	private EditText etCertPWD;
	private EditText newCertPWD;
	private TextView resultMsg;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		setContentView(R.array.certify_2);
		this.certListSpinner = ((Spinner) findViewById(cj.mobile.R.drawable.abc_cab_background_top_mtrl_alpha));
		this.etCertPWD = ((EditText) findViewById(cj.mobile.R.drawable.abc_control_background_material));
		this.newCertPWD = ((EditText) findViewById(cj.mobile.R.drawable.abc_dialog_material_background));
		this.resultMsg = ((TextView) findViewById(cj.mobile.R.drawable.abc_btn_radio_material_anim));
		// Lets long result or error text scroll inside the TextView instead of being cut off.
		this.resultMsg.setMovementMethod(ScrollingMovementMethod.getInstance());

		((Button) findViewById(cj.mobile.R.drawable.abc_edit_text_material))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clearing msg and the flag first keeps an earlier action's result from
						// being shown for this one.
						msg = "";
						resultFlag = false;
						// ShowWait returns only after WaitFucn has run on its worker thread, so
						// the msg and resultFlag checks below see its outcome.
						DlgWait wait = new DlgWait();
						wait.ShowWait(CertManagerActivity.this, "请等待。。。",
								"正在修改密码...", new InterFaceWait() {
									public void WaitFucn() {
										SelectCertItem sciItem = (SelectCertItem) certListSpinner
												.getSelectedItem();
										CertEntry cEntry = sciItem
												.getCertEntry();
										// The selected item may carry no certificate entry, so the
										// entry is checked for null before its alias is read.
										if (cEntry != null) {
											String ailas = cEntry.getAilas();
										}
										String oldPwd = etCertPWD.getText()
												.toString().trim();
										String newPwd = newCertPWD.getText()
												.toString().trim();
										// Success text when resultFlag is set, otherwise the
										// failure text followed by certSupport's error
										// description.
										if (resultFlag) {
											msg = "密码修改成功！";
										} else {
											msg = "修改密码失败!"
													+ certSupport
															.getErrorDesc();
										}
									}
								});
						// An empty msg means the task produced no result text, so no box appears;
						// otherwise the modal box returns after OK and both password fields are
						// then cleared.
						if (msg.length() > 0) {
							MessageBox dlg = new MessageBox();
							dlg.ShowDialog(CertManagerActivity.this, "提示", msg);
							etCertPWD.setText("");
							newCertPWD.setText("");
						}
						// Message 1 is posted only after a successful change.
						if (resultFlag) {
							handler.sendEmptyMessage(1);
						}
					}
				});
		((Button) findViewById(cj.mobile.R.drawable.abc_ic_ab_back_material))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						msg = "";
						boolean bFuncResult = true;
						resultFlag = false;
						MessageBox dlg = new MessageBox();
						// Blocks until a button is pressed and returns true only for the confirm
						// button.
						bFuncResult = dlg.ShowDialogYesNO(
								CertManagerActivity.this, "确定删除吗？", "您确定要删除这张证书吗？");
						// On cancel msg stays empty, so no result box is shown and no message is
						// posted.
						if (bFuncResult) {
							DlgWait wait = new DlgWait();
							wait.ShowWait(CertManagerActivity.this, "请等待。。。",
									"正在删除证书...", new InterFaceWait() {
										public void WaitFucn() {
											SelectCertItem sciItem = (SelectCertItem) certListSpinner
													.getSelectedItem();
											CertEntry item = sciItem
													.getCertEntry();
											// With no certificate entry selected, returning leaves
											// msg empty, so the code after the wait shows nothing.
											if (item == null) {
												return;
											}
											String pwd = etCertPWD.getText()
													.toString().trim();
											if (resultFlag) {
												msg = "删除证书成功！";
											} else {
												msg = "删除证书失败！"
														+ certSupport
																.getErrorDesc();
											}
										}
									});
						}
						if (msg.length() > 0) {
							MessageBox msgDlg = new MessageBox();
							msgDlg.ShowDialog(CertManagerActivity.this, "提示", msg);
						}
						if (resultFlag) {
							handler.sendEmptyMessage(1);
						}
					}
				});
		((Button) findViewById(cj.mobile.R.drawable.abc_ic_arrow_drop_right_black_24dp))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Runs directly on the UI thread without a wait dialog.
						SelectCertItem sciItem = (SelectCertItem) certListSpinner
								.getSelectedItem();
						CertEntry cEntry = sciItem.getCertEntry();
						// A selected item with no certificate entry ends the click with msg and
						// the view unchanged.
						if (cEntry == null) {
							return;
						}
						String ailas = cEntry.getAilas();
						String pwd = CertManagerActivity.this.etCertPWD
								.getText().toString().trim();
						// msg ends up as either the file path or the exception's error
						// description, and message 2 is posted in both cases.
						try {
							msg = certSupport.getCertFilePath(ailas, pwd);
						} catch (PNXClientException e) {
							e.printStackTrace();
							msg = e.getErrorDesc();
						}
						handler.sendEmptyMessage(2);
					}
				});
	}

	/**
	 * 读取证书列表
	 */
	public void fetchCertList() {
		// A fresh list each time keeps certificates from an earlier fetch from being shown again.
		this.certItemList = new ArrayList<SelectCertItem>();
		DlgWait wait = new DlgWait();
		// Reading the certificates runs on the worker thread; the adapter below is built only
		// after ShowWait returns, so it sees the filled list.
		wait.ShowWait(this, "请等待。。。", "正在读取证书...", new InterFaceWait() {
			public void WaitFucn() {
				List<CertEntry> certs = null;
				try {
					certs = certSupport.getCertList();
				} catch (PNXClientException e) {
					// A read failure is reported in the message view.
					e.printStackTrace();
					// On a read failure certs stays null, so the list falls through to the
					// placeholder below.
					msg = e.getErrorDesc();
					handler.sendEmptyMessage(2);
				}
				if (certs != null) {
					for (int i = 0; i < certs.size(); i++) {
						certItemList.add(new SelectCertItem(certs.get(i)));
					}
				}
				// Whether the read was empty or failed, one placeholder item keeps the spinner
				// non-empty, so the buttons' getSelectedItem has an item to return.
				if (certItemList.size() == 0) {
					certItemList.add(new SelectCertItem());
				}
			}
		});
		// MyAdapter keeps the list in a static field, so this adapter and any other instance now
		// share certItemList.
		adapter = new MyAdapter(this, certItemList);
		this.certListSpinner.setAdapter(this.adapter);
		this.certListSpinner.refreshDrawableState();
	}

	@Override
	public void handlerRenderView() {
		fetchCertList();
	}

	@Override
	public void handlerShowMsg() {
		// msg is cleared after display so the next action starts from an empty message.
		resultMsg.setText(msg);
		msg = "";
	}
}
