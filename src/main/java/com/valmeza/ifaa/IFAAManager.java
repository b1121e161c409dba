package com.valmeza.ifaa;

import android.content.Context;

/**
 * IFAA本地信息
 */
public class IFAAManager {

    /**
     * 本机已录入生物特征集合的标识；IFAA SDK未提供时为null
     */
    public static String getLocalFpSetId(Context context) {
        return null;
    }
}
