package com.selrotra.app.support.jdbluetooth.listener;

import cn.com.talvevo.pnxclient.pojo.CertEntry;

/**
 * 证书选择回调
 */
public interface CertChoiceListener extends ChoiceListener<CertEntry> {

}
