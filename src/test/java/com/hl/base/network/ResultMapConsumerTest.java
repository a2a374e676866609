package com.hl.base.network;

import com.hl.base.network.exception.ResultException;
import com.hl.base.network.exception.StatueException;
import com.hl.base.network.model.LhbManagementResponseEntity;
import com.hl.base.network.model.ResponseResultModel;
import com.hl.base.network.utils.ApiTaskExceptionUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

/**
 * The result rules that every network job rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultMapConsumerTest {

    private static <T> ResponseResultModel<T> body(int code, String msg, T data) {
        ResponseResultModel<T> model = new ResponseResultModel<>();
        model.setCode(code);
        model.setMsg(msg);
        model.setData(data);
        return model;
    }

    private static <T> Response<T> httpError(int code, String message) {
        okhttp3.Response raw = new okhttp3.Response.Builder().code(code).message(message)
                .protocol(Protocol.HTTP_1_1).request(new Request.Builder().url("http://api.freight.example/").build()).build();
        return Response.error(ResponseBody.create(MediaType.parse("text/plain"), ""), raw);
    }

    private static String failure(Response response, ResultMapConsumer<String> consumer) {
        try {
            consumer.apply(response);
        } catch (Exception e) {
            return e.getClass().getSimpleName() + ":" + ApiTaskExceptionUtil.extractExceptionMessage(e);
        }
        fail("expected an exception");
        return null;
    }

    @Test
    public void successCodesPassAndNullDataFallsBack() throws Exception {
        List<String> fallback = Collections.emptyList();
        for (int code : new int[]{0, 200, 201}) {
            assertEquals("x", new ResultMapConsumer<>("d").apply(Response.success(body(code, null, "x"))));
        }
        assertSame(fallback, new ResultMapConsumer<>(fallback).apply(Response.success(body(200, "ok", null))));
    }

    @Test
    public void httpCodesBecomeMessages() {
        ResultMapConsumer<String> consumer = new ResultMapConsumer<>("");
        assertEquals("StatueException:没有访问权限", failure(httpError(403, "Forbidden"), consumer));
        assertEquals("StatueException:服务器内部错误", failure(httpError(500, "Server Error"), consumer));
        assertEquals("StatueException:Not Found", failure(httpError(404, "Not Found"), consumer));
        assertEquals("StatueException:网络请求失败", failure(httpError(502, ""), consumer));
    }

    @Test
    public void resultCodesOutsideRangeFail() {
        ResultMapConsumer<String> consumer = new ResultMapConsumer<>("");
        assertEquals("ResultException:密码错误", failure(Response.success(body(202, "密码错误", "x")), consumer));
        assertEquals("ResultException:请求结果异常", failure(Response.success(body(-1, "", "x")), consumer));
        assertEquals("ResultException:服务端无响应结果", failure(Response.success(null), consumer));
    }

    @Test
    public void managementResultsPassOnlyOn10000() throws Exception {
        LhbManagementResponseEntity<String> entity = new LhbManagementResponseEntity<>();
        entity.setCode(10000);
        entity.setResult("token");
        assertEquals("token", new LHBResultMapConsumer<>("").apply(Response.success(entity)));
        for (Object[] c : new Object[][]{{60000, "", ""}, {50000, "", "服务器异常"}, {50000, "超时", "超时"}}) {
            entity.setCode((Integer) c[0]);
            entity.setRemark((String) c[1]);
            try {
                new LHBResultMapConsumer<>("").apply(Response.success(entity));
                fail();
            } catch (Exception e) {
                assertEquals(ResultException.class, e.getClass());
                assertEquals(c[2], e.getMessage());
            }
        }
    }

    @Test
    public void exceptionMessagesShownToTheUser() {
        assertEquals("无法连接到服务器", ApiTaskExceptionUtil.extractExceptionMessage(new ConnectException("refused")));
        assertEquals("请求超时", ApiTaskExceptionUtil.extractExceptionMessage(new SocketTimeoutException("t")));
        assertEquals("没有访问权限", ApiTaskExceptionUtil.extractExceptionMessage(new StatueException(com.hl.base.R.string.http_request_code_403)));
        assertEquals("boom", ApiTaskExceptionUtil.extractExceptionMessage(new OutOfMemoryError("boom")));
    }
}
