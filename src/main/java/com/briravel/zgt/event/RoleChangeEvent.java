package com.briravel.zgt.event;

public class RoleChangeEvent {
    private String userRole;

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }
}
