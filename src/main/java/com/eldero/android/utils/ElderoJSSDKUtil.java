/*
 * Stores and clears login data in the "user_info" preferences and offers two small string helpers.
 * User info is AES-encrypted with AesUtil.key and wrapped in a one-field JSON object before it is
 * saved, and the user type is stored next to it.
 */
package com.eldero.android.utils;

import com.google.gson.Gson;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ElderoJSSDKUtil {


    /**
     * 登陆后传递用户信息
     * info 字符串类型
     * type  1 为个人 2 为法人
     *
     */
    public static void TransmittingUserInfo(String info,int type) {
        try {
            // If encryption throws, the catch skips both writes, so neither userinfo nor type is
            // changed.
            String userinfo = AesUtil.encrypt(info, AesUtil.key);
            Map<String, String> userInfo = new HashMap<>();
            userInfo.put("userInfo", userinfo);
            String userinfo_json = new Gson().toJson(userInfo);
            SPUtils.init("user_info").putString("userinfo",userinfo_json);
            SPUtils.init("user_info").putInt("type",type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存用户名
     *
     */
    public static void setUserName(String name){
        SPUtils.init("user_info").putString("username",name);
    }


    /**
     * 清理掉用户信息
     */
    public static void LoginOut(){
        // Only userinfo and type are removed; the saved username stays.
        SPUtils.init("user_info").remove("userinfo");
        SPUtils.init("user_info").remove("type");
    }

    public static String getLoginName(){
        String username = SPUtils.init("user_info").getString("username","");
        if(StringUtils.isEmpty(username)){
            // With no saved username, the device IP address from NetworkUtils is returned instead.
            username = NetworkUtils.getIPAddress(true);
        }
        return username;
    }

    public static JSONArray jsontojsonarray(String array){
        // "a,b" gives ["a","b"]; split drops trailing empty parts, so "a,b," also gives two
        // entries, while "" gives one empty string; null throws.
        String[] arr = array.split(",");
        JSONArray jsonArray = new JSONArray();
        for (String string : arr) {
            jsonArray.put(string);
        }
        return  jsonArray;
    }
}
