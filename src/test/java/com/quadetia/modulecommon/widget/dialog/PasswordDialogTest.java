package com.quadetia.modulecommon.widget.dialog;

import android.app.Activity;

import com.quadetia.modulecommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The payment PIN pad as the "my" page's enterPassWord handler opens it: six digits (with a
 * correction) answer md5(pin + "=" + userId) under AES-CBC in Base64; back answers "back".
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordDialogTest {

    private final List<String> answers = new ArrayList<>();

    private PasswordDialog open(Activity activity) {
        PasswordDialog dialog = new PasswordDialog(activity, "88.00", "42", new PasswordDialog.PasswordDialogListener() {
            public void OnBack() {
                answers.add("back");
            }

            public void OnFinish(String data) {
                answers.add(data);
            }
        });
        dialog.show();
        return dialog;
    }

    private static String expectedCipher(String pin, String userId) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest((pin + "=" + userId).getBytes(StandardCharsets.UTF_8));
        String hex = String.format("%032x", new BigInteger(1, md5));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.US_ASCII), "AES"),
                new IvParameterSpec("0392039203920300".getBytes(StandardCharsets.US_ASCII)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(hex.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void sixDigitsGiveTheCipherAndBackGivesBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PasswordDialog dialog = open(activity);
        int[] keys = {R.id.panel_1, R.id.panel_2, R.id.panel_9, R.id.panel_clean, R.id.panel_3,
                R.id.panel_0, R.id.panel_0, R.id.panel_7};
        for (int key : keys) {
            dialog.findViewById(key).performClick();
        }
        assertEquals(expectedCipher("123007", "42"), answers.get(0));
        assertFalse(dialog.isShowing());

        open(activity).findViewById(R.id.back).performClick();
        assertEquals(2, answers.size());
        assertEquals("back", answers.get(1));
    }
}
