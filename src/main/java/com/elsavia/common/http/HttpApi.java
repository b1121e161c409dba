/*
 * Declares the backend endpoints as Retrofit calls; HttpUtil.getApi builds an implementation bound
 * to its base URL and OkHttp client. Each method only returns a Call, which the caller must
 * execute or enqueue, usually with HttpCallback or MeetingCallback.
 */
package com.elsavia.common.http;

import com.elsavia.common.entity.RemainTransDurationEntity;
import com.elsavia.common.entity.TokenEntity;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface HttpApi {
    @GET("L1_mtp/app/getToken")
    Call<MeetingBaseResponse<TokenEntity>> getToken(@Query("meetingId") String meetingId);

    /**
     * Hits the same endpoint as getToken, but every map entry becomes its own query parameter.
     */
    @GET("L1_mtp/app/getToken")
    Call<MeetingBaseResponse<TokenEntity>> getPubToken(@QueryMap Map<String, Object> map);

    /**
     * The caller passes the address in url, so this call is not tied to a fixed path; the body
     * goes out under the JSON content type declared here.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST
    Call<BaseResponseStatus> postStatus(@Url String url, @Body RequestBody body);

    @POST("log/app/uploadLogZip")
    Call<BaseResponse> uploadFile(@Body RequestBody requestBody);

    @GET("L1_mtp/device/getSysConfig")
    Call<BaseResponse> getSysConfig(@Query("configKey") String configKey);

    @GET("L1_mtp/app/remain/trans/duration")
    Call<MeetingBaseResponse<RemainTransDurationEntity>> getTransDuration(@Query("mid") String mid);

    @GET("MeetingService/third-party/getToken")
    Call<MeetingBaseResponse<TokenEntity>> getThirdToken(@Query("mid") String mid);
}
