// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): result codes and messages.
package cn.gov.velsatia.gt4.bundle.tpass.depend.enumeration;

public enum DependMessage {
    SUCCESS(0, "成功"),
    SERVICE_UNAVAILABLE(9001, "可信认证服务不可用"),
    HTTP_RESPONSE_EXCEPTION(9002, "服务响应异常"),
    XT_SIGN_NO_CERT(9003, "未查询到有效证书"),
    XT_SIGN_ERROR(9004, "证书登录失败");

    private final int code;
    private final String msg;

    DependMessage(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
