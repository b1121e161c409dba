/*
 * Maps a numeric SVS request type to the request class that parses the tagged request data, using
 * the same numbers as SVSType. Each case hands requestData to that class's constructor, so parsing
 * errors come from those constructors. Any number outside 2 to 18 throws SVSException with code
 * 01990004.
 */
package cn.com.talvevo.ida.util.pki.svs.v1.util;

import cn.com.talvevo.ida.util.pki.asn1.DERTaggedObject;
import cn.com.talvevo.ida.util.pki.svs.v1.SVSException;
import cn.com.talvevo.ida.util.pki.svs.v1.request.IRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.request.impl.SignDataFinalRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.request.impl.SignDataInitRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.request.impl.SignDataRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.request.impl.SignDataUpdateRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.request.impl.SignMessageFinalRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.request.impl.SignMessageInitRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.request.impl.SignMessageRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.request.impl.SignMessageUpdateRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.request.impl.ValidateCertRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.request.impl.VerifySignedDataFinalRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.request.impl.VerifySignedDataInitRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.request.impl.VerifySignedDataRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.request.impl.VerifySignedDataUpdateRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.request.impl.VerifySignedMessageFinalRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.request.impl.VerifySignedMessageInitRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.request.impl.VerifySignedMessageRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.request.impl.VerifySignedMessageUpdateRequest;

/**
 * 按请求类型解析请求数据
 */
public class RequestFactory {

    /**
     * For example, reqType 7 returns a SignDataFinalRequest, while 1 or 19 reaches the default
     * branch.
     */
    public static IRequest getRequest(int reqType, DERTaggedObject requestData) throws SVSException {
        switch (reqType) {
        case 2:
            return new ValidateCertRequest(requestData);
        case 3:
            return new SignDataRequest(requestData);
        case 4:
            return new VerifySignedDataRequest(requestData);
        case 5:
            return new SignDataInitRequest(requestData);
        case 6:
            return new SignDataUpdateRequest(requestData);
        case 7:
            return new SignDataFinalRequest(requestData);
        case 8:
            return new VerifySignedDataInitRequest(requestData);
        case 9:
            return new VerifySignedDataUpdateRequest(requestData);
        case 10:
            return new VerifySignedDataFinalRequest(requestData);
        // Cases 11 to 18 are the message counterparts of cases 3 to 10, in the same order.
        case 11:
            return new SignMessageRequest(requestData);
        case 12:
            return new VerifySignedMessageRequest(requestData);
        case 13:
            return new SignMessageInitRequest(requestData);
        case 14:
            return new SignMessageUpdateRequest(requestData);
        case 15:
            return new SignMessageFinalRequest(requestData);
        case 16:
            return new VerifySignedMessageInitRequest(requestData);
        case 17:
            return new VerifySignedMessageUpdateRequest(requestData);
        case 18:
            return new VerifySignedMessageFinalRequest(requestData);
        default:
            throw new SVSException("01990004", "SVS\u8bf7\u6c42\u6570\u636e\u8bf7\u6c42\u7c7b\u578b\u683c\u5f0f\u9519\u8bef");
        }
    }
}
