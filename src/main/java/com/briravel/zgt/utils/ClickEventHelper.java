/*
 * Reports user actions, ad exposures and clicks, and face-verification outcomes as analytics
 * events, each named by one of the string constants below. Reporting goes through update or a
 * zgtBuryPoint* method and ends in send, which packs alternating field names and values into a map
 * and passes it to WstRestClient with HttpMethod.POST_JSON. update fills in the event value by
 * reflection, finding the CLICK_VALUE_ constant whose name ends in the key, so the two constant
 * families are linked only by naming. reportWebViewWhitelistLimit does not use WstRestClient; it
 * posts a hand-built JSON body through its own static OkHttp client. All fields are static final
 * constants, so the only object shared between calls is that client.
 */
package com.briravel.zgt.utils;

import android.content.Context;

import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.wst.gateway.sdk.constant.ApiPath;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * All members are static and no instance state exists, so callers use the class without creating
 * one.
 */
public class ClickEventHelper {


    /**
     * Event keys: each CLICK_KEY_ value is sent as the eventKey field and is also used by update
     * to find the matching CLICK_VALUE_ description, so a key's value must equal the suffix of its
     * CLICK_VALUE_ constant's name exactly. Most keys are numeric strings; the branch-switch,
     * launch and whitelist keys are words.
     */
    public static final String CLICK_KEY_账密登录时忘记密码 = "166";
    public static final String CLICK_KEY_重置密码 = "164";
    public static final String CLICK_KEY_重置密码时忘记密码 = "165";
    public static final String CLICK_KEY_查看个人信息 = "160";
    public static final String CLICK_KEY_查看使用引导 = "151";
    public static final String CLICK_KEY_查看我的收藏 = "163";
    public static final String CLICK_KEY_查看法人信息 = "161";
    public static final String CLICK_KEY_扫一扫 = "162";
    /**
     * Identity-switch keys 121 to 124 sit beside the generic switch key 120 further down; each of
     * the five resolves to its own description.
     */
    public static final String CLICK_KEY_切换身份至公职人员 = "124";
    public static final String CLICK_KEY_切换身份至企业 = "123";
    public static final String CLICK_KEY_切换身份至市民 = "122";
    public static final String CLICK_KEY_切换身份至游客 = "121";
    public static final String CLICK_KEY_编辑我的服务 = "132";
    public static final String CLICK_KEY_预约会议 = "150";
    public static final String CLICK_KEY_未登录时查看注册登录常见问题 = "108";
    public static final String CLICK_KEY_已登录时查看注册登录常见问题 = "182";
    public static final String CLICK_KEY_进入云会议 = "145";
    public static final String CLICK_KEY_进入待办 = "141";
    public static final String CLICK_KEY_进入日程 = "142";
    public static final String CLICK_KEY_进入通知公告 = "140";
    public static final String CLICK_KEY_进入重要提醒 = "143";
    public static final String CLICK_KEY_进入通讯录 = "146";
    public static final String CLICK_KEY_微信登录 = "105";
    public static final String CLICK_KEY_首页语音助手高级模式 = "126";
    public static final String CLICK_KEY_发起会议 = "148";
    public static final String CLICK_KEY_发起群聊 = "147";
    public static final String CLICK_KEY_注销账号 = "171";
    public static final String CLICK_KEY_清除缓存 = "174";
    public static final String CLICK_KEY_检查更新 = "176";
    public static final String CLICK_KEY_法人注册 = "107";
    public static final String CLICK_KEY_法人登录 = "101";
    public static final String CLICK_KEY_验证码登录 = "103";

    public static final String CLICK_KEY_进入首页 = "127";
    public static final String CLICK_KEY_聊天 = "144";
    public static final String CLICK_KEY_解除账号授权 = "172";
    public static final String CLICK_KEY_个人注册_登录 = "100";
    public static final String CLICK_KEY_绑定微信 = "167";
    public static final String CLICK_KEY_绑定支付宝 = "168";
    public static final String CLICK_KEY_支付宝登录 = "106";
    public static final String CLICK_KEY_账号密码登录 = "104";
    public static final String CLICK_KEY_退出登录 = "175";
    public static final String CLICK_KEY_微信取消绑定 = "169";
    public static final String CLICK_KEY_支付宝取消绑定 = "170";
    public static final String CLICK_KEY_加入会议 = "149";
    public static final String CLICK_KEY_删除常用设备 = "173";
    public static final String CLICK_KEY_切换身份 = "120";
    public static final String CLICK_KEY_人脸识别登录 = "102";
    /**
     * Branch keys are "city_change_" plus a lowercase place slug, and each has a
     * CLICK_VALUE_city_change_<slug> constant with a matching name, e.g. key "city_change_hechi"
     * resolves to CLICK_VALUE_city_change_hechi.
     */
    public static final String CLICK_KEY_切换至广西分厅 = "city_change_guangxi";
    public static final String CLICK_KEY_切换至柳州市分厅 = "city_change_liuzhou";
    public static final String CLICK_KEY_切换至南宁分厅 = "city_change_nanning";
    public static final String CLICK_KEY_切换至百色市分厅 = "city_change_baise";
    public static final String CLICK_KEY_切换至梧州市分厅 = "city_change_wuzhou";
    public static final String CLICK_KEY_切换至来宾市分厅 = "city_change_laibin";
    public static final String CLICK_KEY_切换至桂林市分厅 = "city_change_guilin";
    public static final String CLICK_KEY_切换至河池市分厅 = "city_change_hechi";
    public static final String CLICK_KEY_切换至玉林市分厅 = "city_change_yulin";
    public static final String CLICK_KEY_切换至崇左市分厅 = "city_change_chongzuo";
    public static final String CLICK_KEY_切换至贵港市分厅 = "city_change_guigang";
    public static final String CLICK_KEY_切换至贺州市分厅 = "city_change_hezhou";
    public static final String CLICK_KEY_切换至钦州市分厅 = "city_change_qinzhou";
    public static final String CLICK_KEY_切换至防城港市分厅 = "city_change_fangchenggang";
    public static final String CLICK_KEY_切换至北海市分厅 = "city_change_beihai";
    /**
     * Share keys run from 177 to 181. The friends-circle constant lacks the APP prefix its
     * siblings carry, but only its value "178" matters to the lookup.
     */
    public static final String CLICK_KEY_APP分享图片保存 = "181";
    public static final String CLICK_KEY_分享至朋友圈 = "178";
    public static final String CLICK_KEY_APP分享至微信 = "177";
    public static final String CLICK_KEY_APP分享至QQ = "179";
    public static final String CLICK_KEY_APP分享至微博 = "180";
    /**
     * The generic switch key shares its prefix with the per-branch keys above, but getEventName
     * matches whole names only, so an unknown "city_change_x" is reported as itself, not with this
     * key's description.
     */
    public static final String CLICK_KEY_CITYCHANGE = "city_change";
    public static final String CLICK_KEY_HOMECITY = "city_choose";
    /**
     * Home and tab keys use codes from 1001 to 1016; each has a CLICK_VALUE_ with the same digits,
     * e.g. "1013" resolves to the service-tab description.
     */
    public static final String CLICK_KEY_KEFU = "1002";
    public static final String CLICK_KEY_HOMEMORE = "1004";
    public static final String CLICK_KEY_HOMECARD = "1009";
    public static final String CLICK_KEY_SEARCH = "1001";
    public static final String CLICK_KEY_TABMINE = "1016";
    public static final String CLICK_KEY_TABMSG = "1015";
    public static final String CLICK_KEY_TABSERVICE = "1013";
    /**
     * Codes 190 to 200 cover actions inside an opened app page: back keys, close, favourite and
     * unfavourite, the share-panel targets and screenshots; all eleven have descriptions.
     */
    public static final String CLICK_KEY_应用内点击悬浮返回键 = "190";
    public static final String CLICK_KEY_应用内点击左上角返回键 = "191";
    public static final String CLICK_KEY_应用内点击左上角关闭应用按钮 = "192";
    public static final String CLICK_KEY_收藏应用 = "193";
    public static final String CLICK_KEY_应用取消收藏 = "194";
    public static final String CLICK_KEY_应用分享至微信 = "195";
    public static final String CLICK_KEY_应用分享至朋友圈 = "196";
    public static final String CLICK_KEY_应用分享至QQ = "197";
    public static final String CLICK_KEY_应用分享至微博 = "198";
    public static final String CLICK_KEY_应用分享至智桂通 = "199";
    public static final String CLICK_KEY_在应用内截屏 = "200";

    // 自研开屏广告
    public static final String CLICK_KEY_自研开屏广告曝光 = "1020";
    /**
     * Each ad group uses an even code for exposure and the next odd code for the click, e.g. 1020
     * exposure and 1021 click; the same pattern runs through every pair up to 1054/1055.
     */
    public static final String CLICK_KEY_自研开屏广告点击 = "1021";

    //自研首页插屏广告
    public static final String CLICK_KEY_自研首页插屏广告曝光 = "1022";
    public static final String CLICK_KEY_自研首页插屏广告点击 = "1023";

    // 万佳安开屏广告
    public static final String CLICK_KEY_万佳安开屏广告曝光 = "1030";
    public static final String CLICK_KEY_万佳安开屏广告点击 = "1031";

    // 万佳安首页插屏广告
    public static final String CLICK_KEY_万佳安首页插屏广告曝光 = "1032";
    public static final String CLICK_KEY_万佳安首页插屏广告点击 = "1033";

    // 万佳安首页信息流广告
    public static final String CLICK_KEY_万佳安首页信息流广告曝光 = "1034";
    public static final String CLICK_KEY_万佳安首页信息流广告点击 = "1035";

    // 倍孜开屏广告
    public static final String CLICK_KEY_倍孜开屏广告曝光 = "1040";
    public static final String CLICK_KEY_倍孜开屏广告点击 = "1041";

    // 倍孜首页插屏广告
    public static final String CLICK_KEY_倍孜首页插屏广告曝光 = "1042";
    public static final String CLICK_KEY_倍孜首页插屏广告点击 = "1043";

    // 倍孜首页信息流广告
    public static final String CLICK_KEY_倍孜首页信息流广告曝光 = "1044";
    public static final String CLICK_KEY_倍孜首页信息流广告点击 = "1045";

    // 领页开屏广告
    public static final String CLICK_KEY_领页开屏广告曝光 = "1050";
    public static final String CLICK_KEY_领页开屏广告点击 = "1051";

    // 领页首页插屏广告
    public static final String CLICK_KEY_领页首页插屏广告曝光 = "1052";
    public static final String CLICK_KEY_领页首页插屏广告点击 = "1053";

    // 领页首页信息流广告
    public static final String CLICK_KEY_领页首页信息流广告曝光 = "1054";
    public static final String CLICK_KEY_领页首页信息流广告点击 = "1055";

    // APP启动
    public static final String CLICK_KEY_APPLAUNCH = "app_start";

    // webview白名单限制埋点key
    public static final String CLICK_KEY_WEBVIEW_WHITE_LIMIT = "webview_white_limit";

    // 云从
    // 发起
    public static final String CLICK_KEY_云从人脸认证发起 = "2004";
    // 成功
    public static final String CLICK_KEY_云从人脸认证成功 = "2005";
    // 失败
    public static final String CLICK_KEY_云从人脸认证失败 = "2006";
    // 取消
    public static final String CLICK_KEY_云从人脸认证取消 = "2007";
    // 支付宝
    // 发起
    public static final String CLICK_KEY_支付宝人脸认证发起 = "2000";
    // 成功
    public static final String CLICK_KEY_支付宝人脸认证成功 = "2001";
    // 失败
    public static final String CLICK_KEY_支付宝人脸认证失败 = "2002";
    // 取消
    public static final String CLICK_KEY_支付宝人脸认证取消 = "2003";
    // 支付宝小程序
    // 发起
    public static final String CLICK_KEY_支付宝小程序人脸认证发起 = "2008";
    // 成功
    public static final String CLICK_KEY_支付宝小程序人脸认证成功 = "2009";
    // 失败
    public static final String CLICK_KEY_支付宝小程序人脸认证失败 = "2010";
    // 取消
    public static final String CLICK_KEY_支付宝小程序人脸认证取消 = "2011";
    // 数字身份
    // 发起
    public static final String CLICK_KEY_数字身份人脸认证发起 = "2012";
    // 成功
    public static final String CLICK_KEY_数字身份人脸认证成功 = "2013";
    // 失败
    public static final String CLICK_KEY_数字身份人脸认证失败 = "2014";
    // 取消
    public static final String CLICK_KEY_数字身份人脸认证取消 = "2015";

    /**
     * Descriptions read by getEventName: each name is CLICK_VALUE_ followed by the exact key text,
     * and declaration order does not matter (170 is declared before 169, and 2005 before 2004). A
     * key with no matching constant, such as "126" or "webview_white_limit", is reported with the
     * key itself as its value.
     */
    public static final String CLICK_VALUE_100 = "在注册登录首页点击【注册/登录】按钮";
    public static final String CLICK_VALUE_102 = "在登录方式选择弹框中点击【人脸识别登录】按钮";
    public static final String CLICK_VALUE_103 = "在登录方式选择弹框中点击【验证码登录】按钮";
    public static final String CLICK_VALUE_104 = "在登录方式选择弹框中点击【账号密码登录】按钮";
    public static final String CLICK_VALUE_107 = "在法人注册页面点击【注册】按钮";
    public static final String CLICK_VALUE_108 = "在注册登录首页点击【注册登录常见问题】按钮";
    public static final String CLICK_VALUE_140 = "进入通知公告";
    public static final String CLICK_VALUE_141 = "进入待办";
    public static final String CLICK_VALUE_142 = "进入日程";
    public static final String CLICK_VALUE_143 = "进入重要提醒";
    public static final String CLICK_VALUE_144 = "消息页点击消息列表区域";
    public static final String CLICK_VALUE_145 = "消息页点击右上角【云会议】图标";
    public static final String CLICK_VALUE_146 = "消息页点击右上角【通讯录】图标";
    public static final String CLICK_VALUE_147 = "消息页点击右上角【发起群聊】图标";
    public static final String CLICK_VALUE_148 = "消息页点击右上角【发起会议】图标";
    public static final String CLICK_VALUE_149 = "消息页点击右上角【加入会议】图标";
    public static final String CLICK_VALUE_150 = "消息页点击右上角【预约会议】图标";
    public static final String CLICK_VALUE_151 = "消息页点击右下角【使用引导】按钮";
    public static final String CLICK_VALUE_160 = "我的页面点击查看个人信息";
    public static final String CLICK_VALUE_161 = "我的页面点击查看法人信息";
    public static final String CLICK_VALUE_162 = "我的页面点击扫一扫图标";
    public static final String CLICK_VALUE_163 = "我的页面点击【我的收藏】";
    public static final String CLICK_VALUE_167 = "我的-设置-账号与安全-第三方账号 –点击微信右侧的【绑定】按钮";
    public static final String CLICK_VALUE_168 = "我的-设置-账号与安全-第三方账号 –点击支付宝右侧的【绑定】按钮";
    public static final String CLICK_VALUE_170 = "我的-设置-账号与安全-第三方账号 –点击支付宝右侧的【取消绑定】按钮";
    public static final String CLICK_VALUE_169 = "我的-设置-账号与安全-第三方账号 –点击微信右侧的【取消绑定】按钮";
    public static final String CLICK_VALUE_171 = "我的-设置-账号安全-注销账号-申请注销-点击【注销账号】按钮";
    public static final String CLICK_VALUE_173 = "我的-设置-常用设备管理-选择设备–在提示弹框中点击【确认】按钮";
    public static final String CLICK_VALUE_132 = "编辑我的服务";
    public static final String CLICK_VALUE_1009 = "首页全部卡包";
    public static final String CLICK_VALUE_1002 = "进入智能客服";
    public static final String CLICK_VALUE_1004 = "进入更多服务";
    public static final String CLICK_VALUE_1001 = "进入智能搜素";
    public static final String CLICK_VALUE_1013 = "Tab切换进入服务";
    public static final String CLICK_VALUE_1015 = "Tab切换进入消息";
    public static final String CLICK_VALUE_1016 = "Tab切换进入我的";
    public static final String CLICK_VALUE_174 = "我的-设置-清除缓存-在提示弹框中点击【确定】按钮";
    public static final String CLICK_VALUE_1020 = "自研开屏广告曝光";
    public static final String CLICK_VALUE_1021 = "自研开屏广告点击";
    public static final String CLICK_VALUE_1022 = "自研-首页插屏广告曝光";
    public static final String CLICK_VALUE_1023 = "自研-首页插屏广告点击";
    public static final String CLICK_VALUE_1030 = "万佳安-开屏广告曝光";
    public static final String CLICK_VALUE_1031 = "万佳安-开屏广告点击";
    public static final String CLICK_VALUE_1032 = "万佳安-首页插屏广告曝光";
    public static final String CLICK_VALUE_1033 = "万佳安-首页插屏广告点击";
    public static final String CLICK_VALUE_1034 = "万佳安-首页信息流广告曝光";
    public static final String CLICK_VALUE_1035 = "万佳安-首页信息流广告点击";
    public static final String CLICK_VALUE_1040 = "倍孜-开屏广告曝光";
    public static final String CLICK_VALUE_1041 = "倍孜-开屏广告点击";
    public static final String CLICK_VALUE_1042 = "倍孜-首页插屏广告曝光";
    public static final String CLICK_VALUE_1043 = "倍孜-首页插屏广告点击";
    public static final String CLICK_VALUE_1044 = "倍孜-首页信息流广告曝光";
    public static final String CLICK_VALUE_1045 = "倍孜-首页信息流广告点击";
    public static final String CLICK_VALUE_1050 = "领页-开屏广告曝光";
    public static final String CLICK_VALUE_1051 = "领页-开屏广告点击";
    public static final String CLICK_VALUE_1052 = "领页-首页插屏广告曝光";
    public static final String CLICK_VALUE_1053 = "领页-首页插屏广告点击";
    public static final String CLICK_VALUE_1054 = "领页-首页信息流广告曝光";
    public static final String CLICK_VALUE_1055 = "领页-首页信息流广告点击";
    public static final String CLICK_VALUE_120 = "在首页点击右上角切换身份";
    public static final String CLICK_VALUE_122 = "在首页右上角切换身份至【市民】";
    public static final String CLICK_VALUE_124 = "切换身份至公职人员";
    public static final String CLICK_VALUE_127 = "进入首页";
    public static final String CLICK_VALUE_200 = "在应用内截屏";
    public static final String CLICK_VALUE_app_start = "APP启动";
    public static final String CLICK_VALUE_city_choose = "点击首页左上角城市控件";
    public static final String CLICK_VALUE_city_change = "城市切换";
    public static final String CLICK_VALUE_123 = "切换身份至企业";
    public static final String CLICK_VALUE_179 = "我的-分享给好友-点击【QQ】";
    public static final String CLICK_VALUE_178 = "我的-分享给好友-点击【朋友圈】";
    public static final String CLICK_VALUE_177 = "我的-分享给好友-点击【微信】";
    public static final String CLICK_VALUE_180 = "我的-分享给好友-点击【微博】";
    public static final String CLICK_VALUE_181 = "我的-分享给好友-点击【保存】";
    public static final String CLICK_VALUE_2005 = "云从人脸认证-成功";
    public static final String CLICK_VALUE_2004 = "云从人脸认证-发起";
    public static final String CLICK_VALUE_2006 = "云从人脸认证-失败";
    public static final String CLICK_VALUE_2007 = "云从人脸认证-取消";
    public static final String CLICK_VALUE_175 = "我的-设置-退出登录 -在提示弹框中点击【确定】按钮";
    public static final String CLICK_VALUE_176 = "我的-点击【检查更新】按钮";
    public static final String CLICK_VALUE_2001 = "支付宝人脸认证-成功";
    public static final String CLICK_VALUE_2000 = "支付宝人脸认证-发起";
    public static final String CLICK_VALUE_2002 = "支付宝人脸认证-失败";
    public static final String CLICK_VALUE_2003 = "支付宝人脸认证-取消";
    public static final String CLICK_VALUE_105 = "在登录方式选择弹框中点击【微信登录】按钮";
    public static final String CLICK_VALUE_106 = "在登录方式选择弹框中点击【支付宝登录】按钮";
    public static final String CLICK_VALUE_2009 = "支付宝小程序人脸认证-成功";
    public static final String CLICK_VALUE_2008 = "支付宝小程序人脸认证-发起";
    public static final String CLICK_VALUE_2010 = "支付宝小程序人脸认证-失败";
    public static final String CLICK_VALUE_2011 = "支付宝小程序人脸认证-取消";
    public static final String CLICK_VALUE_2013 = "数字身份人脸认证-成功";
    public static final String CLICK_VALUE_2012 = "数字身份人脸认证-发起";
    public static final String CLICK_VALUE_2014 = "数字身份人脸认证-失败";
    public static final String CLICK_VALUE_2015 = "数字身份人脸认证-取消";
    public static final String CLICK_VALUE_101 = "在法人用户登录页面点击【登录】按钮";
    public static final String CLICK_VALUE_190 = "应用内点击悬浮返回键";
    public static final String CLICK_VALUE_191 = "应用内点击左上角返回键";
    public static final String CLICK_VALUE_192 = "应用内点击左上角关闭应用按钮";
    public static final String CLICK_VALUE_193 = "在应用内分享&收藏面板中点击收藏按钮";
    public static final String CLICK_VALUE_194 = "在应用内分享&收藏面板中点击取消收藏按钮";
    public static final String CLICK_VALUE_195 = "在应用内分享&收藏面板中点击微信按钮";
    public static final String CLICK_VALUE_196 = "在应用内分享&收藏面板中点击朋友圈按钮";
    public static final String CLICK_VALUE_197 = "在应用内分享&收藏面板中点击QQ按钮";
    public static final String CLICK_VALUE_198 = "在应用内分享&收藏面板中点击微博按钮";
    public static final String CLICK_VALUE_199 = "在应用内分享&收藏面板中点击智桂通按钮";
    public static final String CLICK_VALUE_city_change_guangxi = "在分厅切换面板点击【广西】";
    public static final String CLICK_VALUE_city_change_liuzhou = "在分厅切换面板点击【柳州市】";
    public static final String CLICK_VALUE_city_change_nanning = "在分厅切换面板点击【南宁市】";
    public static final String CLICK_VALUE_city_change_baise = "在分厅切换面板点击【百色市】";
    public static final String CLICK_VALUE_city_change_guilin = "在分厅切换面板点击【桂林市】";
    public static final String CLICK_VALUE_city_change_wuzhou = "在分厅切换面板点击【梧州市】";
    public static final String CLICK_VALUE_city_change_laibin = "在分厅切换面板点击【来宾市】";
    public static final String CLICK_VALUE_city_change_hechi = "在分厅切换面板点击【河池市】";
    public static final String CLICK_VALUE_city_change_yulin = "在分厅切换面板点击【玉林市】";
    public static final String CLICK_VALUE_city_change_chongzuo = "在分厅切换面板点击【崇左市】";
    public static final String CLICK_VALUE_city_change_guigang = "在分厅切换面板点击【贵港市】";
    public static final String CLICK_VALUE_city_change_hezhou = "在分厅切换面板点击【贺州市】";
    public static final String CLICK_VALUE_city_change_qinzhou = "在分厅切换面板点击【钦州市】";
    public static final String CLICK_VALUE_city_change_fangchenggang = "在分厅切换面板点击【防城港市】";
    public static final String CLICK_VALUE_city_change_beihai = "在分厅切换面板点击【北海市】";
    public static final String CLICK_VALUE_121 = "在首页右上角切换身份至【游客】";
    public static final String CLICK_VALUE_164 = "我的-设置-账号与安全-重置密码-点击【完成】按钮";
    public static final String CLICK_VALUE_166 = "账号密码登录页面点击【忘记密码】按钮";
    public static final String CLICK_VALUE_165 = "我的-设置-账号与安全-重置密码-点击【忘记密码】按钮";
    public static final String CLICK_VALUE_172 = "我的-设置-账号授权-选择服务–点击【解除授权】按钮";
    public static final String CLICK_VALUE_182 = "我的-点击【注册登录常见问题】";

    // webview白名单限制 (a path on the gateway of GatewayConfig)
    private static final String WEBVIEW_LIMIT_REPORT_PATH = "/scmp-gateway/fastai/appwhitelist/chat/completions";
    /**
     * Built once and shared by every whitelist report, so its connection pool and dispatcher
     * threads are reused. Connecting and reading each give up after 10 seconds, after which
     * onFailure runs.
     */
    private static final OkHttpClient WEBVIEW_LIMIT_REPORT_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();


    /**
     * 发送事件而不带额外参数
     */
    private static void sendEventWithoutExtras(Context context, String eventKey) {
        // Empty strings, not null, are passed for value and extra, so zgtBuryPointEvent always
        // receives two non-null strings.
        zgtBuryPointEvent(context,eventKey,"","");
    }

    /**
     * 转义为 JSON 字符串内容（不含两侧引号）；null 视为空串
     */
    private static String escapeJson(String text) {
        // A null argument yields an empty string, so the caller still emits a valid quoted field,
        // e.g. a null url gives "url":"".
        if (text == null) {
            return "";
        }
        // The 16 spare characters leave room for a few escapes before the builder has to grow; the
        // size is only a starting capacity, not a limit.
        StringBuilder sb = new StringBuilder(text.length() + 16);
        // Walks UTF-16 units one at a time. Non-ASCII characters and surrogate pairs pass through
        // unchanged, which is valid JSON because the request body is encoded as UTF-8.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A raw quote or backslash would end or corrupt the JSON string, so both are escaped,
            // e.g. a"b becomes a\"b. Newline, carriage return and tab get their two-character
            // short forms.
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * The description constant CLICK_VALUE_ + key, or the key itself when there is none.
     */
    private static String getEventName(String eventKey) {
        // Every reflection failure, including a missing field, is swallowed so that a lookup never
        // stops a report. A null key builds the name "CLICK_VALUE_null", which is not found, so
        // null is returned.
        try {
            // getField sees only public fields, declared here or inherited, so a private or
            // renamed CLICK_VALUE_ constant is not found. The field is static, hence the null
            // receiver. Example: key "127" reads CLICK_VALUE_127 and yields "进入首页".
            Object value = ClickEventHelper.class.getField("CLICK_VALUE_" + eventKey).get(null);
            // A public field with the right name but a non-String value falls through to the key
            // instead of causing a cast failure.
            if (value instanceof String) {
                return (String) value;
            }
        } catch (Exception ignored) {
        }
        // Fallback: the raw key becomes the event value, e.g. "126" is sent as both eventKey and
        // eventValue.
        return eventKey;
    }

    /**
     * Takes no Context, unlike the other public reporting methods, so it can be called where none
     * is at hand. Posts {"url":..,"message":..} to WEBVIEW_LIMIT_REPORT_PATH in the background; the
     * reply is not read and a failure is only logged.
     */
    public static void reportWebViewWhitelistLimit(String url, String message) {
        // The body is built by concatenation, so its validity depends on escapeJson. Both values
        // always sit inside quotes and are JSON strings even when empty. Example: url a"b and
        // message x produce {"url":"a\"b","message":"x"}.
        String json = "{\"url\":\"" + escapeJson(url) + "\",\"message\":\"" + escapeJson(message) + "\"}";
        // The path starts with a slash and is appended directly to GatewayConfig.getBaseUrl(), so
        // a base ending in a slash would yield a double slash. A base that is not an absolute http
        // or https URL makes Request.Builder.url throw before anything is queued.
        Request request = new Request.Builder()
                .url(GatewayConfig.getBaseUrl() + WEBVIEW_LIMIT_REPORT_PATH)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build();
        // enqueue returns at once and runs the call on OkHttp's dispatcher threads, so the caller,
        // even the main thread, never blocks, and both callbacks run off the calling thread.
        WEBVIEW_LIMIT_REPORT_CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only the message is logged. The failure is neither retried nor passed back, so a
                // lost report is visible only in the log.
                ScLogUtil.e("ClickEvent", "reportWebViewWhitelistLimit failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is never read, but the response must be closed to free its connection
                // for reuse. The HTTP status is ignored, so an error reply is treated the same as
                // success.
                response.close();
            }
        });
    }

    /**
     * Shares its signature with updateNoCheck. Both take a Context and a key and return nothing,
     * so any result reaches the caller only through side effects: the event is posted, with its
     * description as value, to ApiPath.SEND_CLICK_EVENT.
     */
    public static void update(Context context, String eventKey) {
        // Example: update(ctx, CLICK_KEY_进入首页) sends eventKey "127", eventValue "进入首页" and extra
        // "".
        updateRequest(context, eventKey);
    }

    /**
     * Follows the same path as update: getEventName turns the key into its description, then an
     * event is posted with an empty extra.
     */
    public static void updateNoCheck(Context context, String eventKey) {
        updateRequest(context, eventKey);
    }

    private static void updateRequest(Context context, String eventKey) {
        // The description is found by reflection on every call and is not cached. extra is always
        // the empty string here, never null.
        zgtBuryPointEvent(context, eventKey, getEventName(eventKey), "");
    }

    /**
     * The four zgtBuryPoint* methods share one signature: context, key, value, extra. Arguments
     * are positional strings, so swapping value and extra still compiles. zgtBuryPointService
     * posts a service click (id, name, url) to /service/clickServiceLog, the others an event to
     * ApiPath.SEND_CLICK_EVENT; the reply is not read.
     */
    public static void zgtBuryPoint(Context context, String eventKey, String eventValue, String extra) {
        // Passes value and extra through unchanged and does no description lookup, so callers
        // supply eventValue themselves.
        zgtBuryPointEvent(context, eventKey, eventValue, extra);
    }

    public static void zgtBuryPointEvent(Context context, String eventKey, String eventValue, String extra) {
        // The three strings become the fields eventKey, eventValue and extra. A null argument is
        // stored as a null value, since HashMap accepts one.
        send(ApiPath.SEND_CLICK_EVENT, "eventKey", eventKey, "eventValue", eventValue, "extra", extra);
    }

    public static void zgtBuryPointService(Context context, String eventKey, String eventValue, String extra) {
        // Takes the same positional inputs under new names: eventKey becomes serviceId, eventValue
        // becomes serviceName and extra becomes url, and the post goes to
        // ApiPath.STATISTICS_CLICK_SERVICES.
        send(ApiPath.STATISTICS_CLICK_SERVICES, "serviceId", eventKey, "serviceName", eventValue, "url", extra);
    }

    /**
     * Sends an ordinary click event through zgtBuryPointEvent, unlike reportWebViewWhitelistLimit,
     * which posts to its own path with its own client.
     */
    public static void zgtBuryPointWebViewLimit(Context context, String eventKey, String eventValue, String extra) {
        zgtBuryPointEvent(context, eventKey, eventValue, extra);
    }

    /**
     * Arguments alternate field name and value, so the count must be even; an odd count throws
     * ArrayIndexOutOfBoundsException when the last value is read. Every caller in this class
     * passes three pairs.
     */
    private static void send(String path, String... namesAndValues) {
        // A HashMap keeps no order, and a repeated name keeps only its last value. A new map is
        // made per call, so calls on different threads share nothing.
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        // The map goes to the shared WstRestClient instance with POST_JSON and
        // ResponseType.CUSTOM. This method ignores whatever apiRequest produces and returns when
        // that call returns.
        WstRestClient.getInstance().apiRequest(path, HttpMethod.POST_JSON, params, ResponseType.CUSTOM, null, 0);
    }
}
