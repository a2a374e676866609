package com.quadetia.moduleuser.webviewpage.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.hl.base.config.BaseApplication;
import com.hl.base.uitls.file.AppFileUtil;
import com.quadetia.modulecommon.view.IWebViewListener;
import com.quadetia.modulecommon.widget.dialog.PasswordDialog;
import com.quadetia.moduleuser.R;
import com.quadetia.moduleuser.account.AccountScreens;
import com.quadetia.moduleuser.account.LoginActivity;
import com.quadetia.moduleuser.jsbridge.UserJSBridge;
import com.quadetia.moduleuser.view.AuthenticateActivity;
import com.quadetia.moduleuser.view.AuthenticateActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import standin.OssApi;
import standin.TestBackend;

import static com.quadetia.moduleuser.account.AccountScreens.nextStarted;
import static com.quadetia.moduleuser.account.AccountScreens.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The H5 "my" page (UserFragment): each native handler called as the page's script calls it
 * through the bridge, and the answers the page gets. A plain host activity holds it here; the
 * main page's own "my" tab is tested in MainActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    /** Hosts the page as MainActivity does: in a container, listening for the navigation bar. */
    public static class Host extends FragmentActivity implements IWebViewListener {
        boolean navigateBarShown;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, UserFragment.newInstance()).commitNow();
        }

        @Override
        public void toggleNavigateBar(boolean visibility) {
            navigateBarShown = visibility;
        }
    }

    private Host host;
    private BridgeWebView page;

    @Before
    public void setUp() {
        TestBackend.fresh();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        AuthenticateActivityTest.forgetCameraFileRoots();
        AccountScreens.signIn("driver_li");
        host = Robolectric.buildActivity(Host.class).setup().get();
        page = host.findViewById(R.id.webView);
    }

    @Test
    public void thePageStaysInItsViewKeepsTheUserItSendsAndLeadsToLoginCallsAndCertification() {
        String index = "https://h5.freight-portal.example/resource/user/user_index.html#/main/user";
        assertEquals(index, shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageFinished(page, index);
        assertTrue(host.navigateBarShown);
        // every link stays in the page's WebView; the bar shows on the index only
        String wallet = "http://h5.freight-portal.example/resource/user/user_index.html#/main/wallet";
        assertTrue(client.shouldOverrideUrlLoading(page, wallet));
        assertEquals(wallet, shadowOf(page).getLastLoadedUrl());
        client.onPageFinished(page, wallet);
        assertFalse(host.navigateBarShown);
        UserJSBridge bridge = (UserJSBridge) shadowOf(page).getJavascriptInterface("UserJSBridge");
        assertEquals("ticket-1001", bridge.getMobileTicket());
        assertFalse(bridge.getUserInfo().contains("ticket-1001"));

        JSONObject user = JSON.parseObject(bridge.getUserInfo());
        user.put("fullName", "李大师");
        assertEquals("修改成功", page.callFromPage("updateUserInfo", user.toJSONString()).get(0));
        assertEquals("李大师", AccountScreens.storedUser().getFullName());
        assertEquals("ticket-1001", AccountScreens.storedUser().getMobileTicket());
        assertEquals("ticket-1001", BaseApplication.getInstance().getCurrentUser().getMobileTicket());
        assertEquals("修改失败", page.callFromPage("updateUserInfo", "not json").get(0));

        page.callFromPage("exit", "");
        assertTrue(nextStarted(LoginActivity.class).getBooleanExtra(LoginActivity.EXTRA_HAS_USER_QUITE, false));

        page.callFromPage("phoneCall", "400-123-4567");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4001234567"), dial.getData());

        List<String> certified = page.callFromPage("verification", "");
        nextStarted(AuthenticateActivity.class);
        // what the certification screen broadcasts in the app once the documents are submitted;
        // the same action from outside the app does not reach the page
        Intent submitted = new Intent("AUTHEN_ACTION").putExtra("validateState", "{\"validateState\":\"3\"}");
        host.sendBroadcast(submitted);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(certified.isEmpty());
        LocalBroadcastManager.getInstance(host).sendBroadcast(submitted);
        TestBackend.waitUntil(() -> !certified.isEmpty());
        assertEquals("{\"validateState\":\"3\"}", certified.get(0));
    }

    @Test
    public void albumAndCameraAnswerTheCompressedImageAndItUploadsToOss() throws IOException {
        List<String> album = page.callFromPage("openAlbum", "avatar");
        File picked = answer(Intent.ACTION_PICK, new File(BaseApplication.getInstance().getFilesDir(), "album.jpg"));
        TestBackend.waitUntil(() -> !album.isEmpty());
        JSONObject answer = JSON.parseObject(album.get(0));
        assertTrue(answer.getBooleanValue("actionResult"));
        assertEquals("file://" + picked.getAbsolutePath(), answer.getString("imagePath"));
        assertEquals("avatar/" + AppFileUtil.getMD5FileName(picked.getAbsolutePath()), answer.getString("imageName"));

        List<String> camera = page.callFromPage("openCamera", "avatar");
        File[] shots = new File(AppFileUtil.getPackageDirPath("camera")).listFiles();
        answer(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shots[0]);
        TestBackend.waitUntil(() -> !camera.isEmpty());
        assertEquals("file://" + shots[0].getAbsolutePath(), JSON.parseObject(camera.get(0)).getString("imagePath"));

        JSONObject upload = new JSONObject();
        upload.put("absolutePath", picked.getAbsolutePath());
        upload.put("ossPath", "avatar/1001.jpg");
        List<String> uploaded = page.callFromPage("upLoadOssFile", upload.toJSONString());
        TestBackend.waitUntil(() -> !uploaded.isEmpty());
        assertTrue(JSON.parseObject(uploaded.get(0)).getBooleanValue("isSucceed"));
        assertEquals("avatar/1001.jpg", JSON.parseObject(uploaded.get(0)).getString("ossPath"));
        assertArrayEquals(Files.readAllBytes(picked.toPath()), OssApi.object("example-bucket", "avatar/1001.jpg"));
    }

    @Test
    public void enterPassWordOpensThePinPad() {
        List<String> pin = page.callFromPage("enterPassWord", "{\"eCardMoney\":\"88.00\",\"userId\":\"1001\"}");
        PasswordDialog dialog = (PasswordDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("88.00", ((TextView) dialog.findViewById(com.quadetia.modulecommon.R.id.discount)).getText().toString());
        dialog.findViewById(com.quadetia.modulecommon.R.id.back).performClick();
        assertEquals("back", pin.get(0));
    }

    @Test
    public void idCardOcrUploadsThePhotoAndAnswersWhatWasRecognised() throws IOException {
        OCR.getInstance().answerNextToken(new AccessToken());
        List<String> front = page.callFromPage("cameraIdCardOCRIdentify", "{\"idCardSide\":\"front\",\"uploadFolder\":\"idcard\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals("IDCardFront", camera.intent.getStringExtra("contentType"));
        File photo = new File(camera.intent.getStringExtra("outputFilePath"));
        Files.write(photo.toPath(), "id card front".getBytes(StandardCharsets.UTF_8));
        IDCardResult recognised = new IDCardResult();
        recognised.setName(word("李师傅"));
        recognised.setIdNumber(word("370102198503150012"));
        OCR.getInstance().answerNextIdCard(recognised);
        shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("contentType", "IDCardFront"));
        TestBackend.waitUntil(() -> front.size() == 3);

        String ossPath = "idcard/" + AppFileUtil.getMD5FileName(photo.getAbsolutePath());
        assertEquals(photo.getAbsolutePath(), JSON.parseObject(front.get(0)).getString("src"));
        assertEquals(ossPath, JSON.parseObject(front.get(1)).getString("ossUrl"));
        JSONObject result = JSON.parseObject(front.get(2)).getJSONObject("result");
        assertEquals("李师傅", result.getString("name"));
        assertEquals("370102198503150012", result.getString("idCode"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), OssApi.object("example-bucket", ossPath));

        // without a licence token the gallery is not opened and the page gets no answer
        List<String> back = page.callFromPage("galleryIdCardOCRIdentify", "{\"idCardSide\":\"back\",\"uploadFolder\":\"idcard\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("身份证识别初始化失败", toast());
        assertTrue(back.isEmpty());
        assertEquals(null, shadowOf(host).getNextStartedActivityForResult());
    }

    @Test
    public void aBackSideWithoutNameOrNumberIsNotRecognised() throws IOException {
        OCR.getInstance().answerNextToken(new AccessToken());
        List<String> back = page.callFromPage("cameraIdCardOCRIdentify", "{\"idCardSide\":\"back\",\"uploadFolder\":\"idcard\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("IDCardBack", camera.intent.getStringExtra("contentType"));
        Files.write(new File(camera.intent.getStringExtra("outputFilePath")).toPath(), "id card back".getBytes(StandardCharsets.UTF_8));
        OCR.getInstance().answerNextIdCard(new IDCardResult());
        shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("contentType", "IDCardBack"));
        TestBackend.waitUntil(() -> "无法正常识别身份证信息".equals(toast()));

        assertEquals(2, back.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void alipayAnswersUnpaidUnlessThePaymentWentThrough() {
        List<String> unpaid = page.callFromPage("alipay", "order=1");
        TestBackend.waitUntil(() -> !unpaid.isEmpty());
        JSONObject answer = JSON.parseObject(unpaid.get(0));
        assertFalse(answer.getBooleanValue("isSucceed"));
        assertEquals("6001", answer.getString("resultStatus"));
        assertEquals("支付失败", toast());

        PayTask.answerNextPaid();
        List<String> paid = page.callFromPage("alipay", "order=2");
        TestBackend.waitUntil(() -> !paid.isEmpty());
        assertTrue(JSON.parseObject(paid.get(0)).getBooleanValue("isSucceed"));
        assertEquals("支付成功", toast());
    }

    private static Word word(String text) {
        Word word = new Word();
        word.setWords(text);
        return word;
    }

    /** Answers the screen the page just started ({@code action}) with the image {@code file}. */
    private File answer(String action, File file) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(action, request.intent.getAction());
        Files.write(file.toPath(), ("image " + file.getName()).getBytes(StandardCharsets.UTF_8));
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }
}
