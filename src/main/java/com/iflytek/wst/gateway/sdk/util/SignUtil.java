/*
 * Computes the request signature that ApiRequestMaker stores in X-Sign. buildStringToSign puts the
 * fixed gateway headers, the non-empty optional ones, content-md5, and all query and form
 * parameters into a TreeMap so the keys come out sorted. getSignContent then joins them as
 * key=value pairs with &. sign looks up a signer factory for the request's signature method, signs
 * that string with the secret, and wraps any failure in RuntimeException. buildHeaders and
 * buildResource build other canonical forms, from headers and from the path plus parameters.
 */
package com.iflytek.wst.gateway.sdk.util;

import android.text.TextUtils;

import com.iflytek.wst.gateway.sdk.exception.SdkException;
import com.iflytek.wst.gateway.sdk.model.ApiRequest;
import com.iflytek.wst.gateway.sdk.signature.ISignerFactory;
import com.iflytek.wst.gateway.sdk.signature.ISinger;
import com.iflytek.wst.gateway.sdk.signature.SignerFactoryManager;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 签名计算
 */
public class SignUtil {

    /**
     * 创建需要签名的请求头
     * @param request
     * @return
     */
    private static String buildHeaders(ApiRequest request) {
        Map<String, String> treeMap = new TreeMap<String, String>();
        int commaNum = 0;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : request.getHeaders().entrySet()) {
            // Only header names starting with x-ca- are taken, matched case-sensitively. Their
            // names are listed comma-separated in x-ca-signature-headers, and their first values
            // are emitted sorted as name:value lines.
            if (entry.getKey().startsWith("x-ca-")) {
                if (commaNum != 0) {
                    sb.append(",");
                }
                commaNum++;
                sb.append(entry.getKey());
                treeMap.put(entry.getKey(), request.getFirstHeaderValue(entry.getKey()));
            }
        }
        // The list header is added after the loop, so its own name is not in the list.
        request.addHeader("x-ca-signature-headers", sb.toString());
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            result.append(entry.getKey()).append(':').append(entry.getValue()).append("\n");
        }
        return result.toString();
    }

    /**
     * 制作参与签名的资源路径
     */
    private static String buildResource(ApiRequest request) {
        StringBuilder result = new StringBuilder();
        result.append(request.getPath());

        Map<String, String> requestParamMap = new TreeMap<String, String>();
        if (request.getQuerys() != null && request.getQuerys().size() > 0) {
            requestParamMap.putAll(request.getQuerys());
        }
        if (request.getFormParams() != null && request.getFormParams().size() > 0) {
            // Form parameters are put after query parameters, so a form value replaces a query
            // value with the same key.
            requestParamMap.putAll(request.getFormParams());
        }
        boolean first = true;
        if (requestParamMap.size() > 0) {
            result.append("?");
            for (String key : requestParamMap.keySet()) {
                if (!first) {
                    result.append("&");
                } else {
                    first = false;
                }
                result.append(key);
                String val = requestParamMap.get(key);
                // A key with a null or empty value is written alone without '='. For example, path
                // /a with {x:1, y:""} gives /a?x=1&y.
                if (val != null && !"".equals(val)) {
                    result.append("=").append(val);
                }
            }
        }
        return result.toString();
    }

    /**
     * 制作签名字符串内容
     * @param request
     * @return
     */
    private static String buildStringToSign(ApiRequest request) {
        // Natural String order is case-sensitive, so the uppercase X- keys sort before content-md5
        // and before lowercase parameter names.
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        
        // These five are always put, even when absent; getSignContent later drops any entry whose
        // value is null.
        treeMap.put("X-AppKey", request.getFirstHeaderValue("X-AppKey"));
        treeMap.put("X-Timestamp", request.getFirstHeaderValue("X-Timestamp"));
        treeMap.put("X-Nonce", request.getFirstHeaderValue("X-Nonce"));
        treeMap.put("X-Version", request.getFirstHeaderValue("X-Version"));
        treeMap.put("X-OsType", request.getFirstHeaderValue("X-OsType"));
        
        String val = request.getFirstHeaderValue("X-AreaCode");
        if (!TextUtils.isEmpty(val)) {
            treeMap.put("X-AreaCode", val);
        }
        val = request.getFirstHeaderValue("X-Token");
        if (!TextUtils.isEmpty(val)) {
            treeMap.put("X-Token", val);
        }
        val = request.getFirstHeaderValue("X-IsEncrypt");
        if (!TextUtils.isEmpty(val)) {
            treeMap.put("X-IsEncrypt", val);
        }
        val = request.getFirstHeaderValue("X-IsNeedEncrypt");
        if (!TextUtils.isEmpty(val)) {
            treeMap.put("X-IsNeedEncrypt", val);
        }
        val = request.getFirstHeaderValue("content-md5");
        if (!TextUtils.isEmpty(val)) {
            treeMap.put("content-md5", val);
        }
         
        if (request.getQuerys() != null && request.getQuerys().size() > 0) {
            // Parameters share the map with header names, so a parameter with the same name as one
            // of these headers overwrites it. Form entries go in last and win.
            treeMap.putAll(request.getQuerys());
        }
        if (request.getFormParams() != null && request.getFormParams().size() > 0) {
            treeMap.putAll(request.getFormParams());
        }
         
        return getSignContent(treeMap);
    }

    public static String getSignContent(TreeMap<String, String> sortedParams) {
        StringBuffer content = new StringBuffer();;
        int index = 0;
        for (String key : sortedParams.keySet()) {
            Object value = sortedParams.get(key);
            // Entries with an empty key or a null value are skipped, while empty values are kept
            // as "key=". index counts only written pairs, so no leading & appears. For example,
            // {X-AppKey: k, X-Nonce: n} gives X-AppKey=k&X-Nonce=n.
            if (!TextUtils.isEmpty(key) && value!=null) {
                content.append((index == 0 ? "" : "&") + key + "=" + value);
                index++;
            }
        }
        return content.toString();
    }
    
    /**
     * 计算签名
     * @param request 待签名请求
     * @param secret 密钥
     * @return
     */
    public static String sign(ApiRequest request, String secret) {
        try {
            String stringToSign = buildStringToSign(request);
            // 选择签名计算
            ISignerFactory factory = SignerFactoryManager.findSignerFactory(request.getSignatureMethod());
            // A method with no registered factory fails here instead of producing a request
            // without a signature.
            if (factory == null) {
                throw new SdkException("unsupported signature method:" + request.getSignatureMethod());
            }
            ISinger signer = factory.getSigner();
            if (signer == null) {
                throw new SdkException("Oops!");
            }
            try {
                return signer.sign(stringToSign, secret);
            } catch (Exception e) {
                throw new SdkException(e);
            }
        } catch (Exception e) {
            // Every failure, including the SdkExceptions thrown above, reaches the caller wrapped
            // in RuntimeException.
            throw new RuntimeException(e);
        }
    }

}
