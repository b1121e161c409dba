/*
 * A Cordova plugin that scans QR codes. execute checks a global flag and stores the callback. On
 * the UI thread it requests the camera permission through RxPermissions and, once granted, starts
 * the capture activity for a result. The raw scan text goes back to JavaScript. Text containing
 * the marker "DZZZ" is also decrypted with GXAesUtil and shown in a native dialog. The permission
 * subscription is kept so that onDestroy can dispose of it.
 */
package com.eldero.android.jssdklib.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.utils.Constant;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class QRCodePlugin extends CordovaPlugin {
	/**
	 * Only the latest callback is kept; a second call before a scan returns replaces it.
	 */
	protected CallbackContext mCallbackContext;
	private Disposable mDisposable;

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
		if (!Constant.GOT_DEVICE_PLUGIN) {
			ToastUtils.showShort("设备能力组件未被开启");
			callbackContext.error("设备能力组件未被开启");
			return true;
		}
		this.mCallbackContext = callbackContext;
		if ("getQRCode".equals(action)) {
			cordova.getActivity().runOnUiThread(() -> {
				getQRCode();
			});

			return true;
		} else {
			return false;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mDisposable != null){
			mDisposable.dispose();
		}
	}

	private void getQRCode(){
		mDisposable = new RxPermissions(cordova.getActivity())
				.request(Manifest.permission.CAMERA)
				.subscribe(aBoolean -> {
					if (aBoolean) {
						intentQRCode();
					} else {
						ToastUtils.showShort("您已拒绝权限，无法使用二维码组件");
						mCallbackContext.error("您已拒绝权限，无法使用二维码组件");
					}
				});
	}

	private void intentQRCode(){
		// Request code 1 is passed, but onActivityResult does not check it.
		cordova.startActivityForResult(this,  new Intent(cordova.getActivity(), CaptureActivity.class), 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Any other result code sends nothing back to JavaScript.
		if (resultCode == Activity.RESULT_OK) {
			mCallbackContext.success(intent.getStringExtra("SCAN_RESULT"));

			String result = intent.getStringExtra("SCAN_RESULT");
			String encryptedData = result;
			// The check looks for "DZZZ", but the prefix "DZZZ;" is what gets removed: "DZZZ;abc"
			// becomes "abc".
			if (encryptedData.contains("DZZZ")) {
				encryptedData = encryptedData.replace("DZZZ;", "");
				try {
					//解密
					String decrypt = GXAesUtil.Decrypt(encryptedData, GXAesUtil.key);
					if (decrypt != null){
						// Text from the last "[" onward is dropped, so "name[1]" shows "name".
						// With no "[", substring(0, -1) throws, and the catch below prints the
						// exception.
						showNormalDialog(decrypt.substring(0, decrypt.lastIndexOf("[")));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Shows the decrypted text with a single button that only dismisses the dialog.
	 */
	private void showNormalDialog(String result ) {
		final AlertDialog.Builder normalDialog =
				new AlertDialog.Builder(cordova.getActivity());
		normalDialog.setTitle("扫码结果");
		normalDialog.setMessage(result);
		normalDialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		normalDialog.show();
	}
}
