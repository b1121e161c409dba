package com.valmeza.ifaa;

/**
 * 本地认证状态
 */
public enum AuthStatusCode {
    /** 等待输入 */
    STATUS_WAITING_FOR_INPUT,
    /** 正在输入 */
    STATUS_INPUTTING,
    /** 不匹配 */
    STATUS_NO_MATCH,
    /** 认证成功 */
    RESULT_SUCCESS,
    /** 认证失败 */
    RESULT_FAIL,
    /** 认证超时 */
    RESULT_TIMEOUT,
    /** 已取消 */
    RESULT_CANCELED,
    /** 已取消并转其他方式 */
    RESULT_FALLBACK,
    /** 多次失败被系统锁定 */
    RESULT_SYSTEMBLOCK,
    /** 认证流程结束 */
    RESULT_COMPLETED
}
