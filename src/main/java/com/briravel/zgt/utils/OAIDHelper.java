/*
 * Fetches the device OAID from the MSA SDK and reports it to an AppIdsUpdater. getDeviceIds starts
 * the SDK through reflection, with this object as its listener. A return code other than 0 or the
 * delayed-result code is reported as an error at once. Otherwise the outcome arrives later in
 * OnSupport, which reads the OAID through reflection and either passes it on or reports why it is
 * missing. With a null listener nothing is reported.
 */
package com.briravel.zgt.utils;

import android.content.Context;

import com.iflytek.scmpframebase.utils.ScLogUtil;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OAIDHelper implements IIdentifierListener {

    private AppIdsUpdater _listener;

    public OAIDHelper(AppIdsUpdater lis){
        _listener=lis;
    }

    /**
     * MSA SDK 的返回码：1008614 为结果稍后经 OnSupport 回调，其余非 0 值为失败
     */
    private static final int INIT_ERROR_RESULT_DELAY = 1008614;
    /**
     * Returned when InitSdk cannot be found or called, or does not return an Integer.
     */
    private static final int INIT_HELPER_CALL_ERROR = 1008615;

    /**
     * 向 MSA SDK 取设备标识，结果经 AppIdsUpdater 回调（OnIdsAvalid 为 OAID）
     */
    public void getDeviceIds(Context cxt) {
        int nres = CallFromReflect(cxt);
        ScLogUtil.d("OAIDHelper", "return value: " + nres);
        // For 0 and INIT_ERROR_RESULT_DELAY no error is sent here; the result is left to
        // OnSupport.
        if (nres != 0 && nres != INIT_ERROR_RESULT_DELAY && _listener != null) {
            _listener.OnError("获取OAID失败：" + nres);
        }
    }

    /**
     * 经反射调用 MdidSdkHelper.InitSdk(ctx, true, this)，SDK 不在时返回 INIT_HELPER_CALL_ERROR
     */
    private int CallFromReflect(Context ctx) {
        try {
            Class<?> helper = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            // InitSdk is static, so invoke gets null as its target.
            Object result = helper.getMethod("InitSdk", Context.class, boolean.class, IIdentifierListener.class)
                    .invoke(null, ctx, true, this);
            return result instanceof Integer ? (Integer) result : INIT_HELPER_CALL_ERROR;
        } catch (Exception e) {
            return INIT_HELPER_CALL_ERROR;
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        if (_listener == null) {
            return;
        }
        // An unsupported device or a missing supplier ends with an error and no OAID.
        if (!isSupport || idSupplier == null) {
            _listener.OnError("设备不支持OAID");
            return;
        }
        String oaid = null;
        try {
            // IdSupplier.getOAID() of the MSA SDK, read through reflection like InitSdk above
            Object value = idSupplier.getClass().getMethod("getOAID").invoke(idSupplier);
            oaid = value == null ? null : value.toString();
        } catch (Exception ignored) {
        }
        if (oaid == null || oaid.length() == 0) {
            _listener.OnError("OAID为空");
        } else {
            _listener.OnIdsAvalid(oaid);
        }
    }


    /**
     * Receives either the OAID string or an error message.
     */
    public interface AppIdsUpdater {
         void OnIdsAvalid(String ids);
         void OnError(String errMsg);
    }

}
