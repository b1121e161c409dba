/*
 * Keeps OkHttp cookies in memory per host and mirrors them into a private SharedPreferences file.
 * The file holds two kinds of entries: a host name maps to an encrypted comma-joined list of
 * cookie tokens, and each token maps to the encrypted hex text of its cookie serialized through
 * SerializableOkHttpCookies. The constructor rebuilds memory from those entries; add, remove and
 * removeAll change memory and file together, while get and getCookies read memory only.
 */
package com.elsavia.common.http.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.EncryptUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements PersistentCookieInterface {
    private static final String LOG_TAG = "PersistentCookieStore";
    private static final String COOKIE_PREFS = "Cookies_Prefs";
    /**
     * Outer map and the per-host inner maps are ConcurrentHashMap.
     */
    private final Map<String, ConcurrentHashMap<String, Cookie>> cookies;
    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        cookies = new ConcurrentHashMap<>();
        Map<String, ?> prefsMap = cookiePrefs.getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            // Every entry is tried as a host entry, the per-cookie ones included; a value that
            // decrypts to null is skipped, and a listed name becomes a cookie only if its own
            // entry decrypts and decodes.
            String decryptCookiesKey = EncryptUtil.decryptString((String) entry.getValue());
            if (decryptCookiesKey == null) {
                continue;
            }
            String[] cookieNames = TextUtils.split(decryptCookiesKey, ",");
            for (String name : cookieNames) {
                String cookieStr = EncryptUtil.decryptString(cookiePrefs.getString(name, null));
                if (cookieStr != null) {
                    Cookie decodedCookie = decodeCookie(cookieStr);
                    if (decodedCookie != null) {
                        if (!cookies.containsKey(entry.getKey())) {
                            cookies.put(entry.getKey(), new ConcurrentHashMap<String, Cookie>());
                        }
                        cookies.get(entry.getKey()).put(name, decodedCookie);
                    }
                }
            }
        }
    }

    @Override
    public String getCookieToken(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain();
    }

    @Override
    public void add(HttpUrl url, Cookie cookie) {
        String name = getCookieToken(cookie);
        // An already expired cookie is not stored; it only drops any in-memory copy under the same
        // host and token, and the file is left as it was.
        if (cookie.expiresAt() > System.currentTimeMillis()) {
            // The lock makes two threads adding to a new host at once create one inner map rather
            // than overwrite each other's; the put below runs outside it on the concurrent inner
            // map.
            synchronized (cookies) {
                if (!cookies.containsKey(url.host())) {
                    cookies.put(url.host(), new ConcurrentHashMap<String, Cookie>());
                }
            }
            cookies.get(url.host()).put(name, cookie);
            DebugLog.e(LOG_TAG, "cookie -- " + cookie.name());
            SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
            // The host's whole token list is rewritten after each add so the file lists the same
            // tokens as memory; apply updates the preferences in memory at once and writes to disk
            // in the background.
            prefsWriter.putString(url.host(), EncryptUtil.encryptString(TextUtils.join(",", cookies.get(url.host()).keySet())));
            prefsWriter.putString(name, EncryptUtil.encryptString(encodeCookie(new SerializableOkHttpCookies(cookie))));
            prefsWriter.apply();
        } else {
            if (cookies.containsKey(url.host())) {
                cookies.get(url.host()).remove(name);
            }
        }
    }


    @Override
    public List<Cookie> get(HttpUrl url) {
        ArrayList<Cookie> ret = new ArrayList<>();
        // Lookup is by exact host only: no domain, path or expiry matching is done, so a stored
        // cookie is returned until it is removed or replaced.
        if (cookies.containsKey(url.host())) {
            ret.addAll(cookies.get(url.host()).values());
        }
        return ret;
    }


    /**
     * Clears every entry in this preferences file and the whole in-memory map, and always returns
     * true.
     */
    public boolean removeAll() {
        SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
        prefsWriter.clear();
        prefsWriter.apply();
        cookies.clear();
        return true;
    }


    @Override
    public boolean remove(HttpUrl url, Cookie cookie) {
        String name = getCookieToken(cookie);

        // Returns false without touching the file unless the cookie's token is held in memory for
        // that host.
        if (cookies.containsKey(url.host()) && cookies.get(url.host()).containsKey(name)) {
            cookies.get(url.host()).remove(name);

            SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
            if (cookiePrefs.contains(name)) {
                prefsWriter.remove(name);
            }
            prefsWriter.putString(url.host(), EncryptUtil.encryptString(TextUtils.join(",", cookies.get(url.host()).keySet())));
            prefsWriter.apply();

            return true;
        } else {
            return false;
        }
    }

    public List<Cookie> getCookies() {
        ArrayList<Cookie> ret = new ArrayList<>();
        for (String key : cookies.keySet())

            ret.addAll(cookies.get(key).values());
        return ret;
    }

    /**
     * Returns null for a null wrapper or when serialization throws; otherwise the serialized bytes
     * as uppercase hex.
     */
    protected String encodeCookie(SerializableOkHttpCookies cookie) {
        if (cookie == null)
            return null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
        } catch (IOException e) {
            return null;
        }

        return byteArrayToHexString(os.toByteArray());
    }

    /**
     * Returns null when reading throws IOException or ClassNotFoundException, and the constructor
     * then skips that cookie.
     */
    protected Cookie decodeCookie(String cookieString) {
        byte[] bytes = hexStringToByteArray(cookieString);
        ByteArrayInputStream byteArrayInputStream =
                new ByteArrayInputStream(bytes);
        Cookie contextCookie = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            contextCookie = ((SerializableOkHttpCookies) objectInputStream.readObject()).getCookies();
        } catch (IOException e) {
            Log.d(LOG_TAG, "IOException in decodeCookie", e);
        } catch (ClassNotFoundException e) {
            Log.d(LOG_TAG, "ClassNotFoundException in decodeCookie", e);
        }

        return contextCookie;
    }

    protected String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte element : bytes) {
            // Masking gives the unsigned value, e.g. byte -5 becomes 251, written FB; values below
            // 16 get a leading zero, so 10 becomes 0A and each byte takes exactly two digits.
            int v = element & 0xff;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase(Locale.US);
    }

    protected byte[] hexStringToByteArray(String hexString) {
        int len = hexString.length();
        // Expects an even length as produced by byteArrayToHexString; each pair rebuilds one byte,
        // e.g. 0A gives 0 shifted left four plus 10, which is 10.
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

}
