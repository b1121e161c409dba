package app.cert.apply;

/**
 * 申请证书处理器（清理监听器只以它作构造参数，不调用其成员）
 */
public class ApplyCertHandler {
}
