/*
 * Base activity for screens that need runtime permissions, GPS checks or a dialer. Between onStart
 * and onStop it is registered on EventBus and reacts only to permission events whose id equals its
 * own toString, offering a dialog that opens this app's settings page. checkGPSStatus, guarded by
 * a location, storage and phone-state permission check, either shows a GPS dialog or goes straight
 * to onGPSCheckFinish. That hook is reached from the dialog's dismiss button directly, or, after
 * the settings button, from onActivityResult once the location settings screen returns.
 */
package com.quadetia.modulecommon.config;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.hl.base.BaeActivity;
import com.hl.base.permission.PermissionEventBus;
import com.hl.base.permission.annotations.WithPermissionCheck;
import com.hl.base.uitls.AppUtils;
import com.quadetia.modulecommon.widget.dialog.DoubleOptionDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 统一的权限申请Activity
 */
public class PermissionActivity extends BaeActivity {
    /**
     * Ties the location settings launch in checkGPSStatus to its handling in onActivityResult.
     */
    private static final int REQUEST_CODE_GPS = 101;

    /**
     * Once built, the dialog is never cleared here, so it is shown at most once per activity
     * instance; later calls go straight to onGPSCheckFinish even if GPS is still off.
     */
    private DoubleOptionDialog GPSDialog;

    @Override
    protected void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregistration in onStop, so events arrive only
        // while the activity is started and the instance is never registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEventBus(PermissionEventBus permissionDisEvent) {
        // Other registered activities and fragments receive the same event; only the one whose
        // toString equals the event id shows the dialog.
        if (permissionDisEvent.getId().equals(this.toString())) {
            alertPermissionGuide(permissionDisEvent.getTitle(), permissionDisEvent.getMessage());
        }
    }

    /**
     * 权限说明
     */
    protected void alertPermissionGuide(String title, String message) {
        PermissionActivity activity = this;
        new DoubleOptionDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package" URI with this app's package name makes the settings screen open
                    // this app's details page.
                    Uri uri = Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                    dialog.dismiss();
                })
                .setNegativeButton("取消")
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored, so onGPSCheckFinish runs however the user leaves
        // the location settings screen.
        switch (requestCode) {
            case REQUEST_CODE_GPS:
                onGPSCheckFinish();
                break;
        }

    }

    /**
     * 检查定位权限
     */
    @WithPermissionCheck(value = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE},
            title = "定位信息不可用",
            message = "为了保证正常使用，请允许访问位置")
    protected void checkGPSStatus() {
        // The dialog is built only when GPS is off and no dialog exists yet; in every other case
        // the check ends at once.
        if (!AppUtils.isGPSEnabled() && GPSDialog == null) {
            // Records a handled exception with the crash reporter each time the dialog is built.
            CrashReport.postCatchedException(new Exception("定位失败：没有打开GPS"));
            final PermissionActivity activity = this;
            // The dialog is made non-cancelable, so the user has to pick one of its two buttons.
            GPSDialog = new DoubleOptionDialog.Builder(activity)
                    .setTitle("GPS不可用")
                    .setMessage("为了提高定位精度，建议打开GPS定位")
                    .setNegativeButton("我知道了", (di, i) -> {
                        // Logs "close" under gps_status and ends the check without leaving the
                        // screen.
                        Map<String, String> map = new HashMap<>();
                        map.put("is_gps_open", "close");
                        MobclickAgent.onEvent(activity, "gps_status", map);
                        activity.onGPSCheckFinish();
                    })
                    .setCancelable(false)
                    .setPositiveButton("去设置", (di, i) -> {
                        // Logs "open" and opens location settings for a result, so the check ends
                        // later in onActivityResult.
                        Map<String, String> map = new HashMap<>();
                        map.put("is_gps_open", "open");
                        MobclickAgent.onEvent(activity, "gps_status", map);
                        PermissionActivity.this.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_GPS);
                    })
                    .create();
            GPSDialog.show();
        } else {
            onGPSCheckFinish();
        }
    }

    /**
     * 拨打电话
     */
    @WithPermissionCheck(value = {Manifest.permission.CALL_PHONE},
            title = "通话权限不可用",
            message = "可能无法使用联系客服功能")
    protected void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, such as "tel:123"; it does
        // not place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * GPS检查结束
     */
    protected void onGPSCheckFinish() {

    }


}
