package com.elsavia.common.utils;

import com.elsavia.common.constant.MeetingConstants;

public class CommonUtil {

    /**
     * True for the own (Tj) app device types "17" and "3"; same rule as UrlUtils.isTj.
     */
    public static boolean isTj() {
        return "17".equals(MeetingConstants.DEVICE_TYPE) || "3".equals(MeetingConstants.DEVICE_TYPE);
    }
}
