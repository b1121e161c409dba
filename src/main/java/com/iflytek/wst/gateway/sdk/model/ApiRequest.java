/*
 * Mutable holder for everything one gateway request needs: scheme, host and paths, parameters for
 * several places, an optional raw body, and metadata such as area code, token, encryption flags
 * and the signature method name. The constructor sets only method and path. Other fields stay null
 * until set, except scheme (HTTP) and signatureMethod (the HMAC-SHA256 name). Headers are kept as
 * a multi-valued map in insertion order, filled through addHeader and read back with
 * getFirstHeaderValue.
 */
package com.iflytek.wst.gateway.sdk.model;

import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.Scheme;
import com.iflytek.wst.gateway.sdk.signature.HMacSHA256SignerFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 网关请求：ApiRequestMaker 据此拼接url、补充请求头并签名
 */
public class ApiRequest {

    /**
     * Defaults to plain HTTP; HTTPS must be set explicitly.
     */
    private Scheme scheme = Scheme.HTTP;
    private String host;
    private String contextPath;
    private String path;
    /**
     * Kept separate from host, contextPath and path; nothing in this class derives it from them.
     */
    private String url;
    private HttpMethod method;
    private Map<String, String> pathParams;
    private Map<String, String> querys;
    private Map<String, String> formParams;
    private byte[] body;
    /**
     * Has no default, so it stays null until set.
     */
    private Date currentDate;
    private String areaCode;
    private String token;
    private String isEncrypt;
    private String isNeedEncrypt;
    /**
     * Defaults to the HMAC-SHA256 method name, which SignerFactoryManager maps to a factory. A
     * name not registered there finds no factory.
     */
    private String signatureMethod = HMacSHA256SignerFactory.METHOD;
    /**
     * LinkedHashMap keeps header names in the order they were first added. The field is final, so
     * the map is edited through getHeaders or addHeader but never replaced.
     */
    private final Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();

    /**
     * Only method and path are set here; host and the remaining fields are filled through setters.
     */
    public ApiRequest(HttpMethod method, String path) {
        this.method = method;
        this.path = path;
    }

    public Scheme getScheme() {
        return scheme;
    }

    public void setScheme(Scheme scheme) {
        this.scheme = scheme;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getContextPath() {
        return contextPath;
    }

    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public Map<String, String> getPathParams() {
        return pathParams;
    }

    public void setPathParams(Map<String, String> pathParams) {
        this.pathParams = pathParams;
    }

    public Map<String, String> getQuerys() {
        return querys;
    }

    public void setQuerys(Map<String, String> querys) {
        this.querys = querys;
    }

    public Map<String, String> getFormParams() {
        return formParams;
    }

    public void setFormParams(Map<String, String> formParams) {
        this.formParams = formParams;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public Date getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(String isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public String getIsNeedEncrypt() {
        return isNeedEncrypt;
    }

    public void setIsNeedEncrypt(String isNeedEncrypt) {
        this.isNeedEncrypt = isNeedEncrypt;
    }

    public String getSignatureMethod() {
        return signatureMethod;
    }

    public void setSignatureMethod(String signatureMethod) {
        this.signatureMethod = signatureMethod;
    }

    /**
     * Returns the live map, not a copy, so changes made through it alter this request.
     */
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    /**
     * Appends rather than replaces: adding X with "a" and then "b" stores ["a", "b"] under X.
     * Names match exactly, so "Accept" and "accept" are separate entries.
     */
    public void addHeader(String name, String value) {
        List<String> values = headers.get(name);
        if (values == null) {
            values = new ArrayList<String>();
            headers.put(name, values);
        }
        values.add(value);
    }

    /**
     * Returns null when the name was never added or its list is empty. With ["a", "b"] stored it
     * returns "a".
     */
    public String getFirstHeaderValue(String name) {
        List<String> values = headers.get(name);
        if (values == null || values.isEmpty()) {
            return null;
        }
        return values.get(0);
    }
}
