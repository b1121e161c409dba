/*
 * Bridges OkHttp's CookieJar to a PersistentCookieStore: cookies from each response go one at a
 * time to the store's add, and each request receives the list the store's get returns for that
 * URL.
 */
package com.elsavia.common.http.cookie;

import android.text.TextUtils;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookiesManager implements CookieJar {

    private PersistentCookieStore persistentCookieStore;

    public CookiesManager(PersistentCookieStore persistentCookieStore) {
        this.persistentCookieStore = persistentCookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // A URL with empty text is ignored, and a null or empty cookie list stores nothing.
        if (TextUtils.isEmpty(url.toString())) {
            return;
        }
        if (cookies != null && cookies.size() > 0) {
            for (Cookie item : cookies) {
                persistentCookieStore.add(url, item);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return persistentCookieStore.get(url);
    }
}
