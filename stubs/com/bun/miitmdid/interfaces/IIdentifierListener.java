// Stand-in for MSA/MIIT OAID SDK (closed vendor SDK): answer callback of the id query.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
