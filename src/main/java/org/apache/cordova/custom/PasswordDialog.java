/*
 * Shows a six-digit PIN pad, fills six digit slots from keypad taps, and on the sixth digit hashes
 * and encrypts the PIN and hands it to a listener. onCreate binds the slots and keypad, and
 * onClick routes each tap to inputNumber or backClean. inputNumber calls encode, which joins the
 * digits with "=" and the user id, takes the lowercase hex MD5 of that, and encrypts it with the
 * shared AES instance. The back button and the system back key both report OnBack, and a completed
 * PIN reports OnFinish. The slot TextViews are the only record of typed digits, so onCreate must
 * run before inputNumber or backClean.
 */
package org.apache.cordova.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.hl.quadetia.R;
import com.quadetia.modulecommon.utils.AES;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PasswordDialog extends Dialog implements View.OnClickListener {
    /**
     * The six digit slots fill left to right, and an empty slot text marks the next free position,
     * so their contents are the whole input state.
     */
    TextView password_1,password_2,password_3,password_4,password_5,password_6;
    /**
     * When null, onCreate hides the discount row; otherwise this text is shown as given.
     */
    String discountStr;
    PasswordDialogListener mListener;
    /**
     * Appended after "=" to the PIN before hashing, so the same digits give different hashes for
     * different users.
     */
    private String userid = "";
    public PasswordDialog(Context context, String discount,String userid,PasswordDialogListener listener) {
        super(context, R.style.Password_Dialog);
        this.discountStr = discount;
        this.userid = userid;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_password);
        findViewById(R.id.back).setOnClickListener(this);

        password_1 = (TextView) findViewById(R.id.password_1);
        password_2 = (TextView) findViewById(R.id.password_2);
        password_3 = (TextView) findViewById(R.id.password_3);
        password_4 = (TextView) findViewById(R.id.password_4);
        password_5 = (TextView) findViewById(R.id.password_5);
        password_6 = (TextView) findViewById(R.id.password_6);

        // Clearing every slot makes the first-empty-slot search in inputNumber start at slot one.
        password_1.setText("");
        password_2.setText("");
        password_3.setText("");
        password_4.setText("");
        password_5.setText("");
        password_6.setText("");
        View text = findViewById(R.id.text);
        if (discountStr == null) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            TextView discount = (TextView) findViewById(R.id.discount);
            discount.setText(discountStr);
        }

        // Each digit panel and panel_clean routes to onClick, where its id picks the digit or the
        // delete action.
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
        switch (v.getId()) {
            case R.id.back:
                mListener.OnBack();
                dismiss();
                break;
            case R.id.panel_1:
                inputNumber("1");
                break;
            case R.id.panel_2:
                inputNumber("2");
                break;
            case R.id.panel_3:
                inputNumber("3");
                break;
            case R.id.panel_4:
                inputNumber("4");
                break;
            case R.id.panel_5:
                inputNumber("5");
                break;
            case R.id.panel_6:
                inputNumber("6");
                break;
            case R.id.panel_7:
                inputNumber("7");
                break;
            case R.id.panel_8:
                inputNumber("8");
                break;
            case R.id.panel_9:
                inputNumber("9");
                break;
            case R.id.panel_0:
                inputNumber("0");
                break;
            case R.id.panel_clean:
                backClean();
                break;
        }
    }

    /**
     * Writes num into the first slot whose trimmed text is empty, then checks whether the PIN is
     * complete; for example, taps 1, 2, 3, 4, 5, 6 fill the slots in order and produce "123456".
     */
    public void inputNumber(String num) {
        if (password_1.getText().toString().trim().equals("")) {
            password_1.setText(num);
        } else if (password_2.getText().toString().trim().equals("")) {
            password_2.setText(num);
        } else if (password_3.getText().toString().trim().equals("")) {
            password_3.setText(num);
        } else if (password_4.getText().toString().trim().equals("")) {
            password_4.setText(num);
        } else if (password_5.getText().toString().trim().equals("")) {
            password_5.setText(num);
        } else if (password_6.getText().toString().trim().equals("")) {
            password_6.setText(num);
        }
        // Slots fill strictly in order, so a non-empty slot six means all six digits are present;
        // the PIN is then encoded, passed to OnFinish, and the dialog dismissed.
        if (!password_6.getText().toString().equals("")) {
            String numStr = (password_1.getText().toString() + password_2.getText().toString()
                    +password_3.getText().toString() + password_4.getText().toString()
                    +password_5.getText().toString() + password_6.getText().toString());
            String password_secure = encode(numStr);

            mListener.OnFinish(password_secure);
            dismiss();
        }
    }

    /**
     * Removes the most recently entered digit by clearing the last non-empty slot, scanning from
     * six down to one; when all slots are empty it does nothing.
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

    /**
     * The system back key reports OnBack just like the on-screen back button, then lets Dialog
     * close itself.
     */
    @Override
    public void onBackPressed() {
        mListener.OnBack();
        super.onBackPressed();
    }

    /**
     * Builds num + "=" + userid, e.g. "123456=u1", takes its MD5 hex and encrypts that with AES;
     * if encrypt throws, the stack trace is printed and null is returned, so OnFinish receives
     * null.
     */
    public String encode(String num) {
        String password_secure = null;
        String password_md5 = md5(num+"="+this.userid);

        try {
            password_secure = AES.getInstance().encrypt(password_md5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return password_secure;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
     * charset, or "" for null or empty input or when MD5 is unavailable.
     */
    public String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff maps negative bytes to 0–255 before hex conversion, and the
                // zero pad keeps two characters per byte, e.g. 0x0a becomes "0a".
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Callbacks for the two outcomes: OnFinish with the encoded PIN, and OnBack when the user
     * leaves without finishing.
     */
    public interface PasswordDialogListener {
        public void OnFinish(String password_secure);

        public void OnBack();
    }
}
