package com.alnerel.hxcertcore.bean;

import java.io.Serializable;

/**
 * What HXOptionApi hands to HXCertCoreActivity as the "ConfigeInfo" extra: the operation
 * ("certManage" or "processDataWithCert"), the business type taken from the caller's JSON, and
 * that JSON itself for the page.
 */
public class ConfigeInfo implements Serializable {
    private final String optionType;
    private final String businessType;
    private final String params;

    public ConfigeInfo(String optionType, String businessType, String params) {
        this.optionType = optionType;
        this.businessType = businessType;
        this.params = params;
    }

    public String getOptionType() {
        return optionType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getParams() {
        return params;
    }
}
