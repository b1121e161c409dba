// Stand-in for BYZK cloud-sign ("mobile shield") SDK (closed vendor SDK): result codes and messages of the certificate apply flow.
package com.byzk.cloudsignsdk.common;

public enum ResultEnum {
    SUCCESS("0", "成功"),
    APPLY_CERT_RY_TYPE_EMPTY1("1001", "证书类型为空"),
    APPLY_CERT_RY_TYPE_ERROR1("1002", "证书类型错误"),
    APPLY_CERT_USER_NUMBER_EMPTY1("1003", "用户号码为空"),
    APPLY_CERT_USER_NUMBER_EMPTY2("1004", "用户号码为空"),
    APPLY_CERT_USER_NUMBER_ERROR1("1005", "用户号码格式错误"),
    APPLY_CERT_USER_NUMBER_ERROR2("1006", "用户号码格式错误"),
    APPLY_CERT_USER_PIN_EMPTY1("1007", "用户PIN码为空"),
    APPLY_CERT_APP_ID_EMPTY1("1008", "应用ID为空"),
    APPLY_CERT_CREATE_MSSKF_INI_ERROR("1009", "创建msskf.ini失败"),
    APPLY_CERT_CREATE_MSSKF_INI_ERROR1("1010", "创建msskf.ini失败"),
    APPLY_CERT_WRITE_MSSKF_INI_ERROR("1011", "写入msskf.ini失败"),
    APPLY_CERT_WRITE_MSSKF_INI_ERROR1("1012", "写入msskf.ini失败"),
    APPLY_CERT_GET_MSSKF_INI_ERROR("1013", "读取msskf.ini失败"),
    APPLY_CERT_GET_MSSKF_INI_ERROR1("1014", "读取msskf.ini失败"),
    APPLY_CERT_WRITE_FILE_ERROR("1015", "写入文件失败"),
    APPLY_CERT_WRITE_FILE_ERROR1("1016", "写入文件失败"),
    APPLY_CERT_KEY_SIZE_ERROR("1017", "密钥数量超出上限"),
    APPLY_CERT_KEY_SIZE_ERROR1("1018", "密钥数量超出上限"),
    APPLY_CERT_CRYPT_API_CREATE_CONTAINER_ERROR1("1019", "创建容器失败"),
    APPLY_CERT_CRYPT_API_OPEN_DEVICE_ERROR("1020", "打开设备失败"),
    APPLY_CERT_CRYPT_API_OPEN_DEVICE_ERROR1("1021", "打开设备失败"),
    APPLY_CERT_CRYPT_API_CHANGE_PIN_ERROR("1022", "修改PIN码失败"),
    APPLY_CERT_CRYPT_API_CHANGE_PIN_ERROR1("1023", "修改PIN码失败"),
    APPLY_CERT_CRYPT_API_GEN_KEY_ERROR("1024", "生成密钥失败"),
    APPLY_CERT_CRYPT_API_GEN_KEY_ERROR1("1025", "生成密钥失败"),
    APPLY_CERT_REQUEST_ERROR("1026", "申请证书失败");

    private final String code;
    private final String msg;

    ResultEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
