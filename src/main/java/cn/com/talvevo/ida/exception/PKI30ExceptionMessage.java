package cn.com.talvevo.ida.exception;

import cn.com.talvevo.ida.ExceptionMsg;

/**
 * PKI 3.0异常信息类
 * 
 */
public enum PKI30ExceptionMessage  implements ExceptionMsg{

    /**
     * 转换ED曲线密钥报错
     */
    PK30E0001("convertEdKey failed"),

    /**
     * 转换ED曲线密钥格式错误
     */
    PK30E0002("convertEdKey failed, seq size is not 2 or 4"),

    /**
     * 转换ED曲线密钥格式oid转换失败
     */
    PK30E0003("convertEdKey failed, unknown oid"),
    
    /**
     * ed曲线私钥校验失败
     */
    PK30E0004("checkEdKey failed"),

    /**
     * MOF PKCS7的session为空
     */
    PK30E0100("MOFPKCS7 session is null"),

    /**
     * MOF参数为空
     */
    PK30E0101("MOFParam is null or empty"),

    /**
     * mof不支持的签名机制
     */
    PK30E0102("MOF SignMech only support SM3_SM2"),

    /**
     * 传入的签名证书为空
     */
    PK30E0103("MOF SignCert is null or empty"),

    /**
     * 传入的原文为空
     */
    PK30E0104("MOF VerifySign src is null"),

    /**
     * 传入的签名值为空
     */
    PK30E0105("MOF VerifySign signedData is null"),

    /**
     * GMTOTP：OTP密钥低于128位
     */
    PK30E0200("GMTOTP key is less then 128 bits"),

    /**
     * GMTOTP：截取值为空
     */
    PK30E0201("GMTOTP truncate value is null"),

    /**
     * GMTOTP: 截取值不是128位或256位
     */
    PK30E0202("GMTOTP truncate value is not 128 bits or 256 bits"),
    
	/**
     * GMTOTP: SM4处理出错
     */
    PK30E0203("GMTOTP sm4 process is error"),

    /**
     * GMTOTP: 质询值低于4字节
     */
    PK30E0204("GMTOTP challenge is less then 4 bytes"),

    /**
     * GMTOTP: 计数器小于0
     */
    PK30E0205("GMTOTP counter is less then 0"),

    /**
     * 未hash签名或者验签时，原文的长度必需为32
     */
    PK30E0300("source data length is not 32 in sign or verify with hash use sm3sm2"), 

    /**
     * 派生密钥时，传入的参数为空
     */
    PK30E0400("DeriveKeyParam is null"),

    /**
     * 国密算法密钥派生中，派生时传入的useId为空
     */
    PK30E0401("userId in DeriveKeyParam is null"),

    /**
     * 国密算法密钥派生中，派生时传入的deriveTime小于0
     */
    PK30E0402("deriveTime in DeriveKeyParam is less then 0"),

    /**
     * 国密算法密钥派生中，派生时传入的userId长度不够
     */
    PK30E0403("userId in DeriveKeyParam is not enough"),

    /**
     * 不支持的算法
     */
    PK30E0404("unsupport mechanism"),
    
    /**
     * 私钥与公钥的曲线不匹配
     */
    PK30E0405("private key and public key must same curves"),

    /**
     * 密钥曲线对应的密钥与曲线不匹配
     */
    PK30E0406("key type and mechanism not same"),
    
    /**
     * 对称密钥长度不够进行算法运算（16字节以上）
     */
    PK30E0407("the symmetric key length is not enought"),

    /**
     * 对称加密数据待解密长度不够（16字节以上）
     */
    PK30E0408("the data to be encrypted cannot be less than 16 bytes"),

    /**
     * 未知异常
     */
    PK30E9999("unknown error");

    /**
     * Holds the English message given to each constant.
     */
    private String errorDesc;

    PKI30ExceptionMessage(String errorDesc) {
        this.errorDesc = errorDesc;
    }
    /**
     * Returns the constant name as the code, e.g. "PK30E0002". Renaming a constant changes what
     * callers receive here.
     */
    @Override
    public String getErrorCode() {
        return this.name();
    }

    /**
     * 不要修改该方法，可以在常量中修改errorDesc为你想要的错误描述
     */
    @Override
    public String getErrorDesc() {
        // Returns the English message. For PK30E0002 this gives "convertEdKey failed, seq size is
        // not 2 or 4".
        return errorDesc;
    }
}
