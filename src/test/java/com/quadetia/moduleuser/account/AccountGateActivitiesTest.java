package com.quadetia.moduleuser.account;

import android.app.Activity;
import android.content.Intent;

import com.hl.base.config.BaseApplication;
import com.hl.base.model.UserInfoBean;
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
import static com.quadetia.moduleuser.account.AccountScreens.signIn;
import static com.quadetia.moduleuser.account.AccountScreens.text;
import static com.quadetia.moduleuser.account.AccountScreens.toast;
import static com.quadetia.moduleuser.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The screens that the main page's gates open for a signed-in user: forced password change, first
 * user name and password, phone binding and phone validation. Each tells the server and updates
 * the kept user as the answer says.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountGateActivitiesTest {

    @After
    public void closeScreens() {
        AccountScreens.closeScreens();
    }

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    private static <T extends Activity> T openGate(Class<T> screen) {
        return open(screen, new Intent(BaseApplication.getInstance(), screen));
    }

    @Test
    public void aForcedPasswordChangeNeedsTheOldPasswordThenLogsOut() {
        signIn("driver_wang");
        ForceResetPasswordActivity page = openGate(ForceResetPasswordActivity.class);
        type(page, R.id.etOldPassword, "wang0000");
        type(page, R.id.etPassWord, "wang5678");
        type(page, R.id.erPassWordConfirm, "wang5678");
        click(page, R.id.submitLayout_ll);
        TestBackend.waitUntil(() -> "原密码错误".equals(toast()));
        assertFalse(page.isFinishing());

        type(page, R.id.etOldPassword, "wang1234");
        click(page, R.id.submitLayout_ll);
        TestBackend.waitUntil(page::isFinishing);
        assertEquals("修改成功", toast());
        nextStarted(LoginActivity.class);
        AccountScreens.logIn("driver_wang", "wang5678");
    }

    @Test
    public void aFirstUserNameAndPasswordAreKept() {
        signIn("13800003333");
        SetLoginPasswdActivity page = openGate(SetLoginPasswdActivity.class);
        assertEquals("138 0000 3333", text(page, R.id.tvPhoneNumber));
        type(page, R.id.etAccount, "driver_zhang");
        type(page, R.id.etPassWord, "zhang123");
        type(page, R.id.etPassWordConfirm, "zhang123");
        click(page, R.id.llSubmitLayout);
        TestBackend.waitUntil(page::isFinishing);

        UserInfoBean stored = AccountScreens.storedUser();
        assertFalse(stored.isIsInitAccount());
        assertEquals("driver_zhang", stored.getUserName());
        assertEquals("设置成功", toast());
        AccountScreens.logIn("driver_zhang", "zhang123");
    }

    @Test
    public void aPhoneIsBoundWithItsCode() {
        signIn("driver_zhou");
        BindPhoneNumActivity page = openGate(BindPhoneNumActivity.class);
        type(page, R.id.etPhoneNumber, "13800004444");
        click(page, R.id.tvGetVerifyCode);
        TestBackend.waitUntil(() -> CommonApi.code(CommonApi.BIND, "13800004444") != null);
        type(page, R.id.etVerifyCode, CommonApi.code(CommonApi.BIND, "13800004444"));
        click(page, R.id.llSubmitLayout);
        TestBackend.waitUntil(page::isFinishing);

        UserInfoBean stored = AccountScreens.storedUser();
        assertFalse(stored.isIsBindPhone());
        assertEquals("13800004444", stored.getPhone());
        assertEquals("绑定成功", toast());
    }

    @Test
    public void theBoundPhoneIsValidatedWithItsCode() {
        signIn("driver_sun");
        ValidatePhoneActivity page = openGate(ValidatePhoneActivity.class);
        type(page, R.id.etPhoneNumber, "13800005555");
        click(page, R.id.tvGetVerifyCode);
        TestBackend.waitUntil(() -> CommonApi.code(CommonApi.VALIDATE, "13800005555") != null);
        type(page, R.id.etVerifyCode, CommonApi.code(CommonApi.VALIDATE, "13800005555"));
        click(page, R.id.llSubmitLayout);
        TestBackend.waitUntil(page::isFinishing);

        assertFalse(AccountScreens.storedUser().isIsValiDatePhone());
        assertFalse(BaseApplication.getInstance().getCurrentUser().isIsValiDatePhone());
        assertEquals("验证成功", toast());
    }
}
