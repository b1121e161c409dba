/*
 * Single shared entry point that accepts only the software device name and hands out crypto
 * sessions. initialize and finalize add and remove that name in a per-instance map under the
 * instance lock. openSession checks only the name, not the map, and returns a new SoftSession on
 * every call, so sessions never share a random generator.
 */
package cn.com.talvevo.ida.util.pki.cipher;

import cn.com.talvevo.ida.util.pki.PKIException;

import java.util.HashMap;
import java.util.Map;

/**
 * 密码设备入口。软件设备 "JSOFT_LIB" 由JCA与Bouncy Castle实现；硬件设备（如 JHARD_ANDROID）需要厂商的本地库，
 * 本工程没有，打开会话时报错。
 */
public class JCrypto {
    public static final String JSOFT_LIB = "JSOFT_LIB";

    /**
     * Created lazily by getInstance; because the getter is synchronized, two threads cannot build
     * two instances.
     */
    private static JCrypto instance;

    private final Map<String, Boolean> initialized = new HashMap<String, Boolean>();

    private JCrypto() {
    }

    public static synchronized JCrypto getInstance() {
        if (instance == null) {
            instance = new JCrypto();
        }
        return instance;
    }

    public synchronized boolean initialize(String deviceName, Object param) throws PKIException {
        if (!JSOFT_LIB.equals(deviceName)) {
            throw new PKIException("8100", "\u4e0d\u652f\u6301\u7684\u5bc6\u7801\u8bbe\u5907: " + deviceName);
        }
        initialized.put(deviceName, Boolean.TRUE);
        return true;
    }

    public Session openSession(String deviceName) throws PKIException {
        return openSession(deviceName, null);
    }

    public Session openSession(String deviceName, Object param) throws PKIException {
        if (!JSOFT_LIB.equals(deviceName)) {
            throw new PKIException("8100", "\u4e0d\u652f\u6301\u7684\u5bc6\u7801\u8bbe\u5907: " + deviceName);
        }
        return new SoftSession();
    }

    /**
     * Takes two parameters, so it overloads rather than overrides Object.finalize(); removing a
     * name that was never initialized changes nothing and still returns true.
     */
    public synchronized boolean finalize(String deviceName, Object param) {
        initialized.remove(deviceName);
        return true;
    }
}
