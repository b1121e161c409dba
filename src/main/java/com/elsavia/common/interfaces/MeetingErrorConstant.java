/*
 * Holds the Chinese user-facing messages for meeting errors, each constant named by a numeric code
 * from 2000 to 2007.
 */
package com.elsavia.common.interfaces;

/**
 * The constants live in an interface, so any implementing class can use them unqualified.
 */
public interface MeetingErrorConstant {
    //未获取到会议ID
    public static final String MEETING_ERROR_2000 = "未获取到会议ID";
    //账号或密码为空
    public static final String MEETING_ERROR_2001 = "账号或密码为空";
    //SDK  初始化失败
    public static final String MEETING_ERROR_2002 = "SDK初始化失败";
    //SDK  登录失败
    public static final String MEETING_ERROR_2003 = "SDK登录失败";
    //未知错误
    public static final String MEETING_ERROR_2004 = "未知错误";
    //会议启动失败
    public static final String MEETING_ERROR_2005 = "会议启动失败";
    //数据返回异常
    public static final String MEETING_ERROR_2006 = "数据返回异常";
    //取消加入已存在会议
    public static final String MEETING_ERROR_2007 = "取消加入已存在会议";
}
