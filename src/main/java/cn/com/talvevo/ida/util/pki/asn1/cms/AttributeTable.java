/*
 * Looks up attributes by type in its own copy of the given table, so later changes to the caller's
 * table do not reach it.
 */
package cn.com.talvevo.ida.util.pki.asn1.cms;

import cn.com.talvevo.ida.util.pki.asn1.DERObjectIdentifier;

import java.util.Hashtable;

/**
 * 属性表：属性类型 → Attribute
 */
public class AttributeTable {
    private Hashtable attributes;

    public AttributeTable(Hashtable attrs) {
        attributes = new Hashtable(attrs);
    }

    /** 给定类型的属性，没有时为null */
    public Attribute get(DERObjectIdentifier oid) {
        // Lookup works because DERObjectIdentifier compares by its dotted string, so any equal
        // identifier finds the entry.
        return (Attribute) attributes.get(oid);
    }

    /** 属性表的副本 */
    public Hashtable toHashtable() {
        // Changes to the returned copy do not affect this table.
        return new Hashtable(attributes);
    }
}
