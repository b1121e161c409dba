// Stand-in for ShareSDK (closed vendor SDK): the one-key share panel; no one picks from it here, so show() reports a cancel.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Gathers share fields for one platform name.
 */
public class OnekeyShare {
    private String platform;
    private final Platform.ShareParams params = new Platform.ShareParams();
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setComment(String comment) {
        params.setComment(comment);
    }

    public void setSite(String site) {
        params.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * Opens no panel here and at once reports a cancel, unlike ShareSDK, which shows the share
     * panel.
     */
    public void show(Context context) {
        if (callback != null) {
            Platform p = platform != null ? ShareSDK.getPlatform(platform) : null;
            callback.onCancel(p, Platform.ACTION_SHARE);
        }
    }
}
