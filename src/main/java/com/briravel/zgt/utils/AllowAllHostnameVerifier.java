package com.briravel.zgt.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class AllowAllHostnameVerifier implements HostnameVerifier {

    @Override
    public native boolean verify(String paramString, SSLSession paramSSLSession);
}
