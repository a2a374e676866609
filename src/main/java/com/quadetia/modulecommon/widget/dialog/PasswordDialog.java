/*
 * Shows a six-digit PIN entry dialog driven by its own on-screen keypad, with an optional discount
 * line. Keypad taps fill six TextView slots from left to right, and the clean key empties them
 * from right to left. When the sixth slot is filled, the digits are joined and hashed with MD5
 * together with the user id. The hash is then encrypted with the project's AES helper and passed
 * to the listener's OnFinish, and the dialog closes. Leaving through the back view or the system
 * back key calls OnBack instead.
 */
package com.quadetia.modulecommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quadetia.modulecommon.R;
import com.quadetia.modulecommon.utils.AES;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PasswordDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional; an empty or null value hides the discount row in onCreate.
     */
    String discountStr;
    TextView password_1;
    TextView password_2;
    TextView password_3;
    TextView password_4;
    TextView password_5;
    TextView password_6;

    PasswordDialogListener mListener;
    /**
     * Salted into the hash in encode, so the same digits give different results for different
     * users.
     */
    private String userid = "";

    /**
     * OnFinish receives the encrypted hash, or null if encryption failed; OnBack is called on both
     * ways of leaving without finishing.
     */
    public interface PasswordDialogListener {
        void OnBack();

        void OnFinish(String str);
    }

    /**
     * The listener is used without null checks in onClick, onBackPressed and inputNumber, so it
     * must be non-null.
     */
    public PasswordDialog(Context context, String discount, String userid, PasswordDialogListener listener) {
        super(context, R.style.Password_Dialog);
        discountStr = discount;
        this.userid = userid;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_password);
        findViewById(R.id.back).setOnClickListener(this);
        password_1 = (TextView) findViewById(R.id.password_1);
        password_2 = (TextView) findViewById(R.id.password_2);
        password_3 = (TextView) findViewById(R.id.password_3);
        password_4 = (TextView) findViewById(R.id.password_4);
        password_5 = (TextView) findViewById(R.id.password_5);
        password_6 = (TextView) findViewById(R.id.password_6);
        // Slots start empty. inputNumber and backClean treat an empty slot as unfilled, so any
        // default text in the layout would break the fill order.
        password_1.setText("");
        password_2.setText("");
        password_3.setText("");
        password_4.setText("");
        password_5.setText("");
        password_6.setText("");
        View text = findViewById(R.id.text);
        // Hides the whole row through R.id.text, but writes the value into the separate
        // R.id.discount view.
        if (TextUtils.isEmpty(discountStr)) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.discount)).setText(discountStr);
        }
        findViewById(R.id.panel_0).setOnClickListener(this);
        findViewById(R.id.panel_1).setOnClickListener(this);
        findViewById(R.id.panel_2).setOnClickListener(this);
        findViewById(R.id.panel_3).setOnClickListener(this);
        findViewById(R.id.panel_4).setOnClickListener(this);
        findViewById(R.id.panel_5).setOnClickListener(this);
        findViewById(R.id.panel_6).setOnClickListener(this);
        findViewById(R.id.panel_7).setOnClickListener(this);
        findViewById(R.id.panel_8).setOnClickListener(this);
        findViewById(R.id.panel_9).setOnClickListener(this);
        findViewById(R.id.panel_clean).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // library module ids are not constants, so no switch here
        int id = v.getId();
        if (id == R.id.panel_0) {
            inputNumber("0");
        } else if (id == R.id.panel_1) {
            inputNumber("1");
        } else if (id == R.id.panel_2) {
            inputNumber("2");
        } else if (id == R.id.panel_3) {
            inputNumber("3");
        } else if (id == R.id.panel_4) {
            inputNumber("4");
        } else if (id == R.id.panel_5) {
            inputNumber("5");
        } else if (id == R.id.panel_6) {
            inputNumber("6");
        } else if (id == R.id.panel_7) {
            inputNumber("7");
        } else if (id == R.id.panel_8) {
            inputNumber("8");
        } else if (id == R.id.panel_9) {
            inputNumber("9");
        } else if (id == R.id.panel_clean) {
            backClean();
        } else if (id == R.id.back) {
            // OnBack is called before dismiss, so the listener runs while the dialog is still
            // showing.
            mListener.OnBack();
            dismiss();
        }
    }

    /**
     * Fills only the first empty slot. Trace: after taps 1, 2, 3 the slots hold 1, 2, 3, and the
     * next tap lands in password_4.
     */
    public void inputNumber(String str) {
        if (password_1.getText().toString().trim().equals("")) {
            password_1.setText(str);
        } else if (password_2.getText().toString().trim().equals("")) {
            password_2.setText(str);
        } else if (password_3.getText().toString().trim().equals("")) {
            password_3.setText(str);
        } else if (password_4.getText().toString().trim().equals("")) {
            password_4.setText(str);
        } else if (password_5.getText().toString().trim().equals("")) {
            password_5.setText(str);
        } else if (password_6.getText().toString().trim().equals("")) {
            password_6.setText(str);
        }
        // Completion is checked after every tap, so the sixth digit triggers encoding at once; for
        // example, taps 1 through 6 hash the string 123456 followed by = and the user id.
        if (!password_6.getText().toString().equals("")) {
            String pwd = encode(password_1.getText().toString() + password_2.getText().toString() + password_3.getText().toString() + password_4.getText().toString() + password_5.getText().toString() + password_6.getText().toString());
            mListener.OnFinish(pwd);
            dismiss();
        }
    }

    /**
     * Empties only the last filled slot, mirroring inputNumber's fill order; when all slots are
     * empty it does nothing.
     */
    public void backClean() {
        if (!password_6.getText().toString().equals("")) {
            password_6.setText("");
        } else if (!password_5.getText().toString().equals("")) {
            password_5.setText("");
        } else if (!password_4.getText().toString().equals("")) {
            password_4.setText("");
        } else if (!password_3.getText().toString().equals("")) {
            password_3.setText("");
        } else if (!password_2.getText().toString().equals("")) {
            password_2.setText("");
        } else if (!password_1.getText().toString().equals("")) {
            password_1.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        // OnBack runs before super, whose default handling closes the dialog when it is
        // cancelable.
        mListener.OnBack();
        super.onBackPressed();
    }

    public String encode(String str) {
        // Hashes the digits joined with = and userid, then encrypts the hex string; any encryption
        // exception is printed and yields null for OnFinish.
        String enc = md5(str + "=" + userid);
        try {
            enc = AES.getInstance().encrypt(enc);
        } catch (Exception e) {
            e.printStackTrace();
            enc = null;
        }
        return enc;
    }

    public String md5(String str) {
        // Empty input gives an empty string instead of a hash; encode never reaches this branch
        // because its argument always contains =.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            String result = "";
            // getBytes uses the platform default charset. b & 255 turns each signed byte into a
            // value from 0 to 255 so the hex has no sign extension; for example, byte -1 gives ff.
            for (byte b : md.digest(str.getBytes())) {
                String temp = Integer.toHexString(b & 255);
                // Integer.toHexString(10) returns a single character, a; the padding makes it 0a,
                // so each of the 16 digest bytes adds two characters, 32 in all.
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result = result + temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
