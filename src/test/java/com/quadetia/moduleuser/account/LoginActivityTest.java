package com.quadetia.moduleuser.account;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.hl.base.model.UserInfoBean;
import com.quadetia.moduleuser.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.CommonApi;
import standin.TestBackend;
import standin.UserApi;

import static com.quadetia.moduleuser.account.AccountScreens.answerPermissionRequest;
import static com.quadetia.moduleuser.account.AccountScreens.click;
import static com.quadetia.moduleuser.account.AccountScreens.dialogShows;
import static com.quadetia.moduleuser.account.AccountScreens.nextStarted;
import static com.quadetia.moduleuser.account.AccountScreens.openLogin;
import static com.quadetia.moduleuser.account.AccountScreens.tapInDialog;
import static com.quadetia.moduleuser.account.AccountScreens.text;
import static com.quadetia.moduleuser.account.AccountScreens.toast;
import static com.quadetia.moduleuser.account.AccountScreens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login by user name and password or by phone and code: the answered user is kept in USER_INFO,
 * becomes the current user with its own database, and the main page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void closeScreens() {
        AccountScreens.closeScreens();
    }

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    @Test
    public void logsInWithUserNameAndPassword() {
        LoginActivity login = openLogin();
        type(login, R.id.account_et, "driver_li");
        type(login, R.id.passWord_et, "li123456");
        click(login, R.id.loginLayout_ll);
        TestBackend.waitUntil(AccountScreens::mainPageAsked);

        CurrentUser user = BaseApplication.getInstance().getCurrentUser();
        assertEquals(1001, user.getUserId());
        assertEquals(UserApi.user("driver_li").getString("mobileTicket"), user.getMobileTicket());
        UserInfoBean stored = AccountScreens.storedUser();
        assertEquals("driver_li", stored.getUserName());
        assertEquals(user.getMobileTicket(), stored.getMobileTicket());
        assertEquals("1001driver.db", AccountScreens.databaseName());
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndKeepsNoUser() {
        LoginActivity login = openLogin();
        type(login, R.id.account_et, "driver_li");
        type(login, R.id.passWord_et, "li999999");
        click(login, R.id.loginLayout_ll);
        TestBackend.waitUntil(() -> "用户名或密码错误".equals(toast()));

        assertNull(BaseApplication.getInstance().getCurrentUser());
        assertNull(AccountScreens.storedUser());
        assertEquals("登录", text(login, R.id.loginText_tv));
        assertFalse(login.isFinishing());
    }

    @Test
    public void logsInWithPhoneAndSmsCodeAfterACountdown() {
        LoginActivity login = openLogin();
        click(login, R.id.phoneLogin_tv);
        type(login, R.id.phone_et, "13800001111");
        click(login, R.id.verificationLayout_fl);
        TestBackend.waitUntil(() -> text(login, R.id.getVerifyCode_tv).equals("59 s"));
        assertFalse(login.findViewById(R.id.verificationLayout_fl).isEnabled());
        shadowOf(login.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", text(login, R.id.getVerifyCode_tv));
        assertTrue(login.findViewById(R.id.verificationLayout_fl).isEnabled());

        type(login, R.id.verifyCode_et, CommonApi.code(CommonApi.LOGIN, "13800001111"));
        click(login, R.id.loginLayout_ll);
        TestBackend.waitUntil(AccountScreens::mainPageAsked);
        assertEquals(1001, BaseApplication.getInstance().getCurrentUser().getUserId());
        assertEquals("13800001111", AccountScreens.storedUser().getPhone());
    }

    @Test
    public void logsInWithAVoiceCode() {
        LoginActivity login = openLogin();
        click(login, R.id.phoneLogin_tv);
        type(login, R.id.phone_et, "13800001111");
        click(login, R.id.voiceVerifyCode_tv);
        TestBackend.waitUntil(() -> "语音验证码已发送，请注意接收".equals(toast()));

        type(login, R.id.verifyCode_et, CommonApi.code(CommonApi.LOGIN, "13800001111"));
        click(login, R.id.loginLayout_ll);
        TestBackend.waitUntil(AccountScreens::mainPageAsked);
        assertEquals(1001, BaseApplication.getInstance().getCurrentUser().getUserId());
    }

    @Test
    public void codeRefusalsLeadToRegisterOrToTheAccountTab() {
        LoginActivity login = openLogin();
        click(login, R.id.phoneLogin_tv);
        type(login, R.id.phone_et, "13900000000");
        click(login, R.id.verificationLayout_fl);
        TestBackend.waitUntil(() -> dialogShows("该手机还未注册"));
        tapInDialog("注册司机");
        Intent register = nextStarted(RegisterActivity.class);
        assertEquals("13900000000", register.getStringExtra(RegisterActivity.EXTRA_NAME_PHONE));

        type(login, R.id.phone_et, "13800006666");
        click(login, R.id.voiceVerifyCode_tv);
        TestBackend.waitUntil(() -> dialogShows("该手机绑定了多个帐号"));
        tapInDialog("用户名登录");
        assertTrue(login.findViewById(R.id.account_et).isShown());
        assertFalse(login.findViewById(R.id.phone_et).isShown());
    }

    @Test
    public void aCodeSmsInTheInboxFillsTheCodeFieldOnceReadingSmsIsGranted() {
        SmsInbox inbox = Robolectric.setupContentProvider(SmsInbox.class, "sms");
        LoginActivity login = openLogin();
        assertArrayEquals(new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS},
                answerPermissionRequest(login, true));
        click(login, R.id.phoneLogin_tv);

        inbox.receive("【速运通】您的验证码为4821，5分钟内有效。");
        TestBackend.waitUntil(() -> text(login, R.id.verifyCode_et).equals("4821"));
    }

    @Test
    public void customerServiceDialsOnceCallingIsGranted() {
        LoginActivity login = openLogin();
        answerPermissionRequest(login, false);
        click(login, R.id.customServiceLayout_ll);
        tapInDialog("拨打");
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, answerPermissionRequest(login, true));

        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void customerServiceWithCallingDeniedShowsTheSettingsGuide() {
        LoginActivity login = openLogin();
        answerPermissionRequest(login, false);
        click(login, R.id.customServiceLayout_ll);
        tapInDialog("拨打");
        answerPermissionRequest(login, false);

        assertTrue(dialogShows("通话权限不可用"));
        assertTrue(dialogShows("可能无法使用联系客服功能"));
        for (Intent started; (started = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_DIAL.equals(started.getAction()));
        }
        tapInDialog("去设置");
        Intent settings = shadowOf(login).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.hl.quadetia", settings.getDataString());
    }
}
