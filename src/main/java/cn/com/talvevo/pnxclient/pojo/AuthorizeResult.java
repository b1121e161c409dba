/*
 * Immutable outcome of an authorization call: a success flag plus the gateway's code and message,
 * all fixed by the constructor and only readable afterwards.
 */
package cn.com.talvevo.pnxclient.pojo;

/**
 * 授权结果
 */
public class AuthorizeResult {
    private boolean success;
    private String code;
    private String message;

    public AuthorizeResult(boolean success, String code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
