package com.hl.quadetia;

import android.app.Activity;

/**
 * The wallet page a page opens with AliPay (extra "identificationCode"); its caller reads no answer.
 */
public class AplipayWalletActivity extends Activity {
}
