package com.hl.base.permission;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

/**
 * 权限申请V层
 */
public interface IPermissionView {

    /**
     * 处理权限申请
     *
     * @param permissions 权限数组
     * @param requestCode 请求码
     */
    void handleRequestPermissions(@NonNull String[] permissions, @IntRange(from = 0) int requestCode);

    /**
     * 是否还可以进行权限请求
     *
     * @param permission 权限名称
     * @return {@link boolean} true申请权限其实结果不是用户选择了“不再询问”  false申请操作结果是用户选择了“不再询问”
     */
    boolean handleShouldShowRequestPermissionRationale(@NonNull String permission);

    /**
     * 权限解释说明弹窗
     *
     * @param permissionGroup 权限组
     */
    void showRationaleDialog(@NonNull PermissionGroup permissionGroup);

    /**
     * 权限请求设置弹窗
     *
     * @param permissionGroup 权限组
     */
    void guideRequestPermissionSet(PermissionGroup permissionGroup);
}
