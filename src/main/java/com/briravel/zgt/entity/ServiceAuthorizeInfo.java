/*
 * Describes one authorisation entry with a name, a secret name and a parameter, and tags it with
 * an int type for a multi-type list adapter. getItemType() returns that type, and the adapter uses
 * it to choose the item's view.
 */
package com.briravel.zgt.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ServiceAuthorizeInfo implements MultiItemEntity {
    private String authorizeName;
    private String secretName;
    private String authorizeParam;
    /**
     * Has a setter but no plain getter. It is read only through getItemType() and stays 0 if never
     * set.
     */
    private int type;


    public void setType(int type) {
        this.type = type;
    }

    public String getAuthorizeName() {
        return authorizeName;
    }

    public void setAuthorizeName(String authorizeName) {
        this.authorizeName = authorizeName;
    }

    public String getSecretName() {
        return secretName;
    }

    public void setSecretName(String secretName) {
        this.secretName = secretName;
    }

    public String getAuthorizeParam() {
        return authorizeParam;
    }

    public void setAuthorizeParam(String authorizeParam) {
        this.authorizeParam = authorizeParam;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
