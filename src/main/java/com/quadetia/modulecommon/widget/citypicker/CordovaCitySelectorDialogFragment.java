/*
 * Shows a bottom dialog where the user picks a province, then a city, then a district, and returns
 * the choice to a callback as JSON. Input comes from a CordovaJSBean: a preselected location, a
 * page type that keys saved history, and a current-location text. initData turns that bean into
 * selectLocation and history buttons. refreshAdapter then loads the province tree off the main
 * thread, swaps the parsed stubs for full tree nodes and opens the deepest tab. Item clicks walk
 * down the tree. On finishing, onConfirm saves the last three picks under the page type and calls
 * the callback.
 */
package com.quadetia.modulecommon.widget.citypicker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hl.base.uitls.PixAndDpCast;
import com.hl.base.uitls.file.FileUtil;
import com.quadetia.modulecommon.R;
import com.quadetia.modulecommon.widget.citypicker.bean.AbstractLocation;
import com.quadetia.modulecommon.widget.citypicker.bean.City;
import com.quadetia.modulecommon.widget.citypicker.bean.CordovaJSBean;
import com.quadetia.modulecommon.widget.citypicker.bean.CordovaLocationBean;
import com.quadetia.modulecommon.widget.citypicker.bean.District;
import com.quadetia.modulecommon.widget.citypicker.bean.Province;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;
import com.quadetia.modulecommon.widget.citypicker.dagger.DaggerDisposablesComponent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Des : 城市选择器
 */
@Deprecated
public class CordovaCitySelectorDialogFragment extends DialogFragment implements CityAdapter.ItemClickListener {


    /**
     * Receives the chosen location as a JSON string of a CordovaLocationBean, and a notice when
     * the dialog closes.
     */
    public interface DialogCallback {
        void selectConfirm(String result);

        void onDismiss();
    }

    private Context context;
    private CordovaJSBean cordovaJSBean;

    /**
     * Holds the selection being built. The adapter gets this object at creation, so later changes
     * to its fields are seen there. currentLevel runs 0 (nothing) to 3 (district).
     */
    private SelectLocation selectLocation;


    @BindView(R.id.tvCurrentLocation)
    TextView tvCurrentLocation;
    private String currentLocate;

    @BindView(R.id.locateLayout_ll)
    LinearLayout llLocateLayout;
    @BindView(R.id.historyLocate_ll)
    LinearLayout llHistoryLocate;
    @BindView(R.id.historyLayout_ll)
    LinearLayout llHistoryLayout;
    /**
     * Parsed history entries, in the same order as the buttons added to llHistoryLocate.
     */
    private List<SelectLocation> historyList;


    @BindView(R.id.provinceSelector_tv)
    TextView tvProvinceSelector;
    @BindView(R.id.citySelector_tv)
    TextView tvCitySelector;
    @BindView(R.id.districtSelector_tv)
    TextView tvDistrictSelector;


    /**
     * The full tree read from assets. It stays null until the background load in refreshAdapter
     * finishes; onClick checks this to ignore taps before then.
     */
    private List<Province> provinceList;
    /**
     * Children of the selected province and city, used as the rows for tabs 2 and 3.
     */
    private List<City> cityList;
    private List<District> districtList;


    @BindView(R.id.locationData_rv)
    RecyclerView locationRecyclerView;
    /**
     * Backing list the adapter shows. It is cleared and refilled in place on each tab switch, so
     * the adapter keeps the same list instance.
     */
    private List<AbstractLocation> adapterList;
    private CityAdapter cityAdapter;
    private GridLayoutManager gridLayoutManager;


    private View rootView;
    private DialogCallback dialogCallback;
    private Gson gson;
    /**
     * History as raw beans. onConfirm adds the new pick at index 0 of this list before saving.
     */
    private List<CordovaLocationBean> cordovaLocationBeanList;

    private float fontNormalSize;
    private float fontSmallSize;
    private float historyTextSize;
    private LinearLayout.LayoutParams textViewParameters;
    private int textPadding;

    private Unbinder unbinder;


    /**
     * Context, bean and callback are kept in plain fields, not in arguments. A fragment recreated
     * by the system will therefore have a null callback; the context is taken again in onAttach.
     */
    public static CordovaCitySelectorDialogFragment newInstance(Context context, CordovaJSBean bean, DialogCallback callback) {
        CordovaCitySelectorDialogFragment selectorDialogFragment = new CordovaCitySelectorDialogFragment();
        selectorDialogFragment.setCordovaJSBean(bean);
        selectorDialogFragment.setContext(context);
        selectorDialogFragment.setDialogCallback(callback);
        return selectorDialogFragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Injection runs on every view creation, so disposables is set again before refreshAdapter
        // adds to it.
        DaggerDisposablesComponent.create().inject(this);
        // The root view is kept across view recreation. The first pass inflates it and builds
        // sizes, the adapter and the grid. Later passes only rebind the views and reload the bean
        // data.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.common_dialog_fragment_city_selector_layout, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            fontNormalSize = context.getResources().getDimension(R.dimen.dialog_location_font_normal_size);
            fontSmallSize = context.getResources().getDimension(R.dimen.dialog_location_font_small_size);


            // History buttons use 14sp for short labels; longer ones fall back to fontSmallSize
            // (see generateTextView).
            historyTextSize = PixAndDpCast.sp2px(context, 14f);
            textViewParameters = new LinearLayout.LayoutParams
                    (PixAndDpCast.dip2px(context, 80f), PixAndDpCast.dip2px(context, 30f));
            textViewParameters.rightMargin = PixAndDpCast.dip2px(context, 10f);
            textPadding = PixAndDpCast.dip2px(context, 7f);

            adapterList = new ArrayList<>();
            initData();


            // initData must run first so that selectLocation exists when the adapter receives it.
            cityAdapter = new CityAdapter(context, adapterList, selectLocation, this);
            // Four columns, each cell one span wide.
            gridLayoutManager = new GridLayoutManager(context, 4);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            locationRecyclerView.addItemDecoration(new DividerGridItemDecoration(context, R.drawable.recyclerview_divider));
            locationRecyclerView.getLayoutParams().height = PixAndDpCast.dip2px(context, 369f);
            locationRecyclerView.setLayoutManager(gridLayoutManager);
            locationRecyclerView.setAdapter(cityAdapter);
        } else {
            unbinder = ButterKnife.bind(this, rootView);
            initData();
            // initData made a new selectLocation object, so the adapter has to be handed the new
            // reference.
            cityAdapter.setSelectLocation(selectLocation);
        }
        // Runs on both paths, so the dialog reopens at the tab matching the preselected level.
        refreshAdapter();


        // Docks the dialog at the bottom, full width, with no window padding and a transparent
        // background, so only the layout shows.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A reused rootView may still be attached to the previous dialog's container, and it must
        // be detached before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels a pending tree load, so its onComplete cannot touch views after unbind.
        if (disposables != null)
            disposables.dispose();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called on every dismissal, whether by cancel, a confirmed pick or outside touch.
        if (dialogCallback != null)
            dialogCallback.onDismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Resets selection, history and current-location state from cordovaJSBean. A null bean is
     * replaced by an empty one, and a missing preselection starts at level 0.
     */
    private void initData() {
        if (cordovaJSBean == null)
            cordovaJSBean = new CordovaJSBean();
        if (cordovaJSBean.getSelectLocation() == null) {
            selectLocation = new SelectLocation();
            selectLocation.setCurrentLevel(0);
        } else
            selectLocation = parseSelectLocation(cordovaJSBean.getSelectLocation());

        // Buttons from a previous pass are removed first, so reopening does not duplicate them.
        historyList = new ArrayList<>();
        llHistoryLocate.removeAllViews();
        // An empty page type or "location" hides history and starts an empty list. Any other page
        // type reads a JSON list stored under that key.
        if (TextUtils.isEmpty(cordovaJSBean.getPageType()) || cordovaJSBean.getPageType().equals("location")) {
            llHistoryLayout.setVisibility(View.GONE);
            cordovaLocationBeanList = new ArrayList<>();
        } else {
            SharedPreferences sharedPreferences = context.getSharedPreferences("UserConfig_pref", Context.MODE_PRIVATE);
            // A missing key yields "", which Gson parses to null. The next check turns that into
            // an empty list.
            cordovaLocationBeanList = gson.fromJson(sharedPreferences.getString(cordovaJSBean.getPageType(), ""), new TypeToken<List<CordovaLocationBean>>() {
            }.getType());

            if (cordovaLocationBeanList == null)
                cordovaLocationBeanList = new ArrayList<>();

            for (CordovaLocationBean b : cordovaLocationBeanList) {
                SelectLocation location = parseSelectLocation(b);
                llHistoryLocate.addView(generateTextView(location));
                historyList.add(location);
            }

            // The history row is shown only when at least one entry was stored.
            llHistoryLayout.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
        }

        currentLocate = TextUtils.isEmpty(cordovaJSBean.getCityHis()) ? "" : cordovaJSBean.getCityHis();
        if (TextUtils.isEmpty(currentLocate))
            llLocateLayout.setVisibility(View.GONE);
        else {
            llLocateLayout.setVisibility(View.VISIBLE);
            tvCurrentLocation.setText(currentLocate);
        }
    }

    /**
     * Tab headers switch the grid to that level. Tapping the tab already shown does nothing. Every
     * tap, cancel included, is ignored until the province tree has loaded.
     */
    @OnClick({R.id.provinceSelector_tv, R.id.citySelector_tv, R.id.districtSelector_tv, R.id.cancelBtn_tv})
    synchronized void onClick(View view) {
        if (provinceList == null || provinceList.size() == 0) {
            return;
        }
        int id = view.getId();
        if (id == R.id.cancelBtn_tv) {
            dismiss();
        } else if (id == R.id.provinceSelector_tv) {
            if (cityAdapter.getCurrentTab() != 1)
                setTabAdapterData(1);
        } else if (id == R.id.citySelector_tv) {
            if (cityAdapter.getCurrentTab() != 2)
                setTabAdapterData(2);
        } else if (id == R.id.districtSelector_tv) {
            if (cityAdapter.getCurrentTab() != 3)
                setTabAdapterData(3);
        }
    }

    @Override
    public void onItemClick(AbstractLocation abstractLocation) {
        boolean isFinish = false;
        if (abstractLocation instanceof Province) {
            Province province = (Province) abstractLocation;
            selectLocation.setProvince(province);
            selectLocation.setCurrentLevel(1);
            selectLocation.setCity(null);
            selectLocation.setDistrict(null);
            if (province.getName().equals("不限")) {
                cityAdapter.setCurrentTab(1);
                setTabSelect(1);
                isFinish = true;
            } else {
                cityList = province.getCityList();
                adapterList.clear();
                adapterList.addAll(cityList);
                cityAdapter.setCurrentTab(2);
                setTabSelect(2);
                cityAdapter.notifyDataSetChanged();
            }
        } else if (abstractLocation instanceof City) {
            City city = (City) abstractLocation;
            selectLocation.setCurrentLevel(2);
            selectLocation.setCity(city);
            selectLocation.setDistrict(null);
            if (city.getName().equals("不限")) {
                cityAdapter.setCurrentTab(2);
                setTabSelect(2);
                isFinish = true;
            } else {
                districtList = city.getDistrictList();
                adapterList.clear();
                adapterList.addAll(districtList);
                cityAdapter.setCurrentTab(3);
                setTabSelect(3);
                cityAdapter.notifyDataSetChanged();
            }
        } else if (abstractLocation instanceof District) {
            selectLocation.setCurrentLevel(3);
            selectLocation.setDistrict((District) abstractLocation);
            cityAdapter.setCurrentTab(3);
            isFinish = true;
        }


        // Header texts are refreshed before confirming, so they match the final state.
        setTabTest();
        if (isFinish)
            onConfirm();
    }

    /**
     * Builds a stub SelectLocation holding only names and codes from a saved bean. The cases fall
     * through on purpose: level 3 fills district, city and province; level 2 fills city and
     * province; levels 1 and 0 fill only the province. Any other level fills nothing but is still
     * stored as currentLevel. refreshAdapter later replaces the stubs with tree nodes.
     */
    public SelectLocation parseSelectLocation(CordovaLocationBean bean) {
        SelectLocation location = new SelectLocation();
        switch (bean.getLevel()) {
            case 3:
                AbstractLocation district = new District();
                district.setName(bean.getAreaName());
                district.setCode(bean.getAreaCode());
                location.setDistrict((District) district);
            case 2:
                AbstractLocation city = new City();
                city.setName(bean.getCityName());
                city.setCode(bean.getCityCode());
                location.setCity((City) city);
            case 1:
            case 0:
                AbstractLocation province = new Province();
                province.setName(bean.getProvinceName());
                province.setCode(bean.getProvinceCode());
                location.setProvince((Province) province);
                break;
            default:
                break;
        }
        location.setCurrentLevel(bean.getLevel());
        return location;
    }

    /**
     * Turns a selection into a bean. A missing part becomes empty name and code. The switch then
     * adjusts codes by level, and the level is copied over unchanged.
     */
    public CordovaLocationBean parseCordovaLocationBeen(SelectLocation location) {
        CordovaLocationBean bean = new CordovaLocationBean();
        AbstractLocation province = location.getProvince();
        bean.setProvinceName(province == null ? "" : province.getName());
        bean.setProvinceCode(province == null ? "" : province.getCode());

        AbstractLocation city = location.getCity();
        bean.setCityName(city == null ? "" : city.getName());
        bean.setCityCode(city == null ? "" : city.getCode());

        AbstractLocation district = location.getDistrict();
        bean.setAreaName(district == null ? "" : district.getName());
        bean.setAreaCode(district == null ? "" : district.getCode());

        switch (location.getCurrentLevel()) {
            // At level 0 no province code is sent, even when a province object is present.
            case 0:
                bean.setProvinceCode("");
                break;
            case 1:
                if (bean.getProvinceCode().equals("000000"))
                    bean.setProvinceCode("");
                break;
            case 2:
                // A level-2 pick with no city code takes the province's code. Example: a province
                // with code P and a null city gives cityCode P.
                if (bean.getCityCode().equals(""))
                    bean.setCityCode(province.getCode());

                break;
            case 3:
                // Likewise at level 3, an empty area code is filled from the city's code.
                if (bean.getAreaCode().equals(""))
                    bean.setAreaCode(city.getCode());
                break;
            default:
                break;
        }


        bean.setLevel(location.getCurrentLevel());
        return bean;
    }

    /**
     * Builds one history button. Tapping it replaces the whole selection with that entry and
     * confirms without entering the tree.
     */
    private TextView generateTextView(final SelectLocation location) {
        // The label comes from SelectLocation.getShortName with "全国" passed in. Labels of fewer
        // than 5 characters get historyTextSize, others fontSmallSize.
        String text = location.getShortName("全国");
        TextView textView = new TextView(context);
        textView.setLayoutParams(textViewParameters);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.length() < 5 ? historyTextSize : fontSmallSize);
        textView.setTextColor(context.getResources().getColor(R.color.commonTextBlack));
        textView.setBackgroundResource(R.drawable.border_radius_stroke_4dp_f8f8f8);
        textView.setPadding(textPadding, 0, textPadding, 0);

        textView.setOnClickListener(v -> {
            selectLocation = location;
            onConfirm();
        });
        return textView;
    }

    /**
     * Two steps on two threads. On an io thread, the tree is read once from the asset
     * "CicyData.json". Then each part of selectLocation is matched by both name and code against
     * the tree and replaced by the tree node, which fills cityList and districtList. Back on the
     * main thread, the tab for the resolved level is shown.
     */
    private void refreshAdapter() {

        Observable<Object> source = Observable.create(e -> {
            //获取数据
            if (provinceList == null || provinceList.size() == 0) {
                String jsonString = FileUtil.readAssetsFile(context, "CicyData.json");
                provinceList = JSON.parseArray(jsonString, Province.class);
            }
            // Both lists are reset on each run. A level without a match leaves them empty.
            cityList = new ArrayList<>();
            districtList = new ArrayList<>();
            switch (selectLocation.getCurrentLevel()) {
                case 0:
                    selectLocation.setCurrentLevel(0);
                    break;
                case 1: {
                    // The first province equal in both name and code wins. If none matches, the
                    // stub stays and cityList stays empty.
                    for (AbstractLocation location : provinceList) {
                        Province province = (Province) location;
                        if (province.getName().equals(selectLocation.getProvince().getName()) && province.getCode().equals(selectLocation.getProvince().getCode())) {
                            cityList = province.getCityList();
                            selectLocation.setProvince(province);
                            break;
                        }
                    }
                    selectLocation.setCurrentLevel(1);
                    break;
                }
                case 2: {
                    for (AbstractLocation location : provinceList) {
                        Province province = (Province) location;
                        if (province.getName().equals(selectLocation.getProvince().getName()) && province.getCode().equals(selectLocation.getProvince().getCode())) {
                            cityList = province.getCityList();
                            selectLocation.setProvince(province);
                            break;
                        }
                    }

                    // Searches only the children of the matched province. With no province match,
                    // this loop has nothing to scan.
                    for (AbstractLocation location : cityList) {
                        City city = (City) location;
                        if (city.getName().equals(selectLocation.getCity().getName()) && city.getCode().equals(selectLocation.getCity().getCode())) {
                            districtList = city.getDistrictList();
                            selectLocation.setCity(city);
                            break;
                        }
                    }
                    selectLocation.setCurrentLevel(2);
                    break;
                }
                case 3: {
                    for (AbstractLocation location : provinceList) {
                        Province province = (Province) location;
                        if (province.getName().equals(selectLocation.getProvince().getName()) && province.getCode().equals(selectLocation.getProvince().getCode())) {
                            cityList = province.getCityList();
                            selectLocation.setProvince(province);
                            break;
                        }
                    }
                    for (AbstractLocation location : cityList) {
                        City city = (City) location;
                        if (city.getName().equals(selectLocation.getCity().getName()) && city.getCode().equals(selectLocation.getCity().getCode())) {
                            districtList = city.getDistrictList();
                            selectLocation.setCity(city);
                            break;
                        }
                    }

                    // A district matches only within the matched city's list.
                    for (AbstractLocation location : districtList) {
                        District district = (District) location;
                        if (district.getName().equals(selectLocation.getDistrict().getName()) && district.getCode().equals(selectLocation.getDistrict().getCode())) {
                            selectLocation.setDistrict(district);
                            break;
                        }
                    }
                    selectLocation.setCurrentLevel(3);
                    break;
                }
                default:
                    break;
            }
            e.onComplete();
        });

        DisposableObserver<Object> disposableObserver = new DisposableObserver<Object>() {
            @Override
            public void onNext(Object value) {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

                synchronized (CordovaCitySelectorDialogFragment.this) {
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
                        default:
                            break;
                    }

                    setTabTest();
                    cityAdapter.notifyDataSetChanged();
                }
            }
        };

        // Added before subscribing, so onDestroyView can cancel the load while it runs.
        disposables.add(disposableObserver);
        source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }


    /**
     * Marks one of the three header tabs selected (1 province, 2 city, 3 district) and unmarks the
     * others. Other indexes change nothing.
     */
    private void setTabSelect(int index) {
        switch (index) {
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
            default:
                break;
        }
    }

    /**
     * Header labels fall back to "省", "市" and "区" when a level is unset. The "不限" entry shows as
     * "全国" for the province and as the placeholder for the city and district. Labels of fewer than
     * 5 characters use fontNormalSize, others fontSmallSize.
     */
    private void setTabTest() {
        AbstractLocation province = selectLocation.getProvince();
        if (province == null) {
            province = new Province();
            province.setName("省");
        }
        String provinceText = province.getName().equals("不限") ? "全国" : province.getName();
        tvProvinceSelector.setText(provinceText);
        tvProvinceSelector.setTextSize(TypedValue.COMPLEX_UNIT_PX,provinceText.length()<5?fontNormalSize:fontSmallSize);

        AbstractLocation city = selectLocation.getCity();
        String cityText = city == null || city.getName().equals("不限") ? "市" : city.getName();
        tvCitySelector.setText(cityText);
        tvCitySelector.setTextSize(TypedValue.COMPLEX_UNIT_PX,cityText.length()<5?fontNormalSize:fontSmallSize);

        AbstractLocation district = selectLocation.getDistrict();
        String districtText = district == null || district.getName().equals("不限") ? "区" : district.getName();
        tvDistrictSelector.setText(districtText);
        tvDistrictSelector.setTextSize(TypedValue.COMPLEX_UNIT_PX,districtText.length()<5?fontNormalSize:fontSmallSize);
    }

    /**
     * Fills the grid with one level's rows and marks its tab. The city and district tabs open only
     * once a city or district is chosen; otherwise the call returns with no change.
     */
    private void setTabAdapterData(int index) {
        switch (index) {
            case 1: {
                setTabSelect(index);
                adapterList.clear();
                adapterList.addAll(provinceList);
                cityAdapter.setCurrentTab(index);
                cityAdapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                if (selectLocation.getCity() == null) return;
                setTabSelect(index);
                adapterList.clear();
                adapterList.addAll(cityList);
                cityAdapter.setCurrentTab(index);
                cityAdapter.notifyDataSetChanged();
                break;
            }
            case 3:
                if (selectLocation.getDistrict() == null)
                    return;
                setTabSelect(index);
                adapterList.clear();
                adapterList.addAll(districtList);
                cityAdapter.setCurrentTab(index);
                cityAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public void setCordovaJSBean(CordovaJSBean cordovaJSBean) {
        this.cordovaJSBean = cordovaJSBean;
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    /**
     * Runs only when a callback is set. The bean is written back into cordovaJSBean, so reopening
     * with the same bean starts from this pick.
     */
    private void onConfirm() {
        if (dialogCallback != null) {
            CordovaLocationBean bean = parseCordovaLocationBeen(selectLocation);
            cordovaJSBean.setSelectLocation(bean);

            // The newest pick goes first. Only the first three entries are written. Example: with
            // 3 saved entries, the stored list becomes the new pick plus the two newest old ones.
            cordovaLocationBeanList.add(0, bean);

            List<CordovaLocationBean> list = new ArrayList<>();
            for (int i = 0; i < cordovaLocationBeanList.size(); i++) {
                if (i < 3)
                    list.add(cordovaLocationBeanList.get(i));
            }
            SharedPreferences.Editor editor = context.getSharedPreferences("UserConfig_pref", Context.MODE_PRIVATE).edit();
            editor.putString(cordovaJSBean.getPageType(), gson.toJson(list));
            // commit writes synchronously on this thread before the callback receives the JSON.
            editor.commit();
            dialogCallback.selectConfirm(gson.toJson(bean));
        }

    }


    /**
     * A new instance is set on every onCreateView and disposed in onDestroyView.
     */
    @Inject
    protected CompositeDisposable disposables;


}
