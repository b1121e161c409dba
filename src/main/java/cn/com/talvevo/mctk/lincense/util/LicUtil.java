/*
 * Locates the license file, builds the XML license request from the device identifier and package
 * name, and parses the XML response into a Lic. getIMEI feeds requestXml, and parseXml delegates
 * to fill, which walks the whole element tree.
 */
package cn.com.talvevo.mctk.lincense.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.com.talvevo.mctk.lincense.bean.Lic;
import cn.com.talvevo.mctk.lincense.exception.PNXLicException;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.pnxclient.pojo.SimpleElement;
import cn.com.talvevo.pnxclient.util.SimpleDOMParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;

/**
 * 授权工具：授权文件位置、设备标识、授权请求/应答报文
 */
public class LicUtil {

    public static final String TAG = "MCTK_LIC";

    /** 授权文件名 */
    public static final String LIC_NAME = "mctk.lic";

    public static File getLicFile(Context context) {
        // The path depends only on the context's internal files directory, so the reader, writer
        // and existence check all see the same file.
        return new File(context.getFilesDir(), LIC_NAME);
    }

    /**
     * 授权文件不存在时抛出C0400003
     */
    public static void isExistAsniFile(Context context) throws PNXLicException {
        if (!getLicFile(context).exists()) {
            throw new PNXLicException("C0400003", "license file not exist");
        }
    }

    /**
     * 设备IMEI；取不到时用ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Any failure here, such as a SecurityException when the phone permission is
                // missing, is logged and swallowed so the ANDROID_ID fallback below still runs.
                imei = tm.getDeviceId();
            }
        } catch (Exception e) {
            MLog.e(TAG, "getIMEI", e);
        }
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never returns null: if both sources are empty the result is "", which then goes into the
        // request as an empty hardId.
        return imei == null ? "" : imei;
    }

    /**
     * 授权请求报文：设备标识和应用包名
     */
    public static String requestXml(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<message>");
        sb.append("<hardId>").append(getIMEI(context)).append("</hardId>");
        sb.append("<packageName>").append(context.getPackageName()).append("</packageName>");
        sb.append("</message>");
        return sb.toString();
    }

    /**
     * 解析授权应答报文：result、errorMessage、signature、hardId；报文为空时返回null
     */
    public static Lic parseXml(byte[] data) throws PNXLicException {
        // Null or empty input, and a parser that returns no root, both give null rather than an
        // exception, so callers must check for null. Only a parse failure raises C0400002.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            SimpleElement root = new SimpleDOMParser().parse(
                    new InputStreamReader(new ByteArrayInputStream(data), "UTF-8"));
            if (root == null) {
                return null;
            }
            Lic lic = new Lic();
            fill(lic, root);
            return lic;
        } catch (Exception e) {
            MLog.e(TAG, "parseXml", e);
            throw new PNXLicException("C0400002", "parse license response error", e);
        }
    }

    /**
     * Depth-first pre-order walk that matches tag names case-insensitively at any depth, and when
     * a tag occurs more than once the last one visited wins. For example,
     * <message><result>0</result><hardId>x</hardId></message> sets result "0" and hardId "x" and
     * leaves the other fields null.
     */
    private static void fill(Lic lic, SimpleElement element) {
        String tag = element.getTagName();
        if ("result".equalsIgnoreCase(tag)) {
            lic.setResult(element.getText());
        } else if ("errorMessage".equalsIgnoreCase(tag)) {
            lic.setErrorMessage(element.getText());
        } else if ("signature".equalsIgnoreCase(tag)) {
            lic.setSignature(element.getText());
        } else if ("hardId".equalsIgnoreCase(tag)) {
            lic.setHardId(element.getText());
        }
        // Each child is cast to SimpleElement. A child of another type throws ClassCastException,
        // which parseXml turns into C0400002.
        for (Object child : element.getChildElements()) {
            fill(lic, (SimpleElement) child);
        }
    }
}
