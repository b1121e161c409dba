// Stand-in for XXPermissions (not served by the registry here): result callback of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param permissions the granted permissions
     * @param all         true when every requested permission was granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the denied permissions
     * @param never       true when at least one was denied for good ("don't ask again")
     */
    void onDenied(List<String> permissions, boolean never);
}
