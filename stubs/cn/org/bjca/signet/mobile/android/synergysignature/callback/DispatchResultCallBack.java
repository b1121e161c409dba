// Stand-in for BJCA collaborative signature (signet) SDK (closed vendor SDK): result callback of a dispatched method.
package cn.org.bjca.signet.mobile.android.synergysignature.callback;

public interface DispatchResultCallBack {
    void onResult(String result);
}
