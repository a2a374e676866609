package com.brivono;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.TimeUnit;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

public class LocationPlugin extends CordovaPlugin {
	BaiduLocationService locationService = null;
	CallbackContext callbackContext;

	/**
	 * The listener is registered on connect, so results from the first bind reach the callback
	 * saved by the "getlocation" request.
	 */
	ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			T.show("onServiceDisconnected");
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

			locationService = ((BaiduLocationService.LocationBinder) service)
					.getMyService();

			locationService
					.registerLocationResultListener(new OnLocationResultListener() {

						@Override
						public void OnLocationResult(
								LocationResultBeen locationResult) {
							T.show("onlocationResult__");
							// Each result is sent to the most recent "getlocation" callback; an
							// older request loses its callback once a newer one replaces it.
							callbackContext.success(locationResult.toString());
						}
					});
			T.show("onServiceConnected");

		}
	};

	@Override
	public boolean execute(String action, CordovaArgs args,
			CallbackContext callbackContext) throws JSONException {
		if (action.equals("showlocation")) {
			// "startLocation" sets up the repeating background alarm; "getlocation" binds on first
			// use and later just asks the bound service for a fresh fix.
			if (args.get(0).toString().equals("startLocation")) {
				initialAlarmLocation();
			} else if (args.get(0).toString().equals("getlocation")) {
				this.callbackContext = callbackContext;
				if (locationService == null) {
					Intent intent = new Intent(cordova.getActivity(),
							BaiduLocationService.class);
					cordova.getActivity().bindService(intent,
							serviceConnection, Context.BIND_AUTO_CREATE);

				} else {
					locationService.startLocation();
				}
			}
		}
		// Returns true for every action, so unknown actions never reach Cordova's error path.
		return true;
	}

	private void initialAlarmLocation() {
		AlarmManager am = (AlarmManager) cordova.getActivity()
				.getSystemService(Service.ALARM_SERVICE);

		Intent intent = new Intent(cordova.getActivity()
				.getApplicationContext(), BaiduLocationService.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent, so calling this
		// again replaces the alarm instead of adding another.
		PendingIntent pi = PendingIntent.getService(cordova.getActivity()
				.getApplicationContext(), 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// Fires at once, then every 10 minutes (600000 ms), waking the device each time.
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				TimeUnit.MINUTES.toMillis(10), pi);

	}
}
