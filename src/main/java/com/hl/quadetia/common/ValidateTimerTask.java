package com.hl.quadetia.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.hl.quadetia.entity.Identity;

import java.util.TimerTask;

/**
 * Checks the identity a page saved ("quadetia".loginInfo) and tells the listener what it found:
 * no identity or no user in it is unRegister, an unreadable one is onException, otherwise
 * onValidated. With {@code notifyWait} the listener first gets onWaitValidate.
 */
public class ValidateTimerTask extends TimerTask {

	private Context context;
	private boolean notifyWait;
	private IValidateListener listener;

	public ValidateTimerTask(Context context, boolean notifyWait, IValidateListener listener) {
		this.context = context;
		this.notifyWait = notifyWait;
		this.listener = listener;
	}

	@Override
	public void run() {
		if (notifyWait) {
			listener.onWaitValidate();
		}
		SharedPreferences sp = context.getSharedPreferences("quadetia", Context.MODE_PRIVATE);
		String loginInfo = sp.getString("loginInfo", "");
		Identity identity;
		try {
			identity = loginInfo.isEmpty() ? null : JSON.parseObject(loginInfo, Identity.class);
		} catch (RuntimeException e) {
			listener.onException(e.getMessage());
			return;
		}
		if (identity == null || identity.getUser() == null) {
			listener.unRegister();
		} else {
			listener.onValidated();
		}
	}

	public interface IValidateListener {
		void onWaitValidate();

		void onValidated();

		void onException(String str);

		void unRegister();

		void onValidateFailed();

		void onDeny();
	}
}
