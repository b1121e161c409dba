// Stand-in for XYLink (ainemo) video meeting SDK (closed vendor SDK): login callback.
package com.ainemo.sdk.otf;

public interface ConnectNemoCallback {
    void onSuccess(LoginResponseData data, boolean isDetectingNetworkTopology);

    void onFailed(String errorMessage);

    void onNetworkTopologyDetectionFinished(LoginResponseData data);
}
