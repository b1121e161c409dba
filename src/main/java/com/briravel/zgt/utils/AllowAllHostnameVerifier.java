package com.briravel.zgt.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class AllowAllHostnameVerifier implements HostnameVerifier {

    /**
     * Accepts every host name, as the class name says.
     */
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
