// Stand-in for the Umeng push and analytics SDK com.umeng (closed vendor SDK, not in the registry): registers one device token per install (kept in the app's private storage), sends nothing.
package com.umeng.message;

import com.umeng.message.api.UPushRegisterCallback;

public interface IUmengRegisterCallback extends UPushRegisterCallback {
}
