package com.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.hl.base.permission.annotations.WithPermissionCheck;

import java.io.File;

/**
 * Takes a picture for CameraSelectPlugin with the system camera, which writes it to the file of
 * the extra "picturePath" (a file Uri); answers the camera's result code.
 */
public class CameraActivity extends Activity {

    private static final int REQUEST_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            openCamera();
        }
    }

    @WithPermissionCheck(value = {Manifest.permission.CAMERA}, title = "无法打开相机", message = "没有相机权限，无法拍照")
    protected void openCamera() {
        File picture = new File(((Uri) getIntent().getParcelableExtra("picturePath")).getPath());
        startActivityForResult(captureIntent(this, picture), REQUEST_PICTURE);
    }

    /** The system camera's intent to write a picture into {@code picture}. */
    public static Intent captureIntent(Context context, File picture) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(picture)
                : FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", picture);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURE) {
            setResult(resultCode);
            finish();
        }
    }
}
