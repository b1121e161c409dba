/*
 * A Cordova plugin that turns JavaScript calls into native alert, confirm and prompt dialogs, a
 * bottom action sheet, a loading tip and toasts. execute first checks a global flag and then
 * dispatches on the action name. Each dialog method reads positional values from the argument
 * array and sends the tapped button index back as a JSON string; prompt also sends the text that
 * was typed. The loading dialog is kept in a field so that a later hidePreloader call can close
 * what showPreloader opened. Only alert is posted to the UI thread; the other builders run on the
 * thread that calls execute.
 */
package com.eldero.android.jssdklib.notification;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.complat.widget.dialog.JmDialog;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.utils.Constant;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPlugin extends CordovaPlugin {
	/**
	 * Holds the loading dialog that is showing, or null; showPreloader replaces it and
	 * hidePreloader clears it.
	 */
	private JmTipDialog mTipDialog;

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		// With the flag off, every action gets an error and returns true, so Cordova treats the
		// call as handled instead of as an unknown action.
		if (!Constant.GOT_NOTIFICATION_PLUGIN) {
			ToastUtils.showShort("页面控件组件未被开启");
			callbackContext.error("页面控件组件未被开启");
			return true;
		}

		if ("alert".equals(action)) {
			cordova.getActivity().runOnUiThread(() -> alert(args, callbackContext));
			return true;
		} else if ("confirm".equals(action)) {
			confirm(args, callbackContext);
			return true;
		} else if ("prompt".equals(action)) {
			prompt(args, callbackContext);
			return true;
		} else if ("actionSheet".equals(action)) {
			actionSheet(args, callbackContext);
			return true;
		} else if ("showPreloader".equals(action)) {
			showPreloader(args,callbackContext);
			return true;
		} else if ("hidePreloader".equals(action)) {
			// The null check lets hidePreloader succeed even when no loader is showing. Clearing
			// the field after dismiss makes a second call do nothing.
			if (mTipDialog != null){
				mTipDialog.dismiss();
				mTipDialog = null;
			}
			callbackContext.success("success");
			return true;
		}else if ("toast".equals(action)) {
			// optString yields an empty string when no argument is given.
			ToastUtils.showShort(args.optString(0));
			callbackContext.success("success");
			return true;
		}
		// Returning false makes Cordova report the action as unknown.
		return false;
	}

	/**
	 * Arguments are title, message and button label at indexes 0 to 2. The callback receives
	 * {"buttonIndex": n}, where n is the index that JmDialog passes to the listener.
	 */
	private void alert(JSONArray args, CallbackContext callbackContext) {
		String title = args.optString(0);
		String message = args.optString(1);
		String button = args.optString(2);

		new JmDialog.Builder(cordova.getActivity())
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(button, (index, dialog, editText)->{
					try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("buttonIndex", index);  //点击的按钮下标
						callbackContext.success(jsonObject.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				})
				.create()
				.show();
	}

	/**
	 * The third argument is an array of labels. The first becomes the positive button, the second
	 * the negative button, and any beyond two are ignored. For ["OK","Cancel"] both buttons show
	 * and for ["OK"] only the positive one; with the array missing or empty, no dialog is built
	 * and the callback gets no answer.
	 */
	private void confirm(JSONArray args, CallbackContext callbackContext) {
		String title = args.optString(0);
		String message = args.optString(1);
		JSONArray array = args.optJSONArray(2);
		String[] button = null;
		// optJSONArray returns null when the third argument is absent or is not an array.
		// optString turns non-string items into their string form.
		if (array != null && array.length() > 0) {
			int length = array.length();
			button = new String[length];
			for (int i = 0; i < length; i++) {
				String b = array.optString(i);
				button[i] = b;
			}
		}
		if (button != null && button.length >= 2) {
			new JmDialog.Builder(cordova.getActivity())
					.setTitle(title)
					.setMessage(message)
					.setPositiveButton(button[0], (index, dialog, editText)->{
						try {
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("buttonIndex", index);  //点击的按钮下标
							callbackContext.success(jsonObject.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					})
					.setNegativeButton(button[1], (index, dialog, editText)->{
						try {
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("buttonIndex", index);  //点击的按钮下标
							callbackContext.success(jsonObject.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					})
					.create()
					.show();
		} else if (button != null && button.length == 1) {
			new JmDialog.Builder(cordova.getActivity())
					.setTitle(title)
					.setMessage(message)
					.setPositiveButton(button[0], (index, dialog, editText)->{
						try {
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("buttonIndex", index);  //点击的按钮下标
							callbackContext.success(jsonObject.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					})
					.create()
					.show();
		}
	}

	/**
	 * Same button rules as confirm, with an input field added. Each button's reply also carries
	 * the field's content under "value".
	 */
	private void prompt(JSONArray args, CallbackContext callbackContext) {
		String title = args.optString(0);
		String message = args.optString(1);
		JSONArray array = args.optJSONArray(2);
		String[] button = null;
		if (array != null && array.length() > 0) {
			int length = array.length();
			button = new String[length];
			for (int i = 0; i < length; i++) {
				String b = array.optString(i);
				button[i] = b;
			}
		}
		if (button != null && button.length >= 2) {
			new JmDialog.Builder(cordova.getActivity())
					.setTitle(title)
					.setMessage(message)
					.setEditText()
					.setPositiveButton(button[0], (index, dialog, editText)->{
						try {
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("buttonIndex", index);  //点击的按钮下标
							jsonObject.put("value", editText); //输入框的内容
							callbackContext.success(jsonObject.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					})
					.setNegativeButton(button[1], (index, dialog, editText)->{
						try {
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("buttonIndex", index);  //点击的按钮下标
							jsonObject.put("value", editText); //输入框的内容
							callbackContext.success(jsonObject.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					})
					.create()
					.show();
		} else if (button != null && button.length == 1) {
			new JmDialog.Builder(cordova.getActivity())
					.setTitle(title)
					.setMessage(message)
					.setEditText()
					.setPositiveButton(button[0], (index, dialog, editText)->{
						try {
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("buttonIndex", index);  //点击的按钮下标
							jsonObject.put("value", editText); //输入框的内容
							callbackContext.success(jsonObject.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					})
					.create()
					.show();
		}
	}

	/**
	 * Index 0 is the title and index 2 is the item labels. If the array is missing or empty,
	 * button stays null and is still passed to addItems. A tap reports the item position given as
	 * which.
	 */
	private void actionSheet(JSONArray args, CallbackContext callbackContext) {
		String title = args.optString(0);
		String cancelText = args.optString(1);
		JSONArray array = args.optJSONArray(2);
		String[] button = null;
		if (array != null && array.length() > 0) {
			int length = array.length();
			button = new String[length];
			for (int i = 0; i < length; i++) {
				String b = array.optString(i);
				button[i] = b;
			}
		}
		new JmBottomSheetDialog.Builder(cordova.getActivity())
				.setTitle(title)
				.addItems(button)
				.setItemClickListener((dialog, which)->{
					try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("buttonIndex", which);
						callbackContext.success(jsonObject.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}).create()
				.show();
	}

	/**
	 * Any previous loader is dismissed before the field is overwritten, so it is not left on
	 * screen with no reference to close it.
	 */
	private void showPreloader(JSONArray args, CallbackContext callbackContext) {
		String message = args.optString(0);
		if (mTipDialog != null) {
			mTipDialog.dismiss();
		}
		mTipDialog = new JmTipDialog.Builder(cordova.getActivity())
				.setIconType(1) // loading icon
				.setTipWord(message)
				.create();
		mTipDialog.show();
		// Success is sent as soon as the loader shows, not when it is hidden.
		callbackContext.success("success");
	}
}
