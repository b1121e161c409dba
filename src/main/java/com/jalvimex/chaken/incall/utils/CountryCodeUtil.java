/*
 * Holds one process-wide country code, chosen once: either the code the caller passes in, or one
 * derived from the SIM's country ISO and looked up in the bundled area_code_app.json asset.
 * setCountryCode writes the static currCC and getCountryCode reads it, so getCountryCode returns
 * null until a call to setCountryCode has succeeded. The ISO comes from TelephonyManager first
 * and, if that is empty, from the active subscriptions, which needs READ_PHONE_STATE.
 */
package com.jalvimex.chaken.incall.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.jalvimex.chaken.base.BaseConfig;
import com.jalvimex.chaken.incall.login.CountryCode;

import java.util.List;

import org.json.JSONArray;

public class CountryCodeUtil {
    private static CountryCode currCC = null;

    public static CountryCode getCountryCode() {
        return currCC;
    }

    public static void setCountryCode(Context activity, CountryCode cc) {
        LogUtils.i("setCountryCode=" + cc);
        // Once a code is stored, every later call does nothing, even one passing a non-null cc, so
        // the first successful call wins.
        if (currCC != null) return;

        if (cc != null) {
            currCC = cc;
        } else {
            String curr_iso = "";
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            curr_iso = tm.getSimCountryIso();
            LogUtils.i("setCountryCode iso =" + curr_iso);
            if (TextUtils.isEmpty(curr_iso)) {
                SubscriptionManager sm = (SubscriptionManager) activity.getApplicationContext().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                if (ActivityCompat.checkSelfPermission(activity.getApplicationContext(),
                        Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // Without READ_PHONE_STATE the method returns with currCC still null, so a
                    // later call made after the permission is granted can still fill it.
                    return;
                }
                List<SubscriptionInfo> activeSubscriptionInfoList =
                        sm.getActiveSubscriptionInfoList();
                if (activeSubscriptionInfoList != null) {
                    for (SubscriptionInfo si : activeSubscriptionInfoList) {
                        curr_iso = si.getCountryIso();
                        LogUtils.i("SIM Slot " + si.getSimSlotIndex() + ": " + curr_iso);
                        // Takes the first subscription with a non-empty ISO; for example, slot 0
                        // empty and slot 1 "cn" gives "cn".
                        if (!TextUtils.isEmpty(curr_iso)) break;
                    }
                }
            }

            if (!StringUtils.isEmpty(curr_iso)) {
                // currCC is assigned before the search and cleared again if the ISO is missing from
                // the asset, so a later call can still set a code.
                currCC = new CountryCode();
                boolean found = false;
                JSONArray jsonArray = ReadAssetsJsonUtil.getJSONArray("area_code_app.json", activity);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // The match ignores case, so a SIM ISO of "cn" finds an entry whose locale is
                    // "CN".
                    if (jsonArray.optJSONObject(i).optString("locale").equalsIgnoreCase(curr_iso)) {
                        currCC.code = jsonArray.optJSONObject(i).optString("code");
                        currCC.name = jsonArray.optJSONObject(i).optString("zh");
                        currCC.locale = jsonArray.optJSONObject(i).optString("locale");
                        currCC.en_name = jsonArray.optJSONObject(i).optString("en");
                        // In English mode the index letter and sort key come from the English name
                        // (its first character and the whole name); otherwise they come from the
                        // pinyin of the Chinese name.
                        currCC.firstSpell = BaseConfig.isEnglish() ? currCC.en_name.substring(0, 1) : HanziToPinyin.getInstance().getFirstPinyin(currCC.name);
                        currCC.name_py = BaseConfig.isEnglish() ? currCC.en_name : HanziToPinyin.getInstance().getPinYin(currCC.name);
                        LogUtils.e("curr iso=" + curr_iso + " code=" + currCC.code);
                        found = true;
                        break;
                    }
                }
                if (!found) currCC = null;
            }
        }
    }
}
