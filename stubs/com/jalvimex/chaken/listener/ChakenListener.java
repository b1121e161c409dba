// Stand-in for the jalvimex "chaken" trusted-call identity SDK (closed vendor SDK): result callback; code 1 means success.
package com.jalvimex.chaken.listener;

public interface ChakenListener<T> {
    void onChakenResult(int code, String msg, T data);
}
