/*
 * Gathers device, SIM, network, app and location details into one shared static DeviceInfoResult.
 * getDeviceInfoResult fills each field from small getters. The telephony getters and getSerial
 * first check READ_PHONE_STATE, and return an empty string when it is missing or when the platform
 * call throws. The reverse-geocoded address arrives later: getReverseGeocode posts it to the
 * static handler, which writes it into the same shared object. A caller reading reverseGeocode
 * right after getDeviceInfoResult may therefore still see the value from an earlier run.
 * Coordinates are read from LocationUtil's static fields.
 */
package cn.gov.velsatia.gt4.bundle.tpass.depend.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.resultentity.DeviceInfoResult;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class DeviceManager {
    /**
     * Single instance shared by every caller and overwritten on each getDeviceInfoResult call, so
     * callers get the same object back each time.
     */
    public static DeviceInfoResult deviceInfoResult = new DeviceInfoResult();
    public static final String system = "Android";
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that first loads this class; messages from the geocoding thread are processed there.
     */
    public static Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_GET_LOCATION:
                    deviceInfoResult.reverseGeocode = (String) msg.obj;
                    break;
            }
        }
    };
    /**
     * What-code that sendStringMessage attaches and the handler matches to store the address
     * string.
     */
    public static final int MSG_GET_LOCATION = 0x02;
    //获取app名称
    public static String getAppName(Context context) {
        try {
            return String.valueOf(context.getApplicationContext().getPackageManager().getApplicationLabel(context.getApplicationInfo()));
        } catch (Exception e) {
            return "";
        }
    }

    //获取application版本号
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    //获取国家码:CN/KR
    public static String getCountryCode(Context context) {
        try {
            // Without READ_PHONE_STATE, the SIM country is reported as an empty string instead of
            // being queried.
            if(!checkPermission(context,Manifest.permission.READ_PHONE_STATE)){
                return "";
            }
            TelephonyManager telManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            return telManager.getSimCountryIso();
        } catch (Exception e) {
            return "";
        }
    }


    public static  boolean checkPermission(Context context,String permission){
        // Checks against the application context and returns true only for PERMISSION_GRANTED;
        // denied or unknown permissions give false.
        if(ActivityCompat.checkSelfPermission(context.getApplicationContext(),permission)==PackageManager.PERMISSION_GRANTED){
            return true;
        }
        return false;
    }

    //获取cpu架构
    public static String getCpuAbi() {
        return Build.CPU_ABI;
    }

    //获取设备品牌
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    //获取设备硬件信息
    public static DeviceInfoResult getDeviceInfoResult(Context context) {
        // If any step throws, filling stops there and the partly updated shared object is
        // returned; fields not yet reached keep values from a previous call.
        try{
            deviceInfoResult.deviceBrand = getDeviceBrand();
            deviceInfoResult.deviceSystem = system;
            deviceInfoResult.deviceName = getDeviceName();
            deviceInfoResult.deviceModel = getModel();
            deviceInfoResult.deviceManufacturer = getManufacturer();
            deviceInfoResult.cpuModel = getCpuAbi();
            deviceInfoResult.systemVersion = getSystemVersion();
            deviceInfoResult.physicalAddress = MacAddressUtil.getMacAddress(context);
            deviceInfoResult.diskSerialNum = getSerial(context);
            deviceInfoResult.imei = getIMEI(context);
            // Mirrors imei, so it shares the android_id fallback and the empty result when
            // permission is missing.
            deviceInfoResult.deviceIdentyNo = deviceInfoResult.imei;
            deviceInfoResult.devicePhone = getPhoneNumber(context);
            deviceInfoResult.countryCode = getCountryCode(context);
            // Source IP is always left blank here.
            deviceInfoResult.srcIp = "";
            deviceInfoResult.isp = getNetworkOperator(context);
            deviceInfoResult.networkCode = getMNC(context);
            // Same MacAddressUtil value as physicalAddress.
            deviceInfoResult.deviceIdent = MacAddressUtil.getMacAddress(context);
            deviceInfoResult.srcAppName = getAppName(context);
            deviceInfoResult.srcAppVersion = getAppVersionName(context);
            // Only starts the lookup; reverseGeocode is set later on the handler's thread, not
            // before this method returns.
            getReverseGeocode(context);
            // A coordinate of exactly 0 is treated as no fix and stored as an empty string; a
            // longitude of 116.4 becomes "116.4".
            deviceInfoResult.longitude = LocationUtil.longitude == 0 ? "" : String.valueOf(LocationUtil.longitude);
            deviceInfoResult.latitude = LocationUtil.latitude == 0 ? "" : String.valueOf(LocationUtil.latitude);
        }catch (Exception e){
            return deviceInfoResult;
        }

        return deviceInfoResult;
    }

    //获取设备名称
    public static String getDeviceName() {
        return Build.DEVICE;
    }

    //获取设备UUID
    public static String getDeviceUUID() {
        // A random UUID is created once and persisted under pref_device_uuid, so later calls
        // return the same value for as long as that preference is kept.
        String uuid = SharedPreferencesUtil.getInstance().get("pref_device_uuid","");
        if (StringUtil.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPreferencesUtil.getInstance().put("pref_device_uuid", uuid);
            return uuid;
        }
        return uuid;
    }

    //获取IMEI，为空时使用android_id
    public static String getIMEI(Context context) {
        try {
            if(!checkPermission(context,Manifest.permission.READ_PHONE_STATE)){
                return "";
            }

            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

            // The telephony device id is tried first; if it is empty, the android_id setting is
            // used, and only if both are empty is "" returned.
            String imei = tm.getDeviceId();
            if (!StringUtil.isEmpty(imei)) {
                return imei;
            }

            imei = Settings.System.getString(context.getContentResolver(), "android_id");

            if (!StringUtil.isEmpty(imei)) {
                return imei;
            }

            return "";
        } catch (Exception e) {
            return "";
        }
    }

    //获取移动国家码和移动网络码
    public static String getMNC(Context context) {
        try {
            if(!checkPermission(context,Manifest.permission.READ_PHONE_STATE)){
                return "";
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSimOperator gives the SIM's MCC followed by its MNC; MCC 460 with MNC 00 yields
            // "46000".
            return telephonyManager.getSimOperator();
        } catch (Exception e) {
            return "";
        }
    }

    //获取设备生产商
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    //获取设备型号
    public static String getModel() {
        return Build.MODEL;
    }

    //获取运营商Code
    public static String getNetworkOperator(Context context) {
        try {
            if(!checkPermission(context,Manifest.permission.READ_PHONE_STATE)){
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

            // Unlike getMNC, this reads the MCC+MNC of the network currently registered, which can
            // differ from the SIM's when roaming.
            String networkOperator = tm.getNetworkOperator();
            if (!StringUtil.isEmpty(networkOperator)) {
                return networkOperator;
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    //获取电话号码
    public static String getPhoneNumber(Context context) {
        try {
            if(!checkPermission(context,Manifest.permission.READ_PHONE_STATE)){
                return "";
            }

            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

            // The line number is often not stored on the SIM, in which case this returns empty.
            String phoneNum = tm.getLine1Number();
            if (!StringUtil.isEmpty(phoneNum)) {
                return phoneNum;
            }

            return "";
        } catch (Exception e) {
            return "";
        }
    }

    //获取逆地理编码地址，结果通过handler回写
    public static void getReverseGeocode(Context context) {
        // Both coordinates must be non-zero. Otherwise an empty address is posted at once, which
        // clears any earlier reverseGeocode.
        if(LocationUtil.latitude != 0 && LocationUtil.longitude != 0){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Geocoder lookups block, so they run on a new thread; one result at most
                        // is requested, in the default locale.
                        Geocoder geocoder = new Geocoder(context,Locale.getDefault());
                        List<Address> addressList = geocoder.getFromLocation(LocationUtil.latitude, LocationUtil.longitude, 1);
                        if(ListUtil.isNullOrEmpty(addressList)){
                            sendStringMessage("",MSG_GET_LOCATION);
                            return;
                        }
                        // Only the first address line of the first match is kept.
                        sendStringMessage(addressList.get(0).getAddressLine(0),MSG_GET_LOCATION);
                    }catch (Exception e){
                        sendStringMessage("",MSG_GET_LOCATION);
                    }
                }
            }).start();
        }else{
            sendStringMessage("",MSG_GET_LOCATION);
        }
    }

    //获取系统版本号
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Wraps the string in a Message's obj with the given what-code; the handler casts obj back to
     * String.
     */
    public static void sendStringMessage(String msg,int what){
        Message message = new Message();
        message.obj = msg;
        message.what = what;
        handler.sendMessage(message);
    }

    public static String getSerial(Context context){

        try {
            if(!checkPermission(context,Manifest.permission.READ_PHONE_STATE)){
                return "";
            }

            // A SecurityException or any other exception from Build.getSerial is caught below and
            // reported as an empty string.
            String serial = Build.getSerial();

            if(StringUtil.isEmpty(serial)) {
                return "";
            }
            return serial;
        } catch (Exception e) {
            return "";
        }
    }
}
