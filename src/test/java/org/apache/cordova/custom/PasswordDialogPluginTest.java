package org.apache.cordova.custom;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.hl.quadetia.R;
import com.quadetia.modulecommon.utils.AES;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The page's payment PIN: showpasswordDialog opens the pad (with the e-card money when given);
 * six digits answer AES(md5(pin + "=" + userId)), back answers "back".
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordDialogPluginTest {

    private static Dialog openPad(CordovaHost host, String args) {
        host.exec("PasswordDialogPlugin", "showpasswordDialog", args);
        Dialog pad = ShadowDialog.getLatestDialog();
        assertTrue(pad instanceof PasswordDialog && pad.isShowing());
        return pad;
    }

    @Test
    public void sixDigitsAnswerTheEncryptedPin() throws Exception {
        CordovaHost host = CordovaHost.start();
        Dialog pad = openPad(host, "[{\"userId\":\"42\",\"eCardMoney\":\"88.00\"}]");
        assertEquals("88.00", ((TextView) pad.findViewById(R.id.discount)).getText().toString());
        for (int key : new int[]{R.id.panel_1, R.id.panel_2, R.id.panel_3, R.id.panel_4, R.id.panel_5, R.id.panel_6}) {
            pad.findViewById(key).performClick();
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest("123456=42".getBytes(StandardCharsets.UTF_8));
        String expected = AES.getInstance().encrypt(String.format("%032x", new BigInteger(1, md5)));

        CordovaHost.Answer answer = host.awaitAnswer(1);
        assertTrue(answer.success);
        assertEquals("s" + expected, answer.payload);
        assertFalse(pad.isShowing());
    }

    @Test
    public void backAnswersBackAndNoMoneyHidesTheAmount() {
        CordovaHost host = CordovaHost.start();
        Dialog pad = openPad(host, "[{\"userId\":\"42\"}]");
        assertEquals(View.GONE, pad.findViewById(R.id.text).getVisibility());
        pad.findViewById(R.id.back).performClick();

        assertEquals("sback", host.awaitAnswer(1).payload);
    }
}
