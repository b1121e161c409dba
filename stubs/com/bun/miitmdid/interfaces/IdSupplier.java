// Stand-in for MSA/MIIT OAID SDK (closed vendor SDK): device id supplier (the tree reads none of its members).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
}
