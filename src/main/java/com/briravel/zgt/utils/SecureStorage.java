/*
 * Encrypts a string with an AES key held in the Android keystore under one fixed alias. The result
 * is written into a private SharedPreferences file as Base64 of the IV followed by the ciphertext.
 * getOrCreateKey makes the key on first use and returns that same key afterwards, so every stored
 * value is tied to it. Any failure is only printed: the caller gets no signal and the previously
 * stored value stays in place.
 */
package com.briravel.zgt.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * 敏感配置的加密存储：值用 AndroidKeyStore 中的 AES/GCM 密钥加密后存入 SharedPreferences，
 * 存的是 Base64(iv + 密文)。
 */
public class SecureStorage {

    private static final String KEYSTORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "zgt_secure_storage";
    private static final String PREFS_NAME = "zgt_secure_storage";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    public static void saveEncryptedString(Context context, String key, String value) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey());
            // The cipher picks a fresh random IV on init; it has to be stored with the data
            // because GCM decryption needs it.
            byte[] iv = cipher.getIV();
            // In GCM mode the authentication tag is appended to the ciphertext, so with a 12-byte
            // IV and a 16-byte tag a 5-byte value stores 12 + 5 + 16 = 33 bytes before Base64.
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // NO_WRAP keeps the Base64 on one line; apply writes to disk asynchronously.
            sp.edit().putString(key, Base64.encodeToString(out, Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static SecretKey getOrCreateKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
        // The AndroidKeyStore provider needs load(null) before use; it takes no file or password.
        keyStore.load(null);
        if (keyStore.containsAlias(KEY_ALIAS)) {
            return ((KeyStore.SecretKeyEntry) keyStore.getEntry(KEY_ALIAS, null)).getSecretKey();
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE);
        // The key allows encryption and decryption with GCM and no padding, matching
        // TRANSFORMATION; otherwise cipher.init would reject it.
        keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return keyGenerator.generateKey();
    }
}
