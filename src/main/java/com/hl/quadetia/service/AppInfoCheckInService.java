package com.hl.quadetia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.hl.base.config.AppInfo;
import com.hl.base.config.AppInfoResponse;
import com.hl.base.config.BaseApplication;
import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.model.ResponseResultModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 检查应用的最新版本：把服务端的版本信息写入 BaseApplication.appInfo()，
 * 再发本地广播 APP_INFO_CHECK_INSERVICE，由主页决定是否提示升级
 */
public class AppInfoCheckInService extends Service {

    public static final String ACTION_APP_INFO_CHECK = "APP_INFO_CHECK_INSERVICE";

    public interface AppInfoService {
        @GET("https://driver.freight-app.example/app/appInfo")
        Observable<Response<ResponseResultModel<AppInfoResponse>>> requestAppInfo(@Query("versionCode") int versionCode);
    }

    private Disposable disposable;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (disposable == null || disposable.isDisposed()) {
            AppInfo appInfo = BaseApplication.getInstance().appInfo();
            disposable = ApiRequestManager.getInstance().createService(AppInfoService.class)
                    .requestAppInfo(appInfo.getVersionCode())
                    .subscribeOn(Schedulers.io())
                    .map(new ResultMapConsumer<>(new AppInfoResponse()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        appInfo.setNewestVersionCode(response.getNewestVersionCode());
                        appInfo.setForceUpgrade(response.isForceUpgrade());
                        appInfo.setUpgradeDescribe(response.getUpgradeDescribe());
                        appInfo.setApkDownloadUrl(response.getApkDownloadUrl());
                        if (response.getCoordinateUploadInterval() > 0) {
                            appInfo.setCoordinateUploadInterval(response.getCoordinateUploadInterval());
                        }
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_APP_INFO_CHECK));
                        stopSelf();
                    }, throwable -> {
                        throwable.printStackTrace();
                        stopSelf();
                    });
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
