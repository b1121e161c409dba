package com.alnerel.hxcertcore.config;

/**
 * Addresses of the cert core's web pages, which HXCertCoreActivity loads by operation type.
 * The pages run on the certificate service's web host (placeholder host here, like the agreement
 * page in AgreementActivity).
 */
public class ConstantConfig {

    private static final String BASE_URL = "https://hxcert.example/app/sdk/";

    /** 证书管理页（optionType certManage） */
    public static final String CERT_MANAGE_URL = BASE_URL + "certManage.html";

    /** 业务办理页（processDataWithCert，businessType 1 或 2） */
    public static final String BUSINESS_PROCESS_URL = BASE_URL + "businessProcess.html";

    /** 证书签名页（processDataWithCert，其他businessType） */
    public static final String PROCESS_DATA_URL = BASE_URL + "processData.html";
}
