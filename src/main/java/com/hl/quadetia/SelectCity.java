package com.hl.quadetia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quadetia.modulecommon.widget.citypicker.CitySelectorDialogFragment;
import com.quadetia.modulecommon.widget.citypicker.bean.AbstractLocation;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;

/**
 * The address picker a page opens with ShowAddress type 1: modulecommon's city picker, down to a
 * district. A pick answers 200 with the codes and names "Province", "City", "Area",
 * "ProvinceName", "CityName", "AreaName" ("-1" for a level left open); closing it answers nothing.
 */
public class SelectCity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CitySelectorDialogFragment.newInstance(this, new SelectLocation(), false, getLimitLevel(),
				new CitySelectorDialogFragment.DialogCallback() {
					@Override
					public void selectConfirm(SelectLocation location) {
						Intent data = new Intent();
						put(data, "Province", "ProvinceName", location.getProvince());
						put(data, "City", "CityName", location.getCity());
						put(data, "Area", "AreaName", location.getDistrict());
						setResult(200, data);
					}

					@Override
					public void onDismiss() {
						finish();
					}
				}).show(getSupportFragmentManager(), "SelectCity");
	}

	/** The shallowest level at which "不限" may be picked: 3 only at the district, 1 at every level. */
	protected int getLimitLevel() {
		return 3;
	}

	private static void put(Intent data, String codeKey, String nameKey, AbstractLocation level) {
		boolean open = level == null || "不限".equals(level.getName());
		data.putExtra(codeKey, open ? "-1" : level.getCode());
		data.putExtra(nameKey, open ? "" : level.getName());
	}
}
