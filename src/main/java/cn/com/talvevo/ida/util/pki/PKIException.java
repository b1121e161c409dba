/*
 * Checked exception carrying a string error code and description, which are also joined into its
 * message.
 */
package cn.com.talvevo.ida.util.pki;

/**
 * PKI异常：错误码 + 错误描述
 */
public class PKIException extends Exception {
    private static final long serialVersionUID = 1L;

    private String errorCode;
    private String errorDesc;

    public PKIException(String errorCode, String errorDesc) {
        // The message is the code, a colon, then the description, e.g. "PKI0001:" followed by the
        // text.
        super(errorCode + ":" + errorDesc);
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public PKIException(String errorCode, String errorDesc, Throwable cause) {
        super(errorCode + ":" + errorDesc, cause);
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    /**
     * getErrCode and getErrDesc return the same fields as getErrorCode and getErrorDesc.
     */
    public String getErrCode() {
        return errorCode;
    }

    public String getErrDesc() {
        return errorDesc;
    }
}
