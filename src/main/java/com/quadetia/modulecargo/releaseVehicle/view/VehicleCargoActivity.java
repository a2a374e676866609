package com.quadetia.modulecargo.releaseVehicle.view;

import android.widget.TextView;

import com.quadetia.modulecargo.R;
import com.quadetia.modulecargo.cargowatched.view.WatchedCustomerActivity;
import com.quadetia.modulecargo.network.model.CargoIndexRequest;

/**
 * 某辆已发布空车的货源：货主邀请该车报价的货源列表，检索条件由发布空车页带来。
 * The list, paging and cargo detail are WatchedCustomerActivity's; only the request differs.
 */
public class VehicleCargoActivity extends WatchedCustomerActivity {

    public static final String ARGS_REQUEST_BODY = "VehicleCargoActivity.ARGS_REQUEST_BODY";

    @Override
    protected CargoIndexRequest createCargoIndexRequest() {
        ((TextView) findViewById(R.id.tvActionBarTitle)).setText("邀请报价的货源");
        return (CargoIndexRequest) getIntent().getSerializableExtra(ARGS_REQUEST_BODY);
    }
}
