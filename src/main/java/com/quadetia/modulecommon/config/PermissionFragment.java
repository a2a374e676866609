/*
 * Base fragment that guards photo, camera and dialer actions behind runtime permission checks.
 * Between onStart and onStop it listens on EventBus and, for permission events whose id equals its
 * own toString, offers a dialog that opens this app's settings page. openAlbum and openCamera
 * start other activities for a result, so the chosen or captured image comes back to this
 * fragment's onActivityResult under the caller's request code. openCamera writes the photo into a
 * file the caller must already have created.
 */
package com.quadetia.modulecommon.config;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.hl.base.BaseFragment;
import com.hl.base.config.BaseApplication;
import com.hl.base.permission.PermissionEventBus;
import com.hl.base.permission.annotations.WithPermissionCheck;
import com.hl.base.uitls.ToastUtil;
import com.quadetia.modulecommon.widget.dialog.DoubleOptionDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 权限fragment（统一）
 */
public class PermissionFragment extends BaseFragment {


    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started and unregistered in onStop, so no two registrations
        // overlap.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEventBus(PermissionEventBus permissionDisEvent) {
        // Only the fragment whose toString equals the event id reacts; other subscribers ignore
        // the event.
        if (permissionDisEvent.getId().equals(PermissionFragment.this.toString())) {
            alertPermissionGuide(permissionDisEvent.getTitle(), permissionDisEvent.getMessage());
        }
    }


    /**
     * 权限说明
     */
    protected void alertPermissionGuide(String title, String message) {
        PermissionFragment fragment = this;
        // Builds the dialog with the context field inherited from the base fragment.
        new DoubleOptionDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package name comes from the application singleton, so the settings page
                    // is this app's details page.
                    Uri uri = Uri.fromParts("package", BaseApplication.getInstance().getPackageName(), null);
                    intent.setData(uri);
                    fragment.startActivity(intent);
                    dialog.dismiss();
                })
                .setNegativeButton("取消")
                .create()
                .show();
    }


    /**
     * 打开相册
     */
    @WithPermissionCheck(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE},
            title = "无法打开相册",
            message = "没有相册读取权限，无法读取本地相册图片")
    protected void openAlbum(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }


    /**
     * 打开相机
     */
    @WithPermissionCheck(value = {Manifest.permission.CAMERA},
            title = "无法打开相机",
            message = "没有相机权限，无法拍照")
    protected void openCamera(int requestCode, File cameraSavePath) {
        // The target file must already exist; a null or missing file only shows a toast and no
        // camera is started.
        if (cameraSavePath != null && cameraSavePath.exists()) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // Below Android 7.0 a plain file URI is passed; from 7.0 on, handing a file URI to
                // another app throws, so a FileProvider content URI is used instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    //7.0以下
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraSavePath));
                } else {
                    //大于等于7.0使用此方法
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraSavePath);
                    // The read and write grants let the camera app open the content URI and write
                    // the photo into it.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
                startActivityForResult(intent, requestCode);
            } catch (Exception ex) {
                // Any failure while building or starting the intent, such as no camera app to
                // handle it, is caught and only reported by toast.
                ex.printStackTrace();
                ToastUtil.showCustumeToast(context, "无法获取相机权限");
            }
        } else {
            ToastUtil.showCustumeToast(context, "创建照片存储文件失败");
        }
    }

    /**
     * 拨打电话
     */
    @WithPermissionCheck(value = {Manifest.permission.CALL_PHONE},
            title = "通话权限不可用",
            message = "可能无法使用联系客服功能")
    protected void callPhone(String phone) {
        // Opens the dialer with the number filled in, such as "tel:123", without placing the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }


}
