/*
 * Main screen that hosts four bottom-bar tabs (bills, quotations, cargo, user) in one container.
 * It swaps fragments by hide and show through showFragment and remembers the visible one in
 * currentFragment. Each tab layout's first_tag holds the simple class name of the sub-fragment it
 * last showed, and the show methods and fragment callbacks read and rewrite that tag. Around this
 * it initialises LocationOpenApi when the network comes up, runs a self-rescheduling exact alarm
 * broadcast, prompts for upgrades on an app-info local broadcast, and shows APK download progress
 * and installation for MainPageBiz.
 */
package com.hl.quadetia.mainpage;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hl.base.BaseFragment;
import com.hl.base.broadcast.INetworkCallBack;
import com.hl.base.broadcast.NetworkChangeReceiver;
import com.hl.base.config.AppInfo;
import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.hl.base.network.task.ProgressModel;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.third.umeng.annotations.MobMapItem;
import com.hl.base.third.umeng.annotations.OnMobClick;
import com.hl.base.uitls.BackHandlerHelper;
import com.hl.base.uitls.NetWorkUtil;
import com.hl.base.uitls.ToastUtil;
import com.hl.quadetia.R;
import com.hl.quadetia.config.SystemApplication;
import com.hl.quadetia.service.AppInfoCheckInService;
import com.hl.quadetia.service.UploadCoordinateService;
import com.quadetia.moduleQuotation.view.BidCompleteFragment;
import com.quadetia.moduleQuotation.view.BiddingFragment;
import com.quadetia.modulebill.view.CompletedBillFragment;
import com.quadetia.modulebill.view.IncompleteBillFragment;
import com.quadetia.modulecargo.cargoindex.view.CargoIndexFragment;
import com.quadetia.modulecargo.cargoindex.view.CargoIndexSearchDialogFragment;
import com.quadetia.modulecargo.cargoinfo.CargoInfoActivity;
import com.quadetia.modulecargo.cargowatched.view.CargoWatchedFragment;
import com.quadetia.modulecargo.eventbus.MessageSearchEventBus;
import com.quadetia.modulecargo.network.model.CargoIndexRequest;
import com.quadetia.modulecommon.config.PermissionActivity;
import com.quadetia.modulecommon.view.IWebViewListener;
import com.quadetia.modulecommon.widget.citypicker.CitySelectorDialogFragment;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;
import com.quadetia.modulecommon.widget.dialog.DoubleOptionDialog;
import com.quadetia.modulecommon.widget.dialog.SingleOptionDialog;
import com.quadetia.moduleuser.account.BindPhoneNumActivity;
import com.quadetia.moduleuser.account.ForceResetPasswordActivity;
import com.quadetia.moduleuser.account.LoginActivity;
import com.quadetia.moduleuser.account.SetLoginPasswdActivity;
import com.quadetia.moduleuser.account.ValidatePhoneActivity;
import com.quadetia.moduleuser.view.AuthenticateActivity;
import com.quadetia.moduleuser.webviewpage.view.UserFragment;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.observers.DisposableObserver;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

/**
 * ARouter maps this path to the activity, so other modules can open it by string, the same way
 * onClick opens the login page by its path.
 */
@Route(path = "/app/mainpage/MainActivity")
public class MainActivity extends PermissionActivity implements BiddingFragment.BiddingListener, BidCompleteFragment.BidCompleteListener, IncompleteBillFragment.IncompleteBillListener, CompletedBillFragment.CompletedBillListener, CargoIndexFragment.CargoListener, CargoWatchedFragment.CargoWatchedListener, IWebViewListener, IMainPageView, INetworkCallBack {

    /**
     * Request code sent with the unknown-sources settings intent in notifyAPKInstallAuthority;
     * onActivityResult matches it, together with an OK result, to retry installUpgradeAPK with the
     * saved apkFile.
     */
    private static final int REQUEST_CODE_INSTALL_UNKNOWN_APP_SOURCES = 0x01;

    /**
     * These views are bound by ButterKnife.bind in onCreate; each ll*IconLayout also carries a
     * first_tag string naming the sub-fragment that its tab reopens.
     */
    @BindView(R.id.llBillIconLayout)
    LinearLayout llBillIconLayout;
    @BindView(R.id.llOfferIconLayout)
    LinearLayout llOfferIconLayout;
    @BindView(R.id.llCargoIconLayout)
    LinearLayout llCargoIconLayout;
    @BindView(R.id.llNavigateBar)
    LinearLayout llNavigateBar;
    @BindView(R.id.ivIconBill)
    ImageView ivIconBill;
    @BindView(R.id.ivIconOffer)
    ImageView ivIconOffer;
    @BindView(R.id.ivIconCargo)
    ImageView ivIconCargo;
    @BindView(R.id.ivIconUser)
    ImageView ivIconUser;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvCargo)
    TextView tvCargo;
    @BindView(R.id.tvOffer)
    TextView tvOffer;
    @BindView(R.id.tvBill)
    TextView tvBill;
    /**
     * Tab fragments are created lazily and reused across tab switches; null means not created yet,
     * and onNewIntent nulls them all so the next visit builds fresh instances.
     */
    private IncompleteBillFragment incompleteBillFragment;
    private CompletedBillFragment completedBillFragment;
    private ConnectivityManager  connectivityManager;
    private UserFragment userFragment;
    private CargoWatchedFragment cargoWatchedFragment;
    private CargoIndexFragment cargoIndexFragment;
    private BiddingFragment biddingFragment;
    private BidCompleteFragment bidCompleteFragment;
    /**
     * The fragment last passed to showFragment; it decides what gets hidden on the next switch and
     * lets onClick ignore taps on the tab already shown.
     */
    private BaseFragment currentFragment;
    /**
     * The nav icon and label currently marked selected, kept so switchIcon can clear them before
     * selecting a new pair.
     */
    private ImageView selectImageView;
    private TextView selectTextView;
    private ProgressDialog downloadProgressDialog;
    private FragmentManager fragmentManager;
    /**
     * Set by the first back press and cleared by a background thread 2000 ms later; a second press
     * while it is true sends the task to the background.
     */
    private boolean isQuit;
    /** 坐标上报时间间隔 */
    private static final long WAKE_UP_TIME_INTERVAL = BaseApplication.getInstance().appInfo().getCoordinateUploadInterval();

    /**
     * alarmManager also serves as the already-set-up marker in initialAlarmLocation; pi is the
     * same broadcast PendingIntent that AlarmBroadCastReceiver reschedules each time.
     */
    private AlarmManager alarmManager;
    private PendingIntent pi;
    private AlarmBroadCastReceiver receiver;
    private AppInfoBroadCastReceiver appInfoBroadCastReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private IMainPagePresenter iMainPagePresenter;
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * One-shot prompt flags for onStart: both start true in onCreate, each is cleared when its
     * dialog appears, and onNewIntent re-arms only isShowAuthAlert. isAlertValiDatePhone is shared
     * by the bind-phone and validate-phone prompts, so only one of those two appears per activity
     * instance.
     */
    private boolean isShowAuthAlert, isAlertValiDatePhone;
    private CitySelectorDialogFragment cityPickerFragment;
    private CargoIndexSearchDialogFragment searchDialogFragment;
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * True while LocationOpenApi still needs initialising: onSuccess sets it false so later
     * network events skip init, while onFailure leaves it true so the next network event tries
     * again.
     */
    private boolean isLocationOpenApi = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Dagger injection runs before the presenter is created below.
        DaggerDisposablesComponent.create().inject(this);
        // Must follow setContentView so the @BindView fields resolve; the tab layouts are tagged
        // later in this method.
        ButterKnife.bind(this);
        // Below API 24, connectivity changes arrive through the CONNECTIVITY_ACTION broadcast,
        // handled by NetworkChangeReceiver with this activity as its INetworkCallBack; from API 24
        // a NetworkCallback is registered instead, and its onAvailable starts the SDK init.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            networkChangeReceiver = new NetworkChangeReceiver(this);
            registerReceiver(networkChangeReceiver, intentFilter);
        } else {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    initLocationOpenApi();
                }
            };
            if (connectivityManager != null) {
                // A request built with no added criteria; the null check skips registration if the
                // system service is unavailable, and onDestroy unregisters only when
                // connectivityManager is set.
                connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), networkCallback);
            }
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter appInfoFilter = new IntentFilter();
        // The action string this local receiver filters on; a broadcast must use exactly the same
        // string for the upgrade prompt to appear.
        appInfoFilter.addAction("APP_INFO_CHECK_INSERVICE");
        appInfoBroadCastReceiver = new AppInfoBroadCastReceiver();
        localBroadcastManager.registerReceiver(appInfoBroadCastReceiver, appInfoFilter);

        // Started after the app-info receiver is registered, so a local broadcast with that action
        // sent from now on is received.
        startService(new Intent(this, AppInfoCheckInService.class));
        // The activity is passed twice to the presenter; the upgrade dialogs later call
        // downloadAPK on it.
        iMainPagePresenter = new MainPageBiz(this, this);
        fragmentManager = getSupportFragmentManager();
        // Fragments restored from saved state are removed so the tabs start fresh below.
        removeRestoredFragments(savedInstanceState);
        // Initial cargo sub-fragment: watched cars (getAttCars() > 0) win, then watched lines,
        // else the cargo index. Example: attCars 0 and attLines 3 give
        // CargoWatchedFragment.newInstance(2) and the tag "CargoWatchedFragment". A null user
        // falls through to the index. The tag lets showCargoFragment return to the same
        // sub-fragment.
        CurrentUser currentUser = BaseApplication.getInstance().getCurrentUser();
        if (currentUser != null && currentUser.getAttCars() > 0) {
            cargoWatchedFragment = CargoWatchedFragment.newInstance(1);
            showFragment(cargoWatchedFragment, false);
            llCargoIconLayout.setTag(R.id.first_tag, cargoWatchedFragment.getClass().getSimpleName());
        } else if (currentUser != null && currentUser.getAttLines() > 0) {
            cargoWatchedFragment = CargoWatchedFragment.newInstance(2);
            showFragment(cargoWatchedFragment, false);
            llCargoIconLayout.setTag(R.id.first_tag, cargoWatchedFragment.getClass().getSimpleName());
        } else {
            cargoIndexFragment = CargoIndexFragment.newInstance();
            showFragment(cargoIndexFragment, false);
            llCargoIconLayout.setTag(R.id.first_tag, cargoIndexFragment.getClass().getSimpleName());
        }
        switchIcon(ivIconCargo, tvCargo);
        // Empty tags make showBillFragment and showQuotationFragment take their default branches
        // (incomplete bills, bidding); without a tag, getTag would return null and its toString
        // would throw.
        llBillIconLayout.setTag(R.id.first_tag, "");
        llOfferIconLayout.setTag(R.id.first_tag, "");
        isShowAuthAlert = true;
        isAlertValiDatePhone = true;
    }

    @Override
    public void onNetWorkStateChange() {
        initLocationOpenApi();
    }

    private void initLocationOpenApi() {
        // Both conditions are needed: init runs only with a live connection, and only until one
        // call has succeeded.
        if (NetWorkUtil.isNetWorkConnecting() && isLocationOpenApi) {
            LocationOpenApi.init(this, SystemApplication.getInstance().getPackageName(), "YOUR_APP_SECURITY", "YOUR_ENTERPRISE_SENDER_CODE", "debug", new OnResultListener() {
                @Override
                public void onSuccess() {
                    isLocationOpenApi = false;
                    Log.i("初始化sdk服务============>", "onSuccess");
                }

                @Override
                public void onFailure(String status, String message) {
                    isLocationOpenApi = true;
                    Log.i("初始化sdk服务============>", "code:" + status + "  message:" + message);
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        incompleteBillFragment = null;
        completedBillFragment = null;
        biddingFragment = null;
        bidCompleteFragment = null;
        cargoIndexFragment = null;
        cargoWatchedFragment = null;
        userFragment = null;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            fragmentTransaction.remove(fragment);
        }
        CurrentUser currentUser = BaseApplication.getInstance().getCurrentUser();
        if (currentUser != null && currentUser.getAttCars() > 0) {
            cargoWatchedFragment = CargoWatchedFragment.newInstance(1);
            currentFragment = cargoWatchedFragment;
            fragmentTransaction.add(R.id.flFragmentContainer, cargoWatchedFragment);
            llCargoIconLayout.setTag(R.id.first_tag, cargoWatchedFragment.getClass().getSimpleName());
        } else if (currentUser != null && currentUser.getAttLines() > 0) {
            cargoWatchedFragment = CargoWatchedFragment.newInstance(2);
            currentFragment = cargoWatchedFragment;
            fragmentTransaction.add(R.id.flFragmentContainer, cargoWatchedFragment);
            llCargoIconLayout.setTag(R.id.first_tag, cargoWatchedFragment.getClass().getSimpleName());
        } else {
            cargoIndexFragment = CargoIndexFragment.newInstance();
            currentFragment = cargoIndexFragment;
            fragmentTransaction.add(R.id.flFragmentContainer, cargoIndexFragment);
            llCargoIconLayout.setTag(R.id.first_tag, cargoIndexFragment.getClass().getSimpleName());
        }
        switchIcon(ivIconCargo, tvCargo);
        // commitAllowingStateLoss lets the commit go through even if the state was already saved,
        // accepting that this change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        switchIcon(ivIconCargo, tvCargo);
        // Re-arms the auth prompt for the next onStart; the phone-prompt flag is left as it is.
        isShowAuthAlert = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        checkGPSStatus();
        CurrentUser user = BaseApplication.getInstance().getCurrentUser();
        if (user != null) {
            initialAlarmLocation();
            // Sends a handled exception, not a crash, to Bugly carrying the user id and version
            // code; it runs on each onStart that has a user.
            CrashReport.postCatchedException(new Exception("用户登录，id="+user.getUserId()+", versionCode="+BaseApplication.getInstance().appInfo().getVersionCode()));
            SharedPreferences sharedPreferences = BaseApplication.getInstance().getSharedPreferences("NotifyConfig_pref", Context.MODE_PRIVATE);
            // The flag is cleared before launching, so one notification tap opens the cargo page
            // once; missing keys fall back to cargo id "0" and a non-big cargo.
            if (sharedPreferences.getBoolean("IS_CLICKED_NOTIFY", false)) {
                sharedPreferences.edit().putBoolean("IS_CLICKED_NOTIFY", false).apply();
                Intent intent = new Intent(this, CargoInfoActivity.class);
                intent.putExtra("CargoInfoActivity.ARGS_NAME_CARGO_ID", sharedPreferences.getString("CARGO_ID", "0"));
                intent.putExtra("CargoInfoActivity.ARGS_NAME_IS_BIG_CARGO", sharedPreferences.getBoolean("IS_BIG_CARGO", false));
                this.startActivity(intent);
            } else if (user.isForceChangePassword()) {
                new DoubleOptionDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage("您的帐号需要修改密码后才能使用")
                        .setNegativeButton("切换帐号", (dialog, which) -> {
                            MainActivity.this.startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        })
                        .setPositiveButton("去设置", ((dialog, which) -> {
                            MainActivity.this.startActivity(new Intent(MainActivity.this, ForceResetPasswordActivity.class));
                        }))
                        .create()
                        .show();
            } else if (user.isIsInitAccount()) {
                new SingleOptionDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage("您的帐号还未设置用户名和密码")
                        .setPositiveButton("去设置", ((dialog, which) -> {
                            MainActivity.this.startActivity(new Intent(MainActivity.this, SetLoginPasswdActivity.class));
                        }))
                        .create()
                        .show();
            } else if (user.isIsBindPhone() && isAlertValiDatePhone) {
                // Cleared before showing, so neither phone prompt repeats on later onStart calls.
                isAlertValiDatePhone = false;
                new DoubleOptionDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle("您的帐号还没有绑定手机")
                        .setMessage("绑定后可用手机号+验证码登录")
                        .setPositiveButton("马上绑定", ((dialog, which) -> {
                            MainActivity.this.startActivity(new Intent(MainActivity.this, BindPhoneNumActivity.class));
                        }))
                        .create()
                        .show();
            } else if (user.isIsValiDatePhone() && isAlertValiDatePhone) {
                isAlertValiDatePhone = false;
                new DoubleOptionDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage("您绑定的手机号还没有通过验证")
                        .setPositiveButton("马上验证", (dialog, which) -> {
                            MainActivity.this.startActivity(new Intent(MainActivity.this, ValidatePhoneActivity.class));
                        })
                        .create()
                        .show();
            } else if (user.isNeedNotifyAuth() && isShowAuthAlert) {
                // Cleared so the auth prompt shows once, until onNewIntent re-arms it.
                isShowAuthAlert = false;
                new DoubleOptionDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage("通过认证，即可联系货主赚大钱")
                        .setPositiveButton("去认证", ((dialog, which) -> {
                            MainActivity.this.startActivity(new Intent(MainActivity.this, AuthenticateActivity.class));
                        }))
                        .create()
                        .show();
            }
        }
    }

    /**
     * 权限检查切面中 checkGPSStatus 调用的原始执行体
     */
    static final void checkGpsStatusAroundBody(MainActivity activity, MainActivity target, JoinPoint point) {
        // Only target is used; activity and point are accepted to match the three-slot state that
        // CheckGpsStatusClosure unpacks.
        target.checkGPSStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (appInfoBroadCastReceiver != null) {
            localBroadcastManager.unregisterReceiver(appInfoBroadCastReceiver);
        }
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    @Override
    public void onBackPressed() {
        // BackHandlerHelper gets the first chance, where a true return means the press was
        // consumed; only otherwise does the double-press exit logic run.
        if (!BackHandlerHelper.handleBackPress(this)) {
            if (!isQuit) {
                ToastUtil.showCustumeToast(this, "再按一次退出应用", Gravity.BOTTOM);
                isQuit = true;
                new Thread(() -> {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        isQuit = false;
                    }
                }).start();
            } else {
                // The task goes to the background instead of finishing, so the activity and its
                // alarm chain stay alive.
                moveTaskToBack(true);
            }
        }
    }

    /**
     * Set by notifyAPKInstallAuthority so the install can resume in onActivityResult once the user
     * returns from settings.
     */
    private File apkFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a non-OK result, does nothing here.
        if (requestCode == REQUEST_CODE_INSTALL_UNKNOWN_APP_SOURCES && resultCode == RESULT_OK) {
            installUpgradeAPK(apkFile);
        }
    }

    @OnClick({R.id.llUserIconLayout, R.id.llCargoIconLayout, R.id.llOfferIconLayout, R.id.llBillIconLayout})
    void onClick(View view) {
        CurrentUser currentUser = BaseApplication.getInstance().getCurrentUser();
        switch (view.getId()) {
            case R.id.llBillIconLayout:
                if (currentUser == null || TextUtils.isEmpty(currentUser.getMobileTicket())) {
                    ARouter.getInstance().build("/moduleUser/account/LoginActivity").navigation();
                } else if (currentFragment == incompleteBillFragment || currentFragment == completedBillFragment) {
                    return;
                } else {
                    showBillFragment();
                }
                break;
            case R.id.llOfferIconLayout:
                if (currentUser == null || TextUtils.isEmpty(currentUser.getMobileTicket())) {
                    ARouter.getInstance().build("/moduleUser/account/LoginActivity").navigation();
                } else if (currentFragment == biddingFragment || currentFragment == bidCompleteFragment) {
                    return;
                } else {
                    showQuotationFragment();
                }
                break;
            case R.id.llCargoIconLayout:
                if (currentFragment == cargoIndexFragment || currentFragment == cargoWatchedFragment) {
                    return;
                } else {
                    showCargoFragment();
                }
                break;
            case R.id.llUserIconLayout:
                if (currentUser == null || TextUtils.isEmpty(currentUser.getMobileTicket())) {
                    ARouter.getInstance().build("/moduleUser/account/LoginActivity").navigation();
                } else if (currentFragment == userFragment) {
                    return;
                } else {
                    showUserFragment();
                }
                break;
        }
    }

    @OnMobClick("home_tap_bill_fragment")
    @MobMapItem(event = "home_tap_nav_icon", key = "fragment_name", value = "way_bill_fragment")
    private void showBillFragment() {
        // The tag picks the sub-fragment: "CompletedBillFragment" reopens completed bills, and any
        // other value, including the empty string set in onCreate, falls to incomplete bills. The
        // cases compare against getSimpleName, so renaming a fragment class silently changes which
        // branch matches.
        String flag = llBillIconLayout.getTag(R.id.first_tag).toString();
        switch (flag) {
            case "CompletedBillFragment":
                if (completedBillFragment == null) {
                    completedBillFragment = CompletedBillFragment.newInstance();
                }
                showFragment(completedBillFragment, false);
                llBillIconLayout.setTag(R.id.first_tag, completedBillFragment.getClass().getSimpleName());
                break;
            default:
                if (incompleteBillFragment == null) {
                    incompleteBillFragment = IncompleteBillFragment.newInstance();
                }
                showFragment(incompleteBillFragment, false);
                llBillIconLayout.setTag(R.id.first_tag, incompleteBillFragment.getClass().getSimpleName());
        }
        switchIcon(ivIconBill, tvBill);
    }

    @OnMobClick("home_tap_quotation_fragment")
    @MobMapItem(event = "home_tap_nav_icon", key = "fragment_name", value = "quotation_fragment")
    private void showQuotationFragment() {
        // Same tag scheme as showBillFragment: "BidCompleteFragment" reopens completed bids, and
        // anything else, including the empty string, opens bidding.
        String flag = llOfferIconLayout.getTag(R.id.first_tag).toString();
        switch (flag) {
            case "BidCompleteFragment":
                if (bidCompleteFragment == null) {
                    bidCompleteFragment = BidCompleteFragment.newInstance();
                }
                showFragment(bidCompleteFragment, false);
                llOfferIconLayout.setTag(R.id.first_tag, bidCompleteFragment.getClass().getSimpleName());
                break;
            default:
                if (biddingFragment == null) {
                    biddingFragment = BiddingFragment.newInstance();
                }
                showFragment(biddingFragment, false);
                llOfferIconLayout.setTag(R.id.first_tag, biddingFragment.getClass().getSimpleName());
        }
        switchIcon(ivIconOffer, tvOffer);
    }

    @OnMobClick("home_tap_cargo_fragment")
    @MobMapItem(event = "home_tap_nav_icon", key = "fragment_name", value = "cargo_fragment")
    private void showCargoFragment() {
        // No default branch: onCreate and onNewIntent always tag this layout with one of the two
        // names, so a case matches. A watched fragment created here uses the no-argument
        // newInstance, unlike the 1 or 2 chosen at startup.
        String flag = llCargoIconLayout.getTag(R.id.first_tag).toString();
        switch (flag) {
            case "CargoIndexFragment":
                if (cargoIndexFragment == null) {
                    cargoIndexFragment = CargoIndexFragment.newInstance();
                }
                showFragment(cargoIndexFragment, false);
                llCargoIconLayout.setTag(R.id.first_tag, cargoIndexFragment.getClass().getSimpleName());
                break;
            case "CargoWatchedFragment":
                if (cargoWatchedFragment == null) {
                    cargoWatchedFragment = CargoWatchedFragment.newInstance();
                }
                showFragment(cargoWatchedFragment, false);
                llCargoIconLayout.setTag(R.id.first_tag, cargoWatchedFragment.getClass().getSimpleName());
                break;
        }
        switchIcon(ivIconCargo, tvCargo);
    }

    @OnMobClick("home_tap_user_fragment")
    @MobMapItem(event = "home_tap_nav_icon", key = "fragment_name", value = "user_fragment")
    private void showUserFragment() {
        // The user tab has a single page and no tag.
        if (userFragment == null) {
            userFragment = UserFragment.newInstance();
        }
        showFragment(userFragment, false);
        switchIcon(ivIconUser, tvUser);
    }

    /**
     * 切换页脚相应的图标
     *
     * @param imageView
     */
    private void switchIcon(ImageView imageView, TextView textView) {
        // Clears the selected state of the previous pair before selecting the new one; null
        // arguments simply leave nothing selected.
        if (this.selectImageView != null) {
            selectImageView.setSelected(false);
        }
        if (this.selectTextView != null) {
            this.selectTextView.setSelected(false);
        }
        this.selectImageView = imageView;
        this.selectTextView = textView;
        if (this.selectImageView != null) {
            selectImageView.setSelected(true);
        }
        if (this.selectTextView != null) {
            selectTextView.setSelected(true);
        }
    }

    private void showFragment(BaseFragment baseFragment, boolean isBackStack) {
        // Same fragment means nothing to do, which also keeps repeated requests from committing
        // empty transactions.
        if (currentFragment == baseFragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The visible current fragment is hidden first, so only the target ends up shown.
        if (currentFragment != null && currentFragment.isVisible() && !currentFragment.isHidden()) {
            transaction.hide(currentFragment);
        }
        // An already attached fragment is re-shown, keeping its view and state; a new one is added
        // to flFragmentContainer. Every caller here passes false for isBackStack, so a back press
        // never pops tabs.
        if (fragmentManager.getFragments().contains(baseFragment)) {
            transaction.hide(currentFragment);
            transaction.show(baseFragment);
        } else {
            transaction.add(R.id.flFragmentContainer, baseFragment);
            if (isBackStack) {
                transaction.addToBackStack(null);
            }
        }
        // The commit is asynchronous, but currentFragment is updated at once, so the next call
        // compares against the requested fragment.
        transaction.commitAllowingStateLoss();
        currentFragment = baseFragment;
    }

    @Override
    public void onCargoWatchedClick() {
        if (cargoWatchedFragment == null) {
            cargoWatchedFragment = CargoWatchedFragment.newInstance();
        }
        showFragment(cargoWatchedFragment, false);
        llCargoIconLayout.setTag(R.id.first_tag, cargoWatchedFragment.getClass().getSimpleName());
    }

    /**
     * 显示城市选择对话框
     *
     * @param location
     */
    @Override
    public void showCityPicker(SelectLocation location) {
        // The picker is built once and reused; later calls only update its location. A confirmed
        // city is posted on EventBus as MessageSearchEventBus.
        if (cityPickerFragment == null) {
            cityPickerFragment = CitySelectorDialogFragment.newInstance(this, location, false, new CitySelectorDialogFragment.DialogCallback() {
                @Override
                public void selectConfirm(SelectLocation cityBean) {
                    EventBus.getDefault().post(new MessageSearchEventBus(cityBean));
                }

                @Override
                public void onDismiss() {
                }
            });
        } else {
            cityPickerFragment.setSelectLocation(location);
        }
        // show is skipped while the dialog is already added, since adding the same fragment twice
        // throws.
        if (!cityPickerFragment.isAdded() && !cityPickerFragment.isHidden()) {
            cityPickerFragment.show(getSupportFragmentManager(), "CitySelectorDialogFragment");
        }
    }

    /**
     * 显示条件选择对话框
     *
     * @param request
     */
    @Override
    public void showSearchDialog(CargoIndexRequest request) {
        // Created once; the request passed on later calls is not applied, because the existing
        // instance is reused.
        if (searchDialogFragment == null) {
            searchDialogFragment = CargoIndexSearchDialogFragment.newInstance(this, request);
        }
        if (!searchDialogFragment.isAdded() && !searchDialogFragment.isHidden()) {
            searchDialogFragment.show(getSupportFragmentManager(), "SearchDialogFragment");
        }
    }

    @Override
    public void onCompleteButtonClick() {
        if (completedBillFragment == null) {
            completedBillFragment = CompletedBillFragment.newInstance();
        }
        showFragment(completedBillFragment, false);
        llBillIconLayout.setTag(R.id.first_tag, completedBillFragment.getClass().getSimpleName());
    }

    @Override
    public void onIncompleteButtonClick() {
        if (incompleteBillFragment == null) {
            incompleteBillFragment = IncompleteBillFragment.newInstance();
        }
        showFragment(incompleteBillFragment, false);
        llBillIconLayout.setTag(R.id.first_tag, incompleteBillFragment.getClass().getSimpleName());
    }

    @Override
    public void onCompleteBiddingClick() {
        if (bidCompleteFragment == null) {
            bidCompleteFragment = BidCompleteFragment.newInstance();
        }
        showFragment(bidCompleteFragment, false);
        llOfferIconLayout.setTag(R.id.first_tag, bidCompleteFragment.getClass().getSimpleName());
    }

    @Override
    public void onBiddingClick() {
        if (biddingFragment == null) {
            biddingFragment = BiddingFragment.newInstance();
        }
        showFragment(biddingFragment, false);
        llOfferIconLayout.setTag(R.id.first_tag, biddingFragment.getClass().getSimpleName());
    }

    @Override
    public void onCargoIndexClick() {
        if (cargoIndexFragment == null) {
            cargoIndexFragment = CargoIndexFragment.newInstance();
        }
        showFragment(cargoIndexFragment, false);
        llCargoIconLayout.setTag(R.id.first_tag, cargoIndexFragment.getClass().getSimpleName());
    }

    @Override
    protected void onGPSCheckFinish() {
        startService(new Intent(this, UploadCoordinateService.class));
    }

    //唤醒定位并上传
    private void initialAlarmLocation() {
        if (null == alarmManager) {
            alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("BroadCastAction.WAKE_UP_COORDINATE");
            intentFilter.setPriority(Integer.MAX_VALUE);
            receiver = new AlarmBroadCastReceiver();
            registerReceiver(receiver, intentFilter);
            pi = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent("BroadCastAction.WAKE_UP_COORDINATE"), PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pi);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pi);
            }
        }
    }

    /**
     * 是否显示页脚导航栏图标
     *
     * @param isShow
     */
    @Override
    public void toggleNavigateBar(boolean isShow) {
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        llNavigateBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addDisposable(DisposableObserver disposableObserver) {
        // Observers are collected in the inherited disposables container.
        disposables.add(disposableObserver);
    }

    @Override
    public void onDownloadFailed(String errorMsg) {
        // The dialog is only dismissed, not cleared, so a later download reuses it with the max
        // set by the first one.
        if (downloadProgressDialog != null) {
            downloadProgressDialog.dismiss();
        }
        ToastUtil.showCustumeToast(this, errorMsg);
    }

    @Override
    public void onDownloadProgressUpdate(ProgressModel progressModel) {
        long downSize = progressModel.getProcessedSize();
        long fileSize = progressModel.getTotalSize();
        if (downloadProgressDialog == null) {
            downloadProgressDialog = new ProgressDialog(this);
            downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            downloadProgressDialog.setTitle("提示");
            downloadProgressDialog.setMessage("数据下载中...");
            downloadProgressDialog.setIndeterminate(false);
            downloadProgressDialog.setCancelable(false);
            downloadProgressDialog.setMax((int) (fileSize / 1024));
        }
        downloadProgressDialog.setProgress((int) (downSize / 1024));
        if (!downloadProgressDialog.isShowing() && downSize < fileSize) {
            downloadProgressDialog.show();
        }
        if (progressModel.getProcessedSize() >= progressModel.getTotalSize()) {
            downloadProgressDialog.dismiss();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void notifyAPKInstallAuthority(File apkFile) {
        this.apkFile = apkFile;
        new DoubleOptionDialog.Builder(this)
                .setTitle("没有权限")
                .setMessage("安装应用需要打开未知来源权限，请去设置中开启权限")
                .setPositiveButton("去设置", (dialog, which) -> {
                    dialog.dismiss();
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    startActivityForResult(intent, REQUEST_CODE_INSTALL_UNKNOWN_APP_SOURCES);
                })
                .create()
                .show();
    }

    @Override
    public void installUpgradeAPK(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uriData = FileProvider.getUriForFile(this, "com.hl.quadetia.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uriData, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Reschedules the wake-up alarm each time it fires, using the outer alarmManager and pi; the
     * activity registers it in initialAlarmLocation and unregisters it in onDestroy.
     */
    class AlarmBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Schedules the next wake-up one interval after now, keeping the chain going.
                // WAKE_UP_TIME_INTERVAL is a static field read from appInfo when the class loads,
                // so later interval changes are not seen. Example: an interval of 60000 ms and a
                // broadcast at time t give the next alarm at t + 60000.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + WAKE_UP_TIME_INTERVAL, pi);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + WAKE_UP_TIME_INTERVAL, pi);
            }
        }
    }

    /**
     * Posts to the main looper, then prompts only when the installed version code is below the
     * newest one; equal codes show nothing. A forced upgrade gets a non-cancelable single-button
     * dialog; otherwise a second button lets the user postpone. Both update buttons call
     * downloadAPK on the presenter.
     */
    class AppInfoBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Handler handler = new Handler(getMainLooper());
            handler.post(() -> {
                AppInfo appInfo = BaseApplication.getInstance().appInfo();
                if (appInfo.getVersionCode() < appInfo.getNewestVersionCode()) {
                    if (appInfo.isForceUpgrade()) {
                        new SingleOptionDialog.Builder(getMainActivity())
                                .setCancelable(false)
                                .setTitle("有新版本更新啦")
                                .setMessage(appInfo.getUpgradeDescribe())
                                .setPositiveButton("立即更新", (dialog, which) -> {
                                    dialog.dismiss();
                                    getMainActivity().iMainPagePresenter.downloadAPK();
                                })
                                .create()
                                .show();
                    } else {
                        new DoubleOptionDialog.Builder(getMainActivity())
                                .setCancelable(false)
                                .setTitle("有新版本更新啦")
                                .setMessage(appInfo.getUpgradeDescribe())
                                .setNegativeButton("下次提醒")
                                .setPositiveButton("立即更新", (dialog, which) -> {
                                    dialog.dismiss();
                                    getMainActivity().iMainPagePresenter.downloadAPK();
                                })
                                .create()
                                .show();
                    }
                }
            });
        }

        /**
         * Inside the receiver's lambdas, this means the receiver, so this helper supplies the
         * outer activity as the dialogs' Context and as the presenter's owner.
         */
        private MainActivity getMainActivity() {
            return MainActivity.this;
        }
    }
}
