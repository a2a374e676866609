package com.quadetia.moduleuser.view;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.hl.base.config.BaseApplication;
import com.hl.base.uitls.file.AppFileUtil;
import com.quadetia.moduleuser.R;
import com.quadetia.moduleuser.account.AccountScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.CertificationApi;
import standin.OssApi;
import standin.TestBackend;
import standin.UserApi;

import static com.quadetia.moduleuser.account.AccountScreens.click;
import static com.quadetia.moduleuser.account.AccountScreens.dialogShows;
import static com.quadetia.moduleuser.account.AccountScreens.nextStarted;
import static com.quadetia.moduleuser.account.AccountScreens.open;
import static com.quadetia.moduleuser.account.AccountScreens.signIn;
import static com.quadetia.moduleuser.account.AccountScreens.tapInDialog;
import static com.quadetia.moduleuser.account.AccountScreens.text;
import static com.quadetia.moduleuser.account.AccountScreens.toast;
import static com.quadetia.moduleuser.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Driver certification as the cargo screens start it (its ARouter path): the status comes from the
 * server; a user not yet certified passes the identity check, picks the documents, and submits
 * them after their upload to OSS; a user under review or certified sees the status page.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticateActivityTest {

    @After
    public void closeScreens() {
        AccountScreens.closeScreens();
    }

    @Before
    public void setUp() {
        TestBackend.fresh();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        forgetCameraFileRoots();
    }

    /**
     * FileProvider keeps the roots of its first use in a static cache, while every test gets new
     * app folders: a camera file of a later test would fall outside the cached roots.
     */
    public static void forgetCameraFileRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static AuthenticateActivity openCertification(String userName) {
        signIn(userName);
        ARouter.getInstance().build("/moduleUser/view/AuthenticateActivity").navigation();
        AuthenticateActivity page = open(AuthenticateActivity.class, nextStarted(AuthenticateActivity.class));
        TestBackend.waitUntil(() -> shown(page, UploadImageFragment.class) != null || shown(page, AutheningFragment.class) != null);
        return page;
    }

    @Test
    public void aDriverSubmitsTheDocumentsAfterThePassedIdentityCheck() throws IOException {
        AuthenticateActivity page = openCertification("driver_sun");
        List<Intent> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(page).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("AUTHEN_ACTION"));
        passIdentityCheck(page);
        pick(page, R.id.ivDriverLicense, "图库", "licence");
        pick(page, R.id.ivAvatar, "相机", "photo");
        submitWithTheOtherDocuments(page);

        JSONObject stored = CertificationApi.certification(1005);
        assertEquals("孙师傅", stored.getString("fullname"));
        assertEquals("rp/1005/front.jpg", stored.getString("idcardImg"));
        assertEquals("京A00001", stored.getString("vehicleNo"));
        for (String image : new String[]{"driverLicenseImg", "photo", "qualificationLicenseImg", "transportImg", "drivingImg"}) {
            assertNotNull(image, OssApi.object("example-bucket", stored.getString(image)));
        }
        assertTrue(stored.getString("photo").startsWith("user-image/"));
        assertEquals(3, UserApi.user("driver_sun").getIntValue("auth_state_o"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent submitted = broadcasts.get(broadcasts.size() - 1);
        assertEquals("AUTHEN_ACTION", submitted.getAction());
        assertEquals("{\"validateState\":\"3\"}", submitted.getStringExtra("validateState"));

        tapInDialog("我知道了");
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRecreatedScreenHoldsOneUploadPage() {
        signIn("driver_sun");
        ARouter.getInstance().build("/moduleUser/view/AuthenticateActivity").navigation();
        ActivityController<AuthenticateActivity> screen = Robolectric.buildActivity(AuthenticateActivity.class, nextStarted(AuthenticateActivity.class)).setup();
        TestBackend.waitUntil(() -> shown(screen.get(), UploadImageFragment.class) != null);
        screen.recreate();
        TestBackend.waitUntil(() -> shown(screen.get(), UploadImageFragment.class) != null);

        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        screen.close();
    }

    @Test
    public void withoutAPassedIdentityCheckNothingIsSubmitted() {
        AuthenticateActivity page = openCertification("driver_sun");
        click(page, R.id.ivIdCard);
        TestBackend.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(page, R.id.tvCommit);
        assertEquals("请进行实人认证", toast());

        // the check passes but the verification service knows no identity for this user
        page = openCertification("driver_wang");
        RPVerify.answerNext(RPResult.AUDIT_PASS);
        click(page, R.id.ivIdCard);
        TestBackend.waitUntil(() -> {
            // the progress dialog shows the refusal after a second
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return dialogShows("未查询到实人认证结果");
        });
        click(page, R.id.tvCommit);
        assertEquals("请进行实人认证", toast());
        assertNull(CertificationApi.certification(1005));
        assertNull(CertificationApi.certification(1002));
    }

    @Test
    public void aFilledSlotOpensItsPreviewWhereTheImageIsReplaced() throws IOException {
        AuthenticateActivity page = openCertification("driver_sun");
        pick(page, R.id.ivDriverLicense, "图库", "licence");
        pick(page, R.id.ivAvatar, "图库", "photo");
        click(page, R.id.ivAvatar);
        UploadImagePreviewFragment preview = shown(page, UploadImagePreviewFragment.class);
        assertEquals("2/2", ((TextView) preview.getView().findViewById(R.id.tvActionBarTitle)).getText().toString());
        click(preview.getView().findViewById(R.id.ivGoBack));
        assertNotNull(shown(page, UploadImageFragment.class));

        click(page, R.id.ivDriverLicense);
        assertEquals("1/2", ((TextView) preview.getView().findViewById(R.id.tvActionBarTitle)).getText().toString());
        click(preview.getView().findViewById(R.id.tvReSelectImage));
        File replacement = answer(page, "图库", "licence-new");
        assertNull(shown(page, UploadImagePreviewFragment.class));

        passIdentityCheck(page);
        submitWithTheOtherDocuments(page);
        assertEquals("driverLicenseNew/" + AppFileUtil.getMD5FileName("1005" + replacement.getAbsolutePath()),
                CertificationApi.certification(1005).getString("driverLicenseImg"));
    }

    @Test
    public void theStatusPageShowsTheReviewNoticeOrTheCertifiedDocuments() {
        AuthenticateActivity page = openCertification("driver_li");
        assertEquals("已认证", text(page, R.id.tvActionBarTitle));
        assertEquals(View.GONE, page.findViewById(R.id.tvAuthening).getVisibility());
        assertEquals("李师傅", text(page, R.id.tvUserName));
        assertEquals("370102198503150012", text(page, R.id.tvIdCard));
        assertEquals("2030-6-30", text(page, R.id.tvExpireData));
        assertEquals("鲁A12345", text(page, R.id.tvCarNumber));

        UserApi.user("driver_sun").put("auth_state_o", 3);
        page = openCertification("driver_sun");
        assertEquals("申请认证", text(page, R.id.tvActionBarTitle));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvAuthening).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.slAuthen).getVisibility());
        assertTrue(BaseApplication.getInstance().getCurrentUser().isAuthing());
    }

    /** The identity check passes and the verified name and ID number fill the page. */
    private static void passIdentityCheck(AuthenticateActivity page) {
        RPVerify.answerNext(RPResult.AUDIT_PASS);
        click(page, R.id.ivIdCard);
        TestBackend.waitUntil(() -> "孙师傅".equals(text(page, R.id.tvUserName)));
        assertEquals("110101199001011234", text(page, R.id.tvIdCard));
    }

    /** Picks the qualification, transport and vehicle documents, types the car number and submits. */
    private static void submitWithTheOtherDocuments(AuthenticateActivity page) throws IOException {
        pick(page, R.id.ivQualificationLicense, "图库", "qualification");
        pick(page, R.id.ivRoadTransport, "图库", "transport");
        pick(page, R.id.ivDrivingLicense, "图库", "vehicle");
        type(page, R.id.tvCarNumber, "京A00001");
        click(page, R.id.tvCommit);
        TestBackend.waitUntil(() -> dialogShows("提交成功"));
    }

    /** Taps an empty document slot and gives it a new image from the album or the camera. */
    private static void pick(AuthenticateActivity page, int slot, String source, String name) throws IOException {
        click(page, slot);
        answer(page, source, name);
    }

    /** Chooses {@code source} in the open picker dialog and answers the screen it starts with an image. */
    private static File answer(AuthenticateActivity page, String source, String name) throws IOException {
        tapInDialog(source);
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        File image;
        Intent data = new Intent();
        if (source.equals("相机")) {
            File[] shots = new File(AppFileUtil.getPackageDirPath("camera")).listFiles();
            Arrays.sort(shots);
            image = shots[shots.length - 1];
        } else {
            assertEquals(Intent.ACTION_PICK, request.intent.getAction());
            image = new File(BaseApplication.getInstance().getFilesDir(), name + ".jpg");
            data.setData(Uri.fromFile(image));
        }
        Files.write(image.toPath(), ("image " + name).getBytes(StandardCharsets.UTF_8));
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        return image;
    }

    /** The visible fragment of {@code type} in the page, or null. */
    private static <T extends Fragment> T shown(AuthenticateActivity page, Class<T> type) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && !fragment.isHidden() && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
