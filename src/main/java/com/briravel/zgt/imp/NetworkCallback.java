package com.briravel.zgt.imp;

/**
 * 网络监听接口
 */
public interface NetworkCallback {

    //当前没有网络链接
    public void onLost();

    //当前又链接
    public void onAvailable();

}
