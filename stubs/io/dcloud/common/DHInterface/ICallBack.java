// Stand-in for DCloud uni-app mini-program SDK (closed vendor SDK): result callback of SDK operations (code 1 = success).
package io.dcloud.common.DHInterface;

public interface ICallBack {
    Object onCallBack(int code, Object pArgs);
}
