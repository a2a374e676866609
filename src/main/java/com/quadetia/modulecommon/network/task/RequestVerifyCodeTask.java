/*
 * Requests a verification code for a phone number and runs a countdown on a TextView once the code
 * is sent. The constructor wires the countdown's finish to the listener's timeout, and each
 * execute call builds a delayed network chain. The caller's RequestListener is told before, on
 * success, on failure and on completion. The subscription is owned by the caller's
 * CompositeDisposable, so clearing it stops pending work.
 */
package com.quadetia.modulecommon.network.task;

import android.widget.TextView;

import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.uitls.TimeCountUtil;
import com.quadetia.modulecommon.network.CommonServiceConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RequestVerifyCodeTask {

    private CompositeDisposable disposables;
    private TimeCountUtil timeCountUtil;
    private RequestListener requestListener;

    public RequestVerifyCodeTask(long millisInFuture, long countDownInterval, TextView
            countDownTextView, CompositeDisposable disposables, final RequestListener requestListener) {
        this.disposables = disposables;
        this.requestListener = requestListener;
        // The countdown runs for millisInFuture, ticking every countDownInterval, and calls
        // requestListener.timeout() when it finishes.
        timeCountUtil = new TimeCountUtil(millisInFuture, countDownInterval,
                countDownTextView, () -> this.requestListener.timeout());
    }

    public void execute(String phone, Map<String, String> paraMap) {
        // A null parameter map is replaced with an empty one so getVerifyCode always receives a
        // map.
        if (paraMap == null) {
            paraMap = new HashMap<>();
        }
        // The request is subscribed on an io thread after a 2-second delay. beforeRequest fires
        // when execute subscribes, ahead of that delay. The response is then mapped through
        // ResultMapConsumer on an io thread, and the mapped string becomes the template given to
        // requestSuccess.
        Observable<String> observable = ApiRequestManager.getInstance()
                .createService(CommonServiceConfig.class)
                .getVerifyCode(phone, paraMap)
                .subscribeOn(Schedulers.io())
                .delaySubscription(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (requestListener != null) {
                        requestListener.beforeRequest();
                    }
                })
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(""));

        DisposableObserver<String> disposableObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String template) {
                // The countdown starts only after a successful response, so a failed request never
                // locks the TextView into counting.
                timeCountUtil.start();
                if (requestListener != null) {
                    requestListener.requestSuccess(template);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // cancel stops further ticks. Calling onFinish directly then applies the finished
                // state at once instead of waiting for the timer.
                timeCountUtil.cancel();
                timeCountUtil.onFinish();//执行重置操作
                if (requestListener != null) {
                    requestListener.requestFailed(e);
                }
            }

            @Override
            public void onComplete() {
                if (requestListener != null) {
                    requestListener.requestComplete();
                }
            }
        };
        // This last observeOn moves every observer callback back to the main thread, because the
        // chain above ends on an io thread and these callbacks touch the TextView.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);
        // Registering with the caller's container lets it dispose this request, for example when
        // its screen closes.
        disposables.add(disposableObserver);
    }

    /**
     * 获取验证码结果监听
     */
    public interface RequestListener {
        /**
         * 请求前
         */
        void beforeRequest();

        /**
         * 请求结束
         */
        void requestComplete();

        /**
         * 失败回调
         */
        void requestFailed(Throwable throwable);

        /**
         * 成功回调
         */
        void requestSuccess(String template);

        /**
         * 计时时间到
         */
        void timeout();

    }

}
