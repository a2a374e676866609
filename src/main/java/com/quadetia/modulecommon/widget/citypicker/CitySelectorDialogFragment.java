/*
 * A bottom-sheet dialog lets the user pick a province, then a city, then a district from a bundled
 * JSON asset. It can also show the device's current city from an AMap location fix, and a row of
 * recent picks kept in SharedPreferences under the selection's location tag. onCreateView builds
 * the views once and calls initData, which loads the history and starts a location request gated
 * by PermissionRequestAspect through the closure class. refreshAdapter then parses the data on an
 * io thread and opens the matching tab on the main thread. Item clicks move down the levels; a
 * "不限" pick or any district pick ends in onConfirm, which saves history, calls
 * DialogCallback.selectConfirm and dismisses.
 */
package com.quadetia.modulecommon.widget.citypicker;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hl.base.config.BaseApplication;
import com.hl.base.permission.PermissionEventBus;
import com.hl.base.permission.PermissionRequestAspect;
import com.hl.base.permission.annotations.WithPermissionCheck;
import com.hl.base.uitls.PixAndDpCast;
import com.hl.base.uitls.ToastUtil;
import com.hl.base.uitls.file.FileUtil;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.modulecommon.R;
import com.quadetia.modulecommon.widget.citypicker.bean.AbstractLocation;
import com.quadetia.modulecommon.widget.citypicker.bean.City;
import com.quadetia.modulecommon.widget.citypicker.bean.District;
import com.quadetia.modulecommon.widget.citypicker.bean.Province;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;
import com.quadetia.modulecommon.widget.citypicker.dagger.DaggerDisposablesComponent;
import com.quadetia.modulecommon.widget.dialog.DoubleOptionDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 城市区域选择器
 */
public class CitySelectorDialogFragment extends DialogFragment implements CityAdapter.ItemClickListener, AMapLocationListener {

    /**
     * Request code carried by the WithPermissionCheck annotation on startCoordinateTask.
     */
    public static final int PERMISSION_CODE_GET_LOCATION = 1;

    //定位权限检查所用的切面信息
    private static Annotation startCoordinateTaskPermission;
    /**
     * Static description of the startCoordinateTask call, built once in the static block and
     * passed to Factory.makeJP on every permission check made in initData.
     */
    private static JoinPoint.StaticPart startCoordinateTaskJoinPoint;

    static {
        // Runs once at class load; the resulting static part is shared by all instances.
        Factory factory = new Factory("CitySelectorDialogFragment.java", CitySelectorDialogFragment.class);
        startCoordinateTaskJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("2", "startCoordinateTask",
                        "com.quadetia.modulecommon.widget.citypicker.CitySelectorDialogFragment", "", "", "", "void"), 270);
    }

    /**
     * Filled by DaggerDisposablesComponent in onCreate, so it exists before refreshAdapter adds
     * its observer; disposed in onDestroyView.
     */
    @Inject
    protected CompositeDisposable disposables;

    /**
     * Created lazily by the first permitted startCoordinateTask call and reused afterwards; this
     * fragment is its listener.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    /**
     * Kept across view recreation: onCreateView reuses it, rebinds ButterKnife to it and detaches
     * it from any previous parent.
     */
    private View rootView;
    private Unbinder unbinder;
    private Context context;
    /**
     * The selection being built; initData replaces null with an empty level-0 selection, and a
     * history chip click swaps in the stored entry.
     */
    private SelectLocation selectLocation;
    private DialogCallback dialogCallback;
    /**
     * The same list instance CityAdapter was given; tabs change its contents with clear and addAll
     * rather than replacing it, so the adapter sees every change.
     */
    private List<AbstractLocation> adapterList;
    private List<Province> provinceList;
    /**
     * Children of the chosen province and city; refreshAdapter resets both to empty lists and then
     * fills them from the matching entries.
     */
    private List<City> cityList;
    private List<District> districtList;
    private CityAdapter cityAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Pixel sizes from dimens; tab labels shorter than five characters use the normal size, longer
     * ones the small size.
     */
    private float fontNormalSize;
    private float fontSmallSize;

    //历史地址相关
    @BindView(R.id.historyLayout_ll)
    LinearLayout llHistoryLayout;
    @BindView(R.id.historyLocate_ll)
    LinearLayout llHistoryLocate;
    /**
     * 14sp converted to pixels, used for history chips with short labels.
     */
    private float historyTextSize;
    private int textPadding;
    private LinearLayout.LayoutParams textViewParameters;
    /**
     * Recent selections for the current tag, newest first; onConfirm trims it to two before
     * prepending, so at most three are stored.
     */
    private List<SelectLocation> historyList;
    /**
     * When true the current-location row is shown and a location fix is requested.
     */
    private boolean isCoordinate;
    /**
     * Last successful fix; while it is null, every initData call goes through the permission check
     * again.
     */
    private AMapLocation aMapLocation;//当前定位
    /**
     * "不限" is refused at the province when this is above 1, at the city when above 2 and at the
     * district when above 3; for example, 2 refuses it only for the province.
     */
    private int limitLevel;//最低限制条件
    private String currentLocate;

    @BindView(R.id.locateLayout_ll)
    LinearLayout llLocateLayout;
    @BindView(R.id.tvCurrentLocation)
    TextView tvCurrentLocation;
    @BindView(R.id.provinceSelector_tv)
    TextView tvProvinceSelector;
    @BindView(R.id.citySelector_tv)
    TextView tvCitySelector;
    @BindView(R.id.districtSelector_tv)
    TextView tvDistrictSelector;
    @BindView(R.id.locationData_rv)
    RecyclerView locationRecyclerView;

    /**
     * Uses limitLevel 1, which allows "不限" at every level.
     */
    public static CitySelectorDialogFragment newInstance(Context context, SelectLocation selectLocation, boolean isCoordinate, DialogCallback dialogCallback) {
        return newInstance(context, selectLocation, isCoordinate, 1, dialogCallback);
    }

    /**
     * Options are stored directly in fields through setters, not in an arguments bundle.
     */
    public static CitySelectorDialogFragment newInstance(Context context, SelectLocation selectLocation, boolean isCoordinate, int limitLevel, DialogCallback dialogCallback) {
        CitySelectorDialogFragment result = new CitySelectorDialogFragment();
        result.setContext(context);
        result.setSelectLocation(selectLocation);
        result.setCoordinate(isCoordinate);
        result.setDialogCallback(dialogCallback);
        result.setLimitLevel(limitLevel);
        return result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaces any context given to newInstance with the one the fragment is attached to.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottom_push_dialog);
        // Injection has to happen here, before onCreateView, because refreshAdapter adds to
        // disposables.
        DaggerDisposablesComponent.create().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // First creation: inflate, bind, read sizes and build the adapter and layout; later calls
        // only rebind and refresh.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.common_dialog_fragment_city_selector_layout, container, false);
            unbinder = ButterKnife.bind(this, rootView);

            fontNormalSize = context.getResources().getDimension(R.dimen.dialog_location_font_normal_size);
            fontSmallSize = context.getResources().getDimension(R.dimen.dialog_location_font_small_size);
            historyTextSize = PixAndDpCast.sp2px(this.context, 14);
            textViewParameters = new LinearLayout.LayoutParams(PixAndDpCast.dip2px(this.context, 80), PixAndDpCast.dip2px(this.context, 30));
            textViewParameters.rightMargin = PixAndDpCast.dip2px(this.context, 10);
            textPadding = PixAndDpCast.dip2px(this.context, 7);

            //初始化数据
            adapterList = new ArrayList<>();
            // initData runs before the adapter is built, so selectLocation is non-null when it is
            // passed to CityAdapter.
            initData();

            cityAdapter = new CityAdapter(this.context, adapterList, this.selectLocation, this);
            gridLayoutManager = new GridLayoutManager(context, 4);
            // Every cell takes one of the four columns, so rows always hold four names.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            // Space left for the list: window height minus the top padding, minus 44dp when the
            // location row is shown, minus 60dp when a history tag exists, minus 104dp and 2px.
            // Example at density 3 with a 1920px window and 150px padding, both rows shown:
            // 1920-150-132-180-312-2 = 1144px.
            int height = (int) (
                    WidgetUtils.getWindowPoint().y - context.getResources().getDimension(R.dimen.top_dialog_padding))
                            - (isCoordinate ? PixAndDpCast.dip2px(context, 44) : 0)
                            - (TextUtils.isEmpty(this.selectLocation.getLocationTag()) ? 0 : PixAndDpCast.dip2px(context, 60))
                            - PixAndDpCast.dip2px(context, 104)
                            - 2;
            // Caps the list at 360dp plus 9px; at density 3 that is 1089px, so min(1089, 1144)
            // gives 1089.
            locationRecyclerView.getLayoutParams().height = Math.min(PixAndDpCast.dip2px(context, 360) + 9, height);
            locationRecyclerView.addItemDecoration(new DividerGridItemDecoration(context
                    , R.drawable.recyclerview_divider));
            locationRecyclerView.setLayoutManager(gridLayoutManager);
            locationRecyclerView.setAdapter(cityAdapter);
        } else {
            // onDestroyView unbound the views, so they are bound again; initData rebuilds history
            // chips and location state, and the adapter receives the possibly new selection.
            unbinder = ButterKnife.bind(this, rootView);
            initData();
            cityAdapter.setSelectLocation(selectLocation);
        }
        // Runs on every view creation; the asset is parsed only when provinceList is still empty.
        refreshAdapter();
        Window window = getDialog().getWindow();
        // Full-screen window with no padding and a transparent background, so the layout draws its
        // own backdrop, including the viewTop area that dismisses on tap.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A reused rootView may still sit in the previous dialog's container, and a view with a
        // parent can't be returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the composite cancels the pending refreshAdapter observer, so its onComplete
        // does not touch the unbound views.
        unbinder.unbind();
        if (null != disposables) {
            disposables.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called on every dismissal, including the one that follows selectConfirm in onConfirm.
        if (dialogCallback != null) {
            dialogCallback.onDismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initData() {
        // No selection given: start empty, at level 0.
        if (selectLocation == null) {
            selectLocation = new SelectLocation();
            selectLocation.setCurrentLevel(0);
        }
        // History is rebuilt from preferences on each call, and old chips are removed first so
        // they don't pile up.
        historyList = new ArrayList<>();
        llHistoryLocate.removeAllViews();
        if (TextUtils.isEmpty(selectLocation.getLocationTag())) {//不支持历史数据
            llHistoryLayout.setVisibility(View.GONE);
        } else {
            // History is a JSON array of SelectLocation stored under the tag; the "[]" default
            // gives an empty list.
            SharedPreferences p = context.getSharedPreferences("LocationConfig_pref", Context.MODE_PRIVATE);
            String locationSelect = p.getString(this.selectLocation.getLocationTag(), "[]");
            historyList.addAll(JSON.parseArray(locationSelect, SelectLocation.class));
            for (SelectLocation selectLocation : historyList) {
                llHistoryLocate.addView(generateTextView(selectLocation));
            }
            llHistoryLayout.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
        }

        if (isCoordinate) {
            llLocateLayout.setVisibility(View.VISIBLE);
            // No fix yet: build a join point for the startCoordinateTask call, wrap it in the
            // closure with state {this, this, joinPoint}, and pass it with the method's
            // WithPermissionCheck annotation to the aspect, which runs the closure once permission
            // is granted. The annotation is read by reflection only on first use and then cached
            // in the static field.
            if (aMapLocation == null) {//定位还没有完成
                //先经切面检查定位权限，通过后再开始定位
                try {
                    JoinPoint joinPoint = Factory.makeJP(startCoordinateTaskJoinPoint, this, this);
                    PermissionRequestAspect aspect = PermissionRequestAspect.aspectOf();
                    Object[] closureState = {this, this, joinPoint};
                    ProceedingJoinPoint proceedingJoinPoint = new CitySelectorDialogFragment$AjcClosure1(closureState)
                            .linkClosureAndJoinPoint(4112);
                    Annotation annotation = startCoordinateTaskPermission;
                    if (annotation == null) {
                        annotation = CitySelectorDialogFragment.class.getDeclaredMethod("startCoordinateTask")
                                .getAnnotation(WithPermissionCheck.class);
                        startCoordinateTaskPermission = annotation;
                    }
                    aspect.checkPermissions(proceedingJoinPoint, (WithPermissionCheck) annotation);
                } catch (Throwable throwable) {
                    // rethrow passes any Throwable, checked or not, through unchanged instead of
                    // wrapping it.
                    throw rethrow(throwable);
                }
            } else {
                // A fix already exists, so its city is shown without a new request.
                tvCurrentLocation.setText(aMapLocation.getCity());
            }
        } else {
            llLocateLayout.setVisibility(View.GONE);
        }

    }

    //权限检查通过后由切面回调，开始定位
    static final void startCoordinateTaskBody(CitySelectorDialogFragment caller, CitySelectorDialogFragment target, JoinPoint joinPoint) {
        // Reached through the closure's run; caller and target are both this fragment, and the
        // join point is not used here.
        target.startCoordinateTask();
    }

    @WithPermissionCheck(code = PERMISSION_CODE_GET_LOCATION, value = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    }, message = "为了保证正常使用，请允许访问位置", title = "定位信息不可用")
    private void startCoordinateTask() {
        // The client is configured once for a single high-accuracy fix that takes the latest
        // result.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(BaseApplication.getInstance());
            //设置定位回调监听
            locationClient.setLocationListener(this);
            locationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setOnceLocation(true);
            locationOption.setOnceLocationLatest(true);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
        }
        // Stopping before starting lets each call restart the one-shot request.
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEventBus(PermissionEventBus permissionEventBus) {
        // Permission events are broadcast, so only the one whose id equals this fragment's
        // toString is handled.
        if (permissionEventBus.getId().equals(this.toString())){
            alertPermissionGuide(permissionEventBus.getTitle(), permissionEventBus.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop; events posted outside that window do not
        // reach this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Offers to open the system settings page for this app's package, where the user can grant the
     * refused permissions.
     */
    protected void alertPermissionGuide(String title, String message) {
        new DoubleOptionDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("去设置", (dialogInterface, i) -> {
                    // 提示到设置中设置权限
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", BaseApplication.getInstance().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    dialogInterface.dismiss();
                })
                .setNegativeButton("取消")
                .create()
                .show();
    }

    @OnClick({R.id.cancelBtn_tv, R.id.provinceSelector_tv, R.id.citySelector_tv
            , R.id.districtSelector_tv, R.id.viewTop})
    void onClick(View v) {
        // Uses the same monitor as refreshAdapter's onComplete, so a tab switch and the completion
        // handler don't interleave.
        synchronized (this) {
            // Every click, cancel included, is ignored until the province data has loaded.
            if (provinceList == null || provinceList.size() == 0) {
                return;
            }
            int id = v.getId();
            if (id == R.id.viewTop || id == R.id.cancelBtn_tv) {
                dismiss();
            } else if (id == R.id.provinceSelector_tv && cityAdapter.getCurrentTab() != 1) {
                setTabAdapterData(1);
            } else if (id == R.id.citySelector_tv && cityAdapter.getCurrentTab() != 2) {
                setTabAdapterData(2);
            } else if (id == R.id.districtSelector_tv && cityAdapter.getCurrentTab() != 3) {
                setTabAdapterData(3);
            }
        }
    }

    //适配器点击事件处理
    @Override
    public void onItemClick(AbstractLocation abstractLocation) {
        //切换Tab，刷新数据
        boolean isFinishSelect = false;
        if (abstractLocation instanceof Province) {//选择省，加载市数据
            Province province = (Province) abstractLocation;
            //不限--省
            if (province.getName().equals("不限")) {
                if (limitLevel > 1) {
                    ToastUtil.showCustumeToast(context, "省不能选择不限");
                    return;
                }
                cityAdapter.setCurrentTab(1);
                setTabSelect(1);
                isFinishSelect = true;
            } else {
                // A real province shows its cities on tab 2.
                cityList = province.getCityList();
                adapterList.clear();
                adapterList.addAll(cityList);
                cityAdapter.setCurrentTab(2);
                setTabSelect(2);
                cityAdapter.notifyDataSetChanged();
            }
            // Lower levels are cleared so a new province never keeps an old city or district.
            selectLocation.setProvince(province);
            selectLocation.setCurrentLevel(1);
            selectLocation.setCity(null);
            selectLocation.setDistrict(null);
        } else if (abstractLocation instanceof City) {//选择市，加载区数据
            City city = (City) abstractLocation;
            // Same rule one level down: "不限" is refused above limitLevel 2, otherwise selection
            // ends at level 2.
            if (city.getName().equals("不限")) {
                if (limitLevel > 2) {
                    ToastUtil.showCustumeToast(context, "市不能选择不限");
                    return;
                }
                cityAdapter.setCurrentTab(2);
                setTabSelect(2);
                isFinishSelect = true;
            } else {
                // A real city shows its districts on tab 3.
                districtList = city.getDistrictList();
                adapterList.clear();
                adapterList.addAll(districtList);
                cityAdapter.setCurrentTab(3);
                setTabSelect(3);
                cityAdapter.notifyDataSetChanged();

            }
            selectLocation.setCurrentLevel(2);
            selectLocation.setCity(city);
            selectLocation.setDistrict(null);
        } else if (abstractLocation instanceof District) {
            //不限--区
            if (abstractLocation.getName().equals("不限") && limitLevel > 3) {
                ToastUtil.showCustumeToast(context, "区不能选择不限");
                return;
            }
            selectLocation.setCurrentLevel(3);
            selectLocation.setDistrict((District) abstractLocation);
            cityAdapter.setCurrentTab(3);
            isFinishSelect = true;
        }

        // Labels are updated before onConfirm so they match the final selection.
        setTabTest();
        if (isFinishSelect) {
            onConfirm();
        }
    }

    private void refreshAdapter() {
        //通过异步获取数据
        Observable observable = Observable.create(emitter -> {
            // The asset is parsed only once; later refreshes reuse provinceList.
            if (provinceList == null || provinceList.size() == 0) {
                provinceList = JSON.parseArray(FileUtil.readAssetsFile(context, "CicyData.json"), Province.class);
            }
            cityList = new ArrayList<>();
            districtList = new ArrayList<>();

            // Stored province, city and district, for example from the caller, are matched by code
            // against the parsed data and replaced by the parsed objects, filling cityList and
            // districtList along the way. Example: a level-2 selection with province code P and
            // city code C gets P's cities in cityList and C's districts in districtList. If no
            // code matches, the lists stay empty.
            switch (selectLocation.getCurrentLevel()) {
                //无数据
                case 0:
                    selectLocation.setCurrentLevel(0);
                    break;

                //省级别
                case 1:
                    for (Province province : provinceList) {
                        if (province.getCode().equals(selectLocation.getProvince().getCode())) {
                            cityList = province.getCityList();
                            selectLocation.setProvince(province);
                            break;
                        }
                    }
                    selectLocation.setCurrentLevel(1);
                    break;

                //市级别
                case 2:
                    for (Province province : provinceList) {
                        if (province.getCode().equals(selectLocation.getProvince().getCode())) {
                            cityList = province.getCityList();
                            selectLocation.setProvince(province);
                            break;
                        }
                    }
                    for (City city : cityList) {
                        if (city.getCode().equals(selectLocation.getCity().getCode())) {
                            districtList = city.getDistrictList();
                            selectLocation.setCity(city);
                            break;
                        }
                    }
                    selectLocation.setCurrentLevel(2);
                    break;

                //区级别
                case 3:
                    for (Province province : provinceList) {
                        if (province.getCode().equals(selectLocation.getProvince().getCode())) {
                            cityList = province.getCityList();
                            selectLocation.setProvince(province);
                            break;
                        }
                    }
                    for (City city : cityList) {
                        if (city.getCode().equals(selectLocation.getCity().getCode())) {
                            districtList = city.getDistrictList();
                            selectLocation.setCity(city);
                            break;
                        }
                    }

                    for (District district : districtList) {
                        if (district.getCode().equals(selectLocation.getDistrict().getCode())) {
                            selectLocation.setDistrict(district);
                            break;
                        }
                    }
                    selectLocation.setCurrentLevel(3);
                    break;
            }
            // Nothing is emitted; completion alone triggers the main-thread update in onComplete.
            emitter.onComplete();
        });

        DisposableObserver<Object> locationObserver = new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                synchronized (CitySelectorDialogFragment.this) {
                    // Opens the tab for the resolved level; levels 0 and 1 both show the
                    // provinces.
                    switch (selectLocation.getCurrentLevel()) {
                        case 0:
                            setTabAdapterData(1);
                            break;
                        case 1:
                            setTabAdapterData(1);
                            break;
                        case 2:
                            setTabAdapterData(2);
                            break;
                        case 3:
                            setTabAdapterData(3);
                            break;
                    }
                    setTabTest();
                    cityAdapter.notifyDataSetChanged();
                }
            }
        };
        // Registered so onDestroyView can cancel it.
        disposables.add(locationObserver);

        // Parsing runs on the io scheduler and the results are applied on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(locationObserver);
    }

    /**
     * 设置tab状态
     *
     * @param currentLevel
     */
    private void setTabSelect(int currentLevel) {
        // Marks exactly one tab label as selected for levels 1 to 3; any other value leaves the
        // labels unchanged.
        switch (currentLevel) {
            case 1:
                tvProvinceSelector.setSelected(true);
                tvCitySelector.setSelected(false);
                tvDistrictSelector.setSelected(false);
                break;
            case 2:
                tvProvinceSelector.setSelected(false);
                tvCitySelector.setSelected(true);
                tvDistrictSelector.setSelected(false);
                break;
            case 3:
                tvProvinceSelector.setSelected(false);
                tvCitySelector.setSelected(false);
                tvDistrictSelector.setSelected(true);
                break;
        }
    }

    /**
     * 设置Tab的文案。
     */
    private void setTabTest() {
        // With no province the label reads "省", and a "不限" province reads "全国"; a missing or "不限"
        // city or district shows the placeholder "市" or "区". A four-character name gets the normal
        // size, and five characters or more get the small size.
        AbstractLocation province = selectLocation.getProvince();
        if (province == null) {
            province = new Province();
            province.setName("省");
        }
        String text = province.getName().equals("不限") ? "全国" : province.getName();
        tvProvinceSelector.setText(text);
        tvProvinceSelector.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.length() < 5 ? fontNormalSize : fontSmallSize);

        AbstractLocation city = selectLocation.getCity();
        text = city == null || city.getName().equals("不限") ? "市" : city.getName();
        tvCitySelector.setText(text);
        tvCitySelector.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.length() < 5 ? fontNormalSize : fontSmallSize);

        AbstractLocation district = selectLocation.getDistrict();
        text = district == null || district.getName().equals("不限") ? "区" : district.getName();
        tvDistrictSelector.setText(text);
        tvDistrictSelector.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.length() < 5 ? fontNormalSize : fontSmallSize);
    }

    /**
     * 设置列表数据
     *
     * @param pos
     */
    private void setTabAdapterData(int pos) {
        // Case 2 needs a chosen city and case 3 a chosen district; otherwise the call returns
        // without changing the tab.
        switch (pos) {
            case 1:
                setTabSelect(pos);
                adapterList.clear();
                adapterList.addAll(provinceList);
                cityAdapter.setCurrentTab(pos);
                cityAdapter.notifyDataSetChanged();
                break;
            case 2:
                //先选择初级选择
                if (selectLocation.getCity() == null) {
                    return;
                }
                setTabSelect(pos);
                adapterList.clear();
                adapterList.addAll(cityList);
                cityAdapter.setCurrentTab(pos);
                cityAdapter.notifyDataSetChanged();
                break;
            case 3:
                if (selectLocation.getDistrict() == null) {
                    return;
                }
                setTabSelect(pos);
                adapterList.clear();
                adapterList.addAll(districtList);
                cityAdapter.setCurrentTab(pos);
                cityAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * A history chip; clicking it replaces the whole selection with the stored entry and confirms
     * at once.
     */
    private TextView generateTextView(SelectLocation select) {
        String text = select.getShortName("全国");
        TextView textView = new TextView(context);
        textView.setLayoutParams(textViewParameters);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // Labels shorter than five characters use the history size, longer ones the small dialog
        // size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.length() < 5 ? historyTextSize : fontSmallSize);
        textView.setTextColor(context.getResources().getColor(R.color.commonTextBlack));
        textView.setBackgroundResource(R.drawable.border_radius_stroke_4dp_ddd);
        textView.setPadding(textPadding, 0, textPadding, 0);
        textView.setOnClickListener(v -> {
            selectLocation = select;
            onConfirm();
        });
        return textView;
    }

    private void onConfirm() {
        // Without a callback nothing happens, not even dismissal.
        if (dialogCallback == null) {
            return;
        }
        if (!TextUtils.isEmpty(selectLocation.getLocationTag())) {
            // Only the first two entries are kept before a new one is prepended; e.g. stored
            // [A,B,C] plus new D becomes [D,A,B].
            if (historyList.size() > 2) {
                List<SelectLocation> temp = new ArrayList<>();
                for (int i = 0; i < historyList.size() && i < 2; i++) {
                    temp.add(historyList.get(i));
                }
                historyList = temp;
            }
            boolean hasRepeat = false;
            // A duplicate found by isLocationEquals leaves the history unchanged, and the list is
            // not written back.
            for (SelectLocation existOne : historyList) {
                if (isLocationEquals(selectLocation, existOne)) {
                    hasRepeat = true;
                    break;
                }
            }
            if (!hasRepeat) {
                // Stores a copy holding only names and codes; the cases fall through, so level 3
                // copies district, city and province, level 1 only the province, and level 0
                // copies none.
                SelectLocation tempLocation = new SelectLocation();
                switch (selectLocation.getCurrentLevel()) {
                    case 3:
                        District d = new District();
                        d.setName(selectLocation.getDistrict().getName());
                        d.setCode(selectLocation.getDistrict().getCode());
                        tempLocation.setDistrict(d);
                    case 2:
                        City c = new City();
                        c.setName(selectLocation.getCity().getName());
                        c.setCode(selectLocation.getCity().getCode());
                        tempLocation.setCity(c);
                    case 1:
                        Province province = new Province();
                        province.setName(selectLocation.getProvince().getName());
                        province.setCode(selectLocation.getProvince().getCode());
                        tempLocation.setProvince(province);
                }
                tempLocation.setLocationTag(selectLocation.getLocationTag());
                tempLocation.setCurrentLevel(selectLocation.getCurrentLevel());

                historyList.add(0, tempLocation);
                SharedPreferences p = context.getSharedPreferences("LocationConfig_pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = p.edit();
                editor.putString(selectLocation.getLocationTag(), JSON.toJSONString(historyList));
                // commit writes synchronously before the callback runs.
                editor.commit();
            }
        }
        // The callback receives the live selectLocation, not the stored copy.
        dialogCallback.selectConfirm(selectLocation);
        dismiss();
    }

    //以双方都有的最细一级的编码为准
    private boolean isLocationEquals(SelectLocation s1, SelectLocation s2) {
        // The finest level that both selections have decides the result. Example: both have
        // province P and city C, and only one has district D, so the districts are not compared
        // and the result is true. If the cities differ but the districts match, the district
        // result wins.
        boolean isEqual;
        isEqual = s1.getProvince() == null || s2.getProvince() == null ||
                s1.getProvince().getCode().equals(s2.getProvince().getCode());
        if (s1.getCity() != null && s2.getCity() != null) {
            isEqual = s1.getCity().getCode().equals(s2.getCity().getCode());
        }
        if (s1.getDistrict() != null && s2.getDistrict() != null) {
            isEqual = s1.getDistrict().getCode().equals(s2.getDistrict().getCode());
        }
        return isEqual;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSelectLocation(SelectLocation selectLocation) {
        this.selectLocation = selectLocation;
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public boolean isCoordinate() {
        return isCoordinate;
    }

    public void setCoordinate(boolean coordinate) {
        isCoordinate = coordinate;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only error code 0 results are kept, both here and on BaseApplication for other screens.
        if (aMapLocation.getErrorCode() == 0) {
            this.aMapLocation = aMapLocation;
            BaseApplication.getInstance().setCurrentLocation(aMapLocation);
            // The label is null after ButterKnife unbinds, and a fix can still arrive then.
            if (tvCurrentLocation != null) {
                tvCurrentLocation.setText(aMapLocation.getCity());
            }
        }
    }

    /**
     * Receives the confirmed selection and is told about every dismissal.
     */
    public interface DialogCallback {
        void selectConfirm(SelectLocation selectLocation);

        void onDismiss();
    }

    public void setLimitLevel(int limitLevel) {
        this.limitLevel = limitLevel;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
