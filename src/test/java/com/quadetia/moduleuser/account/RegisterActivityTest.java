package com.quadetia.moduleuser.account;

import android.webkit.WebView;

import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.quadetia.moduleuser.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CommonApi;
import standin.TestBackend;

import static com.quadetia.moduleuser.account.AccountScreens.click;
import static com.quadetia.moduleuser.account.AccountScreens.nextStarted;
import static com.quadetia.moduleuser.account.AccountScreens.open;
import static com.quadetia.moduleuser.account.AccountScreens.openLogin;
import static com.quadetia.moduleuser.account.AccountScreens.text;
import static com.quadetia.moduleuser.account.AccountScreens.toast;
import static com.quadetia.moduleuser.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering from the login screen: the name rules and the server's name check, the code, and
 * the new user kept and current; the agreement page opens from here.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @After
    public void closeScreens() {
        AccountScreens.closeScreens();
    }

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    private static RegisterActivity openRegister() {
        LoginActivity login = openLogin();
        click(login, R.id.register_tv);
        return open(RegisterActivity.class, nextStarted(RegisterActivity.class));
    }

    /** Types a name and moves the focus on, which checks it. */
    private static void enterName(RegisterActivity register, String name) {
        register.findViewById(R.id.account_et).requestFocus();
        type(register, R.id.account_et, name);
        register.findViewById(R.id.phoneNumber_et).requestFocus();
    }

    @Test
    public void registersANewDriverWhoBecomesTheCurrentUser() {
        RegisterActivity register = openRegister();
        enterName(register, "driver_new");
        type(register, R.id.phoneNumber_et, "13900001234");
        click(register, R.id.verificationLayout_fl);
        TestBackend.waitUntil(() -> CommonApi.code(CommonApi.REGISTER, "13900001234") != null);
        type(register, R.id.verifyCode_et, CommonApi.code(CommonApi.REGISTER, "13900001234"));
        type(register, R.id.passWord_et, "new12345");
        type(register, R.id.passWordConfirm_et, "new12345");
        click(register, R.id.registerLayout_ll);
        TestBackend.waitUntil(AccountScreens::mainPageAsked);

        CurrentUser user = BaseApplication.getInstance().getCurrentUser();
        assertEquals("driver_new", user.getUserName());
        assertEquals("13900001234", user.getPhone());
        assertNotNull(user.getMobileTicket());
        assertEquals(user.getUserId(), AccountScreens.storedUser().getUserId());
        assertEquals(user.getUserId() + "driver.db", AccountScreens.databaseName());
        assertEquals("注册成功", toast());
    }

    @Test
    public void aNameIsCheckedByTheRulesThenByTheServer() {
        RegisterActivity register = openRegister();
        enterName(register, "a");
        assertEquals(register.getString(R.string.user_account_length_illeagel), toast());
        enterName(register, "2024");
        assertEquals(register.getString(R.string.user_account_only_number), toast());
        enterName(register, "driver_li");
        TestBackend.waitUntil(() -> "用户名已存在".equals(toast()));
    }

    @Test
    public void aUsedPhoneIsRefusedWithTheServersMessage() {
        RegisterActivity register = openRegister();
        type(register, R.id.phoneNumber_et, "13800001111");
        click(register, R.id.verificationLayout_fl);
        TestBackend.waitUntil(() -> AccountScreens.dialogShows(register.getString(R.string.user_phone_has_been_used_error)));
        AccountScreens.tapInDialog("手机号登录");
        assertEquals("13800001111", nextStarted(LoginActivity.class).getStringExtra(LoginActivity.EXTRA_PHONE_NUMBER));
    }

    @Test
    public void theAgreementOpensFromRegister() {
        RegisterActivity register = openRegister();
        click(register, R.id.userAgreement_tv);
        UserAgreementActivity agreement = open(UserAgreementActivity.class, nextStarted(UserAgreementActivity.class));

        assertEquals("拉货宝平台注册电子挂靠协议", text(agreement, R.id.tvActionBarTitle));
        WebView page = agreement.findViewById(R.id.webView_wb);
        assertEquals("https://docs-storage.example/front/agreement.html", shadowOf(page).getLastLoadedUrl());
    }
}
