package com.hl.quadetia.mainpage;

import android.content.Context;
import android.os.Build;

import com.hl.base.config.AppInfo;
import com.hl.base.config.BaseApplication;
import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.BaseServiceConfig;
import com.hl.base.network.task.ProgressModel;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.hl.base.uitls.file.AppFileUtil;
import com.hl.base.uitls.file.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * 下载升级安装包到应用文件目录，报告进度，完成后请求安装
 */
public class MainPageBiz implements IMainPagePresenter {

    private Context context;
    private IMainPageView iMainPageView;

    public MainPageBiz(Context context, IMainPageView iMainPageView) {
        this.context = context;
        this.iMainPageView = iMainPageView;
    }

    @Override
    public void downloadAPK() {
        AppInfo appInfo = BaseApplication.getInstance().appInfo();
        File apkFile = new File(AppFileUtil.getPackageDirPath("apk"), "driver_" + appInfo.getNewestVersionCode() + ".apk");
        Observable<ProgressModel> apiTask = ApiRequestManager.getInstance().createService(BaseServiceConfig.DownloadService.class)
                .downloadData(appInfo.getApkDownloadUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(response -> Observable.<ProgressModel>create(emitter -> {
                    ApiTaskExceptionUtil.handleHttpStateCode(response);
                    FileUtil.createDir(apkFile.getParent());
                    ResponseBody body = response.body();
                    long totalSize = body.contentLength();
                    long processedSize = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
                        int length;
                        while ((length = in.read(buffer)) != -1 && !emitter.isDisposed()) {
                            out.write(buffer, 0, length);
                            processedSize += length;
                            emitter.onNext(new ProgressModel(processedSize, totalSize));
                        }
                    }
                    emitter.onComplete();
                }));

        DisposableObserver<ProgressModel> observer = new DisposableObserver<ProgressModel>() {
            @Override
            public void onNext(ProgressModel progressModel) {
                iMainPageView.onDownloadProgressUpdate(progressModel);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                apkFile.delete();
                iMainPageView.onDownloadFailed("下载失败：" + ApiTaskExceptionUtil.extractExceptionMessage(throwable));
            }

            @Override
            public void onComplete() {
                // 8.0 起安装未知来源应用需要用户单独授权
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
                    iMainPageView.notifyAPKInstallAuthority(apkFile);
                } else {
                    iMainPageView.installUpgradeAPK(apkFile);
                }
            }
        };
        iMainPageView.addDisposable(observer);
        apiTask.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
