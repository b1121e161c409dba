/*
 * Retrofit declarations for the meeting service: two POSTs sending a raw RequestBody to start or
 * join a meeting, and two GETs fetching RtcInfo under the third-party and meeting paths. Each
 * returns an unsent Call, so nothing goes out until it is executed or enqueued.
 */
package com.elsavia.meetingsdk.http.api;

import com.elsavia.common.entity.CreateMeetingInfoBean;
import com.elsavia.common.entity.JoinMeetingInfoBean;
import com.elsavia.common.http.MeetingBaseResponse;
import com.elsavia.meetingsdk.entity.RtcInfo;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CloudMeetingApi {

    /**
     * 第三方创建会议
     */
    @POST("MeetingService/third-party/meeting/start")
    Call<MeetingBaseResponse<CreateMeetingInfoBean>> thirdCreateMeeting(@Body RequestBody requestBody);

    /**
     * 第三方加入会议
     */
    @POST("MeetingService/third-party/meeting/join")
    Call<MeetingBaseResponse<JoinMeetingInfoBean>> thirdJoinMeeting(@Body RequestBody requestBody);

    /**
     * 获取第三方rtc信息
     */
    @GET("MeetingService/third-party/fx/getRtcInfo")
    Call<MeetingBaseResponse<RtcInfo>> thirdGetRtcInfo();

    /**
     * 获取rtc 信息
     */
    @GET("MeetingService/meeting/fx/getRtcInfo")
    Call<MeetingBaseResponse<RtcInfo>> getRtcInfo();

}
