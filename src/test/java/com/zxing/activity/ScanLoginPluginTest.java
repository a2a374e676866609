package com.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hl.base.uitls.file.AppFileUtil;

import org.apache.cordova.custom.CordovaHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page's scan login: showscanLogin takes a picture with the camera; a QR code in it answers
 * its text, a picture without one answers the error -1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanLoginPluginTest {

    @Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Scans with the camera "taking" {@code picture}; gives the answer the page got. */
    private static CordovaHost.Answer scan(Bitmap picture) throws Exception {
        CordovaHost host = CordovaHost.start();
        host.exec("ScanLoginPlugin", "showscanLogin", "[]");
        ShadowActivity.IntentForResult scanner = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        assertEquals(209, scanner.requestCode);

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner.intent).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(AppFileUtil.getPackageDirPath("camera"), output.getLastPathSegment()))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(capture).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(capture.isFinishing());

        shadowOf(host.activity).receiveResult(scanner.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return host.awaitAnswer(1);
    }

    private static Bitmap page(String qrText) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (qrText != null) {
            BitMatrix code = new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        bitmap.setPixel(90 + x, 170 + y, Color.BLACK);
                    }
                }
            }
        }
        return bitmap;
    }

    @Test
    public void aPictureOfAQrCodeAnswersItsText() throws Exception {
        CordovaHost.Answer answer = scan(page("scan-login:7f3a9c21"));
        assertTrue(answer.success);
        assertEquals("sscan-login:7f3a9c21", answer.payload);
    }

    @Test
    public void aPictureWithoutACodeAnswersTheError() throws Exception {
        CordovaHost.Answer answer = scan(page(null));
        assertFalse(answer.success);
        assertEquals("n-1", answer.payload);
    }
}
