/*
 * Wraps one request to the signature verification service as a four-element DER SEQUENCE and
 * converts it both ways. The four elements are, in order, version, request type, a tagged request
 * body and a generalized time. A request is built either from an IRequest, which supplies the type
 * and body, or by parsing encoded bytes, where RequestFactory turns the tagged body into the
 * matching IRequest chosen by type. The IRequest constructor leaves time unset, so setTime
 * supplies it before encode writes the sequence back out. Parse failures surface as SVSException
 * with an error code and, once known, the parsed version and type.
 */
package cn.com.talvevo.ida.util.pki.svs.v1;

import cn.com.talvevo.ida.util.pki.asn1.ASN1InputStream;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.DERGeneralizedTime;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.asn1.DERTaggedObject;
import cn.com.talvevo.ida.util.pki.svs.v1.request.IRequest;
import cn.com.talvevo.ida.util.pki.svs.v1.util.RequestFactory;
import cn.com.talvevo.ida.util.pki.svs.v1.util.SVSUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

/**
 * SVS服务请求
 * <ul>
 *   <li>version: 请求数据版本号</li>
 *   <li>reqType: 请求数据请求业务类型</li>
 *   <li>request: 请求数据</li>
 *   <li>time: 请求时间</li>
 * </ul>
 * 
 */
public class SVSRequest {
    /** 版本 */
    private int version;
    /** 请求类型 */
    private int reqType;
    /** 请求信息 */
    private IRequest request;

    /** 请求时间 */
    private Date time;

    /**
     * 构造函数
     * @param request 请求数据
     */
    public SVSRequest(IRequest request) {
        // Objects built this way start at version 0. reqType is copied from the request so it
        // stays equal to the body's own type, and getReqType is called on request, so request must
        // not be null.
        this.version = 0;
        this.reqType = request.getReqType();
        this.request = request;
    }

    /**
     * 构造函数
     * @param requestEncoder 请求编码值
     * @throws SVSException SVS异常
     */
    public SVSRequest(byte[] requestEncoder) throws SVSException {
        // Declared outside the try so the finally block can close the stream whether parsing
        // succeeds or throws.
        ASN1InputStream is = null;
        try {
            is = new ASN1InputStream(new ByteArrayInputStream(
                    requestEncoder));
            // Only the first DER object is read. A top-level object that is not a SEQUENCE raises
            // ClassCastException, which the catch below reports as error 01990001.
            DERSequence deRequestDataInfo = (DERSequence) is.readObject();
            // 校验请求数据属性数量
            if (deRequestDataInfo.size() != 4) {
                // Exactly four elements are required, and the count is checked before any field is
                // read.
                throw new SVSException("01990007",
                        "SVS\u8bf7\u6c42\u6570\u636e\u5c5e\u6027\u6570\u91cf\u9519\u8bef");
            }
            // 请求数据版本号
            DEREncodable version = deRequestDataInfo.getObjectAt(0);
            if (!(version instanceof DERInteger)) {
                throw new SVSException("01990003",
                        "SVS\u8bf7\u6c42\u6570\u636e\u7248\u672c\u683c\u5f0f\u9519\u8bef");
            }
            // Stored before the later checks so every exception that follows can report the
            // version even when the remaining fields are bad.
            this.version = ((DERInteger) version).getValue().intValue();
            // 请求数据类型
            DEREncodable reqType = deRequestDataInfo.getObjectAt(1);
            // 校验请求类型属性
            if (!(reqType instanceof DERInteger)) {
                // From here on, each error is tagged with what has been parsed so far: this type
                // error carries only the version, and later errors carry both version and type.
                SVSException ex = new SVSException("01990004",
                        "SVS\u8bf7\u6c42\u6570\u636e\u8bf7\u6c42\u7c7b\u578b\u683c\u5f0f\u9519\u8bef");
                ex.setVersion(this.version);
                throw ex;
            }
            this.reqType = ((DERInteger) reqType).getValue().intValue();
            // 请求数据请求包
            DEREncodable requestData = deRequestDataInfo.getObjectAt(2);
            // 校验请求数据请求包属性
            if (!(requestData instanceof DERTaggedObject)) {
                SVSException ex = new SVSException("01990005",
                        "SVS\u8bf7\u6c42\u6570\u636e\u8bf7\u6c42\u5305\u683c\u5f0f\u9519\u8bef");
                ex.setVersion(this.version);
                ex.setType(this.reqType);
                throw ex;
            }
            // RequestFactory picks the body class by reqType. Its SVSException already has its own
            // code, so only the version and type are added before it is rethrown.
            try {
                request = RequestFactory.getRequest(this.reqType,
                        (DERTaggedObject) requestData);
            } catch (SVSException ex) {
                ex.setVersion(this.version);
                ex.setType(this.reqType);
                throw ex;
            }
            // 请求数据中获取请求时间
            DEREncodable reqTime = deRequestDataInfo.getObjectAt(3);
            // 校验请求数据请求时间属性
            if (!(reqTime instanceof DERGeneralizedTime)) {
                SVSException ex = new SVSException("01990006",
                        "SVS\u8bf7\u6c42\u6570\u636e\u65f6\u95f4\u683c\u5f0f\u9519\u8bef");
                ex.setVersion(this.version);
                ex.setType(this.reqType);
                throw ex;
            }
            // getDate may throw ParseException, which the catch below reports as error 01990002.
            this.time = ((DERGeneralizedTime) reqTime).getDate();
            
        } catch (ClassCastException ex) {
            // 校验请求信息数据格式
            throw new SVSException("01990001",
                    "SVS\u8bf7\u6c42\u6570\u636e\u683c\u5f0f\u9519\u8bef", ex);
        } catch (IOException ex) {
            // Any I/O failure while reading the DER data is reported as decode error 00010001,
            // with the cause attached.
            throw new SVSException("00010001",
                    "SVS\u89e3\u7801\u9519\u8bef", ex);
        } catch (ParseException ex) {
            throw new SVSException("01990002",
                    "SVS\u8bf7\u6c42\u65f6\u95f4\u8f6c\u6362\u9519\u8bef", ex);
        } finally {
            // A close failure is swallowed so it cannot replace the parse result or the exception
            // already propagating.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ex) {
                // 关闭失败时忽略
            }
        }
    }

    /**
     * 获得SVS请求编码
     * 
     * @return 请求编码
     * @throws SVSException SVS异常
     */
    public byte[] encode() throws SVSException {
        DEREncodableVector encodeVec = new DEREncodableVector();
        // The version element comes from Version.getDefault() rather than the version field, so a
        // parsed request is re-encoded with that default.
        encodeVec.add(Version.getDefault());
        // The type and the tagged body are both taken from the held request, in the order version,
        // type, body, time that the parsing constructor reads.
        encodeVec.add(this.request.getRequestType());
        encodeVec.add(this.request.getTag());
        encodeVec.add(SVSUtil.getDERGeneralizedTime(this.time));
        DERSequence seq = new DERSequence(encodeVec);
        try {
            return SVSUtil.derObject2Byte(seq);
        } catch (IOException e) {
            // Serialization I/O failure is reported as encode error 00000001, distinct from the
            // decode code used by the parsing constructor.
            throw new SVSException("00000001", "SVS\u7f16\u7801\u9519\u8bef", e);
        }
    }

    /**
     * 获得版本
     * 
     * @return 版本
     */
    public int getVersion() {
        return version;
    }

    /**
     * 获得服务请求类型
     * 
     * @return 服务请求类型
     */
    public int getReqType() {
        return reqType;
    }

    /**
     * 获得SVS请求数据
     * 
     * @return SVS请求数据
     */
    public IRequest getRequest() {
        return request;
    }

    /**
     * 获得请求时间
     * 
     * @return 请求时间
     */
    public Date getTime() {
        return time;
    }

    /**
     * 设置请求时间
     * 
     * @param time 请求时间
     */
    public void setTime(Date time) {
        this.time = time;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[version=");
        sb.append(this.version);
        sb.append(",reqType=").append(this.reqType);
        sb.append(",request=").append(this.request);
        // time is printed only when set, so a request built from an IRequest without a setTime
        // call prints without it.
        if (this.time != null) {
            sb.append(",time=").append(this.time);
        }
        sb.append("]");
        return sb.toString();
    }
}
