/*
 * Returns the number for a SIM slot, preferring the value cached in preferences (slot 1 reads key
 * "SIM1") and otherwise reading it from the system.
 */
package com.jalvimex.chaken.incall.utils;

import com.jalvimex.chaken.incall.ChakenIncallSdk;

public class PhoneUtil {

    /**
     * 获取手机号码，如果SP中没有，就从系统去取
     * @param slot :卡槽
     */
    public static String getPhoneNumber(int slot) {
        String phone = SPUtil.get("SIM" + slot, "");
        if (StringUtils.isEmpty(phone))
            phone = SIMUtil.getSimPhoneNumber(ChakenIncallSdk.getInstance().getContext(), slot);
        return phone;
    }
}
