/*
 * Shares content from the web page to one social platform through ShareSDK and reports the outcome
 * back to the page. share parses the parameters into a ShareInfo, stores the plugin and message in
 * CallBackContextUtil, and picks a helper by platform name. Each helper fetches the ShareSDK
 * Platform and calls goShare, which fills ShareParams, substituting fixed defaults for blank
 * fields, attaches a listener and starts the share. The listener callbacks show a toast and pass
 * {"flag":"true"} or {"flag":"false"} to doCallBack, which sends it on the UI thread to the
 * message held in CallBackContextUtil. The OnekeyShare path in showShare reports through the
 * shared callback field with the same flags.
 */
package com.briravel.zgt.hydra.plugins;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.hydra.bean.CallBackContextUtil;
import com.briravel.zgt.hydra.bean.ShareInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSharePlugin extends HydraPlugin {
    /**
     * Set in the constructor by casting mContext. It is used for toasts and for posting results
     * onto the UI thread.
     */
    private Activity mActivity;
    public JsMessage mJsMessage;
    /**
     * Rebuilt on every goShare call, so it only ever holds the parameters of the latest share.
     */
    private Platform.ShareParams sp;
    public static final String shareMore = "shareMore";
    public static final String shareSms = "shareSms";
    public static final String shareQZone = "shareQZone";
    public static final String shareQFriends = "shareQFriends";
    public static final String weChatFriends = "weChatFriends";
    public static final String weChatCircle = "weChatCircle";

    public AppSharePlugin(HydraEngine engine) {
        super(engine);
        mActivity = (Activity) mContext;
    }

    public void share(JsMessage jsMessage) {
        mJsMessage = jsMessage;
        Map<String, Object> map = new HashMap<>();
        // String.valueOf turns a missing platform into "null", which falls to the default branch.
        ShareInfo shareInfo = JSON.parseObject(String.valueOf(jsMessage.parameters), ShareInfo.class);
        // Must run before any share starts, because doCallBack reads the message back from
        // CallBackContextUtil rather than from mJsMessage.
        CallBackContextUtil.setCallbackContext(this, jsMessage);
        switch (String.valueOf(shareInfo.getPlatform())) {
            case "Wechat":
                weChatFriends(shareInfo);
                break;
            case "WechatMoments":
                weChatCircle(shareInfo);
                break;
            case "QQ":
                shareQFriends(shareInfo);
                break;
            case "QZone":
                shareQZone(shareInfo);
                break;
            case "SinaWeibo":
                shareWeiBo(shareInfo);
                break;
            // An unsupported name such as "Email" is answered at once with {"flag":"false"}, and
            // no share UI is shown.
            default:
                map.put("flag","false");
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, new JsResult(JsResult.OK, result));
                break;
        }
    }

    private void weChatFriends(ShareInfo shareInfo) {
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        goShare(wx, shareInfo);
    }

    private void weChatCircle(ShareInfo shareInfo) {
        Platform wxc = ShareSDK.getPlatform(WechatMoments.NAME);
        goShare(wxc, shareInfo);
    }

    private void shareQFriends(ShareInfo shareInfo) {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        goShare(qq, shareInfo);
    }

    private void shareQZone(ShareInfo shareInfo) {
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        goShare(qzone, shareInfo);
    }

    private void shareWeiBo(ShareInfo shareInfo) {
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        goShare(weibo, shareInfo);
    }

    private void goShare(Platform platform, ShareInfo shareInfo){
        sp = new Platform.ShareParams();

        // Title, text and image each fall back to a fixed app default when blank, so a page can
        // send only a URL and still produce a complete card.
        if(ScStringUtil.isNotBlank(shareInfo.getTitle())){
            sp.setTitle(shareInfo.getTitle());
        }else{
            sp.setTitle("智桂通");
        }

        if(ScStringUtil.isNotBlank(shareInfo.getText())){
            sp.setText(shareInfo.getText());
        }else{
            sp.setText("数字赋能 利企惠政");
        }

        if(ScStringUtil.isNotBlank(shareInfo.getImageUrl())){
            sp.setImageUrl(shareInfo.getImageUrl());
        }else{
            sp.setImageUrl("https://share.example/h5/img/logo.png");
        }

        // share calls goShare only for the five names it matches, so the platform string is
        // non-null here and always hits one of these cases.
        switch (shareInfo.getPlatform()) {
            case "Wechat":
            // Both WeChat targets use share type 4 with a link URL, which falls back to the app's
            // download page when blank.
            case "WechatMoments":
                sp.setShareType(4);
                if(ScStringUtil.isNotBlank(shareInfo.getUrl())){
                    sp.setUrl(shareInfo.getUrl());
                }else{
                    sp.setUrl("https://share.example/h5/download/index.html#/main");
                }
                break;
            case "QQ":
            case "QZone":
                // QQ and QZone carry the link as the title URL instead of setUrl. Comment, site
                // and siteUrl are set only when non-blank and have no defaults.
                if(ScStringUtil.isNotBlank(shareInfo.getUrl())){
                    sp.setTitleUrl(shareInfo.getUrl()); // 标题的超链接
                }else{
                    sp.setTitleUrl("https://share.example/h5/download/index.html#/main");
                }

                if(ScStringUtil.isNotBlank(shareInfo.getComment())){
                    sp.setComment(shareInfo.getComment());
                }

                if(ScStringUtil.isNotBlank(shareInfo.getSite())){
                    sp.setSite(shareInfo.getSite());
                }

                if(ScStringUtil.isNotBlank(shareInfo.getSiteUrl())){
                    sp.setSiteUrl(shareInfo.getSiteUrl());
                }

                break;
            case "SinaWeibo":
                // Weibo gets only a URL, with the same download-page default.
                if(ScStringUtil.isNotBlank(shareInfo.getUrl())){
                    sp.setUrl(shareInfo.getUrl());
                }else{
                    sp.setUrl("https://share.example/h5/download/index.html#/main");
                }
                break;
        }

        // Each call installs a new listener on the platform object, replacing any listener from an
        // earlier share.
        platform.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("flag", "true");
                    ScToastUtil.showCenterToast(mActivity, "分享成功");
                    doCallBack(obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            public void onError(Platform platform, int i, Throwable throwable) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("flag", "false");
                    ScToastUtil.showCenterToast(mActivity, "分享失败");
                    doCallBack(obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The failure result is already sent above. This check only adds a second toast
                // when the platform's client app is not installed.
                platform.isClientValid(new ShareSDKCallback<Boolean>() {
                    @Override
                    public void onCallback(Boolean aBoolean) {
                        if(!aBoolean){
                            ScToastUtil.showCenterToast(mActivity, "您尚未安装客户端，请先安装");
                        }
                    }
                });

            }
            public void onCancel(Platform platform, int i) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("flag", "false");
                    ScToastUtil.showCenterToast(mActivity, "分享取消");
                    doCallBack(obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The share runs asynchronously, and its outcome arrives only through the listener above.
        platform.share(sp);
    }

    /**
     * Opens the OnekeyShare panel, fixing a target only when a platform name is given. Unlike
     * goShare, title, text, URLs, comment and site pass through unchanged, and only the image has
     * a default.
     */
    private void showShare(String platform, ShareInfo shareInfo) {
        OnekeyShare oks = new OnekeyShare();

        if (platform != null) {
            oks.setPlatform(platform);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(shareInfo.getTitle());
        // titleUrl是标题的网络链接
        oks.setTitleUrl(shareInfo.getTitleUrl());
        // text是分享文本
        oks.setText(shareInfo.getText());

        if(ScStringUtil.isNotBlank(shareInfo.getImageUrl())){
            oks.setImageUrl(shareInfo.getImageUrl());
        }else{
            oks.setImageUrl("https://share.example/h5/img/logo.png");
        }
        oks.setUrl(shareInfo.getUrl());
        // comment是我对这条分享的评论
        oks.setComment(shareInfo.getComment());

        // site是分享此内容的网站名称
        oks.setSite(shareInfo.getSite());
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareInfo.getSiteUrl());

        oks.setCallback(callback);

        oks.show(mActivity);
    }

    /**
     * Maps complete to "true" and error or cancel to "false", like the goShare listener but
     * without the client-installed check.
     */
    PlatformActionListener callback = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("flag", "true");
                ScToastUtil.showCenterToast(mActivity, "分享成功");
                doCallBack(obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("flag", "false");
                ScToastUtil.showCenterToast(mActivity, "分享失败");
                doCallBack(obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("flag", "false");
                ScToastUtil.showCenterToast(mActivity, "分享取消");
                doCallBack(obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void doCallBack(final String json) {
        // With no Activity there is no UI thread to post to, so the result is dropped.
        if (mActivity == null) return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replies to the message stored by share, so overlapping shares answer the most
                // recently stored request.
                sendResult(CallBackContextUtil.getCallbackContext(), new JsResult(JsResult.OK, json));
            }
        });
    }
}
