/*
 * Declares a cookie store keyed by URL, with a token per cookie and add, remove and lookup
 * operations.
 */
package com.elsavia.common.http.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface PersistentCookieInterface {

    String getCookieToken(Cookie cookie);

    void add(HttpUrl url, Cookie cookie);

    boolean remove(HttpUrl url, Cookie cookie);

    List<Cookie> get(HttpUrl url);

}
