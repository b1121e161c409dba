/*
 * Holds shared DER INTEGER constants, one for each SVS request kind, numbered 2 through 18. They
 * use the same numbers as the cases in RequestFactory.getRequest; for example, SignDataType (3)
 * corresponds to SignDataRequest and VerifySignedMessageFinalType (18) to
 * VerifySignedMessageFinalRequest.
 */
package cn.com.talvevo.ida.util.pki.svs.v1;

import cn.com.talvevo.ida.util.pki.asn1.DERInteger;

/**
 * SVS请求类型（取值与各请求的getReqType一致）
 */
public class SVSType {
    /**
     * Numbering starts at 2; no constant is defined for 0 or 1.
     */
    public static final DERInteger ValidateCertType = new DERInteger(2);
    public static final DERInteger SignDataType = new DERInteger(3);
    public static final DERInteger VerifySignedDataType = new DERInteger(4);
    public static final DERInteger SignDataInitType = new DERInteger(5);
    public static final DERInteger SignDataUpdateType = new DERInteger(6);
    public static final DERInteger SignDataFinalType = new DERInteger(7);
    public static final DERInteger VerifySignedDataInitType = new DERInteger(8);
    public static final DERInteger VerifySignedDataUpdateType = new DERInteger(9);
    public static final DERInteger VerifySignedDataFinalType = new DERInteger(10);
    /**
     * Values 11 to 18 follow the same order as 3 to 10 with an offset of 8: SignData 3 goes with
     * SignMessage 11, and SignDataInit 5 goes with SignMessageInit 13.
     */
    public static final DERInteger SignMessageType = new DERInteger(11);
    public static final DERInteger VerifySignedMessageType = new DERInteger(12);
    public static final DERInteger SignMessageInitType = new DERInteger(13);
    public static final DERInteger SignMessageUpdateType = new DERInteger(14);
    public static final DERInteger SignMessageFinalType = new DERInteger(15);
    public static final DERInteger VerifySignedMessageInitType = new DERInteger(16);
    public static final DERInteger VerifySignedMessageUpdateType = new DERInteger(17);
    public static final DERInteger VerifySignedMessageFinalType = new DERInteger(18);
}
