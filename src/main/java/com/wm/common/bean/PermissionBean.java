/*
 * Pairs a permission name with the message shown for it, plus an ad-personalization flag; there
 * are no setters, so the values are fixed at construction.
 */
package com.wm.common.bean;

public class PermissionBean {
    private String permissionMessage;
    private String permissionName;
    private boolean isAdPersonalized;

    /**
     * Leaves isAdPersonalized false; the name comes first and the message second, the reverse of
     * the field order.
     */
    public PermissionBean(String permissionName, String permissionMessage) {
        this.permissionMessage = permissionMessage;
        this.permissionName = permissionName;
    }


    public PermissionBean(String permissionName, String permissionMessage,boolean isAdPersonalized) {
        this.permissionMessage = permissionMessage;
        this.permissionName = permissionName;
        this.isAdPersonalized = isAdPersonalized;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public String getPermissionMessage() {
        return permissionMessage;
    }

    public boolean isAdPersonalized() {
        return isAdPersonalized;
    }
}
