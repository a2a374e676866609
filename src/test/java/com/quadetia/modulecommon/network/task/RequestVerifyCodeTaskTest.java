package com.quadetia.modulecommon.network.task;

import android.widget.TextView;

import com.quadetia.modulecommon.network.CommonServiceConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.CommonApi;
import standin.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "get code" button: a code request through CommonServiceConfig starts the countdown on the
 * button and the server holds a code for the phone; a refused request resets the button.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestVerifyCodeTaskTest {

    private final TestScheduler delay = new TestScheduler();
    private final StringBuilder events = new StringBuilder();
    private TextView button;

    @Before
    public void setUp() {
        TestBackend.fresh();
        // the task's 2 s delaySubscription runs on the computation scheduler: advance it by hand
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> delay);
        button = new TextView(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void request(String phone) {
        RequestVerifyCodeTask task = new RequestVerifyCodeTask(60000, 1000, button, new CompositeDisposable(),
                new RequestVerifyCodeTask.RequestListener() {
                    public void beforeRequest() {
                        events.append("before;");
                    }

                    public void requestComplete() {
                    }

                    public void requestFailed(Throwable throwable) {
                        events.append("failed:").append(throwable.getMessage()).append(';');
                    }

                    public void requestSuccess(String template) {
                        events.append("sent:").append(template).append(';');
                    }

                    public void timeout() {
                    }
                });
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        form.put("mode", "1");
        task.execute(CommonServiceConfig.getRegisterURL(), form);
        delay.advanceTimeBy(2, TimeUnit.SECONDS);
        TestBackend.waitUntil(() -> events.indexOf("sent:") >= 0 || events.indexOf("failed:") >= 0);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void codeIsSentAndTheButtonCountsDown() {
        request("13912345678");

        assertEquals("before;sent:139****5678;", events.toString());
        assertTrue(CommonApi.code(CommonApi.REGISTER, "13912345678").matches("\\d{4}"));
        assertTrue(button.getText().toString(), button.getText().toString().matches("\\d+ s"));
        assertFalse(button.isEnabled());
    }

    @Test
    public void refusedRequestResetsTheButton() {
        request("1391234");

        assertTrue(events.toString(), events.toString().endsWith("failed:手机号格式不正确;"));
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isEnabled());
    }
}
