// Stand-in for the native soft-key (SKF) crypto device behind app.cert.core.crypto (vendor native library not available): no device, every operation returns an error code.
package app.cert.core.crypto;

public class CryptoDevice {

    /** 设备不可用时的返回码 */
    public static final int ERR_NO_DEVICE = -1;

    public static CryptoDevice instance;

    private final String containerName;
    private final String pin;
    private final String userId;

    private CryptoDevice(String containerName, String pin, String userId) {
        this.containerName = containerName;
        this.pin = pin;
        this.userId = userId;
    }

    public static int createContainer(String containerName, int keyType, String userId) {
        return ERR_NO_DEVICE;
    }

    public static CryptoDevice openDevice(String containerName, String pin, String userId) {
        instance = new CryptoDevice(containerName, pin, userId);
        return instance;
    }

    public static CryptoDevice getInstance() {
        if (instance == null) {
            instance = new CryptoDevice(null, null, null);
        }
        return instance;
    }

    public int open() {
        return ERR_NO_DEVICE;
    }

    public int changePin(String oldPin, String newPin) {
        return ERR_NO_DEVICE;
    }

    public int genKey() {
        return ERR_NO_DEVICE;
    }

    public void close() {
    }
}
