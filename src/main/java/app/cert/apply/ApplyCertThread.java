/*
 * Validates a certificate application on a background thread, then, holding a lock on the class,
 * prepares the shared root directory, the device-id file and the msskf.ini registry of user ids
 * before creating and initialising a crypto container and calling CertRequester. The ini keeps a
 * Total section with a num count and numbered keys 1..num, each holding a user id whose own
 * section stores ip, port and ssl. Each failed check or step reports one ResultEnum code to the
 * listener and stops. On success the request's outcome reaches the listener through
 * ApplyCertContainerCleanupListener, which closes the device.
 */
package app.cert.apply;

import cn.hutool.core.util.ReUtil;
import cn.hutool.core.util.StrUtil;

import com.byzk.cloudsignsdk.common.ResultEnum;
import com.byzk.cloudsignsdk.retrofit.OnLoadingListener;

import java.io.File;
import java.io.IOException;

import org.apache.commons.configuration.ConfigurationException;

import app.cert.core.common.AppLogger;
import app.cert.core.common.ConfigStore;
import app.cert.core.crypto.CertRequester;
import app.cert.core.crypto.CryptoDevice;
import app.cert.core.storage.AppDirs;
import app.cert.CertHelper;

/**
 * 申请证书线程
 */
public class ApplyCertThread extends Thread {

    /**
     * Set only in run() as appId + "_" + userNumber, for example appId A1 and number 13812345678
     * give A1_13812345678.
     */
    public String containerName;

    public String certType;

    public String userNumber;

    public String userPin;

    /**
     * Receives exactly one failure code from run() or, through the cleanup wrapper, the request's
     * own result.
     */
    public OnLoadingListener listener;

    public ApplyCertThread(String certType, String userNumber, String userPin, OnLoadingListener listener) {
        this.certType = certType;
        this.userNumber = userNumber;
        this.userPin = userPin;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Checks run in a fixed order: cert type empty, cert type value, user number, PIN, then
        // the configured appId; the first failing check reports and returns.
        if(StrUtil.isEmpty(certType)){
            AppLogger.log("[ApplyCertThread2]", ResultEnum.APPLY_CERT_RY_TYPE_EMPTY1.getMsg());
            listener.onFailure(ResultEnum.APPLY_CERT_RY_TYPE_EMPTY1.getCode());
            return;
        }

        // Only the strings 2 and 3 pass; every later branch assumes one of them.
        if(!("2".equals(certType) || "3".equals(certType))){
            AppLogger.log("[ApplyCertThread2]", ResultEnum.APPLY_CERT_RY_TYPE_ERROR1.getMsg());
            listener.onFailure(ResultEnum.APPLY_CERT_RY_TYPE_ERROR1.getCode());
            return;
        }

        if(StrUtil.isEmpty(userNumber)){
            // Each cert type has its own error code for an empty number.
            if("2".equals(certType)) {
                AppLogger.log("[ApplyCertThread2]", ResultEnum.APPLY_CERT_USER_NUMBER_EMPTY1.getMsg());
                listener.onFailure(ResultEnum.APPLY_CERT_USER_NUMBER_EMPTY1.getCode());
            }else if("3".equals(certType)){
                AppLogger.log("[ApplyCertThread2]", ResultEnum.APPLY_CERT_USER_NUMBER_EMPTY2.getMsg());
                listener.onFailure(ResultEnum.APPLY_CERT_USER_NUMBER_EMPTY2.getCode());
            }
            return;
        }else {
            if("2".equals(certType)) {
                // Type 2 checks only that the number has 11 characters, whatever they are.
                if(userNumber.length() != 11){
                    AppLogger.log("[ApplyCertThread2]", ResultEnum.APPLY_CERT_USER_NUMBER_ERROR1.getMsg());
                    listener.onFailure(ResultEnum.APPLY_CERT_USER_NUMBER_ERROR1.getCode());
                    return;
                }
            }else if("3".equals(certType)){
                // Type 3 needs 11 digits starting with 1, with the next digits drawn from the
                // listed ranges: 13812345678 matches, while 12012345678 fails because 2 is not
                // allowed second.
                final String MOBILE_REGEX = "^1(3[0-9]|4[01456879]|5[0-35-9]|6[2567]|7[0-8]|8[0-9]|9[0-35-9])\\d{8}$";
                if(!ReUtil.isMatch(MOBILE_REGEX, userNumber)){
                    AppLogger.log("[ApplyCertThread2]", ResultEnum.APPLY_CERT_USER_NUMBER_ERROR2.getMsg());
                    listener.onFailure(ResultEnum.APPLY_CERT_USER_NUMBER_ERROR2.getCode());
                    return;
                }
            }
        }

        if(StrUtil.isEmpty(userPin)){
            AppLogger.log("[ApplyCertThread2]", ResultEnum.APPLY_CERT_USER_PIN_EMPTY1.getMsg());
            listener.onFailure(ResultEnum.APPLY_CERT_USER_PIN_EMPTY1.getCode());
            return;
        }

        String appId = ConfigStore.getString("appId");
        if(StrUtil.isEmpty(appId)){
            AppLogger.log("[ApplyCertThread2]", ResultEnum.APPLY_CERT_APP_ID_EMPTY1.getMsg());
            listener.onFailure(ResultEnum.APPLY_CERT_APP_ID_EMPTY1.getCode());
            return;
        }

        // Derived after validation, so it is set only for requests that reach the lock.
        this.containerName = appId + "_" + this.userNumber;

        // The class-wide lock serialises directory, ini and device setup across all
        // ApplyCertThread instances, which matters because CryptoDevice keeps a static instance.
        synchronized (ApplyCertThread.class) {
            // The userId is appId + "1" + characters 2 to 5 of the number; 13812345678 gives appId
            // + "18123". Both cert types guarantee 11 characters, so substring(2, 6) stays in
            // range, and numbers that share those four characters share one userId.
            final String userId = ConfigStore.getString("appId") + ("1" + this.userNumber.substring(2, 6));
            //计算地址
            final String address = ConfigStore.getString("address");
            //首先获取目录情况
            int dirSitType = CertHelper.ensureDirectory(AppDirs.rootDir);
            //获取msskf.ini位置
            final String iniPath = AppDirs.rootDir + "/msskf.ini";

            // Case 1 builds the device-id file and a new ini, case 2 fails, and case 0 repairs or
            // updates. Any other value skips all ini work and goes straight to the entry-count
            // check.
            switch (dirSitType) {
                case 1:
                    //如果不存在，将文件写入
                    CertHelper.saveDeviceId(AppDirs.rootDir, "ANID.Data");

                    // The asset copy has to come first, because writeIniValue below writes into
                    // this file.
                    try {
                        CertHelper.copyAssetToFile(AppDirs.rootDir, "msskf.ini");
                    } catch (IOException e) {
                        AppLogger.log("[ApplyCertThread2]", ResultEnum.APPLY_CERT_CREATE_MSSKF_INI_ERROR1.getMsg() + ":" + e.getMessage());
                        listener.onFailure(ResultEnum.APPLY_CERT_CREATE_MSSKF_INI_ERROR1.getCode());
                        return;
                    }

                    try {
                        //设置总数1个和第一个uniqueid
                        CertHelper.writeIniValue(iniPath, "Total", "num", "1");
                        // A fresh registry holds only this user: num is 1, key 1 names userId, and
                        // that user's section gets address + "/mobileShield", an empty port and
                        // ssl 2.
                        CertHelper.writeIniValue(iniPath, "Total", "1", userId);
                        CertHelper.writeIniValue(iniPath, userId, "ip", address+"/mobileShield");
                        CertHelper.writeIniValue(iniPath, userId, "port", "");
                        CertHelper.writeIniValue(iniPath, userId, "ssl", "2");
                    } catch (ConfigurationException e) {
                        AppLogger.log("[ApplyCertThread2]", ResultEnum.APPLY_CERT_WRITE_MSSKF_INI_ERROR1.getMsg() + ":" + e.getMessage());
                        listener.onFailure(ResultEnum.APPLY_CERT_WRITE_MSSKF_INI_ERROR1.getCode());
                        return;
                    }
                    break;
                case 2:
                    // This stops before any device work is done.
                    AppLogger.log("[ApplyCertThread2]", ResultEnum.APPLY_CERT_WRITE_FILE_ERROR1.getMsg());
                    listener.onFailure(ResultEnum.APPLY_CERT_WRITE_FILE_ERROR1.getCode());
                    return;
                case 0:
                    //先检查ANID是否存在,如果不存在,写入
                    boolean hasAnid = CertHelper.hasNonEmptyFile(AppDirs.rootDir, "ANID.Data");
                    // An existing, non-empty ANID.Data is kept; a missing or empty one is written
                    // again.
                    if (!hasAnid) {
                        CertHelper.saveDeviceId(AppDirs.rootDir, "ANID.Data");
                    }
                    //检查是否存在ini文件,如果存在,在ini添加uniqueid
                    boolean hasMsskfIni = CertHelper.hasNonEmptyFile(AppDirs.rootDir, "msskf.ini");
                    // A missing or empty ini gets the same fresh content as case 1.
                    if (!hasMsskfIni) {
                        //写入ini文件
                        try {
                            CertHelper.copyAssetToFile(AppDirs.rootDir, "msskf.ini");
                        } catch (IOException e) {
                            AppLogger.log("[ApplyCertThread2]", ResultEnum.APPLY_CERT_CREATE_MSSKF_INI_ERROR1.getMsg() + ":" + e.getMessage());
                            listener.onFailure(ResultEnum.APPLY_CERT_CREATE_MSSKF_INI_ERROR1.getCode());
                            return;
                        }
                        try {
                            //设置总数1个和第一个uniqueid
                            CertHelper.writeIniValue(iniPath, "Total", "num", "1");
                            CertHelper.writeIniValue(iniPath, "Total", "1", userId);
                            CertHelper.writeIniValue(iniPath, userId, "ip", address+"/mobileShield");
                            CertHelper.writeIniValue(iniPath, userId, "port", "");
                            CertHelper.writeIniValue(iniPath, userId, "ssl", "2");
                        } catch (ConfigurationException e) {
                            AppLogger.log("[ApplyCertThread2]", ResultEnum.APPLY_CERT_WRITE_MSSKF_INI_ERROR1.getMsg() + ":" + e.getMessage());
                            listener.onFailure(ResultEnum.APPLY_CERT_WRITE_MSSKF_INI_ERROR1.getCode());
                            return;
                        }
                    } else {
                        //检查uniqueid是否存在
                        boolean userIdMissing;
                        int num;
                        try {
                            // A num that is not a number, or a failed read, is reported as an ini
                            // read error, and nothing is written.
                            int numT = Integer.parseInt(CertHelper.readIniValue(iniPath, "Total", "num"));
                            num = numT;
                            userIdMissing = true;
                            for (int i = 0; i < numT; i++) {
                                String tempId = CertHelper.readIniValue(iniPath, "Total", String.valueOf(i + 1));
                                // userIdMissing stays true only when no entry equals userId. True
                                // appends a new entry, while false only refreshes that user's
                                // section.
                                if (userId.equals(tempId)) {
                                    //存在
                                    userIdMissing = false;
                                }
                            }

                        } catch (ConfigurationException | NumberFormatException e) {
                            AppLogger.log("[ApplyCertThread2]", ResultEnum.APPLY_CERT_GET_MSSKF_INI_ERROR1.getMsg() + ":" + e.getMessage());
                            listener.onFailure(ResultEnum.APPLY_CERT_GET_MSSKF_INI_ERROR1.getCode());
                            return;
                        }


                        try {
                            if (userIdMissing) {
                                // Appending raises the count and adds the next key: with num 2 and
                                // no match, num becomes 3 and key 3 names userId.
                                CertHelper.writeIniValue(iniPath, "Total", "num", String.valueOf(num + 1));
                                CertHelper.writeIniValue(iniPath, "Total", String.valueOf(num + 1), userId);
                                CertHelper.writeIniValue(iniPath, userId, "ip", address+"/mobileShield");
                                CertHelper.writeIniValue(iniPath, userId, "port", "");
                                CertHelper.writeIniValue(iniPath, userId, "ssl", "2");
                            } else {
                                //更新
                                CertHelper.writeIniValue(iniPath, userId, "ip", address+"/mobileShield");
                                CertHelper.writeIniValue(iniPath, userId, "port", "");
                                CertHelper.writeIniValue(iniPath, userId, "ssl", "2");
                            }
                        } catch (ConfigurationException e) {
                            AppLogger.log("[ApplyCertThread2]", ResultEnum.APPLY_CERT_WRITE_MSSKF_INI_ERROR1.getMsg() + ":" + e.getMessage());
                            listener.onFailure(ResultEnum.APPLY_CERT_WRITE_MSSKF_INI_ERROR1.getCode());
                            return;
                        }

                    }
                    break;
            }


            String tempRootDir = AppDirs.rootDir + File.separator + userId;
            String[] list = new File(tempRootDir).list();
            // The request fails only when the number of entries equals keySize exactly; a missing
            // directory skips this check.
            if (list != null && list.length == ConfigStore.getInt("keySize").intValue()) {
                AppLogger.log("[ApplyCertThread2]", ResultEnum.APPLY_CERT_KEY_SIZE_ERROR1.getMsg());
                listener.onFailure(ResultEnum.APPLY_CERT_KEY_SIZE_ERROR1.getCode());
                return;
            }

            int result = CryptoDevice.createContainer(containerName, 16, userId);
            if (result != 0) {
                // The device return code is appended to the error code string, as in the later
                // device steps.
                listener.onFailure(ResultEnum.APPLY_CERT_CRYPT_API_CREATE_CONTAINER_ERROR1.getCode() + result);
                return;
            }

            // The shared static instance is cleared before openDevice, so getInstance() below
            // serves this container's device.
            CryptoDevice.instance = null;

            // The container is opened with the same fixed PIN that changePin then replaces with
            // userPin.
            result = CryptoDevice.openDevice(containerName, "111111", userId).open();
            if (result != 0) {
                listener.onFailure(ResultEnum.APPLY_CERT_CRYPT_API_OPEN_DEVICE_ERROR1.getCode() + result);
                return;
            }

            result = CryptoDevice.getInstance().changePin("111111", this.userPin);
            if (result != 0) {
                // The device is open from here on, so each failure closes it before reporting; the
                // create and open failures above only report.
                CryptoDevice.getInstance().close();
                listener.onFailure(ResultEnum.APPLY_CERT_CRYPT_API_CHANGE_PIN_ERROR1.getCode() + result);
                return;
            }

            result = CryptoDevice.getInstance().genKey();
            // 37 is accepted as well as success
            if (result != 0 && result != 37) {
                CryptoDevice.getInstance().close();
                listener.onFailure(ResultEnum.APPLY_CERT_CRYPT_API_GEN_KEY_ERROR1.getCode() + result);
                return;
            }

            // The device is closed before the request, and the cleanup wrapper closes it again
            // when the request ends.
            CryptoDevice.getInstance().close();

            // An empty device name is passed here, whereas ApplyCertStartListener passes its
            // context's device name.
            new CertRequester().request(containerName, certType, userNumber, "", this.userPin, userId, new ApplyCertContainerCleanupListener(this, listener));
        }

    }

}
