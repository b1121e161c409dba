package com.elsavia.common.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares a meeting invitation link to WeChat through the host app's ShareSDK.
 */
public class ShareToWx {
    /** ShareSDK share type of a web page */
    private static final int SHARE_WEBPAGE = 4;

    /**
     * @param scene 0 a WeChat chat, 1 WeChat Moments
     */
    public void shareUrl(int scene, Context context, String url, String title, String content) {
        Platform platform = ShareSDK.getPlatform(scene == 1 ? WechatMoments.NAME : Wechat.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(content);
        params.setUrl(url);
        platform.share(params);
    }
}
