/*
 * Sends files to a given URL as multipart uploads and reports the outcome to an UploadListener.
 * Each upload method builds the multipart parts and hands them to a Retrofit service from
 * ApiRequestManager. It then passes the resulting call to createTask, which subscribes at once and
 * returns the observer so the caller can dispose it to stop the request. The HTTP status is
 * checked on the io scheduler, and the observer's callbacks run on the main thread. One shared
 * instance is created lazily on first use.
 */
package com.hl.base.network.task;

import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.BaseServiceConfig;
import com.hl.base.network.utils.ApiTaskExceptionUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 上传助手
 */
public class UploadHelper {

    /**
     * Marked volatile so the double-checked lock in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile UploadHelper instance = null;

    public static UploadHelper getInstance() {
        if (instance == null) {
            synchronized (UploadHelper.class) {
                if (instance == null) {
                    instance = new UploadHelper();
                }
            }
        }
        return instance;
    }

    private UploadHelper() {
    }

    /**
     * Every file is sent with this content type whatever its real content, in both upload methods.
     */
    private final static String MULTIPART_MEDIA_TYPE_JPG = "image/jpg";

    public DisposableObserver<ProgressModel> upload(String url, String fileKey, File file, UploadListener uploadListener) {
        BaseServiceConfig.UploadFileService service = ApiRequestManager.getInstance().createService(BaseServiceConfig.UploadFileService.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse(MULTIPART_MEDIA_TYPE_JPG), file);
        // The part's form field is fileKey and its file name is the file's own name, without its
        // directory.
        MultipartBody.Part part = MultipartBody.Part.createFormData(fileKey, file.getName(), requestBody);
        return createTask(service.upload(url, part), uploadListener);
    }

    /**
     * Each map key becomes the form field name of its file. An empty map makes
     * MultipartBody.Builder.build() throw IllegalStateException before any request is made.
     */
    public DisposableObserver<ProgressModel> upload(String url, Map<String, File> pathMap, UploadListener uploadListener) {
        BaseServiceConfig.UploadMultipleFileService service = ApiRequestManager.getInstance().createService(BaseServiceConfig.UploadMultipleFileService.class);
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        for (Map.Entry<String, File> entry : pathMap.entrySet()) {
            File file = entry.getValue();
            RequestBody requestBody = RequestBody.create(MediaType.parse(MULTIPART_MEDIA_TYPE_JPG), file);
            multipartBodyBuilder.addFormDataPart(entry.getKey(), file.getName(), requestBody);
        }
        return createTask(service.upload(url, multipartBodyBuilder.build().parts()), uploadListener);
    }

    private DisposableObserver<ProgressModel> createTask(Observable<Response<ResponseBody>> responseObservable, final UploadListener listener) {
        // beforeUpload runs on the thread that calls upload, during subscribe, because the only
        // subscribeOn sits above doOnSubscribe. The network call itself runs on the io scheduler.
        Observable<ProgressModel> observable = responseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (listener != null) {
                        listener.beforeUpload();
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(response -> {
                    // Any status other than 200 throws here and ends in uploadError. A 200
                    // response emits no ProgressModel and just completes, so the listener goes
                    // straight to uploadComplete.
                    ApiTaskExceptionUtil.handleHttpStateCode(response);
                    return Observable.create(e -> e.onComplete());
                });

        DisposableObserver<ProgressModel> disposableObserver = new DisposableObserver<ProgressModel>() {
            @Override
            public void onNext(ProgressModel progressModel) {
                if (listener != null) {
                    listener.updateProgress(progressModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // Connection and timeout failures become fixed texts; other failures use the
                // exception's message, which can be null.
                String errorMsg = ApiTaskExceptionUtil.extractExceptionMessage(throwable);
                if (listener != null) {
                    listener.uploadError(errorMsg);
                }
                // Disposing after a terminal event releases the subscription; nothing is emitted
                // after onError or onComplete anyway.
                dispose();
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.uploadComplete();
                }
                dispose();
            }
        };

        (observable.observeOn(AndroidSchedulers.mainThread())).subscribe(disposableObserver);

        // The caller can dispose this observer before the request ends to drop it, and then no
        // further listener callbacks are made.
        return disposableObserver;

    }

}
