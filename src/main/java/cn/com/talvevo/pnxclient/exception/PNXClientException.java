/*
 * Exception that carries a separate error code and an optional description; when a description is
 * given, the message becomes "code:desc".
 */
package cn.com.talvevo.pnxclient.exception;

/**
 * PNX客户端异常：错误码 + 错误描述
 */
public class PNXClientException extends Exception {
    private static final long serialVersionUID = 1L;

    private String errorCode;
    private String errorDesc;

    public PNXClientException(String errorCode) {
        super(errorCode);
        this.errorCode = errorCode;
    }

    public PNXClientException(String errorCode, String errorDesc) {
        // Example: ("C0000000", "x") gives the message "C0000000:x", while getErrorCode still
        // returns "C0000000".
        super(errorCode + ":" + errorDesc);
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public PNXClientException(String errorCode, Throwable cause) {
        // The message here is only the code; the description is copied from the cause's message,
        // or is null when the cause is null.
        super(errorCode, cause);
        this.errorCode = errorCode;
        this.errorDesc = cause == null ? null : cause.getMessage();
    }

    public PNXClientException(String errorCode, String errorDesc, Throwable cause) {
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
}
