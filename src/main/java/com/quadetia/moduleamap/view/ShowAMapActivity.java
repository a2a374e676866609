package com.quadetia.moduleamap.view;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hl.base.BaeActivity;
import com.hl.base.R;
import com.hl.base.uitls.PixAndDpCast;
import com.quadetia.moduleamap.model.DrawMarkModel;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;

/**
 * 在高德地图上标出起点和终点：两端的全称先经地理编码得到坐标，两点都到后加标记并把镜头移到能看到两点的范围。
 */
public class ShowAMapActivity extends BaeActivity implements GeocodeSearch.OnGeocodeSearchListener {

    public static final String ARGS_LOCATIONS = "ShowAMapActivity.ARGS_LOCATIONS";

    private MapView mapView;
    private AMap aMap;
    private SelectLocation start;
    private SelectLocation target;
    private LatLng startLatLng;
    private LatLng targetLatLng;
    Marker startMarker;
    Marker targetMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_amap);
        ((TextView) findViewById(R.id.tvActionBarTitle)).setText("查看地图");
        findViewById(R.id.ivGoBack).setOnClickListener(v -> finish());
        mapView = findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        DrawMarkModel drawMarkModel = (DrawMarkModel) getIntent().getSerializableExtra(ARGS_LOCATIONS);
        start = drawMarkModel.getStartLocation();
        target = drawMarkModel.getTargetLocation();
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(start.getFullName(), start.getCode()));
        geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(target.getFullName(), target.getCode()));
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (rCode != 1000 || geocodeResult == null || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        LatLonPoint point = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
        String name = geocodeResult.getGeocodeQuery().getLocationName();
        // 两端同名时一个结果同时是起点和终点
        if (name.equals(start.getFullName())) {
            startLatLng = latLng;
        }
        if (name.equals(target.getFullName())) {
            targetLatLng = latLng;
        }
        if (startLatLng != null && targetLatLng != null) {
            startMarker = aMap.addMarker(new MarkerOptions().position(startLatLng).title(start.getFullName()).snippet("起点")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_icon_start)));
            targetMarker = aMap.addMarker(new MarkerOptions().position(targetLatLng).title(target.getFullName()).snippet("终点")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_icon_target)));
            LatLngBounds bounds = LatLngBounds.builder().include(startLatLng).include(targetLatLng).build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, PixAndDpCast.dip2px(this, 48)));
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
