package com.elsavia.meetingsdk.utils.permission;

import java.util.List;

public interface IOnPermissionCallback {
    /**
     * @param all true when every requested permission is granted
     */
    void hasPermission(List<String> granted, boolean all);

    /**
     * @param quick true when the user chose never to be asked again
     */
    void noPermission(List<String> denied, boolean quick);
}
