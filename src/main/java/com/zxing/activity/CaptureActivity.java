package com.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.camera.CameraActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.hl.base.permission.annotations.WithPermissionCheck;
import com.hl.base.uitls.file.AppFileUtil;
import com.zxing.T;

import java.io.File;
import java.util.Collections;

/**
 * Scans a QR code for the scan login: takes a picture with the system camera and decodes it.
 * Answers 200 with the code's text in extra "data", -1 when the picture holds no code, and
 * RESULT_CANCELED when no picture was taken.
 */
public class CaptureActivity extends Activity {

    public static final int RESULT_FOUND = 200;
    private static final int REQUEST_PICTURE = 1;
    private static final String STATE_PICTURE = "picture";

    private File picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            picture = AppFileUtil.createCameraFile();
            openCamera();
        } else {
            picture = new File(savedInstanceState.getString(STATE_PICTURE));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PICTURE, picture.getAbsolutePath());
    }

    @WithPermissionCheck(value = {Manifest.permission.CAMERA}, title = "无法打开相机", message = "没有相机权限，无法扫码")
    protected void openCamera() {
        startActivityForResult(CameraActivity.captureIntent(this, picture), REQUEST_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE) {
            return;
        }
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
        } else {
            String text = decode(BitmapFactory.decodeFile(picture.getAbsolutePath()));
            T.d("scanned: " + text);
            if (text == null) {
                setResult(-1);
            } else {
                setResult(RESULT_FOUND, new Intent().putExtra("data", text));
            }
        }
        picture.delete();
        finish();
    }

    /** The text of the QR code in the picture, or null. */
    private static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(binary, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
