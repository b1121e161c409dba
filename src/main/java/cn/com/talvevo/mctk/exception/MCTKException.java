/*
 * Checked exception carrying an error code and an optional description. The message is either the
 * code alone or "code:description", so callers can read the combined text or the two parts through
 * the getters.
 */
package cn.com.talvevo.mctk.exception;

/**
 * MCTK异常：错误码 + 错误描述
 */
public class MCTKException extends Exception {
    private static final long serialVersionUID = 1L;

    private String errorCode;
    private String errorDesc;

    public MCTKException(String errorCode) {
        super(errorCode);
        this.errorCode = errorCode;
    }

    public MCTKException(String errorCode, String errorDesc) {
        super(errorCode + ":" + errorDesc);
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    /**
     * With a cause, the message is the code only. The description is copied from the cause's
     * message, or left null when the cause is null.
     */
    public MCTKException(String errorCode, Throwable cause) {
        super(errorCode, cause);
        this.errorCode = errorCode;
        this.errorDesc = cause == null ? null : cause.getMessage();
    }

    public MCTKException(String errorCode, String errorDesc, Throwable cause) {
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
