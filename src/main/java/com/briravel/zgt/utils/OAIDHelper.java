package com.briravel.zgt.utils;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OAIDHelper implements IIdentifierListener {

    private AppIdsUpdater _listener;

    public OAIDHelper(AppIdsUpdater lis){
        _listener=lis;
    }

    public native void getDeviceIds(Context cxt);
    private native int CallFromReflect(Context ctx);

    @Override
    public native void OnSupport(boolean b, IdSupplier idSupplier);


    public interface AppIdsUpdater {
         void OnIdsAvalid(String ids);
         void OnError(String errMsg);
    }

}
