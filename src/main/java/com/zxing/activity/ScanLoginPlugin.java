package com.zxing.activity;

import android.content.Intent;

import com.zxing.T;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class ScanLoginPlugin extends CordovaPlugin {
	CallbackContext callbackContext;

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		// Registering for the result first is needed, or the scanner's result would not be routed
		// back to this plugin.
		if (action.equals("showscanLogin")) {
			cordova.setActivityResultCallback(this);
			this.callbackContext = callbackContext;
			cordova.getActivity().startActivityForResult(new Intent(cordova.getActivity(), CaptureActivity.class), 209);
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		T.d("requestCode:"+requestCode+" resultCode:"+resultCode);
		// 209 ties the result to the scan started above; only result codes 200 and -1 answer the
		// callback, any other leaves it unanswered.
		if(requestCode == 209){
			if(resultCode == CaptureActivity.RESULT_FOUND){
				String data =intent.getExtras().getString("data", "");
				callbackContext.success(data);
			}
			if(resultCode == -1){
				callbackContext.error(-1);
			}
		}
		
		super.onActivityResult(requestCode, resultCode, intent);
	}
}
