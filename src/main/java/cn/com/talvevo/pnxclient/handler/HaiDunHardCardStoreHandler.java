/*
 * HardCardHandler variant that differs only in its store mode and its no-device message.
 */
package cn.com.talvevo.pnxclient.handler;

/**
 * 海盾（旧版）硬件介质证书操作接口实现类：设备需要厂商本地库，本工程没有，同HardCardHandler一样总是报告设备中没有密钥。
 */
public class HaiDunHardCardStoreHandler extends HardCardHandler {

    public HaiDunHardCardStoreHandler() {
        super("OLDHAIDUNSDKEY", "未检测到海盾设备密钥");
    }
}
