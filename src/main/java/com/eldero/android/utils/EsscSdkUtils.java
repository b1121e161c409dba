/*
 * Starts the signing request through SignUtil with a card number and a name, passing the remaining
 * fields as empty strings, and relays the result to an optional Callback.
 */
package com.eldero.android.utils;

import android.content.Context;

import com.eldero.android.complat.utils.DoubleClickUtils;

/*
 * sdk签名调用工具类
 */
public class EsscSdkUtils {

    public static void openEsscSdk(Context context, String cardno, String username,Callback callback){
        SignUtil.sign(cardno, username,"", "", "", "", "", "", new SignUtil.CallBackNet() {
            @Override
            public void onSuccess(String data) {
                DoubleClickUtils.isDoubleClick();
                // A null callback is allowed; the result is then dropped.
                if (callback!=null){
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(String msg) {
                if (callback!=null){
                    callback.onFail(msg);
                }
            }
        });
    }

    public interface Callback{
        void onSuccess(String data);
        void onFail(String msg);
    }
}
