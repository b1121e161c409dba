/*
 * Holds an ordered list of access descriptions and converts between it and an ASN.1 sequence of
 * two-element inner sequences. Instances come from a decoded sequence, through getInstance or the
 * sequence constructor, or from a vector the caller supplies; toASN1Object re-encodes the entries
 * in list order.
 */
package cn.com.talvevo.ida.util.pki.asn1.x509;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1.ASN1EncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DERObjectIdentifier;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;

import java.util.Enumeration;
import java.util.Vector;

public class SubjectInformationAccess extends ASN1Encodable {
	// For CA repository
	public static final DERObjectIdentifier ID_AD_CA_REPOSITORY = new DERObjectIdentifier("1.3.6.1.5.5.7.48.5");
	// For time stamp
	public static final DERObjectIdentifier ID_AD_TIME_STAMPING = new DERObjectIdentifier("1.3.6.1.5.5.7.48.3");

	private Vector vAccessDes = null;

	/**
	 * Returns an existing instance unchanged and decodes a sequence into a new one; anything else,
	 * null included, throws IllegalArgumentException.
	 */
	public static SubjectInformationAccess getInstance(Object oobject) {
		if (oobject instanceof SubjectInformationAccess) {
			return (SubjectInformationAccess) oobject;
		}
		if (oobject instanceof ASN1Sequence) {
			return new SubjectInformationAccess((ASN1Sequence) oobject);
		}
		throw new IllegalArgumentException("unknown object in factory");
	}

	/**
	 * Create a SubjectInformationAccess from a sequence of access
	 * descriptions
	 */
	public SubjectInformationAccess(ASN1Sequence seq) {
		this.vAccessDes = new Vector();
		Enumeration seqenum = seq.getObjects();
		while (seqenum.hasMoreElements()) {
			// Each element is cast to DERSequence, so an element of another type fails with
			// ClassCastException before the size check runs.
			DERSequence ds = (DERSequence) seqenum.nextElement();
			if (ds.size() != 2) {
				throw new IllegalArgumentException("wrong number of elements in inner sequence");
			} else {
				AccessDescription ad = new AccessDescription(ds);
				this.vAccessDes.add(ad);
			}
		}
	}

	/**
	 * Create a SubjectInformationAccess from a vector of access descriptions
	 */
	public SubjectInformationAccess(Vector vaccessdes) {
		// The vector is stored as given, so later changes by the caller show up in the encoding;
		// toASN1Object casts every element to AccessDescription.
		this.vAccessDes = vaccessdes;
	}

	/**
	 * Produce an object suitable for an X509Extensions object
	 */
	@Override
	public DERObject toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		// An empty list encodes as an empty sequence.
		for (int i = 0; i < vAccessDes.size(); i++) {
			AccessDescription accessentry = (AccessDescription) vAccessDes.get(i);
			v.add(accessentry.toASN1Object());
		}
		return new DERSequence(v);
	}

}
