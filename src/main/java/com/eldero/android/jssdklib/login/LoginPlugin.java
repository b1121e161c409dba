/*
 * Gives a web page login, logout, user-info and ticket actions, all driven by a JSON user record
 * stored under "userinfo" in the "user_info" preferences. execute saves the callback in
 * mCallbackContext and dispatches on the action name. loginMyApp starts a login activity named by
 * manifest meta-data with request code 1122. onActivityResult then fetches a ticket or, for other
 * user types, opens EmpowerActivity with code 1123, whose RESULT extra decides whether user info
 * is returned or the host activity finishes. getTicket sends the stored user fields plus a
 * timestamp-based MD5 token to a ticket endpoint and passes the response back.
 */
package com.eldero.android.jssdklib.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ElderoJSSDKUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPlugin extends CordovaPlugin {

    /**
     * URL and TITLE are the extra keys under which the login activity receives its page address
     * and title.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    /**
     * Overwritten on every execute call, including gated ones, so activity results always answer
     * the most recent caller.
     */
    private CallbackContext mCallbackContext;

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        mCallbackContext = callbackContext;
        // When the user component is switched off, every action is answered with an error and
        // still returns true, so Cordova treats it as handled.
        if (!Constant.GOT_USER_PLUGIN){
            ToastUtils.showShort("用户相关组件未被开启");
            callbackContext.error("用户相关组件未被开启");
            return true;
        }
        if ("loginApp".equals(action)) {
            // At least one of the two arguments must be non-null; optString turns a missing one
            // into "". If both are null, nothing is called back.
            if (!args.isNull(0) || !args.isNull(1)) {
                //启动登录接口
                String flag = args.optString(0);
                String source = args.optString(1);
                loginMyApp(callbackContext, flag, source);
            }
            return true;

        } else if ("logout".equals(action)) {
            logoutMyApp(callbackContext);
            return true;

        } else if ("getUserInfo".equals(action)) {
            getUserInfo(callbackContext);
            return true;

        } else if ("getTicket".equals(action)) {
            getUserTicket(callbackContext);
            return true;

        }

        // Returning false for an unknown action lets Cordova report it as invalid.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The login outcome is judged by whether a user record now exists in preferences, not by
        // resultCode.
        if (requestCode == 1122) {
            if (TextUtils.isEmpty(SPUtils.init("user_info").getString("userinfo", ""))) {
                mCallbackContext.success("未登录");
                cordova.getActivity().finish();
            } else {
                // A missing type counts as 1. Types 1 and 3 go to getUserTicket, which requests a
                // ticket only for type 1; any other type opens the consent screen.
                int type = SPUtils.init("user_info").getInt("type", 1);
                if (type == 1 || type == 3) {
                    getUserTicket(mCallbackContext);
                } else {
                    empowerUserInfo("", "");
                }
            }
        }
        if (requestCode == 1123) {
            if (intent != null) {
                // The RESULT extra is matched with contains, against the "OK" and "CANCEL" values
                // that EmpowerActivity sets.
                if (intent.getStringExtra("RESULT").contains("OK")) {
                    ToastUtils.showShort("授权成功");
                    getUserInfo(mCallbackContext);
                } else if (intent.getStringExtra("RESULT").contains("CANCEL")) {
                    ToastUtils.showShort("取消授权");
                    cordova.getActivity().finish();
                } else if (intent == null) {
                    ToastUtils.showShort("取消授权");
                    cordova.getActivity().finish();

                }
            } else {
                ToastUtils.showShort("取消授权");
                cordova.getActivity().finish();
            }

        }
    }

    private void loginMyApp(CallbackContext callbackContext, String flag, String source) {
        Activity activity = cordova.getActivity() ;
        // An existing user record answers at once, without opening any screen.
        if (!TextUtils.isEmpty(SPUtils.init("user_info").getString("userinfo", ""))) {
            callbackContext.success("已登录");
        } else {
            Intent intent = new Intent();
            String classMname = "";
            try {
                ApplicationInfo info = this.cordova.getActivity().getPackageManager().getApplicationInfo(this.cordova.getActivity().getPackageName(), PackageManager.GET_META_DATA);
                // When "isNeedToLogin" is "forgetPwd", the class name stays empty, so the method
                // answers "未登录" below.
                if (!SPUtils.init().getString("isNeedToLogin", "").equals("forgetPwd")) {
                    classMname = info.metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // A missing or empty login class name ends here with "未登录" and starts nothing.
            if (!"".equals(classMname) && classMname != null) {
                intent.setComponent(new ComponentName(cordova.getActivity().getPackageName(), classMname));
                intent.putExtra(URL, Constant.USER_LOGING_URL_AUTH);
                intent.putExtra(TITLE, "登录");
            } else {
                callbackContext.success("未登录");
                return;
            }

            // The value "1" is consumed once: it is reset to "0" and the host activity is finished
            // without opening the login screen.
            if (SPUtils.init().getString("isNeedToLogin", "").equals("1")) {
                SPUtils.init().putString("isNeedToLogin", "0");
                activity.finish();
            } else {
                // Only when both arguments contain the expected markers is the host activity
                // finished first, and the login screen started with request code 1133.
                if (flag.contains("elderoLogin") && source.contains("eldero")) {
                    activity.finish();
                    cordova.startActivityForResult(this, intent, 1133);
                } else {
                    cordova.startActivityForResult(this, intent, 1122);

                }
            }
        }
    }

    private void logoutMyApp(CallbackContext callbackContext) {
        if (TextUtils.isEmpty(SPUtils.init("user_info").getString("userinfo", ""))) {
            callbackContext.success("暂无用户登录信息");
        } else {
            ElderoJSSDKUtil.LoginOut();
            callbackContext.success("注销成功");
        }
    }

    private void getUserInfo(CallbackContext callbackContext) {
        String values = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(values)) {
            callbackContext.success("未登录");
        } else {
            callbackContext.success(values);
        }
    }

    /**
     * EmpowerActivity shows com in its provider line and uses url as the preference key for the
     * stored consent.
     */
    private void empowerUserInfo(String url, String com) {
        if (TextUtils.isEmpty(SPUtils.init("user_info").getString("userinfo", ""))) {
            mCallbackContext.success("未登录");
        }  else {
            Intent in = new Intent(cordova.getActivity(), EmpowerActivity.class);
            in.putExtra("com", com);
            in.putExtra("url", url);
            cordova.startActivityForResult(this, in, 1123);
        }
    }

    /**
     * Only type 1 asks the server for a ticket; any other type, including 3, gets the stored JSON
     * record back unchanged.
     */
    private void getUserTicket(CallbackContext callbackContext) {
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            callbackContext.success("未登录");
        } else {
            int type = SPUtils.init("user_info").getInt("type", 1);
            if (type != 1) {
                callbackContext.success(userInfo);
            } else {
                getTicket(callbackContext);
            }
        }
    }

    public void getTicket(CallbackContext callbackContext) {
        // The same millisecond value is sent as uniquecode and hashed into the token. For example,
        // 1000 gives MD5 of "1000" + "YOUR_TOKEN_SALT" + UUID.
        long jsid = System.currentTimeMillis();
        String targetString = jsid + "YOUR_TOKEN_SALT" + Constant.UUID;
        String tokenuuid = EncryptUtils.encryptMD5ToString(targetString);
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        // The request is sent only when a user record exists; otherwise the method returns without
        // answering the callback.
        if (userinfo != null && !"".equals(userinfo)) {
            // Each top-level field of the stored record becomes a query parameter, added after the
            // fixed udid, uniquecode and tokenuuid ones.
            Map<String, String> parmsMap = jsonObject2Map(userinfo);
            HttpUtils.get(Constant.JSSDK_GET_TICKET)
                    .addParam("udid", Constant.UUID)
                    .addParam("uniquecode", String.valueOf(jsid))
                    .addParam("tokenuuid", tokenuuid)
                    .addParams(parmsMap)
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            callbackContext.success(result);
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            // On failure the page receives the server's error message as the error
                            // payload.
                            ToastUtils.showShort("请求票据接口失败");
                            callbackContext.error(errorMsg);
                        }
                    });
        }
    }


    /**
     * Flattens only top-level keys, and String.valueOf turns numbers and nested objects into text.
     * For example, {"name":"a","age":3} gives name=a and age=3. Text that is not valid JSON yields
     * an empty map, and a key that fails to read is skipped.
     */
    private  Map<String, String> jsonObject2Map(String objStr) {
        Map<String, String> maps = new HashMap();

        try {
            JSONObject jsonObject = new JSONObject(objStr);
            Iterator iterator = jsonObject.keys();
            while(iterator.hasNext()) {
                try {
                    String key = (String)iterator.next();
                    maps.put(key, String.valueOf(jsonObject.get(key)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return maps;
    }


}
