/*
 * Lazily created singleton that builds a hardware fingerprint from the manufacturer, model and
 * device id. Each getInstance call with a non-null context replaces the stored context, so later
 * calls use the newest one.
 */
package cn.com.talvevo.pnxclient.util;

import android.content.Context;
import android.os.Build;

import cn.com.talvevo.pnxclient.exception.PNXClientException;

/**
 * 硬件指纹采集：认证时随请求发给网关
 */
public class DeviceUtil {

    private static DeviceUtil instance;

    private Context context;

    private DeviceUtil(Context context) {
        this.context = context;
    }

    public static synchronized DeviceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUtil(context);
        } else if (context != null) {
            instance.context = context;
        }
        return instance;
    }

    /**
     * 硬件指纹：厂商,型号,设备标识（取不到设备标识时为空）
     *
     * @return 硬件指纹串
     */
    public String getDeviceInfo() {
        String deviceId = "";
        try {
            deviceId = CommonUtil.genDeviceId(context);
        } catch (PNXClientException e) {
            // 取不到设备标识时只发送厂商与型号
        }
        // For example, maker M, model X1 and id abc give M,X1,abc. When no id is available the
        // result ends in a comma.
        return CommonUtil.buildString(Build.MANUFACTURER, ",", Build.MODEL, ",", deviceId);
    }
}
