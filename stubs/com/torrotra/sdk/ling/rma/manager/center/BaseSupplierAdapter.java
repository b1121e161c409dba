// Stand-in for the torrotra "rma" ad aggregation SDK internals (closed vendor SDK): base of the per-platform ad adapters.
package com.torrotra.sdk.ling.rma.manager.center;

import android.app.Activity;

import com.torrotra.sdk.ling.rma.manager.model.SdkSupplier;

public abstract class BaseSupplierAdapter {
    protected Activity activity;
    protected SdkSupplier sdkSupplier;

    public BaseSupplierAdapter(Activity activity, SdkSupplier sdkSupplier) {
        this.activity = activity;
        this.sdkSupplier = sdkSupplier;
    }

    public Activity getActivity() {
        return activity;
    }

    public SdkSupplier getSdkSupplier() {
        return sdkSupplier;
    }

    public abstract String getAppID();

    public abstract String getMediaAdId();

    public abstract boolean canOptInit();
}
