/*
 * Defines public constants for a fixed set of extension object identifiers. In the same class
 * initialization, it interns further identifiers that get no field. Each constant holds whatever
 * ObjectIdentifier.intern() or Oids.interned returns for its dotted string. Because the block runs
 * only on class initialization, the identifiers without a field are interned only after some code
 * touches a constant here or constructs the class.
 */
package valletia;

import asn1.EncodableObject;
import asn1.ObjectIdentifier;

import util.Oids;

public class ExtensionOids extends EncodableObject {
    /**
     * All fields are static final, so Java requires each to be assigned exactly once in the static
     * block below; adding a constant means adding its assignment there.
     */
    public static final ObjectIdentifier keyUsage;
    public static final ObjectIdentifier subjectAltName;
    public static final ObjectIdentifier issuerAltName;
    public static final ObjectIdentifier basicConstraints;
    public static final ObjectIdentifier crlNumber;
    public static final ObjectIdentifier deltaCrlIndicator;
    public static final ObjectIdentifier issuingDistributionPoint;
    public static final ObjectIdentifier nameConstraints;
    public static final ObjectIdentifier crlDistributionPoints;
    public static final ObjectIdentifier certificatePolicies;
    public static final ObjectIdentifier policyMappings;
    public static final ObjectIdentifier authorityKeyIdentifier;
    public static final ObjectIdentifier policyConstraints;
    public static final ObjectIdentifier freshestCrl;
    public static final ObjectIdentifier inhibitAnyPolicy;

    static {
        // identifiers without a field are only interned
        new ObjectIdentifier("2.5.29.9").intern();
        new ObjectIdentifier("2.5.29.14").intern();
        keyUsage = new ObjectIdentifier("2.5.29.15").intern();
        new ObjectIdentifier("2.5.29.16").intern();
        subjectAltName = new ObjectIdentifier("2.5.29.17").intern();
        issuerAltName = Oids.interned("2.5.29.18");
        basicConstraints = Oids.interned("2.5.29.19");
        crlNumber = Oids.interned("2.5.29.20");
        new ObjectIdentifier("2.5.29.21").intern();
        new ObjectIdentifier("2.5.29.23").intern();
        new ObjectIdentifier("2.5.29.24").intern();
        deltaCrlIndicator = new ObjectIdentifier("2.5.29.27").intern();
        issuingDistributionPoint = Oids.interned("2.5.29.28");
        new ObjectIdentifier("2.5.29.29").intern();
        nameConstraints = new ObjectIdentifier("2.5.29.30").intern();
        crlDistributionPoints = Oids.interned("2.5.29.31");
        certificatePolicies = Oids.interned("2.5.29.32");
        policyMappings = Oids.interned("2.5.29.33");
        authorityKeyIdentifier = Oids.interned("2.5.29.35");
        policyConstraints = Oids.interned("2.5.29.36");
        new ObjectIdentifier("2.5.29.37").intern();
        freshestCrl = new ObjectIdentifier("2.5.29.46").intern();
        inhibitAnyPolicy = Oids.interned("2.5.29.54");
        // From here to the end of the block no result is kept, so these entries matter only
        // through the interning call itself.
        new ObjectIdentifier("1.3.6.1.5.5.7.1.1").intern();
        new ObjectIdentifier("1.3.6.1.5.5.7.1.11").intern();
        new ObjectIdentifier("1.3.6.1.5.5.7.1.12").intern();
        new ObjectIdentifier("1.3.6.1.5.5.7.1.2").intern();
        new ObjectIdentifier("1.3.6.1.5.5.7.1.3").intern();
        new ObjectIdentifier("1.3.6.1.5.5.7.1.4").intern();
        new ObjectIdentifier("2.5.29.56").intern();
        new ObjectIdentifier("2.5.29.55").intern();
        new ObjectIdentifier("2.5.29.60").intern();
    }

    public ExtensionOids() {
    }

}
