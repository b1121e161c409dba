/*
 * Callback reporting an authorization outcome as one true-or-false status.
 */
package com.briravel.zgt.imp;

public interface ServiceAuthorizeInterface {

    void authorizeResult(boolean status);
}
