package com.hl.quadetia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

import standin.OssApi;
import standin.TestBackend;

import static com.hl.quadetia.OlderScreens.htmlFolder;
import static com.hl.quadetia.OlderScreens.received;
import static com.hl.quadetia.OlderScreens.send;
import static com.hl.quadetia.OlderScreens.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sub-page a Route with target blank opens: its title buttons, and a picture picked for the
 * page, compressed into the html folder and uploaded to the lhb-product bucket.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /** Opens the sub-page as WebViewBridge's Route does. */
    private static DetailActivity open(String rightBtnTitle, String imageType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("title", "证件");
        intent.putExtra("url", "license.html");
        intent.putExtra("queryString", "");
        intent.putExtra("rightBtnTitle", rightBtnTitle);
        intent.putExtra("imageType", imageType);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /** A 64x48 photo in a file, as a gallery answers it. */
    private static Uri photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void aPickedPictureIsCompressedAndUploaded() throws Exception {
        DetailActivity detail = open("", "");
        ShadowWebView page = web(detail, R.id.webView);
        send(page, "{action:'SelectImage',parameters:{type:2,uploadFolder:'license'}}");
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo()));
        TestBackend.waitUntil(() -> answer(page, "SelectImage") != null);
        JSONObject selected = answer(page, "SelectImage");
        String imageName = selected.getString("ImageName");
        assertTrue(imageName, imageName.matches("license/[0-9a-f-]{36}\\.jpeg"));
        String path = selected.getString("ImagePath");
        assertEquals("file://" + htmlFolder() + "/pictures/" + imageName.substring("license/".length()), path);

        send(page, "{action:'UploadImage',parameters:{}}");
        TestBackend.waitUntil(() -> answer(page, "UploadImage") != null);
        JSONObject uploaded = answer(page, "UploadImage");
        assertTrue(uploaded.getBoolean("result"));
        assertEquals(imageName, uploaded.getString("imageName"));
        byte[] stored = OssApi.object("lhb-product", imageName);
        Bitmap onBucket = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(64, onBucket.getWidth());
        assertEquals(48, onBucket.getHeight());
    }

    @Test
    public void aCancelledPickLeavesTheOtherPictureToUpload() throws Exception {
        DetailActivity detail = open("", "");
        ShadowWebView page = web(detail, R.id.webView);
        send(page, "{action:'SelectImage',parameters:{type:2,uploadFolder:'avatar'}}");
        ShadowActivity.IntentForResult cancelled = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        send(page, "{action:'SelectImage',parameters:{type:2,uploadFolder:'license'}}");
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo()));
        TestBackend.waitUntil(() -> answer(page, "SelectImage") != null);
        String imageName = answer(page, "SelectImage").getString("ImageName");

        send(page, "{action:'UploadImage',parameters:{}}");
        TestBackend.waitUntil(() -> answer(page, "UploadImage") != null);
        assertTrue(answer(page, "UploadImage").getBoolean("result"));
        assertEquals(imageName, answer(page, "UploadImage").getString("imageName"));
    }

    @Test
    public void theTitleButtonAsksThePage() throws Exception {
        DetailActivity detail = open("保存", "");
        assertEquals("证件", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("保存", ((TextView) detail.findViewById(R.id.txt_rightbtnName)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.lay_rightimgbtn).getVisibility());
        detail.findViewById(R.id.lay_rightbtn).performClick();
        assertEquals("ClickEditButton", received(web(detail, R.id.webView)).getString("actionResult"));

        DetailActivity withImage = open("", "add");
        assertEquals(View.GONE, withImage.findViewById(R.id.lay_rightbtn).getVisibility());
        withImage.findViewById(R.id.lay_rightimgbtn).performClick();
        assertEquals("ClickEditButton", received(web(withImage, R.id.webView)).getString("actionResult"));
    }

    /** The page's last answer if it is for {@code action}. */
    private static JSONObject answer(ShadowWebView page, String action) {
        try {
            JSONObject answer = received(page);
            return answer != null && action.equals(answer.optString("actionResult")) ? answer : null;
        } catch (Exception e) {
            return null;
        }
    }
}
