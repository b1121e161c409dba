/*
 * Shares a page through one ShareSDK platform, chosen by the info's platform type, and reports the
 * outcome both as a toast and through the callback. Sharing starts inside setShareCallBack, so
 * setShareInfo must be called first, and each further call to setShareCallBack shares again. A
 * null info, an unknown type or an unavailable platform returns with no toast and no callback.
 */
package com.briravel.zgt.utils;

import android.content.Context;

import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.entity.ShareInfoBean;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 服务页面分享（ShareSDK）。platformType：1 微信好友，2 朋友圈，3 QQ，4 新浪微博。
 * <p>
 * 用法：ShareUtil.create(context).setShareInfo(info).setShareCallBack(callBack); 设置回调时发起分享。
 */
public class ShareUtil {

    private final Context context;
    private ShareInfoBean shareInfo;
    private ShareCallBack shareCallBack;

    public interface ShareCallBack {
        void callBack(String result);
    }

    private ShareUtil(Context context) {
        this.context = context;
    }

    public static ShareUtil create(Context context) {
        return new ShareUtil(context);
    }

    public ShareUtil setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
        return this;
    }

    /**
     * 设置分享结果回调并发起分享
     */
    public ShareUtil setShareCallBack(ShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
        share();
        return this;
    }

    private void share() {
        if (shareInfo == null) {
            return;
        }
        String name;
        // The type is turned into text so it can be matched against string cases; any value other
        // than 1 to 4 returns without sharing.
        switch (String.valueOf(shareInfo.getPlatformType())) {
            case "1":
                name = Wechat.NAME;
                break;
            case "2":
                name = WechatMoments.NAME;
                break;
            case "3":
                name = QQ.NAME;
                break;
            case "4":
                name = SinaWeibo.NAME;
                break;
            default:
                return;
        }
        Platform platform = ShareSDK.getPlatform(name);
        if (platform == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareInfo.getTitle());
        sp.setText(shareInfo.getText());
        sp.setImageUrl(shareInfo.getImageUrl());
        // The Wechat and WechatMoments platforms share a web page, so they need the link in url.
        // QQ takes the link as titleUrl and falls back to url when titleUrl is blank. SinaWeibo
        // gets url directly.
        if (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name)) {
            // 4 = 网页
            sp.setShareType(4);
            sp.setUrl(shareInfo.getUrl());
        } else if (QQ.NAME.equals(name)) {
            sp.setTitleUrl(ScStringUtil.isNotBlank(shareInfo.getTitleUrl()) ? shareInfo.getTitleUrl() : shareInfo.getUrl());
        } else {
            sp.setUrl(shareInfo.getUrl());
        }
        // The listener is set on the platform object on each share and replaces any earlier one.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                ScToastUtil.showCenterToast(context, "分享成功");
                result("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                ScToastUtil.showCenterToast(context, "分享失败");
                result("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ScToastUtil.showCenterToast(context, "分享取消");
                result("分享取消");
            }
        });
        platform.share(sp);
    }

    /**
     * The callback is optional; when none is set, only the toast appears.
     */
    private void result(String result) {
        if (shareCallBack != null) {
            shareCallBack.callBack(result);
        }
    }
}
