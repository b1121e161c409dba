/*
 * Prepares an ApiRequest for sending by filling in its final path and full URL, adding the gateway
 * headers, and then signing it. make substitutes path parameters and joins scheme, host, context
 * path, path and encoded query into the URL. It then adds the timestamp, nonce, app key and fixed
 * client headers, plus the optional area, token and encryption flags. A non-empty body also gets a
 * content-md5 header. The signature header is added last because SignUtil.sign reads the headers
 * already set on the request.
 */
package com.iflytek.wst.gateway.sdk.util;

import android.text.TextUtils;
import android.util.Base64;

import com.iflytek.wst.gateway.sdk.constant.SdkConstant;
import com.iflytek.wst.gateway.sdk.model.ApiRequest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 用于制作api请求
 */
public class ApiRequestMaker {

    /**
     * 基于base64和md5计算
     * @param bytes
     * @return
     */
    private static String base64AndMD5(byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException("bytes can not be null");
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(bytes);
            // 打包
            byte[] digestBytes = Base64.encode(md5.digest(), Base64.NO_WRAP);
            // Base64 of a 16-byte MD5 digest is always 24 characters (ceil(16/3)*4 = 24), so
            // copying 24 bytes takes the whole encoded digest.
            byte[] digestBytesRes = new byte[24];
            for (int i = 0; i < 24; i++) {
                digestBytesRes[i] = digestBytes[i];
            }
            return new String(digestBytesRes, SdkConstant.CLOUDAPI_ENCODING);
        } catch (NoSuchAlgorithmException exception) {
            throw new IllegalArgumentException("unknown algorithm MD5");
        }
    }

    /**
     * 拼接路径中的参数
     * @param path
     * @param pathParams
     * @return
     */
    private static String combinePathParam(String path, Map<String, String> pathParams) {
        if (pathParams == null) {
            return path;
        }
        String newPath = path;
        for (String key : pathParams.keySet()) {
            // Every occurrence of [key] in the path is replaced by its value. For example,
            // /user/[id] with id=7 becomes /user/7. Keys with no placeholder leave the path
            // unchanged.
            newPath = newPath.replace("[" + key + "]", pathParams.get(key));
        }
        return newPath;
    }

    /**
     * 获取http头中的时间
     * @param date
     * @return
     */
    private static String getHttpDateHeaderValue(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The zone is fixed to GMT+08 whatever the device zone is. For example, 00:00 UTC is
        // formatted as 08:00:00 on the same day.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return simpleDateFormat.format(date);
    }

    /**
     * 制作http请求
     * @param request
     */
    public static void make(ApiRequest request, String appkey, String secret) {
        // 合并参数到path
        request.setPath(combinePathParam(request.getPath(), request.getPathParams()));
        // 拼接url
        String contextPath = (request.getContextPath() == null ? "" : request.getContextPath());
        // No separator is added between the scheme value and the host, so any "://" has to come
        // from the scheme value itself.
        StringBuilder urlBuilder = new StringBuilder().append(request.getScheme().getValue()).append(request.getHost()).append(contextPath)
                .append(request.getPath());
        // 拼接查询参数
        if (request.getQuerys() != null && request.getQuerys().size() > 0) {
            urlBuilder.append("?").append(HttpCommonUtil.buildParamString(request.getQuerys()));
        }
        request.setUrl(urlBuilder.toString());
        // 计算请求date
        Date etDate = request.getCurrentDate() == null ? new Date() : request.getCurrentDate();
        request.addHeader("X-Timestamp", getHttpDateHeaderValue(etDate));
        // The nonce is a fresh random UUID with its dashes removed, giving 32 hex characters per
        // request.
        request.addHeader("X-Nonce", UUID.randomUUID().toString().replaceAll("-", ""));
        // 附加default的header
        request.addHeader("user-agent", "WST-SDK-ANDROID");
        // 域信息
        request.addHeader("host", request.getHost());
        request.addHeader("X-AppKey", appkey);
        request.addHeader("X-Version", "1.0");
        request.addHeader("content-type", request.getMethod().getRequestContentType());
        // 指定请求的response内容类型
        request.addHeader("accept", request.getMethod().getAcceptContentType());
        // 通讯设备系统类型
        request.addHeader("X-OsType", "Android");
        // The optional headers are added only when non-empty. SignUtil likewise signs them only
        // when non-empty, so the headers sent and the signed content stay in step.
        if (!TextUtils.isEmpty(request.getAreaCode())) {
            // 区域编码
            request.addHeader("X-AreaCode", request.getAreaCode());
        }
        if (!TextUtils.isEmpty(request.getToken())) {
            // 令牌
            request.addHeader("X-Token", request.getToken());
        }

        if (!TextUtils.isEmpty(request.getIsEncrypt())) {
            // 是否加密
            request.addHeader("X-IsEncrypt", request.getIsEncrypt());
        }

        if (!TextUtils.isEmpty(request.getIsNeedEncrypt())) {
            // 是否需要加密
            request.addHeader("X-IsNeedEncrypt", request.getIsNeedEncrypt());
        }

        // 传body
        if (request.getBody() != null && request.getBody().length > 0) {
            // 传了body
            request.addHeader("content-md5", base64AndMD5(request.getBody()));
        }
        // 最后压入签名
        request.addHeader("X-Sign", SignUtil.sign(request, secret));
    }

}
