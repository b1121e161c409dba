/*
 * Declares the Retrofit calls the network helpers use: a GET with a query map, JSON POSTs decoded
 * as BaseResponse or BaseResponseStatus, and a POST for multipart uploads, each taking its target
 * through @Url.
 */
package com.elsavia.common.network;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface HttpApi {
    @GET
    Call<BaseResponse> get(@Url String url, @QueryMap Map<String, Object> params);

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST
    Call<BaseResponse> post(@Url String url, @Body RequestBody jsonBody);

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST
    Call<BaseResponseStatus> postStatus(@Url String url, @Body RequestBody jsonBody);

    /**
     * With no fixed Content-Type header here, the multipart body's own type and boundary are sent.
     */
    @POST
    Call<BaseResponse> uploadFile(@Url String url, @Body RequestBody body);
}
