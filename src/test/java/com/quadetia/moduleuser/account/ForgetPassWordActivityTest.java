package com.quadetia.moduleuser.account;

import com.quadetia.moduleuser.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CommonApi;
import standin.TestBackend;

import static com.quadetia.moduleuser.account.AccountScreens.click;
import static com.quadetia.moduleuser.account.AccountScreens.dialogShows;
import static com.quadetia.moduleuser.account.AccountScreens.nextStarted;
import static com.quadetia.moduleuser.account.AccountScreens.open;
import static com.quadetia.moduleuser.account.AccountScreens.openLogin;
import static com.quadetia.moduleuser.account.AccountScreens.tapInDialog;
import static com.quadetia.moduleuser.account.AccountScreens.toast;
import static com.quadetia.moduleuser.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Recovering the password by phone or by user name, chosen on the login screen: the code goes to
 * the account's phone, and the new password then logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPassWordActivityTest {

    @After
    public void closeScreens() {
        AccountScreens.closeScreens();
    }

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    private static ForgetPassWordActivity openRecovery(String choice) {
        LoginActivity login = openLogin();
        click(login, R.id.forgetPassWord_tv);
        tapInDialog(choice);
        return open(ForgetPassWordActivity.class, nextStarted(ForgetPassWordActivity.class));
    }

    /** Asks for the code, waits for the notice naming the masked phone, and sets a new password. */
    private static void resetPassword(ForgetPassWordActivity page, String phone, String password) {
        click(page, R.id.verificationLayout_fl);
        TestBackend.waitUntil(() -> dialogShows("验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7) + "，请注意查收"));
        tapInDialog("我知道了");
        type(page, R.id.verifyCode_et, CommonApi.code(CommonApi.RESET, phone));
        type(page, R.id.passWord_et, password);
        type(page, R.id.passWordConfirm_et, password);
        click(page, R.id.submitLayout_ll);
        TestBackend.waitUntil(page::isFinishing);
        assertEquals("提交成功", toast());
        nextStarted(LoginActivity.class);
    }

    @Test
    public void recoversByPhoneAndTheNewPasswordLogsIn() {
        ForgetPassWordActivity page = openRecovery("手机号找回");
        type(page, R.id.phoneNumber_et, "13800001111");
        resetPassword(page, "13800001111", "fresh123");
        AccountScreens.logIn("driver_li", "fresh123");
    }

    @Test
    public void recoversByUserNameAndTheNewPasswordLogsIn() {
        ForgetPassWordActivity page = openRecovery("用户名找回");
        type(page, R.id.account_et, "driver_zhao2");
        resetPassword(page, "13800006666", "fresh456");
        AccountScreens.logIn("driver_zhao2", "fresh456");
    }

    @Test
    public void aPhoneOfSeveralAccountsSwitchesToUserNameRecovery() {
        ForgetPassWordActivity page = openRecovery("手机号找回");
        type(page, R.id.phoneNumber_et, "13800006666");
        click(page, R.id.verificationLayout_fl);
        TestBackend.waitUntil(() -> dialogShows("该手机绑定了多个帐号，请用用户名找回"));
        tapInDialog("用户名找回");

        assertTrue(page.findViewById(R.id.account_et).isShown());
        assertFalse(page.findViewById(R.id.phoneNumber_et).isShown());
    }
}
