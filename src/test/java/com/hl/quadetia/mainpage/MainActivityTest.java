package com.hl.quadetia.mainpage;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.hl.base.config.BaseApplication;
import com.hl.quadetia.AppScreens;
import com.quadetia.moduleuser.account.AccountScreens;
import com.hl.quadetia.R;
import com.hl.quadetia.service.AppInfoCheckInService;
import com.hl.quadetia.service.UploadCoordinateService;
import com.quadetia.moduleQuotation.view.BidCompleteFragment;
import com.quadetia.modulecargo.CargoScreens;
import com.quadetia.modulecargo.cargoindex.view.CargoIndexFragment;
import com.quadetia.modulecargo.cargowatched.view.CargoWatchedFragment;
import com.quadetia.moduleQuotation.view.BiddingFragment;
import com.quadetia.modulebill.view.CompletedBillFragment;
import com.quadetia.modulebill.view.IncompleteBillFragment;
import com.quadetia.modulecargo.cargoinfo.CargoInfoActivity;
import com.quadetia.moduleuser.account.BindPhoneNumActivity;
import com.quadetia.moduleuser.account.ForceResetPasswordActivity;
import com.quadetia.moduleuser.account.LoginActivity;
import com.quadetia.moduleuser.account.SetLoginPasswdActivity;
import com.quadetia.moduleuser.account.ValidatePhoneActivity;
import com.quadetia.moduleuser.view.AuthenticateActivity;
import com.quadetia.moduleuser.webviewpage.view.UserFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.StandIn;
import standin.TestBackend;

import static com.hl.quadetia.AppScreens.launch;
import static com.quadetia.moduleuser.account.AccountScreens.dialogShows;
import static com.quadetia.moduleuser.account.AccountScreens.nextStarted;
import static com.quadetia.moduleuser.account.AccountScreens.tapInDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main page as the launcher starts it: the account gates, the upgrade, the push tap, the
 * location report and the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        AppScreens.allowLocation();
    }

    private static Fragment shownPage(MainActivity page) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        AppScreens.stopServices();
    }

    @Test
    public void withoutUserTheCargoBoardShowsAndTheOtherTabsLeadToLogin() {
        MainActivity page = launch();
        assertTrue(page.tvCargo.isSelected());
        pageShows(page, CargoIndexFragment.class, 10);
        for (int tab : new int[]{R.id.llOfferIconLayout, R.id.llBillIconLayout, R.id.llUserIconLayout}) {
            AccountScreens.click(page, tab);
            nextStarted(LoginActivity.class);
            assertTrue(page.tvCargo.isSelected());
        }
    }

    @Test
    public void aLoginBringsTheMainPageBackAfreshOnTheWatchedOwnersOrTheBoard() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppScreens.launcher()).setup();
        MainActivity page = main.get();
        AccountScreens.click(page, R.id.llUserIconLayout);
        nextStarted(LoginActivity.class);
        AccountScreens.logIn("driver_li", "li123456");

        main.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TestBackend.waitUntil(() -> shownPage(page) instanceof CargoWatchedFragment);
        assertTrue(watched(page, com.quadetia.modulecargo.R.id.tvWatchedCustomer).isSelected());
        AccountScreens.click(page, R.id.llUserIconLayout);
        assertTrue(shownPage(page) instanceof UserFragment);

        // driver_zhao watches nothing
        AccountScreens.logIn("driver_zhao", "zhao1234");
        main.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        pageShows(page, CargoIndexFragment.class, 10);
    }

    @Test
    public void aRecreatedMainPageHoldsOneCargoPage() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppScreens.launcher()).setup();
        main.recreate();
        MainActivity page = main.get();
        shadowOf(Looper.getMainLooper()).idle();

        int pages = 0;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.flFragmentContainer) {
                pages++;
            }
        }
        assertEquals(1, pages);
        pageShows(page, CargoIndexFragment.class, 10);
    }

    /** Waits until the tab shows {@code pageClass} with {@code rows} rows from the stand-in. */
    private static void pageShows(MainActivity page, Class<?> pageClass, int rows) {
        TestBackend.waitUntil(() -> pageClass == shownPage(page).getClass()
                && list(shownPage(page).getView()).getAdapter().getItemCount() == rows);
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Opens a tab: its first page with its rows; the page's switch to its sibling, which the tab
     * then keeps after a visit to the cargo tab; and the sibling's switch back.
     */
    private static void tabSwitchesAndKeepsItsPage(int tab, Class<?> first, int firstRows, int toSecond,
                                                   Class<?> second, int secondRows, int toFirst) {
        AccountScreens.signIn("driver_li");
        MainActivity page = launch();
        AccountScreens.click(page, tab);
        assertTrue("the tab's label is selected", ((ViewGroup) page.findViewById(tab)).getChildAt(1).isSelected());
        pageShows(page, first, firstRows);

        AccountScreens.click(shownPage(page).getView().findViewById(toSecond));
        pageShows(page, second, secondRows);
        AccountScreens.click(page, R.id.llCargoIconLayout);
        AccountScreens.click(page, tab);
        assertEquals(second, shownPage(page).getClass());

        AccountScreens.click(shownPage(page).getView().findViewById(toFirst));
        pageShows(page, first, firstRows);
    }

    @Test
    public void theQuotationTabShowsBiddingThenDoneQuotes() {
        tabSwitchesAndKeepsItsPage(R.id.llOfferIconLayout, BiddingFragment.class, 3, com.quadetia.moduleQuotation.R.id.tvBidComplete,
                BidCompleteFragment.class, 2, com.quadetia.moduleQuotation.R.id.tvBidding);
    }

    @Test
    public void theWaybillTabShowsIncompleteThenCompletedBills() {
        tabSwitchesAndKeepsItsPage(R.id.llBillIconLayout, IncompleteBillFragment.class, 10, com.quadetia.modulebill.R.id.tvCompleteBill,
                CompletedBillFragment.class, 1, com.quadetia.modulebill.R.id.tvLeftText);
    }

    @Test
    public void aUserWhoWatchesOnlyRoutesStartsOnTheWatchedRoutes() {
        StandIn.store().getJSONArray("attentions").removeIf(attention -> ((JSONObject) attention).containsKey("organizationId"));
        AccountScreens.signIn("driver_li");
        MainActivity page = launch();
        assertTrue(watched(page, com.quadetia.modulecargo.R.id.tvWatchedRoute).isSelected());

        // the board and the watched page switch to each other through the main page
        AccountScreens.click(watched(page, com.quadetia.modulecargo.R.id.tvCargoIndex));
        pageShows(page, CargoIndexFragment.class, 10);
        AccountScreens.click(shownPage(page).getView().findViewById(com.quadetia.modulecargo.R.id.tvCargoWatched));
        assertTrue(shownPage(page) instanceof CargoWatchedFragment);
    }

    private static View watched(MainActivity page, int id) {
        return shownPage(page).getView().findViewById(id);
    }

    @Test
    public void theMyTabShowsTheH5Page() {
        AccountScreens.signIn("driver_li");
        MainActivity page = launch();
        AccountScreens.click(page, R.id.llUserIconLayout);
        assertTrue(shownPage(page) instanceof UserFragment);
        assertTrue(page.tvUser.isSelected());
        assertFalse(page.tvCargo.isSelected());
        WebView h5 = shownPage(page).getView().findViewById(com.quadetia.moduleuser.R.id.webView);
        assertEquals("https://h5.freight-portal.example/resource/user/user_index.html#/main/user", shadowOf(h5).getLastLoadedUrl());
    }

    @Test
    public void eachStartShowsTheFirstAccountGateThatApplies() {
        String[][] gates = {
                {"driver_wang", "您的帐号需要修改密码后才能使用", "去设置"},
                {"13800003333", "您的帐号还未设置用户名和密码", "去设置"},
                {"driver_zhou", "您的帐号还没有绑定手机", "马上绑定"},
                {"driver_sun", "您绑定的手机号还没有通过验证", "马上验证"},
                {"driver_zhao", "通过认证，即可联系货主赚大钱", "去认证"},
        };
        Class<?>[] screens = {ForceResetPasswordActivity.class, SetLoginPasswdActivity.class,
                BindPhoneNumActivity.class, ValidatePhoneActivity.class, AuthenticateActivity.class};
        for (int i = 0; i < gates.length; i++) {
            ShadowDialog.reset();
            AccountScreens.signIn(gates[i][0]);
            launch();
            assertTrue(gates[i][0], dialogShows(gates[i][1]));
            assertEquals("first match only", 1, ShadowDialog.getShownDialogs().size());
            tapInDialog(gates[i][2]);
            nextStarted(screens[i]);
        }
    }

    @Test
    public void anAuthenticatedUserMeetsNoGate() {
        AccountScreens.signIn("driver_li");
        launch();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    /** Publishes a release at the stand-in; its APK file (40 KiB) only when {@code withFile}. */
    private static void release(int versionCode, boolean force, boolean withFile) {
        JSONObject release = new JSONObject();
        release.put("versionCode", versionCode);
        release.put("describe", "运单支持上传回单");
        release.put("apk", "driver-" + versionCode + ".apk");
        release.put("force", force);
        StandIn.store().getJSONArray("appReleases").add(release);
        if (withFile) {
            StandIn.store().getJSONObject("appFiles").put("driver-" + versionCode + ".apk", 40960);
        }
    }

    private static MainActivity launchAndCheckVersion() {
        MainActivity page = launch();
        AppScreens.runStartedService(AppInfoCheckInService.class);
        TestBackend.waitUntil(() -> dialogShows("有新版本更新啦"));
        return page;
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() {
        release(20800, false, true);
        MainActivity page = launchAndCheckVersion();
        assertTrue(dialogShows("运单支持上传回单"));
        assertTrue(dialogShows("下次提醒"));

        tapInDialog("立即更新");
        TestBackend.waitUntil(() -> dialogShows("没有权限"));
        ProgressDialog progress = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                progress = (ProgressDialog) dialog;
            }
        }
        assertEquals(40, progress.getMax());
        assertEquals(40, progress.getProgress());
        assertFalse(progress.isShowing());

        tapInDialog("去设置");
        ShadowActivity.IntentForResult settings = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        shadowOf(page).receiveResult(settings.intent, android.app.Activity.RESULT_OK, null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.hl.quadetia.fileprovider", install.getData().getAuthority());
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "apk/driver_20800.apk");
        assertEquals(40960, apk.length());
    }

    @Test
    public void aForcedUpgradeCannotBePutOff() {
        release(20800, true, true);
        release(20900, false, true);
        launchAndCheckVersion();
        assertFalse(dialogShows("下次提醒"));
        assertTrue(dialogShows("立即更新"));
    }

    @Test
    public void aFailedDownloadSaysWhy() {
        release(20800, false, false);
        launchAndCheckVersion();
        tapInDialog("立即更新");
        TestBackend.waitUntil(() -> AccountScreens.toast() != null);
        assertEquals("下载失败：Not Found", AccountScreens.toast());
    }

    @Test
    public void theCurrentVersionIsNotOffered() {
        launch();
        AppScreens.runStartedService(AppInfoCheckInService.class);
        TestBackend.waitUntil(() -> BaseApplication.getInstance().appInfo().getNewestVersionCode() == 20700);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialogShows("有新版本更新啦"));
    }

    /**
     * Taps the notification of a push about {@code cargoId}: JPush's SDK sends the app its
     * notification-opened broadcast with the push's extras; returns the main page it brings up.
     */
    private static ActivityController<MainActivity> tapPush(String cargoId) {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(app).setPackage(app)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"CARGO_ID\":\"" + cargoId + "\",\"IS_BIG_CARGO\":false}"));
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();
    }

    /** Opens the cargo detail that was asked for and waits until it shows {@code cargoName}. */
    private static void detailShows(String cargoName) {
        CargoInfoActivity detail = AccountScreens.open(CargoInfoActivity.class, nextStarted(CargoInfoActivity.class));
        TextView name = detail.findViewById(com.quadetia.modulecargo.R.id.tvCargoName);
        TestBackend.waitUntil(() -> name.getText().toString().equals(cargoName));
    }

    @Test
    public void aTappedPushOpensItsCargoOnce() {
        AccountScreens.signIn("driver_li");
        ActivityController<MainActivity> main = tapPush("C1004");
        detailShows("日用百货");
        main.pause().stop().restart();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPushTappedWithNobodyLoggedInOpensItsCargoAfterALogin() {
        ActivityController<MainActivity> main = tapPush("C1004");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        main.pause().stop();
        AccountScreens.logIn("driver_li", "li123456");
        main.newIntent(nextStarted(MainActivity.class)).restart();
        detailShows("日用百货");
    }

    @Test
    public void aPushWithoutExtrasOnlyBringsUpTheMainPage() {
        AccountScreens.signIn("driver_li");
        String app = RuntimeEnvironment.getApplication().getPackageName();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(app).setPackage(app));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aSignedInDriversLocationIsReported() {
        AccountScreens.signIn("driver_li");
        launch();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());

        AppScreens.runStartedService(UploadCoordinateService.class);
        JSONObject point = AppScreens.waitForUploadedPoint(1001, 30.27, 120.15).getJSONObject(0);
        assertEquals(30.2677, point.getDoubleValue("lat"), 1e-3);
    }

    @Test
    public void eachStartAsksForTheLocationAndADenialShowsTheGuide() {
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        MainActivity page = launch();
        assertArrayEquals(location, AccountScreens.answerPermissionRequest(page, false));
        assertTrue(dialogShows("定位信息不可用"));
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            assertNotEquals(UploadCoordinateService.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void withoutUserNoAlarmIsSet() {
        launch();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void theBoardsCityPickerAndSearchDialogAreTheMainPages() {
        MainActivity page = launch();
        pageShows(page, CargoIndexFragment.class, 10);
        View board = shownPage(page).getView();
        AccountScreens.click(board.findViewById(com.quadetia.modulecargo.R.id.tvLocationStart));
        CargoScreens.pickCity(page, "浙江省", "杭州市", "不限");
        pageShows(page, CargoIndexFragment.class, 4);
        assertEquals("杭州市", ((TextView) board.findViewById(com.quadetia.modulecargo.R.id.tvLocationStart)).getText().toString());

        AccountScreens.click(board.findViewById(com.quadetia.modulecargo.R.id.tvMore));
        DialogFragment search = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("SearchDialogFragment");
        View dialog = search.getDialog().getWindow().getDecorView();
        RecyclerView options = dialog.findViewById(com.quadetia.modulecargo.R.id.rvArguments);
        TestBackend.waitUntil(() -> options.getAdapter().getItemCount() > 20);
        CargoScreens.showAll(options);
        CargoScreens.tap(dialog, "平板");
        CargoScreens.tap(dialog, "确定");
        pageShows(page, CargoIndexFragment.class, 1);
    }

    @Test
    public void backTwiceMovesTheTaskBack() {
        MainActivity page = launch();
        page.onBackPressed();
        assertEquals("再按一次退出应用", AccountScreens.toast());
        assertFalse(shadowOf(page).isTaskMovedToBack());
        page.onBackPressed();
        assertTrue(shadowOf(page).isTaskMovedToBack());
        assertFalse(page.isFinishing());
    }
}
