// Stand-in for the native soft-key (SKF) crypto device behind app.cert.core.crypto (vendor native library not available): containers are folders under AppDirs.rootDir/<userId>/<container>, guarded by a PIN, holding an SM2 key pair whose private key is encrypted under the PIN.
package app.cert.core.crypto;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.cert.core.storage.AppDirs;

public class CryptoDevice {

    /** SKF codes: success, container missing or already there, wrong PIN, device not open, file error. */
    public static final int SAR_OK = 0;
    public static final int SAR_CONTAINER_NOT_EXISTS = 0x0A000031;
    public static final int SAR_CONTAINER_EXISTS = 0x0A000032;
    public static final int SAR_PIN_INCORRECT = 0x0A000024;
    public static final int SAR_NOT_OPEN = 0x0A000036;
    public static final int SAR_FILE_ERR = 0x0A00000C;

    /** Folder of the SM2 (256-bit) key material inside a container. */
    static final String KEY_DIR = "SM2256";
    static final String PRIVATE_KEY = "Denrandom.Data";
    static final String PUBLIC_KEY = "Pubkey.Data";
    static final String SIGN_CERT = "SignCert.Data";
    private static final String PIN_FILE = "Pin.Data";

    public static CryptoDevice instance;

    private final String containerName;
    private final String pin;
    private final String userId;
    private boolean opened;
    /** The PIN the container was opened with, or the one it was changed to since. */
    private String currentPin;

    private CryptoDevice(String containerName, String pin, String userId) {
        this.containerName = containerName;
        this.pin = pin;
        this.userId = userId;
    }

    /** Creates an empty container with the initial PIN 111111 (keyType 16: SM2 256). */
    public static int createContainer(String containerName, int keyType, String userId) {
        File dir = container(containerName, userId);
        if (dir.exists()) {
            return SAR_CONTAINER_EXISTS;
        }
        if (!dir.mkdirs()) {
            return SAR_FILE_ERR;
        }
        return write(new File(dir, PIN_FILE), pinHash("111111"));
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

    /** Opens the container with the PIN given to openDevice. */
    public int open() {
        if (containerName == null || !container(containerName, userId).isDirectory()) {
            return SAR_CONTAINER_NOT_EXISTS;
        }
        if (!checkPin(pin)) {
            return SAR_PIN_INCORRECT;
        }
        opened = true;
        return SAR_OK;
    }

    /** Replaces the PIN; a key already made is encrypted again under the new one. */
    public int changePin(String oldPin, String newPin) {
        if (!opened) {
            return SAR_NOT_OPEN;
        }
        if (!checkPin(oldPin)) {
            return SAR_PIN_INCORRECT;
        }
        File keyFile = new File(keyDir(), PRIVATE_KEY);
        try {
            if (keyFile.exists()) {
                byte[] key = crypt(Cipher.DECRYPT_MODE, oldPin, Files.readAllBytes(keyFile.toPath()));
                Files.write(keyFile.toPath(), crypt(Cipher.ENCRYPT_MODE, newPin, key));
            }
        } catch (Exception e) {
            return SAR_FILE_ERR;
        }
        int result = write(new File(container(containerName, userId), PIN_FILE), pinHash(newPin));
        if (result == SAR_OK) {
            currentPin = newPin;
        }
        return result;
    }

    /** Makes the container's SM2 signing key pair. */
    public int genKey() {
        if (!opened) {
            return SAR_NOT_OPEN;
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", provider());
            generator.initialize(new ECGenParameterSpec("sm2p256v1"));
            KeyPair pair = generator.generateKeyPair();
            File dir = keyDir();
            dir.mkdirs();
            Files.write(new File(dir, PUBLIC_KEY).toPath(), pair.getPublic().getEncoded());
            Files.write(new File(dir, PRIVATE_KEY).toPath(), crypt(Cipher.ENCRYPT_MODE, currentPin, pair.getPrivate().getEncoded()));
            return SAR_OK;
        } catch (Exception e) {
            return SAR_FILE_ERR;
        }
    }

    public void close() {
        opened = false;
    }

    // ------------------------------------------------------------------ used by CertRequester

    /** The container's private key, unlocked with the PIN. */
    static PrivateKey privateKey(String containerName, String userId, String pin) throws Exception {
        File dir = new File(container(containerName, userId), KEY_DIR);
        byte[] key = crypt(Cipher.DECRYPT_MODE, pin, Files.readAllBytes(new File(dir, PRIVATE_KEY).toPath()));
        return KeyFactory.getInstance("EC", provider()).generatePrivate(new PKCS8EncodedKeySpec(key));
    }

    static PublicKey publicKey(String containerName, String userId) throws Exception {
        File dir = new File(container(containerName, userId), KEY_DIR);
        return KeyFactory.getInstance("EC", provider()).generatePublic(
                new X509EncodedKeySpec(Files.readAllBytes(new File(dir, PUBLIC_KEY).toPath())));
    }

    static File container(String containerName, String userId) {
        return new File(AppDirs.rootDir + File.separator + userId + File.separator + containerName);
    }

    static String provider() {
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        return "BC";
    }

    // ------------------------------------------------------------------ helpers

    private File keyDir() {
        return new File(container(containerName, userId), KEY_DIR);
    }

    private boolean checkPin(String candidate) {
        try {
            byte[] stored = Files.readAllBytes(new File(container(containerName, userId), PIN_FILE).toPath());
            if (Arrays.equals(stored, pinHash(candidate))) {
                currentPin = candidate;
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private static byte[] pinHash(String pin) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(pin).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().getBytes(StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES over the key material with a key drawn from the PIN. */
    private static byte[] crypt(int mode, String pin, byte[] data) throws Exception {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(
                ("skf-pin:" + pin).getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    private static int write(File file, byte[] data) {
        try {
            Files.write(file.toPath(), data);
            return SAR_OK;
        } catch (Exception e) {
            return SAR_FILE_ERR;
        }
    }
}
