package cn.com.talvevo.ida.util.pki.asn1.x509;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1.ASN1EncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.asn1.DERString;

/**
 * 描述性信息类
 */
public class UserNotice extends ASN1Encodable {

	NoticeReference noticeRef = null; // 通知引用

	DisplayText explicitText = null; // 描述性文字

	/**
	 * 初始化 UserNotice
	 * 
	 * @param noticeRef
	 *            NoticeReference
	 * @param explicitText
	 *            DisplayText
	 */
	public UserNotice(NoticeReference noticeRef, DisplayText explicitText) {
		this.noticeRef = noticeRef;
		this.explicitText = explicitText;
	}

	/**
	 * 初始化 UserNotice
	 * 
	 * @param type
	 *            int
	 * @param noticeRef
	 *            NoticeReference
	 * @param explicitText
	 *            String
	 */
	public UserNotice(int type, NoticeReference noticeRef, String explicitText) {
		this.noticeRef = noticeRef;
		this.explicitText = new DisplayText(type, explicitText);
	}

	/**
	 * 初始化 UserNotice
	 * 
	 * @param noticeRef
	 *            NoticeReference
	 * @param explicitText
	 *            String
	 */
	public UserNotice(NoticeReference noticeRef, String explicitText) {
		this.noticeRef = noticeRef;
		// Uses the fixed display text type 3; the constructor taking a type lets the caller
		// choose.
		this.explicitText = new DisplayText(3, explicitText);
	}

	/**
	 * 获取ASN.1格式的描述性信息
	 * 
	 * @return DERObject
	 */
	@Override
	public DERObject toASN1Object() {
		ASN1EncodableVector expectVec = new ASN1EncodableVector();
		// The reference is written before the text, the same order the decoding constructor reads
		// them.
		if (noticeRef != null) {
			expectVec.add(noticeRef);
		}
		if (explicitText != null) {
			expectVec.add(explicitText);
		}
		return new DERSequence(expectVec);
	}

	/**
	 * 由ASN.1解码初始化UserNotice
	 * 
	 * @param seq
	 *            ASN1Sequence
	 */
	public UserNotice(ASN1Sequence seq) {
		// A first element that is a string is the explicit text; otherwise it is the notice reference.
		if (seq.getObjectAt(0) instanceof DERString) {
			explicitText = DisplayText.getInstance((DERString) (seq.getObjectAt(0)));
			return;
		}
		noticeRef = NoticeReference.getInstance(ASN1Sequence.getInstance(seq.getObjectAt(0)));
		// Explicit text is optional; with only the reference present it stays null.
		if (seq.size() > 1) {
			// The second element must be a DERString, otherwise a ClassCastException is thrown.
			explicitText = DisplayText.getInstance((DERString) (seq.getObjectAt(1)));
		}
	}

	/**
	 * 是否有描述性文字
	 * 
	 * @return boolean
	 */
	public boolean isHaveExplicitText() {
		return (explicitText != null);
	}

	/**
	 * 获取描述性文字
	 * 
	 * @return String
	 */
	public String getExplicitText() {
		// Throws NullPointerException when no explicit text is present; check isHaveExplicitText
		// first.
		return explicitText.getString();
	}

	/**
	 * 获取 NoticeReference
	 * 
	 * @return NoticeReference
	 */
	public NoticeReference getNoticeReference() {
		return noticeRef;
	}
}
