/*
 * Copies each outgoing OkHttp request with Accept set to application/json, replacing any earlier
 * Accept value, and passes the copy down the chain.
 */
package app.cert;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求拦截器：按JSON发送请求
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .build();
        return chain.proceed(request);
    }
}
