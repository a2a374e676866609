/*
 * Shows a full-screen, top-aligned dialog for picking cargo-list filters, editing the
 * CargoIndexRequest given to newInstance. onCreate seeds itemList with a head row and the
 * load-time rows. onCreateView builds a four-column grid over that same list and, until a load has
 * completed, requests the options from the server; onNext appends seven dates, vehicle lengths and
 * vehicle types, then refreshes the adapter. Reset clears the request's filter fields and
 * reselects the "不限" options; confirm posts a MessageSearchEventBus and closes. itemList, rootView
 * and isSuccess stay on the instance, so showing it again reuses the built view and skips the
 * reload.
 */
package com.quadetia.modulecargo.cargoindex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.hl.base.uitls.ToastUtil;
import com.quadetia.modulecargo.R;
import com.quadetia.modulecargo.cargoindex.adapter.SearchAdapter;
import com.quadetia.modulecargo.cargoindex.model.SearchConditionItem;
import com.quadetia.modulecargo.cargoindex.model.SearchData;
import com.quadetia.modulecargo.eventbus.MessageSearchEventBus;
import com.quadetia.modulecargo.network.CargoServiceConfig;
import com.quadetia.modulecargo.network.model.CargoIndexRequest;
import com.quadetia.modulecargo.network.model.SearchConditionResponse;
import com.quadetia.modulecargo.network.model.VehicleLengthResponse;
import com.quadetia.modulecargo.network.model.VehicleTypeResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 货源列表搜索条件的弹框
 **/
public class CargoIndexSearchDialogFragment extends DialogFragment {

    /**
     * Set by newInstance and again by onAttach. Used for the grid, the adapter and error toasts.
     */
    private Context context;
    private Unbinder unbinder;

    @BindView(R.id.rvArguments)
    RecyclerView rvArguments;

    private SearchAdapter searchAdapter;

    /**
     * Holds the network subscription. onDestroyView disposes it and sets it to null, and onCreate
     * makes a new one only when it is null.
     */
    protected CompositeDisposable disposables;

    /**
     * The list SearchAdapter renders. Type 0 is the head, type 1 a title row and type 2 a
     * selectable SearchData option. The last SearchData argument groups the options: 1 for
     * half-day, 2 for date, 3 for vehicle length, 4 for vehicle type.
     */
    private List<SearchConditionItem> itemList;

    /**
     * Set only in onComplete, so after a failed load the next onCreateView tries again.
     */
    private boolean isSuccess; //是否加载相关数据成功

    /**
     * The same object is passed to SearchAdapter, and reset changes it in place. Confirm does not
     * send it anywhere; the event carries no data.
     */
    private CargoIndexRequest cargoIndexRequest; //货源列表搜索条件

    /**
     * Kept after onDestroyView, so a new view for this instance reuses the inflated layout and
     * adapter.
     */
    private View rootView;

    /**
     * The values go into fields, not into an arguments Bundle.
     */
    public static CargoIndexSearchDialogFragment newInstance(Context content, CargoIndexRequest cargoIndexRequest){
        CargoIndexSearchDialogFragment fragment = new CargoIndexSearchDialogFragment();
        fragment.setContext(content);
        fragment.setCargoIndexRequest(cargoIndexRequest);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottom_push_dialog);

        if(disposables == null) disposables = new CompositeDisposable();
        // Seeds the list only when it is empty. The seven rows end with the date title and its
        // "不限" option, so the dates appended in onNext follow directly under that title.
        if(itemList == null || itemList.size() == 0) {
            itemList = new ArrayList<>();
            itemList.add(new SearchConditionItem(0, null));
            //装货时间
            itemList.add(new SearchConditionItem(1, "装货时间(上午、下午)"));
            itemList.add(new SearchConditionItem(2, new SearchData(null, "不限", true, 1)));
            itemList.add(new SearchConditionItem(2, new SearchData("1", "上午", false, 1)));
            itemList.add(new SearchConditionItem(2, new SearchData("2", "下午", false, 1)));
            itemList.add(new SearchConditionItem(1, "装货时间(日期)"));
            itemList.add(new SearchConditionItem(2, new SearchData(null, "不限", true, 2)));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates, binds and sets up the grid. Later calls only bind again,
        // because onDestroyView unbinds and rvArguments becomes null.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_cargo_index_search, container, false);
            unbinder = ButterKnife.bind(this, rootView);

            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // With four spans per row, a head or title row takes all four and fills a line,
                // while each option takes one. For example, the three half-day options share one
                // line under their title.
                @Override
                public int getSpanSize(int i) {
                    // head and title items span the full row
                    switch (itemList.get(i).getType()) {
                        case 0:
                        case 1:
                            return 4;
                        default:
                            return 1;
                    }
                }
            });
            rvArguments.setLayoutManager(layoutManager);

            searchAdapter = new SearchAdapter(context, itemList, cargoIndexRequest);
            rvArguments.setAdapter(searchAdapter);
        }else{
            unbinder = ButterKnife.bind(this, rootView);
        }

        // This runs on every view creation until a load has finished with onComplete.
        if(!isSuccess) {
            getSearchCondition();
        }

        //解决不能全屏问题
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.TOP);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        //解决setContentView 的版本 重新进入此界面会出现如下问题
        //java.lang.IllegalStateException: The specified child already has a parent. You must call removeView() on the child's parent first.
        ViewGroup rootViewParent = (ViewGroup) rootView.getParent();
        if (rootViewParent != null){
            rootViewParent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here clears the bound field and the click listeners. Disposing stops a pending
        // request so that onNext cannot touch a destroyed view.
        unbinder.unbind();

        if(disposables != null) disposables.dispose();
        disposables = null;
    }

    @OnClick({R.id.viewTop, R.id.tvReset, R.id.tvConfirm})
    void onClick(View view){
        switch (view.getId()){
            case R.id.viewTop:
                dismiss();
                break;
            //重置
            case R.id.tvReset:
                // Clears all five filter fields of the shared request.
                cargoIndexRequest.setCargoOwnerName(null);
                cargoIndexRequest.setLoadTimePart(null);
                cargoIndexRequest.setLoadTimeDate(null);
                cargoIndexRequest.setVehicleLengthId(null);
                cargoIndexRequest.setVehicleTypeId(null);
                for (SearchConditionItem item : itemList) {
                    // Only option rows hold SearchData; title rows hold plain strings. Each option
                    // ends up selected exactly when its name is "不限", so only the "不限" choices
                    // stay marked.
                    if (item.getData() instanceof SearchData) {
                        ((SearchData) item.getData()).setSelect(((SearchData) item.getData()).getName().equals("不限"));
                    }
                }
                searchAdapter.notifyDataSetChanged();
                break;
            case R.id.tvConfirm:
                // Posted before dismiss. Whoever receives it gets no payload and must read the
                // filters elsewhere.
                EventBus.getDefault().post(new MessageSearchEventBus());
                dismiss();
                break;
        }
    }

    /**
     * 加载货源列表搜索条件的数据
     */
    private void getSearchCondition(){
        // The request and the ResultMapConsumer mapping both run on the io scheduler. The
        // observeOn call further down moves delivery to the main thread.
        Observable<SearchConditionResponse> searchConditionResponseObservable = ApiRequestManager.getInstance()
                .createService(CargoServiceConfig.CargoIndexService.class)
                .getConditionData()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new SearchConditionResponse()));

        DisposableObserver<SearchConditionResponse> disposableObserver = new DisposableObserver<SearchConditionResponse>() {
            @Override
            public void onNext(SearchConditionResponse searchConditionResponse) {
                // Every change to itemList and the adapter refresh happen under one lock on this
                // fragment.
                synchronized (CargoIndexSearchDialogFragment.this){
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(searchConditionResponse.getLoadTime());
                    //向后推7天
                    for(int i=0; i<7; i++){
                        calendar.add(Calendar.DAY_OF_YEAR, i > 0 ? 1 : 0);
                        long time = calendar.getTimeInMillis();
                        String content = (calendar.get(Calendar.MONTH)+1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                        itemList.add(new SearchConditionItem(2, new SearchData(String.valueOf(time), content, false, 2)));
                    }
                    itemList.add(new SearchConditionItem(1, "车长"));
                    // A length or type option starts selected only when the server names it "不限".
                    for (VehicleLengthResponse vehicleLengthResponse : searchConditionResponse.getVehicleLength()) {
                        String vehicleLengthName = vehicleLengthResponse.getVehicleLengthName();
                        itemList.add(new SearchConditionItem(2, new SearchData(vehicleLengthResponse.getVehicleLengthId(), vehicleLengthName, vehicleLengthName.equals("不限"), 3)));
                    }
                    itemList.add(new SearchConditionItem(1, "车型"));
                    for (VehicleTypeResponse vehicleTypeResponse : searchConditionResponse.getVehicleType()) {
                        String vehicleTypeName = vehicleTypeResponse.getVehicleTypeName();
                        itemList.add(new SearchConditionItem(2, new SearchData(vehicleTypeResponse.getVehicleTypeId(), vehicleTypeName, vehicleTypeName.equals("不限"), 4)));
                    }
                    // A title with empty text ends the list.
                    itemList.add(new SearchConditionItem(1, ""));
                    searchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Shows the extracted message as a toast. isSuccess stays false, so the request is
                // made again the next time the view is created.
                e.printStackTrace();
                ToastUtil.showCustumeToast(context, ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {
                isSuccess = true;
            }
        };
        // Registered before subscribing so that onDestroyView can cancel the request even while it
        // is still running.
        disposables.add(disposableObserver);

        searchConditionResponseObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);

    }

    /**
     * Used by newInstance before the fragment is attached.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setCargoIndexRequest(CargoIndexRequest cargoIndexRequest) {
        this.cargoIndexRequest = cargoIndexRequest;
    }
}
