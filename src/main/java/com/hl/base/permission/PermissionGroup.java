package com.hl.base.permission;

/**
 * 一次申请的权限组
 */
public class PermissionGroup {

    private int code;
    private String[] permissions;

    public PermissionGroup(int code, String... permissions) {
        this.code = code;
        this.permissions = permissions;
    }

    public int getCode() {
        return code;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public interface PermissionCallback {
        void permissionGranted(PermissionGroup permissionGroup);

        void permissionDenied(PermissionGroup permissionGroup);
    }
}
