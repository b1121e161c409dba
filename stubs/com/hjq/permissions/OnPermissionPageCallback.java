// Stand-in for XXPermissions (not served by the registry here): result of a trip to the settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {

    /** Everything asked for was granted when the user came back. */
    void onGranted();

    /** Something is still missing when the user came back. */
    void onDenied();
}
