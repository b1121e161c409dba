/*
 * Fetches the face-authentication channel configuration from the third-party special-data
 * endpoint, parses it with Gson and stores the result in SpUtil storage. Both public refresh
 * methods go through requestAndCache, which sends the request and passes the response to
 * parseAndCache. They differ only in whether applyDefaultFaceAuthConfig overwrites the cache when
 * fetching or parsing fails. parseAndCache checks the whole response before writing any channel
 * key, so a rejected response leaves those keys as they were. hasValidCachedChannelConfig reads
 * FACE_CHANNEL_ITEMS back with the same code normalisation and enabled rule used when writing it.
 */
package com.briravel.zgt.Module.faceverify;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialGroup;
import com.briravel.zgt.entity.thirdSpecial.ThirdSpecialResponse;
import com.briravel.zgt.utils.AgileOkUtil;
import com.briravel.zgt.utils.SysCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 人脸认证配置管理类
 * <p>
 * 统一处理从第三方服务器获取人脸认证渠道配置的逻辑，
 * 并解析为本地 SP 缓存，供各认证入口使用。
 */
public class FaceAuthConfigManager {

    /**
     * Storage keys written here. FACE_CHANNEL_ITEMS holds a JSON list of string maps with channel,
     * title, iconUrl, helpUrl and enabled entries.
     */
    private static final String FACE_DEFAULT_CHANNEL = "FACE_DEFAULT_CHANNEL";
    private static final String FACE_RETRY_FIRST_CHANNEL = "FACE_RETRY_FIRST_CHANNEL";
    private static final String FACE_CHANNEL_ITEMS = "FACE_CHANNEL_ITEMS";
    private static final String FACE_MULTI_ENABLE = "FACE_MULTI_ENABLE";

    /**
     * Canonical channel codes; normalizeFaceChannelCode returns one of these or an empty string.
     */
    private static final String CHANNEL_YC = "yc";
    private static final String CHANNEL_ZFB = "zfb";
    private static final String CHANNEL_ZFB_APP = "zfbapp";
    private static final String CHANNEL_SZSF = "szsf";

    /**
     * Passed as the second argument of getThirdSpecialData on every request.
     */
    private static final String SPECIAL_CODE = "1765851095946";

    // FACE_YC / FACE_ALIPAY / FACE_ALIPAY_MINI / FACE_ORDER 使用 SysCode 常量

    private FaceAuthConfigManager() {
    }

    /**
     * 统一配置回调。
     */
    public interface ConfigCallback {
        /**
         * success tells whether the server response was parsed and cached. A false value after
         * refreshOrDefaultAsync still means the default configuration was written.
         */
        void onComplete(boolean success);
    }

    /**
     * 异步从服务器刷新人脸认证配置。
     * <p>
     * 拉取成功则覆盖本地缓存；拉取失败时<b>保留</b>已有缓存不变。
     *
     * @param context  Context
     * @param callback 结果回调
     */
    public static void refreshAsync(Context context, ConfigCallback callback) {
        requestAndCache(context, false, callback);
    }

    /**
     * 异步从服务器刷新人脸认证配置，失败时写入默认配置。
     *
     * @param context  Context
     * @param callback 结果回调
     */
    public static void refreshOrDefaultAsync(Context context, ConfigCallback callback) {
        requestAndCache(context, true, callback);
    }

    /**
     * 判断当前 SP 是否已有可用于展示的人脸认证渠道配置。
     *
     * @return true 表示至少存在一条可解析、可启用的渠道
     */
    public static boolean hasValidCachedChannelConfig() {
        // Reads only FACE_CHANNEL_ITEMS; FACE_MULTI_ENABLE and the default channel key are not
        // consulted.
        String json = SpUtil.getInstance().decodeString(FACE_CHANNEL_ITEMS);
        if (ScStringUtil.isBlank(json)) {
            return false;
        }
        try {
            // Malformed JSON falls to the catch and gives false, as does a list with no usable
            // entry. The first entry whose stored channel normalises to a known code and is
            // enabled returns true.
            List<Map<String, String>> channelList = new Gson().fromJson(json,
                    new TypeToken<List<Map<String, String>>>() {
                    }.getType());
            if (channelList == null || channelList.isEmpty()) {
                return false;
            }
            for (Map<String, String> channel : channelList) {
                if (channel == null) {
                    continue;
                }
                String code = normalizeFaceChannelCode(channel.get("channel"));
                if (TextUtils.isEmpty(code) || !isChannelItemEnabled(channel)) {
                    continue;
                }
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 统一的请求+缓存核心方法。
     * <p>
     * 拉取成功且解析通过 → 覆盖缓存；拉取失败或解析失败 → 按 applyDefaultOnFailure 决定是否写入默认配置。
     *
     * @param context Context
     * @param applyDefaultOnFailure 拉取失败或解析失败时是否写入默认配置
     * @param callback 结果回调
     */
    private static void requestAndCache(Context context,
                                        boolean applyDefaultOnFailure,
                                        ConfigCallback callback) {
        try {
            // Exceptions thrown while creating or issuing the request reach the catch below and
            // are handled like onFailed.
            AgileOkUtil.create(context).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                @Override
                public void onSuccess(String response) {
                    boolean success = parseAndCache(response);
                    // success reflects only the server response, so a default written here still
                    // reports false to the callback.
                    if (!success && applyDefaultOnFailure) {
                        applyDefaultFaceAuthConfig();
                    }
                    notifyCallback(callback, success);
                }

                @Override
                public void onFailed() {
                    if (applyDefaultOnFailure) {
                        applyDefaultFaceAuthConfig();
                    }
                    notifyCallback(callback, false);
                }
            }).getThirdSpecialData("", SPECIAL_CODE);
        } catch (Exception e) {
            if (applyDefaultOnFailure) {
                applyDefaultFaceAuthConfig();
            }
            notifyCallback(callback, false);
        }
    }

    /**
     * 将服务器返回的 JSON 解析为本地 SP 缓存。
     * <p>
     * <ul>
     * <li>写入 FACE_CHANNEL_ITEMS，供"切换认证方式"弹窗动态展示；</li>
     * <li>同时写入旧版开关（FACE_YC / FACE_ALIPAY / FACE_ALIPAY_MINI / FACE_ORDER）。</li>
     * </ul>
     * 只有 url=1 且渠道代码可规范化的渠道才会作为默认/首选渠道。
     *
     * @param json 服务器原始响应
     * @return 解析并缓存成功返回 true
     */
    private static boolean parseAndCache(String json) {
        try {
            ThirdSpecialResponse response = new Gson()
                    .fromJson(json, new TypeToken<ThirdSpecialResponse>() {
                    }.getType());

            // The response flag must be true and at least one group must exist, or nothing is
            // written.
            if (response == null || !response.isFlag()) {
                return false;
            }

            if (response.getData() == null || response.getData().getComsSpecialGroup() == null
                    || response.getData().getComsSpecialGroup().isEmpty()) {
                return false;
            }

            List<ComsSpecialGroup> groups = response.getData().getComsSpecialGroup();
            // The face host is stored before any other check, so it can change even when this
            // method later returns false.
            cacheFaceHost(groups);

            List<Map<String, String>> channelList = new ArrayList<>();
            boolean multiGroupFound = false;
            String defaultChannel = "";
            String defaultNamedChannel = "";
            String retryFirstChannel = "";

            for (ComsSpecialGroup group : groups) {
                if (group == null || TextUtils.isEmpty(group.getGroupName())) {
                    continue;
                }
                String groupName = group.getGroupName();
                List<ComsSpecialApply> applyList = group.getComsSpecialApply();
                if (applyList == null || applyList.isEmpty()) {
                    continue;
                }
                // Group names are matched by substring, so every group containing the name adds
                // channels. Items with an unrecognised code are dropped, and url equal to "1" is
                // the on switch here, not an address.
                if (groupName.contains("多人脸识别开关")) {
                    multiGroupFound = true;
                    for (ComsSpecialApply apply : applyList) {
                        String channelCode = normalizeFaceChannelCode(apply);
                        if (TextUtils.isEmpty(channelCode)) {
                            continue;
                        }
                        boolean isEnabled = Objects.equals("1", apply.getUrl());
                        Map<String, String> item = new HashMap<>();
                        item.put("channel", channelCode);
                        // The title falls back to the channel code when applyName is empty;
                        // helpUrl comes from resourceSubTitle.
                        item.put("title", TextUtils.isEmpty(apply.getApplyName()) ? channelCode : apply.getApplyName());
                        item.put("iconUrl", apply.getIconUrl());
                        item.put("helpUrl", apply.getResourceSubTitle());
                        item.put("enabled", String.valueOf(isEnabled));
                        channelList.add(item);
                        // The first enabled channel is the default unless an enabled item titled
                        // 默认通道 appears, which replaces it in the check below.
                        if (isEnabled) {
                            if (TextUtils.isEmpty(defaultChannel)) {
                                defaultChannel = channelCode;
                            }
                            if (TextUtils.isEmpty(defaultNamedChannel)
                                    && "默认通道".equals(apply.getApplyName())) {
                                defaultNamedChannel = channelCode;
                            }
                        }
                    }
                } else if (groupName.contains("再试一次")) {
                    // Only the first enabled item with a recognised code in a retry group is
                    // taken, and a later matching group overwrites it.
                    for (ComsSpecialApply apply : applyList) {
                        if (!Objects.equals("1", apply.getUrl())) {
                            continue;
                        }
                        String channelCode = normalizeFaceChannelCode(apply);
                        if (!TextUtils.isEmpty(channelCode)) {
                            retryFirstChannel = channelCode;
                            break;
                        }
                    }
                }
            }

            // 缺少“多人脸识别开关”分组、没有任何可解析渠道或默认渠道为空时，视为没有配置
            if (!multiGroupFound || channelList.isEmpty() || TextUtils.isEmpty(defaultChannel)) {
                return false;
            }

            if (!TextUtils.isEmpty(defaultNamedChannel)) {
                defaultChannel = defaultNamedChannel;
            }
            // Example: enabled yc titled 默认通道, enabled szsf, and a retry group naming zfbapp,
            // which is absent from the list. The default becomes yc, and retry falls back to yc.
            if (TextUtils.isEmpty(retryFirstChannel) || !containsEnabledParsedChannel(channelList, retryFirstChannel)) {
                retryFirstChannel = defaultChannel;
            }

            // 旧版三个开关全部关闭，启用多渠道配置
            SpUtil.getInstance().encode(SysCode.FACE_YC, false);
            SpUtil.getInstance().encode(SysCode.FACE_ALIPAY, false);
            SpUtil.getInstance().encode(SysCode.FACE_ALIPAY_MINI, false);
            SpUtil.getInstance().encode(FACE_MULTI_ENABLE, true);
            // From here FACE_DEFAULT_CHANNEL and FACE_RETRY_FIRST_CHANNEL always hold codes that
            // are present and enabled in the stored list.
            SpUtil.getInstance().encode(FACE_DEFAULT_CHANNEL, defaultChannel);
            SpUtil.getInstance().encode(FACE_RETRY_FIRST_CHANNEL, retryFirstChannel);
            SpUtil.getInstance().encode(FACE_CHANNEL_ITEMS, new Gson().toJson(channelList));
            // FACE_ORDER：默认渠道为 yc 时写 yc，否则写 zfb
            SpUtil.getInstance().encode(SysCode.FACE_ORDER,
                    CHANNEL_YC.equals(defaultChannel) ? CHANNEL_YC : CHANNEL_ZFB);
            return true;
        } catch (Exception ignored) {
            // Any exception during parsing becomes false, which requestAndCache handles like a
            // failed fetch.
            return false;
        }

    }

    /**
     * 兜底配置：只写入 zfb 一条渠道。
     * <p>
     * <ul>
     * <li>关闭 YC 与支付宝小程序开关，打开支付宝开关；</li>
     * <li>首选/兜底均固定为 zfb。</li>
     * </ul>
     */
    public static void applyDefaultFaceAuthConfig() {
        // Unlike a parsed configuration, this turns FACE_ALIPAY on, and it leaves FACE_YC_HOST
        // unchanged.
        List<Map<String, String>> channelList = new ArrayList<>();
        Map<String, String> zfbItem = new HashMap<>();
        zfbItem.put("channel", CHANNEL_ZFB);
        zfbItem.put("title", "支付宝");
        zfbItem.put("iconUrl", "");
        zfbItem.put("helpUrl", "");
        zfbItem.put("enabled", "true");
        channelList.add(zfbItem);

        // Callers may run this directly. It overwrites every channel key that parseAndCache
        // writes.
        SpUtil.getInstance().encode(SysCode.FACE_YC, false);
        SpUtil.getInstance().encode(SysCode.FACE_ALIPAY, true);
        SpUtil.getInstance().encode(SysCode.FACE_ALIPAY_MINI, false);
        SpUtil.getInstance().encode(FACE_MULTI_ENABLE, true);
        SpUtil.getInstance().encode(FACE_DEFAULT_CHANNEL, CHANNEL_ZFB);
        SpUtil.getInstance().encode(FACE_RETRY_FIRST_CHANNEL, CHANNEL_ZFB);
        SpUtil.getInstance().encode(FACE_CHANNEL_ITEMS, new Gson().toJson(channelList));
        SpUtil.getInstance().encode(SysCode.FACE_ORDER, CHANNEL_ZFB);
    }

    private static void cacheFaceHost(List<ComsSpecialGroup> groups) {
        for (ComsSpecialGroup group : groups) {
            // Exact name match, unlike the substring tests in parseAndCache. Every non-empty url
            // is written, so the last one across all such groups wins, and with none the stored
            // host stays as it was.
            if (group == null || !"人脸域名".equals(group.getGroupName())) {
                continue;
            }
            if (group.getComsSpecialApply() == null) {
                continue;
            }
            for (ComsSpecialApply apply : group.getComsSpecialApply()) {
                if (apply != null && !TextUtils.isEmpty(apply.getUrl())) {
                    SpUtil.getInstance().encode(SysCode.FACE_YC_HOST, apply.getUrl());
                }
            }
        }
    }

    /**
     * 判断解析后的渠道列表里，是否能找到指定且已开启的首选渠道。
     */
    private static boolean containsEnabledParsedChannel(List<Map<String, String>> channelList, String channelCode) {
        for (Map<String, String> channel : channelList) {
            if (channel == null) {
                continue;
            }
            // channelCode must already be normalised, since the stored channel values are.
            if (channelCode.equals(channel.get("channel")) && isChannelItemEnabled(channel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断单个渠道项是否处于开启状态；没有 enabled 字段时视为开启。
     */
    private static boolean isChannelItemEnabled(Map<String, String> channel) {
        if (channel == null || !channel.containsKey("enabled")) {
            return true;
        }
        // A null map also counts as enabled. The comparison is case-sensitive, so "TRUE" or "1"
        // means disabled.
        return Objects.equals("true", channel.get("enabled"));
    }

    /**
     * 通过 resourceMainTitle 解析渠道代码。
     */
    private static String normalizeFaceChannelCode(ComsSpecialApply apply) {
        if (apply == null) {
            return "";
        }
        return normalizeFaceChannelCode(apply.getResourceMainTitle());
    }

    /**
     * 规范化渠道代码：支付宝小程序的各种别名统一为 zfbapp，无法识别时返回空串。
     */
    private static String normalizeFaceChannelCode(String resourceMainTitle) {
        if (TextUtils.isEmpty(resourceMainTitle)) {
            return "";
        }
        // trim and toLowerCase run before matching, so " ZFB_Mini " becomes zfb_mini and then
        // zfbapp. toLowerCase uses the default locale.
        String value = resourceMainTitle.trim().toLowerCase();
        if (CHANNEL_YC.equals(value)
                || CHANNEL_ZFB.equals(value)
                || CHANNEL_ZFB_APP.equals(value)
                || CHANNEL_SZSF.equals(value)) {
            return value;
        }
        if ("zfb_xcx".equals(value)
                || "zfb_mini".equals(value)
                || "zfbmini".equals(value)
                || "zfb_app".equals(value)
                || "alipay_mini".equals(value)
                || "alipaymini".equals(value)
                || "alipay_xcx".equals(value)) {
            return CHANNEL_ZFB_APP;
        }
        return "";
    }

    private static void notifyCallback(ConfigCallback callback, boolean success) {
        // A null callback is allowed and simply gets no notification.
        if (callback != null) {
            callback.onComplete(success);
        }
    }

}
