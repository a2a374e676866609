/*
 * Decides whether a group of runtime permissions must be asked for and routes the user's answer to
 * a callback. requestPermissions records the group under its request code in permissionMap. It
 * then reports the group granted, has the view show a rationale, or has the view request the
 * permissions. The host must later forward the system result to handleRequestPermissionsResult,
 * which looks the group up by that code and removes it. It then reports the group granted or
 * denied, or has the view guide the user to the settings screen. Results for codes that were never
 * registered are ignored.
 */
package com.hl.base.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限帮助类
 */
public class PermissionBiz implements IPermissionPresenter {
    private Context context;
    private IPermissionView iPermissionView;

    // 权限申请结果回调
    private PermissionGroup.PermissionCallback permissionCallback;

    // 请求码与权限组的映射
    private Map<Integer, PermissionGroup> permissionMap;

    public PermissionBiz(Context context, IPermissionView iPermissionView, PermissionGroup.PermissionCallback permissionCallback) {
        this.context = context;
        permissionMap = new HashMap<>();
        this.iPermissionView = iPermissionView;
        this.permissionCallback = permissionCallback;
    }


    /**
     * Below Android M permissions are granted at install, so the granted callback fires at once.
     */
    @Override
    public void requestPermissions(@NonNull PermissionGroup permissionGroup) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissionMap == null) {
                permissionMap = new HashMap<>();
            }
            // A later request with the same code replaces the earlier group. The entry is stored
            // even when nothing ends up being requested, and stays until a result with that code
            // arrives.
            permissionMap.put(permissionGroup.getCode(), permissionGroup);
            List<String> needRequestPermissionList = new ArrayList<>();
            boolean anyPermissionShouldShowRationale = false;
            StringBuilder mainContent = new StringBuilder();

            String[] permissionArray = permissionGroup.getPermissions();
            for (String permission : permissionArray) {
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                    needRequestPermissionList.add(permission);
                    mainContent.append(permission).append("\r\n");
                    // One denied permission that warrants a rationale is enough to show the dialog
                    // for the whole group.
                    if (iPermissionView.handleShouldShowRequestPermissionRationale(permission)) {
                        anyPermissionShouldShowRationale = true;
                    }
                }
            }
            if (needRequestPermissionList.size() > 0) {
                if (anyPermissionShouldShowRationale) {
                    iPermissionView.showRationaleDialog(permissionGroup);
                } else {
                    // The whole group is passed to the request, including permissions that are
                    // already held, not only the denied ones.
                    iPermissionView.handleRequestPermissions(permissionGroup.getPermissions(), permissionGroup.getCode());
                }
            } else {
                // Every permission in the group is already held, so no prompt is shown.
                if (permissionCallback != null) {
                    permissionCallback.permissionGranted(permissionGroup);
                }
            }
        } else if (permissionCallback != null) {
            permissionCallback.permissionGranted(permissionGroup);
        }
    }

    @Override
    public void handleRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionMap.containsKey(requestCode)) {
            PermissionGroup permissionGroup = permissionMap.get(requestCode);
            // Removing the code first means a second result for the same code is ignored.
            permissionMap.remove(requestCode);
            boolean allPermissionGranted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                // Only the first denial is acted on, then the loop stops.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    allPermissionGranted = false;
                    // True means the user refused but may still be asked, so the group is reported
                    // denied. False, per the view's contract, means the user chose not to be asked
                    // again, so the user is guided to the settings screen instead.
                    if (iPermissionView.handleShouldShowRequestPermissionRationale(permissions[i])) {
                        if (permissionCallback != null) {
                            permissionCallback.permissionDenied(permissionGroup);
                        }
                    } else {
                        iPermissionView.guideRequestPermissionSet(permissionGroup);
                    }
                    break;
                }
            }
            // An empty grantResults array, as happens when the request is cancelled, counts as not
            // granted.
            if (allPermissionGranted) {
                if (permissionCallback != null) {
                    permissionCallback.permissionGranted(permissionGroup);
                }
            }
        }
    }
}
