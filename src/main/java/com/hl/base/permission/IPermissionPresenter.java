package com.hl.base.permission;

import android.support.annotation.NonNull;

/**
 * 权限处理P层
 */
public interface IPermissionPresenter {
    /**
     * 权限请求
     *
     * @param permissionGroup 权限组
     */
    void requestPermissions(@NonNull PermissionGroup permissionGroup);

    /**
     * 处理权限请求结果
     *
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 授权结果数组
     */
    void handleRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
