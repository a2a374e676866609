package com.hl.base.network.task;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hl.base.config.BaseApplication;
import com.hl.base.config.OSSInfo;
import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.BaseServiceConfig;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.model.OSSImageUploadModel;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.hl.base.third.aliyun.OssConfigBean;
import com.hl.base.third.aliyun.STSInfo;
import com.hl.base.uitls.file.AppFileUtil;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 通过 STS 临时凭证把本地图片上传到 OSS
 */
public class OssUploadHelper {

    private static volatile OssUploadHelper instance;

    public static OssUploadHelper getInstance() {
        if (instance == null) {
            synchronized (OssUploadHelper.class) {
                if (instance == null) {
                    instance = new OssUploadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 上传单张图片到 ossObjectKey
     */
    public DisposableObserver<PutObjectResult> upload(String localPath, String ossObjectKey, UploadListener listener) {
        return createTask(requestClient().map(oss -> putObject(oss, localPath, ossObjectKey)), listener);
    }

    /**
     * 依次上传所有图片，全部成功后再执行 afterUpload
     */
    public DisposableObserver upload(List<OSSImageUploadModel> imageList, Observable<Object> afterUpload, UploadListener listener) {
        String userId = String.valueOf(BaseApplication.getInstance().getCurrentUser().getUserId());
        Observable<Object> uploads = requestClient().flatMap(oss -> Observable.fromIterable(imageList)
                .concatMap(image -> Observable.fromCallable(() -> putObject(oss, image.getLocalAbsolutePath(),
                        image.getOssFolder() + File.separator + AppFileUtil.getMD5FileName(userId + image.getLocalAbsolutePath())))));
        return createTask(uploads.ignoreElements().andThen(afterUpload), listener);
    }

    private Observable<OSS> requestClient() {
        OSSInfo ossInfo = BaseApplication.getInstance().ossInfo();
        BaseServiceConfig.OssSTSService service = ApiRequestManager.getInstance().createService(BaseServiceConfig.OssSTSService.class);
        return service.requestOSSConfig()
                .subscribeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new OssConfigBean()))
                .flatMap(config -> service.requestSTSInfo(config.getStsUrl(), ossInfo.getBucketName()))
                .map(new ResultMapConsumer<>(new STSInfo()))
                .map(stsInfo -> new OSSClient(BaseApplication.getInstance(), ossInfo.getEndPoint(),
                        new OSSStsTokenCredentialProvider(stsInfo.getAccessKeyId(), stsInfo.getAccessKeySecret(),
                                stsInfo.getSecurityToken())));
    }

    private PutObjectResult putObject(OSS oss, String localPath, String ossObjectKey) throws Exception {
        return oss.putObject(new PutObjectRequest(BaseApplication.getInstance().ossInfo().getBucketName(), ossObjectKey, localPath));
    }

    private <T> DisposableObserver<T> createTask(Observable<T> task, UploadListener listener) {
        return task.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> listener.beforeUpload())
                .subscribeWith(new DisposableObserver<T>() {
                    @Override
                    public void onNext(T result) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.uploadError(ApiTaskExceptionUtil.extractExceptionMessage(e));
                    }

                    @Override
                    public void onComplete() {
                        listener.uploadComplete();
                    }
                });
    }
}
