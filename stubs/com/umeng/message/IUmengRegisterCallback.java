// Stand-in for the Umeng push and analytics SDK com.umeng (closed vendor SDK, not in the registry): registers nothing, sends nothing.
package com.umeng.message;

import com.umeng.message.api.UPushRegisterCallback;

public interface IUmengRegisterCallback extends UPushRegisterCallback {
}
