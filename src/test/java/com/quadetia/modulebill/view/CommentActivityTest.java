package com.quadetia.modulebill.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quadetia.modulebill.R;
import com.quadetia.moduleuser.account.AccountScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BillApi;
import standin.TestBackend;

import static com.quadetia.modulebill.view.BillScreens.click;
import static com.quadetia.modulebill.view.BillScreens.nextStarted;
import static com.quadetia.modulebill.view.BillScreens.openDetail;
import static com.quadetia.modulebill.view.BillScreens.text;
import static com.quadetia.moduleuser.account.AccountScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The comment on the cargo owner, opened from the detail of a waybill awaiting it: the owner's
 * figures and the preset comments; the chosen ones and the text reach the stand-in, which closes the
 * waybill, and the detail tells the list to drop it. Nothing chosen sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    private BillDetailActivity detail;
    private Intent opened;
    private CommentActivity comment;

    @After
    public void closeScreens() {
        AccountScreens.closeScreens();
    }

    @Before
    public void setUp() {
        BillScreens.signedInDriver();
        detail = openDetail(3005, -1);
        click(detail, R.id.tvComment);
        opened = nextStarted(detail, CommentActivity.class);
        comment = AccountScreens.open(CommentActivity.class, opened);
        TestBackend.waitUntil(() -> !text(comment, R.id.tvComment4).isEmpty());
    }

    @Test
    public void sendsTheChosenCommentsAndTextAndClosesTheWaybill() {
        assertEquals("评价货主", text(comment, R.id.tvActionBarTitle));
        assertEquals("深圳南山货运", text(comment, R.id.tvCustomerName));
        assertEquals("0755-26660000", text(comment, R.id.tvCustomerPhone));
        assertEquals("7天", text(comment, R.id.tvPaymentTime));
        assertEquals("40笔", text(comment, R.id.tvTotalDealNumber));
        assertEquals("90笔", text(comment, R.id.tvTotalSendNumber));
        assertEquals("44%", text(comment, R.id.tvDealProbability));
        assertEquals("付款及时", text(comment, R.id.tvComment1));

        click(comment, R.id.tvComment1);
        click(comment, R.id.tvComment3);
        click(comment, R.id.tvComment2);
        click(comment, R.id.tvComment2);
        ((EditText) comment.findViewById(R.id.etComment)).setText("货主很好, 5星");
        click(comment, R.id.tvSubmit);

        TestBackend.waitUntil(comment::isFinishing);
        assertEquals("评价成功", toast());
        JSONObject stored = BillApi.waybill(3005);
        assertEquals("货主很好, 5星", stored.getJSONObject("ownerComment").getString("note"));
        assertEquals("[\"1\",\"3\"]", stored.getJSONObject("ownerComment").getJSONArray("commentIds").toJSONString());
        assertEquals(10, stored.getIntValue("state"));

        shadowOf(detail).receiveResult(opened, Activity.RESULT_OK, null);
        assertEquals(BillDetailActivity.RESULT_CODE_REMOVE_BILL, shadowOf(detail).getResultCode());
    }

    @Test
    public void nothingChosenSendsNothing() {
        click(comment, R.id.tvSubmit);

        assertEquals("请先进行评价！", toast());
        assertFalse(comment.isFinishing());
        assertNull(BillApi.waybill(3005).get("ownerComment"));
        assertEquals(7, BillApi.waybill(3005).getIntValue("state"));
    }
}
