/*
 * Process-wide application object that keeps shared state: app info, storage settings, the
 * signed-in user, the database session, the activity stack and the last location. onCreate first
 * publishes the static instance, then sets up crash reporting, analytics, routing and WebView. It
 * then restores the user from preferences, tracks activities through lifecycle callbacks and opens
 * a database named after the user id. Last comes the version check, which may sign the user out
 * and reopen the default database, closing what initDatabase opened just before.
 */
package com.hl.base.config;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.hl.base.model.UserInfoBean;
import com.quadetia.moduledatabase.greendao.GreenDatabaseHelper;
import com.quadetia.moduledatabase.greendao.entity.DaoMaster;
import com.quadetia.moduledatabase.greendao.entity.DaoSession;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class BaseApplication extends MultiDexApplication {

    /**
     * Volatile, so a thread that calls getInstance sees the instance written in onCreate.
     */
    protected static volatile BaseApplication application;
    protected AppInfo appInfo;
    protected OSSInfo ossInfo;
    protected GreenDatabaseHelper databaseHelper;
    protected Database database;
    protected DaoSession daoSession;
    protected CurrentUser currentUser;
    protected List<Activity> activityList;
    protected Activity topActivity;
    protected AMapLocation currentLocation;

    public static BaseApplication getInstance(){
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else; getInstance returns null until this line runs.
        application = this;
        appInfo = new AppInfo(this);
        ossInfo = new OSSInfo();
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        CrashReport.putUserData(this, "versionName", appInfo.getVersionName());
        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.setDebugMode(false);
        MobclickAgent.openActivityDurationTrack(false);
        ARouter.init(this);

        // From Android P a WebView data directory cannot be shared between processes, so each
        // process other than the one named here gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!"com.yc.kabuqinuo".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        WebView.setWebContentsDebuggingEnabled(false);

        String userInfoJson = getSharedPreferences("UserConfig_pref", MODE_PRIVATE).getString("USER_INFO", "");

        // An empty stored string, which is the default, means no signed-in user.
        currentUser = userInfoJson.equals("") ? null : new CurrentUser(JSON.parseObject(userInfoJson, UserInfoBean.class));
        // The user id names both the crash-report user and the database file: user 42 opens
        // 42driver.db, and no user opens 000000driver.db.
        String databaseName = currentUser == null ? "000000" : String.valueOf(currentUser.getUserId());
        if(!(CrashReport.getUserId()).equals(databaseName)) {
            CrashReport.setUserId(databaseName);
        }
        activityList = new ArrayList<>();
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The newest created activity becomes the top one; resuming an older activity does
                // not change it.
                topActivity = activity;
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // After removal the last remaining activity becomes top; when none remain, the
                // new-install flag is cleared for the rest of the process.
                activityList.remove(activity);
                int position = activityList.size();
                topActivity = position > 0 ? activityList.get(position - 1) : null;
                if (position <= 0) {
                    appInfo.setNewInstall(false);
                }
            }
        });

        initDatabase(databaseName);
        appInfoUpgrade();
    }

    /**
     * Closes the current session, database and helper in that order, then opens the file
     * previousDatabaseName followed by driver.db, so calling it again switches to another file.
     */
    public void initDatabase(String previousDatabaseName) {


        if (daoSession != null) {
            daoSession.clear();
        }

        if (database != null) {
            database.close();
        }

        if(databaseHelper != null){
            databaseHelper.close();
        }

        databaseHelper = new GreenDatabaseHelper(this, previousDatabaseName + "driver.db");
        database = databaseHelper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();

    }

    protected void appInfoUpgrade(){
        SharedPreferences sharedPreferences = getSharedPreferences("AppConfig_pref", MODE_PRIVATE);
        // A missing key reads as 0, which marks a new install; this method only ever raises the
        // stored code, never lowers it.
        int previousVersion = sharedPreferences.getInt("currentVersion", 0);
        int currentVersion = appInfo.getVersionCode();
        if (previousVersion < currentVersion) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("currentVersion", currentVersion);
            editor.commit();
        }
        appInfo.setNewInstall(previousVersion == 0);

        // On a new install, or when the stored code equals 20605, a restored user is signed out:
        // memory and preferences are cleared, the crash-report id is reset, and the database is
        // reopened under 000000.
        if((previousVersion == 0 || previousVersion == 20605) && currentUser != null) {

            currentUser = null;
            SharedPreferences.Editor currentUserEditor = getSharedPreferences("UserConfig_pref", MODE_PRIVATE).edit();
            currentUserEditor.putString("USER_INFO", "");
            currentUserEditor.commit();
            if(!CrashReport.getUserId().equals("000000")){
                CrashReport.setUserId("000000");
            }
            initDatabase("000000");
        }
    }

    /**
     * Matches this process's pid against the running processes and returns null when the context
     * is null or no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) {
            return null;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.pid == android.os.Process.myPid()) {
                return info.processName;
            }
        }

        return null;
    }


    public AppInfo appInfo(){
        return appInfo;
    }

    public OSSInfo ossInfo(){
        return ossInfo;
    }

    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(CurrentUser currentUser) {
        this.currentUser = currentUser;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    /**
     * Returns the same list the lifecycle callbacks edit, not a copy.
     */
    public List<Activity> getActivityList(){
        return activityList;
    }

    public AMapLocation getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(AMapLocation currentLocation) {
        this.currentLocation = currentLocation;
    }

    public DaoSession getDaoSession(){
        return daoSession;
    }
}
