package cn.com.talvevo.pnxclient;

/**
 * 支持类（证书、认证、签名…）的基类，由PNXClientContext创建并设置证书库句柄和绑定信息
 */
public class PNXClientSupport extends BaseManager {

    protected PNXClientSupport() {
    }
}
