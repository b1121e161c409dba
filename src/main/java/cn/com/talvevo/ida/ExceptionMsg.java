/*
 * Contract for objects that expose a string error code and a matching description.
 */
package cn.com.talvevo.ida;

/**
 * 异常信息：错误码 + 错误描述
 */
public interface ExceptionMsg {

    String getErrorCode();

    String getErrorDesc();
}
