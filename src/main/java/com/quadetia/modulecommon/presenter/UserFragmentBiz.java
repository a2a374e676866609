/*
 * Keeps the logged-in user up to date and compresses images with Luban for upload, reporting
 * results to an IUserFragment view. updateUserInfo replaces the app-wide CurrentUser and persists
 * it. The two compress methods share one pattern. Each ensures the Luban target directory exists,
 * compresses on an io thread, and delivers results on the main thread. Each derives the upload
 * object name from ossObjectName plus an MD5-based file name. ossObjectName is read when a result
 * arrives, so setOssObjectName affects results delivered after it is called.
 */
package com.quadetia.modulecommon.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.hl.base.model.UserInfoBean;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.hl.base.uitls.file.AppFileUtil;
import com.hl.base.uitls.file.FileUtil;
import com.quadetia.modulecommon.model.UploadImageModel;
import com.quadetia.modulecommon.view.IUserFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import top.zibin.luban.Luban;

public class UserFragmentBiz implements IUserFragmentPresenter {
    private Context context;
    private IUserFragment iUserFragment;
    private String ossObjectName;

    public UserFragmentBiz(Context context, IUserFragment iUserFragment, String ossObjectName) {
        this.context = context;
        this.iUserFragment = iUserFragment;
        this.ossObjectName = ossObjectName;
    }

    @Override
    public void setOssObjectName(String objectName) {
        this.ossObjectName = objectName;
    }

    @Override
    public void updateUserInfo(String result) throws Exception {
        // The ticket is read from the old user before replacement because the parsed result
        // carries no ticket, and it is copied onto the new user.
        String mobileTicket = BaseApplication.getInstance().getCurrentUser().getMobileTicket();
        // Parse errors propagate out of this method, in which case the current user and
        // preferences stay unchanged.
        CurrentUser currentUser = new CurrentUser(JSON.parseObject(result, UserInfoBean.class));
        currentUser.setMobileTicket(mobileTicket);
        BaseApplication.getInstance().setCurrentUser(currentUser);
        SharedPreferences.Editor edit = BaseApplication.getInstance().getSharedPreferences("UserConfig_pref", Context.MODE_PRIVATE).edit();
        edit.putString("USER_INFO", JSON.toJSONString(currentUser));
        // commit writes synchronously, so the stored USER_INFO matches the in-memory user when
        // this returns.
        edit.commit();
    }

    @Override
    public void compressImage(String path) {
        File file = new File(AppFileUtil.getPackageDirPath("Luban"));
        if (!file.exists()) {
            try {
                // If the directory cannot be created, the method returns without any callback to
                // the view.
                FileUtil.createDir(AppFileUtil.getPackageDirPath("Luban"));
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        // The map ignores the emitted value and uses the captured path. Luban's get() compresses
        // synchronously and returns a list, from which the first file is taken.
        Observable<File> fileObservable = Observable.just(path).map(s -> Luban.with(context)
                .load(path)
                .setTargetDir(AppFileUtil.getPackageDirPath("Luban")).get().get(0)).subscribeOn(Schedulers.io());

        DisposableObserver<File> disposableObserver = new DisposableObserver<File>() {
            @Override
            public void onNext(File file) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("actionResult", true);
                jsonObject.put("imagePath","file://"+file.getAbsolutePath());
                // For example, with ossObjectName "user/avatar" the name becomes "user/avatar/"
                // followed by the MD5-based file name.
                jsonObject.put("imageName", ossObjectName + "/" + AppFileUtil.getMD5FileName(file.getAbsolutePath()));
                iUserFragment.onCompressComplete(jsonObject);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iUserFragment.showToast(ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {

            }
        };
        // The observer is registered with the view before subscribing, so the view can dispose of
        // it even if compression is still running.
        iUserFragment.addDisposable(disposableObserver);
        fileObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);
    }

    @Override
    public void compressOCRImage(UploadImageModel uploadImageModel, String type) {
        File luban = new File(AppFileUtil.getPackageDirPath("Luban"));
        if (!luban.exists()) {
            try {
                FileUtil.createDir(AppFileUtil.getPackageDirPath("Luban"));
            } catch (IOException e) {
                e.printStackTrace();
                // Unlike compressImage, a directory failure here is reported to the view.
                iUserFragment.onOCRFailed("创建压缩文件失败");
                return;
            }
        }
        Observable<File> fileObservable = Observable.just(uploadImageModel)
                .map(s -> Luban.with(context)
                        .load(uploadImageModel.getAbsolutePath())
                        .setTargetDir(AppFileUtil.getPackageDirPath("Luban")).get().get(0)).subscribeOn(Schedulers.io());

        DisposableObserver<File> disposableObserver = new DisposableObserver<File>() {
            @Override
            public void onNext(File file) {
                // The caller's model is updated in place with the compressed path and upload path,
                // then passed back together with the unchanged type.
                uploadImageModel.setCompressPath(file.getAbsolutePath());
                String ossMD5Path = ossObjectName + "/" + AppFileUtil.getMD5FileName(file.getAbsolutePath());
                uploadImageModel.setOssPath(ossMD5Path);
                iUserFragment.onOCRCompressComplete(uploadImageModel, type);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Both the OCR failure callback and a toast with the extracted exception message
                // are sent to the view.
                iUserFragment.onOCRFailed("压缩文件失败");
                iUserFragment.showToast(ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {

            }
        };
        iUserFragment.addDisposable(disposableObserver);
        fileObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);
    }
}
