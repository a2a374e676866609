package com.hl.quadetia.mainpage;

import com.hl.base.network.task.ProgressModel;

import java.io.File;

import io.reactivex.observers.DisposableObserver;

/**
 * 主页：升级安装包的下载进度、失败与安装
 */
public interface IMainPageView {
    void addDisposable(DisposableObserver disposableObserver);

    void onDownloadFailed(String errorMsg);

    void onDownloadProgressUpdate(ProgressModel progressModel);

    void notifyAPKInstallAuthority(File apkFile);

    void installUpgradeAPK(File apkFile);
}
