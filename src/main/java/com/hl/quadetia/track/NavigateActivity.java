/*
 * Shows an AMap map that follows the device location, draws the traced route as polylines, and
 * lets the user start or stop the coordinate upload service with a switch. Fields are bound and
 * the map and trace client are set up in onCreate. onStart sends checkGPSStatus through the
 * permission aspect, and once the GPS check finishes the upload service is started. The map view
 * is kept in step with the activity lifecycle in onResume, onPause, onSaveInstanceState and
 * onDestroy.
 */
package com.hl.quadetia.track;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.LBSTraceClient;
import com.hl.base.permission.PermissionRequestAspect;
import com.hl.base.permission.annotations.WithPermissionCheck;
import com.hl.quadetia.R;
import com.hl.quadetia.service.UploadCoordinateService;
import com.quadetia.modulecommon.config.PermissionActivity;
import com.suke.widget.SwitchButton;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/quadetia/track/NavigateActivity")
public class NavigateActivity extends PermissionActivity {

    // cached @WithPermissionCheck annotation of PermissionActivity.checkGPSStatus
    private static Annotation checkGPSStatusAnnotation;
    /**
     * Static description of the checkGPSStatus call, built once in the static block and reused for
     * every join point made in onStart.
     */
    private static JoinPoint.StaticPart checkGPSStatusStaticPart;

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tvTracking)
    TextView tvTracking;
    @BindView(R.id.sbSwitchButton)
    SwitchButton sbSwitchButton;
    //高德地图相关
    private LBSTraceClient lbsTraceClient;
    private AMap aMap;
    private Intent uploadCoordinateIntent;

    static {
        // Runs once at class load, so the static part exists before any instance reaches onStart.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NavigateActivity.java", NavigateActivity.class);
        checkGPSStatusStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("4", "checkGPSStatus", "com.hl.quadetia.track.NavigateActivity", "", "", "",
                        "void"), 122);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigate);
        ButterKnife.bind(this);
        // One intent object serves both startService and stopService, so both calls target the
        // same UploadCoordinateService.
        uploadCoordinateIntent = new Intent(this, UploadCoordinateService.class);
        //设置标题
        tvActionBarTitle.setText("载途轨迹监控");
        /**
         * 监让switch开关，开始或停止坐标上传服务
         */
        sbSwitchButton.setOnCheckedChangeListener((view, isChecked) -> {
            // The tracking label is shown only while the switch is on, and turning the switch off
            // also hides it.
            tvTracking.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked) {
                startService(uploadCoordinateIntent);
            } else {
                stopService(uploadCoordinateIntent);
            }
        });
        mapView.onCreate(savedInstanceState);
        // aMap starts null for each new activity instance, so this branch always fetches the map
        // from the view after its onCreate.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(true);//显示默认的定位按钮
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(4);
        myLocationStyle.interval(2500);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.strokeWidth(0);//设置定位蓝点精度圈的边框宽度的方法。
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);//隐藏 定位一次时候 多余的蓝圈（精确度 范围圈～）
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);
        lbsTraceClient = LBSTraceClient.getInstance(this);
        int color = getResources().getColor(R.color.commonBgBlue);
        // Each trace callback adds a new polyline of width 10 from the returned locations; nothing
        // here removes earlier ones.
        lbsTraceClient.startTrace((traceList, locations, distance) ->
                aMap.addPolyline(new PolylineOptions().addAll(locations).width(10).color(color)));
        aMap.animateCamera(CameraUpdateFactory.changeTilt(0));
        aMap.animateCamera(CameraUpdateFactory.zoomTo(16));

    }

    @Override
    protected void onGPSCheckFinish() {
        super.onGPSCheckFinish();
        // The upload service is started after the base class finishes the GPS check; calling
        // startService while it already runs does not create a second instance.
        startService(uploadCoordinateIntent);
    }

    @OnClick({R.id.ivGoBack})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivGoBack) {
            finish();
        }
    }


    @Override
    protected void onStart() {
        try {
            super.onStart();
            // checkGPSStatus is routed through the permission aspect
            JoinPoint joinPoint = Factory.makeJP(checkGPSStatusStaticPart, this, this);
            PermissionRequestAspect aspect = PermissionRequestAspect.aspectOf();
            // Order matters: CheckGPSStatusClosure.run reads index 0 as the target, 1 as the
            // activity and 2 as the join point.
            Object[] closureState = {this, this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new CheckGPSStatusClosure(closureState)
                    .linkClosureAndJoinPoint(4112);
            // The WithPermissionCheck annotation is looked up by reflection only on the first
            // onStart, then cached in the static field for later calls.
            Annotation annotation = checkGPSStatusAnnotation;
            if (annotation == null) {
                annotation = PermissionActivity.class.getDeclaredMethod("checkGPSStatus")
                        .getAnnotation(WithPermissionCheck.class);
                checkGPSStatusAnnotation = annotation;
            }
            // The aspect receives the proceeding join point and the annotation; proceeding on that
            // join point runs the closure, which ends in checkGPSStatus_aroundBody0.
            aspect.checkPermissions(proceedingJoinPoint, (WithPermissionCheck) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves onStart unwrapped.
            throw rethrow(throwable);
        }
    }

    static final void checkGPSStatus_aroundBody0(NavigateActivity target, NavigateActivity activity,
            JoinPoint joinPoint) {
        // Calls checkGPSStatus on the activity taken from the closure state; target and joinPoint
        // are not used.
        activity.checkGPSStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        lbsTraceClient.stopTrace();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // The screen stays on only while the activity is in the foreground; onPause clears the
        // flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle that onCreate later hands to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as-is with no
        // checked-exception declaration; the RuntimeException return type lets callers write throw
        // rethrow(t) so the path counts as ending.
        throw (T) thrown;
    }

}
