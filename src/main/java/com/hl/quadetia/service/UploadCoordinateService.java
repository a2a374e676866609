package com.hl.quadetia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hl.base.BuildConfig;
import com.hl.base.config.BaseApplication;
import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.model.ResponseResultModel;
import com.hl.quadetia.R;
import com.quadetia.moduleamap.AMapUtils;
import com.quadetia.moduleamap.LocationModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 坐标上传服务：运行期间连续定位（后台定位带通知），把每个定位成功的坐标上传到坐标服务
 */
public class UploadCoordinateService extends Service implements AMapLocationListener {

    private static final int NOTIFICATION_ID = 2001;

    public interface CoordinateService {
        @POST(BuildConfig.BASE_URL_COORDINATE + "coordinate/upload")
        Observable<Response<ResponseResultModel<Object>>> uploadCoordinate(@Body LocationModel locationModel);
    }

    private AMapLocationClient locationClient;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(BaseApplication.getInstance().appInfo().getCoordinateUploadInterval());
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
        startForeground(NOTIFICATION_ID, new AMapUtils().buildNotification(this, R.drawable.main_icon_location));
    }

    /**
     * 主页每次回到前台都会再启动本服务，定位只在创建时开始一次
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS
                || BaseApplication.getInstance().getCurrentUser() == null) {
            return;
        }
        LocationModel locationModel = new LocationModel();
        locationModel.setLat(aMapLocation.getLatitude());
        locationModel.setLng(aMapLocation.getLongitude());
        locationModel.setOperate_time(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date(aMapLocation.getTime())));
        disposables.add(ApiRequestManager.getInstance().createService(CoordinateService.class)
                .uploadCoordinate(locationModel)
                .subscribeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new Object()))
                .subscribe(result -> {
                }, Throwable::printStackTrace));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        stopForeground(true);
        locationClient.stopLocation();
        locationClient.onDestroy();
    }
}
