// Stand-in for iFlytek MSC speech SDK (closed vendor SDK): engine initialisation callback.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
