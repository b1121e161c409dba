/*
 * Hardware-card key import with no working backend: the one method ignores its argument and always
 * throws PKIException with code 8200.
 */
package cn.com.talvevo.android.ida.util.pki.keystore;

import cn.com.talvevo.android.ida.util.pki.cipher.param.SafeModelVo;
import cn.com.talvevo.ida.util.pki.PKIException;

/**
 * 硬件密码卡证书库操作。卡由厂商本地库驱动，本工程没有该库，也就没有卡：操作报告未检测到硬件设备。
 */
public class HardCardManager {

    /**
     * 通过安全模块向卡内导入密钥对
     */
    public static void importKeyPairBysafemodel(SafeModelVo safeModelVo) throws PKIException {
        throw new PKIException("8200", "\u672a\u68c0\u6d4b\u5230\u786c\u4ef6\u8bbe\u5907");
    }
}
