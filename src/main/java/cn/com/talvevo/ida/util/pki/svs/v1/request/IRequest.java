package cn.com.talvevo.ida.util.pki.svs.v1.request;

import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERTaggedObject;

/**
 * SVS请求数据
 */
public interface IRequest {

    /** 请求数据（隐式标签，标签号为请求类型） */
    DERTaggedObject getTag();

    /** 请求类型（编码用） */
    DERInteger getRequestType();

    /** 请求类型 */
    int getReqType();
}
