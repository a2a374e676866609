package com.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONObject;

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
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import standin.OssApi;
import standin.StandIn;
import standin.TestBackend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page's photos: showimageCamera type 1 takes one with the camera, type 2 picks one from the
 * gallery, each answering SelectImage with the compressed JPEG; type 3 uploads it through the old
 * OSS API into the bucket and answers UploadImage true, or false when the upload fails.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraSelectPluginTest {

    private CordovaHost host;

    @Before
    public void setUp() {
        TestBackend.fresh();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        host = CordovaHost.start();
    }

    private static void writePhoto(File file) throws IOException {
        Bitmap photo = Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 120, 200));
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    private static JSONObject result(CordovaHost.Answer answer) {
        return JSONObject.parseObject(answer.payload.substring(1));
    }

    /** Picks a photo from the gallery into {@code folder}; gives the SelectImage answer. */
    private JSONObject pickFromGallery(String folder) throws IOException {
        host.exec("CameraSelectPlugin", "showimageCamera", "[{\"type\":2,\"uploadFolder\":\"" + folder + "\"}]");
        ShadowActivity.IntentForResult gallery = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File photo = new File(host.activity.getCacheDir(), "gallery.jpg");
        writePhoto(photo);
        shadowOf(host.activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        CordovaHost.Answer answer = host.awaitAnswer(host.answers().size() + 1);
        assertTrue(answer.success);
        return result(answer);
    }

    @Test
    public void theCameraAnswersTheCompressedPicture() throws IOException {
        host.exec("CameraSelectPlugin", "showimageCamera", "[{\"type\":1,\"uploadFolder\":\"avatar\"}]");
        ShadowActivity.IntentForResult started = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), started.intent.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started.intent).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        writePhoto(new File(((Uri) started.intent.getParcelableExtra("picturePath")).getPath()));
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        shadowOf(host.activity).receiveResult(started.intent, Activity.RESULT_OK, null);

        JSONObject selected = result(host.awaitAnswer(1));
        assertEquals("SelectImage", selected.getString("actionResult"));
        File compressed = new File(Uri.parse(selected.getString("ImagePath")).getPath());
        assertEquals("avatar/" + compressed.getName(), selected.getString("ImageName"));
        Bitmap stored = BitmapFactory.decodeFile(compressed.getPath());
        assertEquals(1280, stored.getWidth());
        assertEquals(960, stored.getHeight());
    }

    @Test
    public void aPickedPhotoUploadsIntoTheBucket() throws IOException {
        JSONObject selected = pickFromGallery("driver-license");
        String upload = host.exec("CameraSelectPlugin", "showimageCamera", "[{\"type\":3}]");

        CordovaHost.Answer answer = host.awaitAnswer(2);
        assertEquals(upload, answer.callbackId);
        JSONObject uploaded = result(answer);
        assertEquals("UploadImage", uploaded.getString("actionResult"));
        assertTrue(uploaded.getBooleanValue("result"));
        String key = selected.getString("ImageName");
        assertEquals(key, uploaded.getString("imageName"));
        File compressed = new File(Uri.parse(selected.getString("ImagePath")).getPath());
        assertArrayEquals(Files.readAllBytes(compressed.toPath()), OssApi.object("lhb-product", key));
    }

    @Test
    public void aCancelledPickQueuesNothingAndTheNextPhotoUploads() throws IOException {
        host.exec("CameraSelectPlugin", "showimageCamera", "[{\"type\":2,\"uploadFolder\":\"avatar\"}]");
        ShadowActivity.IntentForResult cancelled = shadowOf(host.activity).getNextStartedActivityForResult();
        shadowOf(host.activity).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        JSONObject selected = pickFromGallery("driver-license");
        host.exec("CameraSelectPlugin", "showimageCamera", "[{\"type\":3}]");

        JSONObject uploaded = result(host.awaitAnswer(2));
        assertTrue(uploaded.getBooleanValue("result"));
        assertEquals(selected.getString("ImageName"), uploaded.getString("imageName"));
    }

    @Test
    public void aFailingUploadAnswersFalseAfterItsRetries() throws IOException {
        pickFromGallery("driver-license");
        StandIn.store().getJSONArray("ossBuckets").removeIf(bucket -> "lhb-product".equals(((JSONObject) bucket).getString("name")));
        host.exec("CameraSelectPlugin", "showimageCamera", "[{\"type\":3}]");

        CordovaHost.Answer failed = host.awaitAnswer(2);
        assertFalse(failed.success);
        assertFalse(result(failed).getBooleanValue("result"));
    }
}
