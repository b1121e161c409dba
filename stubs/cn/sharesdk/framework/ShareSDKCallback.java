// Stand-in for ShareSDK (closed vendor SDK): answer callback of the share platforms.
package cn.sharesdk.framework;

public interface ShareSDKCallback<T> {
    void onCallback(T t);
}
