// Stand-in for DCloud uni-app mini-program SDK (closed vendor SDK): capsule menu button callback.
package io.dcloud.feature.sdk.Interface;

public interface IMenuButtonClickCallBack {
    void onClick(String title, String pagePath);
}
