/*
 * A screen that shows a grid of vehicles, lets each be released or have its release cancelled,
 * manages up to five usual routes, and sets a current location. Work goes through
 * IReleaseVehiclePresenter. The activity gives ReleaseVehicleModel the same list instances that
 * its adapters and route rows read, then sends requests and redraws from those lists when each
 * view callback returns. Route edits and deletions, and vehicle release or cancel, record the
 * affected position before the request. The completion callback applies the change at that
 * position, so only one such request should be pending at a time. The location comes from a saved
 * JSON preference, from a city picker dialog, or from a one-shot AMap fix.
 */
package com.quadetia.modulecargo.releaseVehicle.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.third.umeng.annotations.OnMobClick;
import com.hl.base.uitls.ToastUtil;
import com.quadetia.moduleamap.annotations.CurrentLocationChange;
import com.quadetia.modulecargo.R;
import com.quadetia.modulecargo.R2;
import com.quadetia.modulecargo.network.model.CargoIndexRequest;
import com.quadetia.modulecargo.network.model.releasevehicle.ReleaseVehicleReponse;
import com.quadetia.modulecargo.releaseVehicle.adapter.ReleaseVehicleAdapter;
import com.quadetia.modulecargo.releaseVehicle.adapter.VehicleAdapter;
import com.quadetia.modulecargo.releaseVehicle.model.ReleaseVehicleModel;
import com.quadetia.modulecargo.releaseVehicle.model.UsualRoute;
import com.quadetia.modulecargo.releaseVehicle.presenter.IReleaseVehiclePresenter;
import com.quadetia.modulecargo.releaseVehicle.presenter.ReleaseVehicleBiz;
import com.quadetia.modulecommon.config.PermissionActivity;
import com.quadetia.modulecommon.widget.citypicker.CitySelectorDialogFragment;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;
import com.quadetia.modulecommon.widget.dialog.DoubleOptionDialog;
import com.quadetia.modulecommon.widget.dialog.MultipleOptionDialog;
import com.quadetia.modulecommon.widget.dialog.RecyclerViewDialogTopButton;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class ReleaseVehicleActivity extends PermissionActivity implements CitySelectorDialogFragment.DialogCallback, IReleaseVehicleView, AMapLocationListener, VehicleAdapter.Listener, ReleaseVehicleAdapter.Listener {

    @BindView(R2.id.rvVehicleList)
    RecyclerView rvVehicleList;
    @BindView(R2.id.tvCurrentLocation)
    TextView tvCurrentLocation;
    @BindView(R2.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R2.id.tvUsualRoute)
    TextView tvUsualRoute;
    @BindView(R2.id.llUsualRouteLayout)
    LinearLayout llUsualRouteLayout;

    private FragmentManager fragmentManager;
    private CitySelectorDialogFragment citySelectorDialogFragment;
    private GridLayoutManager gridLayoutManager;
    private RecyclerViewDialogTopButton recyclerViewDialog;
    private ReleaseVehicleAdapter releaseVehicleAdapter;
    private VehicleAdapter vehicleAdapter;


    private IReleaseVehiclePresenter iReleaseVehiclePresenter;

    /**
     * Created on the first onGPSCheckFinish and released and nulled in onDestroy; null means no
     * location request was ever started.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    /**
     * Handed to the city picker as its preselection; it is only replaced when a saved location is
     * parsed in onCreate.
     */
    private SelectLocation coordinateLocation;

    private ReleaseVehicleModel releaseVehicleModel;
    /**
     * These lists go into the model in onCreate and are also read by the adapters and route rows,
     * so they must stay the same objects; the callbacks only notify or redraw.
     */
    private List<UsualRoute> usualRouteList;
    private List<ReleaseVehicleReponse> vehicleList;
    private List<ReleaseVehicleReponse> allVehicleList;
    /**
     * Ids ticked in the all-vehicles dialog; cleared each time the dialog is shown and sent to
     * commitShowVehicles on confirm.
     */
    private List<String> selectIdList;
    /**
     * Position in usualRouteList of the route being deleted or edited, read later by
     * onRouteDeleteComplete and onActivityResult; both flows share it.
     */
    private int currentRouteIndex;
    /**
     * Position in vehicleList of the vehicle whose release or cancel is pending; the completion
     * callbacks update that item.
     */
    private int currentVehicleIndex;

    /**
     * onActivityResult uses these to tell an added route, which is refetched, from an edited one,
     * which is replaced in place.
     */
    public static final int REQUEST_CODE_ADD_ROUTE = 0x01;
    public static final int REQUEST_CODE_UPDATE_ROUTE = 0x02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_vehicle);
        ButterKnife.bind(this);
        // Fills the inherited disposables container that addDisposable later adds presenter
        // observers to.
        DaggerDisposablesComponent.create().inject(this);
        coordinateLocation = new SelectLocation();
        usualRouteList = new ArrayList<>();
        vehicleList = new ArrayList<>();
        ReleaseVehicleReponse reponse = new ReleaseVehicleReponse();
        vehicleList.add(reponse);
        allVehicleList = new ArrayList<>();
        selectIdList = new ArrayList<>();;
        releaseVehicleModel = new ReleaseVehicleModel();
        releaseVehicleModel.setUsualRouteList(usualRouteList);
        releaseVehicleModel.setVehicleList(vehicleList);
        releaseVehicleModel.setAllVehicleList(allVehicleList);
        releaseVehicleModel.setSelectIdList(selectIdList);
        iReleaseVehiclePresenter = new ReleaseVehicleBiz(this, releaseVehicleModel);

        tvActionBarTitle.setText("发布空车");

        // Both fetches start here, and their callbacks only redraw, so they rely on the presenter
        // filling the lists passed in above.
        iReleaseVehiclePresenter.getUsualRouteList();
        iReleaseVehiclePresenter.getVehicleList();

        vehicleAdapter = new VehicleAdapter(this, vehicleList, this);
        // Three equal columns, with every position spanning one of them.
        GridLayoutManager mManager = new GridLayoutManager(this, 3);
        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        rvVehicleList.setLayoutManager(mManager);
        rvVehicleList.setAdapter(vehicleAdapter);

        // A location chosen earlier in the city picker is restored from the JSON that
        // selectConfirm wrote to this preference file; without it the device is located instead.
        SharedPreferences share = getSharedPreferences("LocationConfig_pref", MODE_PRIVATE);
        if (share.contains("HISTORY_RELEASE_VEHICLE_COORDINATE")) {
            coordinateLocation = JSON.parseObject(share.getString("HISTORY_RELEASE_VEHICLE_COORDINATE", ""), SelectLocation.class);
            tvCurrentLocation.setText(coordinateLocation.getFullName());
        } else {
            // No saved location yet: locate the device once GPS is available
            checkGPSStatus();
        }
    }

    /**
     * One handler for the back arrow, the location text and the add-route button, chosen by view
     * id.
     */
    @OnClick({R2.id.ivGoBack, R2.id.tvCurrentLocation, R2.id.tvAddNewRoute})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivGoBack) {
            finish();
        } else if (id == R.id.tvCurrentLocation) {
            setmanualCoordinate();
        } else if (id == R.id.tvAddNewRoute) {
            addRoute();
        }
    }

    @OnMobClick(value = "release_vehicle_set_manual_coordinate")
    private void setmanualCoordinate() {
        // The fragment manager and picker dialog are created on first use and then reused; a
        // reused dialog is only given the current preselection again.
        if (fragmentManager == null) {
            fragmentManager = this.getSupportFragmentManager();
        }
        if (citySelectorDialogFragment == null) {
            citySelectorDialogFragment = CitySelectorDialogFragment.newInstance(this, coordinateLocation, true, this);
        } else {
            citySelectorDialogFragment.setSelectLocation(coordinateLocation);
        }
        citySelectorDialogFragment.show(fragmentManager, "CitySelectorDialogFragment");
    }

    @OnMobClick("release_vehicle_add_route")
    private void addRoute() {
        // Caps usual routes at five, matching the (n/5) counter: with five routes the toast
        // appears and the add screen does not open.
        if (usualRouteList.size() < 5) {
            Intent intent = new Intent(this, AddUsualRouteActivity.class);
            startActivityForResult(intent, REQUEST_CODE_ADD_ROUTE);
        } else {
            ToastUtil.showCustumeToast(this, "最多只能添加5条路线");
        }
    }

    @Override
    public void selectConfirm(SelectLocation selectLocation) {
        // commit writes synchronously, so the choice is stored before this returns and the next
        // onCreate can restore it.
        synchronized (this) {
            tvCurrentLocation.setText(selectLocation.getFullName());
            SharedPreferences share = getSharedPreferences("LocationConfig_pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = share.edit();
            editor.putString("HISTORY_RELEASE_VEHICLE_COORDINATE", JSON.toJSONString(selectLocation));
            editor.commit();
        }
    }

    @Override
    public void onRouteListGet() {
        // Rebuilds the whole section: the counter (three routes give "(3/5)") and one row per
        // route in list order, so a row's child index equals its route's index in usualRouteList.
        tvUsualRoute.setText("(" + usualRouteList.size() + "/5)");
        llUsualRouteLayout.removeAllViews();
        ReleaseVehicleActivity activity = this;
        LayoutInflater inflater = LayoutInflater.from(this);
        for (UsualRoute route : usualRouteList) {
            View view = inflater.inflate(R.layout.layout_usual_route, llUsualRouteLayout, false);
            TextView tvStartLocation = view.findViewById(R.id.tvStartLocation);
            tvStartLocation.setText(route.getStartLocation().getFullName());
            TextView tvTargetLocation = view.findViewById(R.id.tvTargetLocation);
            tvTargetLocation.setText(route.getTargetLocation().getFullName());
            ImageView ivDeleteIcon = view.findViewById(R.id.ivDeleteIcon);
            // The row and its delete icon both carry the route as a tag, and the handlers find its
            // position with indexOf when clicked.
            ivDeleteIcon.setTag(route);
            view.setTag(route);
            ivDeleteIcon.setOnClickListener(v -> {
                new DoubleOptionDialog.Builder(activity)
                        .setMessage("确定要删除该路线？")
                        .setPositiveButton("删除", (dialog, which) -> {
                            UsualRoute tag = (UsualRoute) v.getTag();
                            // The index is taken when deletion is confirmed and kept until
                            // onRouteDeleteComplete removes that position.
                            currentRouteIndex = usualRouteList.indexOf(tag);
                            iReleaseVehiclePresenter.deleteUsualRoute(tag.getRouteId());
                        })
                        .create()
                        .show();
            });
            view.setOnClickListener(v -> {
                editRoute(v);
            });
            llUsualRouteLayout.addView(view);
        }
    }

    @OnMobClick("release_vehicle_edit_route")
    private void editRoute(View v) {
        // Records the position so that a RESULT_OK from the edit screen can replace this entry;
        // the route travels both ways as a serializable extra.
        UsualRoute tag = (UsualRoute) v.getTag();
        currentRouteIndex = usualRouteList.indexOf(tag);
        Intent intent = new Intent(this, AddUsualRouteActivity.class);
        intent.putExtra("AddRouteActivity.ARGS_ROUTE", tag);
        startActivityForResult(intent, REQUEST_CODE_UPDATE_ROUTE);;
    }

    @Override
    public void onVehicleListGet() {
        // The presenter has already refilled vehicleList, which is the adapter's own list, so a
        // full refresh is enough.
        vehicleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAllVehicleListGet() {
        // The dialog and its adapter are built once and shown again on later calls; both read
        // allVehicleList and selectIdList directly.
        if (recyclerViewDialog == null) {
            gridLayoutManager = new GridLayoutManager(this, 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            releaseVehicleAdapter = new ReleaseVehicleAdapter(this, allVehicleList, selectIdList, this);
            recyclerViewDialog = new RecyclerViewDialogTopButton.Builder(this)
                    .setLayoutManager(gridLayoutManager)
                    .setAdapter(releaseVehicleAdapter)
                    .setPositiveButton((dialog, which) -> {
                        iReleaseVehiclePresenter.commitShowVehicles(selectIdList);
                    })
                    .setOnShowListener(dialog -> {
                        // Each showing starts with nothing ticked, so a confirm sends only what
                        // was picked this time.
                        selectIdList.clear();
                        releaseVehicleAdapter.notifyDataSetChanged();
                    }).create();
        }
        recyclerViewDialog.show();
    }

    @Override
    public void addDisposable(DisposableObserver observer) {
        disposables.add(observer);
    }

    @Override
    public void onRouteDeleteComplete(boolean isSuc, String msg) {
        if (isSuc) {
            // Removes the same position from the data and the layout to keep them aligned without
            // a rebuild. For example, deleting the second of three routes removes index 1, and the
            // counter becomes "(2/5)".
            usualRouteList.remove(currentRouteIndex);
            tvUsualRoute.setText("(" + usualRouteList.size() + "/5)");
            llUsualRouteLayout.removeViewAt(currentRouteIndex);
        } else {
            ToastUtil.showCustumeToast(this, msg);
        }
    }

    @Override
    public void commitShowVehiclesComplete(boolean isSuc, String msg) {
        // Refetches the grid after the commit whatever isSuc reports; msg is not shown.
        iReleaseVehiclePresenter.getVehicleList();
    }

    @Override
    public void releaseComplete(boolean isSuc, String msg) {
        if (isSuc) {
            // Sets status 1 locally on the vehicle at the position recorded by releaseVehicle and
            // redraws only that cell.
            vehicleList.get(currentVehicleIndex).setStatus(1);
            vehicleAdapter.notifyItemChanged(currentVehicleIndex);
        } else {
            ToastUtil.showCustumeToast(this, msg);
        }
    }

    @Override
    public void cancelReleaseComplete(boolean isSuc, String msg) {
        if (isSuc) {
            // Puts status back to 0 at the position recorded by cancelRelease and redraws only
            // that cell.
            vehicleList.get(currentVehicleIndex).setStatus(0);
            vehicleAdapter.notifyItemChanged(currentVehicleIndex);
        } else {
            ToastUtil.showCustumeToast(this, msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An added route triggers a refetch. An edited route comes back in the result, replaces
        // the entry at currentRouteIndex, and the rows are rebuilt. A result other than RESULT_OK,
        // or one without the extra, changes nothing.
        switch (requestCode) {
            case REQUEST_CODE_ADD_ROUTE:
                if (resultCode == RESULT_OK) {
                    iReleaseVehiclePresenter.getUsualRouteList();
                }
                break;
            case REQUEST_CODE_UPDATE_ROUTE:
                if (resultCode == RESULT_OK) {
                    if(data.hasExtra("AddRouteActivity.ARGS_ROUTE")) {
                        UsualRoute route = (UsualRoute) data.getSerializableExtra("AddRouteActivity.ARGS_ROUTE");
                        usualRouteList.set(currentRouteIndex, route);
                        onRouteListGet();
                        break;
                    }
                }
        }
    }

    @Override
    protected void onGPSCheckFinish() {
        super.onGPSCheckFinish();
        // The client and its one-shot, high-accuracy options are set up on the first call only.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationListener(this);
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setOnceLocation(true);
            locationOption.setOnceLocationLatest(true);
            locationClient.setLocationOption(locationOption);
        }
        // Stopping first means each call restarts the request rather than continuing one already
        // running.
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // The client is stopped, detached from this listener and destroyed before the field is
        // cleared and the base class tears down.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(this);
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss() {

    }

    @CurrentLocationChange
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        synchronized (this) {
            // Error code 0 is the success branch, where only the city name is shown; the fix is
            // not stored or copied into coordinateLocation. Any other code shows a failure text
            // and a toast with the code and info.
            if (aMapLocation.getErrorCode() == 0) {
                tvCurrentLocation.setText(aMapLocation.getCity());
            } else {
                tvCurrentLocation.setText("定位失败");
                ToastUtil.showCustumeToast(this, "定位失败：location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void addNewVehicle() {
        // Fetches all vehicles, and onAllVehicleListGet then shows the selection dialog.
        iReleaseVehiclePresenter.getAllVehicleList();
    }

    @Override
    public void releaseVehicle(String vehicleId, int position) {
        // The position is stored before the request so that releaseComplete knows which cell to
        // update.
        currentVehicleIndex = position;
        iReleaseVehiclePresenter.releaseVehicle(vehicleId);
    }

    @Override
    public void cancelRelease(String vehicleId, int position) {
        // The position is recorded before the confirmation dialog opens; the cancel request is
        // sent only from its first button.
        currentVehicleIndex = position;
        new MultipleOptionDialog.Builder(this)
                .addButton("取消发布", (dialog, which) -> {
                    iReleaseVehiclePresenter.cancelRelease(vehicleId);
                    dialog.dismiss();
                })
                .addCancelButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    @Override
    public void previewCargo(ReleaseVehicleReponse vehicleReponse, int position) {
        // Opens the cargo screen only when the count is positive, passing a request that carries
        // just the vehicle id; a count of zero or less shows a toast instead.
        if (vehicleReponse.getCnt() > 0) {
            CargoIndexRequest cargoIndexRequest = new CargoIndexRequest();
            cargoIndexRequest.setVehicleId(vehicleReponse.getVehicleId());
            Intent intent = new Intent(this, VehicleCargoActivity.class);
            intent.putExtra("VehicleCargoActivity.ARGS_REQUEST_BODY", cargoIndexRequest);
            startActivity(intent);
        } else {
            ToastUtil.showCustumeToast(this, "暂无货主邀请报价");
        }
    }
}
