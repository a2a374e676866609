package com.quadetia.moduleuser.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.hl.base.model.UserInfoBean;
import com.hl.quadetia.mainpage.MainActivity;
import com.quadetia.moduleuser.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.database.StandardDatabase;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.TestBackend;
import standin.UserApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the account screens: opens them the way the app does, types, taps, and reads
 * what the user sees (toasts, dialogs) and what the app keeps (USER_INFO, the current user).
 */
public final class AccountScreens {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private AccountScreens() {
    }

    /** Opens the login screen through its ARouter path, as the app's login gate does. */
    public static LoginActivity openLogin() {
        ARouter.getInstance().build("/moduleUser/account/LoginActivity").navigation();
        return open(LoginActivity.class, nextStarted(LoginActivity.class));
    }

    /** Opens {@code screen}; it lives until {@link #closeScreens()}. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /**
     * Destroys the screens a test opened, so that no location client or answer of theirs reaches
     * the main looper (and their layout listeners) after the test.
     */
    public static void closeScreens() {
        OPENED.forEach(ActivityController::close);
        OPENED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app asked for, which must be {@code screen}. */
    public static Intent nextStarted(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Logs in through the login screen and waits until the main page is asked for. */
    public static void logIn(String userName, String password) {
        LoginActivity login = openLogin();
        type(login, R.id.account_et, userName);
        type(login, R.id.passWord_et, password);
        click(login, R.id.loginLayout_ll);
        TestBackend.waitUntil(AccountScreens::mainPageAsked);
    }

    /**
     * Restores a stand-in account, as its login answered it, as the signed-in user, as the app
     * start does from USER_INFO.
     */
    public static void signIn(String userName) {
        String json = UserApi.account(UserApi.user(userName)).toJSONString();
        BaseApplication app = BaseApplication.getInstance();
        app.getSharedPreferences("UserConfig_pref", Context.MODE_PRIVATE).edit().putString("USER_INFO", json).commit();
        app.setCurrentUser(new CurrentUser(JSON.parseObject(json, UserInfoBean.class)));
    }

    /** The user kept in UserConfig_pref/USER_INFO, or null when it is empty. */
    public static UserInfoBean storedUser() {
        String json = BaseApplication.getInstance().getSharedPreferences("UserConfig_pref", Context.MODE_PRIVATE)
                .getString("USER_INFO", "");
        return json.isEmpty() ? null : JSON.parseObject(json, UserInfoBean.class);
    }

    public static String databaseName() {
        String path = ((StandardDatabase) BaseApplication.getInstance().getDaoSession().getDatabase()).getSQLiteDatabase().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** True once the main page (/app/mainpage/MainActivity) was started. */
    public static boolean mainPageAsked() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent() != null
                && next.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a view; the looper runs before and after, as ButterKnife lets one tap through per frame. */
    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.hl.base.R.id.toastMessage_tv)).getText().toString();
    }

    /** True while the latest dialog shows a view with {@code text}. */
    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Taps the view with {@code text} in the latest dialog. */
    public static void tapInDialog(String text) {
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /**
     * Answers the permission request that {@code screen} sent, as the user would in Android's
     * dialog, and returns the permissions it asked for.
     */
    public static String[] answerPermissionRequest(Activity screen, boolean grant) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(screen);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        shadowOf(Looper.getMainLooper()).idle();
        return names;
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
