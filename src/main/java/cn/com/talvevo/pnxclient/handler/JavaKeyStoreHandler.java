/*
 * HardCardHandler with store mode SDKEY_JAVA_INTERFACE; every operation fails the same way.
 */
package cn.com.talvevo.pnxclient.handler;

/**
 * 通过Java接口访问的硬件介质证书操作接口实现类：与HardCardHandler相同，只是存储模式不同。
 */
public class JavaKeyStoreHandler extends HardCardHandler {

    public JavaKeyStoreHandler() {
        super("SDKEY_JAVA_INTERFACE", "未检测到硬件介质");
    }
}
