package com.elsavia.meetingsdk.constants;

/**
 * 路由常用路径管理
 */
public interface RoutePathConstants {
    //联系人路由地址
    String ADD_CONTACT_ACTIVITY_ROUTE_PATH = "/add_contact/activity";
}
