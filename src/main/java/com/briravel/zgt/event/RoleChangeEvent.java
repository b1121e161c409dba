/*
 * Single-field event carrying the chosen user role as a string, null until set.
 */
package com.briravel.zgt.event;

/**
 * 快捷页切换用户角色的事件：userRole 为所选角色。
 */
public class RoleChangeEvent {
    private String userRole;

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }
}
