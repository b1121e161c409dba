/*
 * Holds server result codes as strings, compared with equals against the code field of
 * MeetingBaseResponse. MeetingCallback treats "000000" as success and the login and session group
 * as grounds for a logout broadcast.
 */
package com.elsavia.common.http;

public interface ResponseCodeConstants {
    //返回成功
    String CODE_SUCCESS = "000000";
    //拨打会议失败，会议不存在
    String CODE_100214 = "100214";
    //拨打会议数量超过限制
    String CODE_100203 = "100203";
    //会议已经结束，不能再加入
    String CODE_100265 = "100265";
    //无效的签名
    String CODE_100291 = "100291";
    //会议密码需要验证
    String JOIN_MEETING_NEED_PASSWORD = "100205";
    //会议已关闭
    String CODE_100263 = "100263";
    //用户名密码登陆失败
    String CODE_100251 = "100251";
    //session未登陆
    String USER_NOT_LOGIN = "100002";
    //用户未登陆
    String USER_NOT_LOGIN1 = "100301";
    //手机号未注册
    String USER_NOT_REGISTER = "100003";
    //session过期
    String SESSION_EXPIRE = "444444";
    //session过期
    String SESSION_EXPIRE_444443 = "444443";
}
