/*
 * Lets the user pick a vehicle for a quotation from a paged, searchable list and returns the
 * chosen vehicle to the calling screen. onCreate builds a QuoteVehicleModel from intent extras and
 * gives it the initList and vehicleList objects, then hands that model to VehicleSelectBiz.
 * Pull-to-refresh, load-more and the keyboard search action call the presenter, which reports back
 * through onRefreshComplete and onLoadMoreComplete. The adapter shows adapterList, which is
 * rebuilt from those shared lists. Typing filters the vehicles already in vehicleList by plate
 * number on the device, without calling the presenter.
 */
package com.quadetia.moduleQuotation.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.hl.base.BaeActivity;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.uitls.ToastUtil;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.moduleQuotation.R;
import com.quadetia.moduleQuotation.adapter.QuotationVehicleAdapter;
import com.quadetia.moduleQuotation.model.QuoteVehicleModel;
import com.quadetia.moduleQuotation.network.model.VehicleResponse;
import com.quadetia.moduleQuotation.presenter.IVehicleSelectPresenter;
import com.quadetia.moduleQuotation.presenter.VehicleSelectBiz;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆选择
 */
public class VehicleSelectActivity extends BaeActivity
  implements QuotationVehicleAdapter.Listener,IVehicleSelectView {

  /**
   * Intent extra keys the caller uses to pass the cargo, vehicle type and organization this screen
   * lists vehicles for.
   */
  public static final String ARGS_NAME_CARGO_ID = "VehicleSelectActivity.ARGS_NAME_CARGO_ID";
  public static final String ARGS_NAME_IS_BIG_CARGO = "VehicleSelectActivity.ARGS_NAME_IS_BIG_CARGO";
  public static final String ARGS_NAME_VEHICLE_TYPE = "VehicleSelectActivity.ARGS_NAME_VEHICLE_TYPE";
  public static final String ARGS_NAME_ORGANIZATION_ID = "VehicleSelectActivity.ARGS_NAME_ORGANIZATION_ID";
  public static final String ARGS_NAME_VEHICLE_LIST = "VehicleSelectActivity.ARGS_NAME_VEHICLE_LIST";
  // data
  private QuoteVehicleModel quoteVehicleModel;
  /**
   * When the keyword becomes empty, changeFilter restores this list into both vehicleList and the
   * adapter.
   */
  private List<VehicleResponse> initList;
  /**
   * Shared by reference with the model; a non-empty keyword filters this list, and
   * onRefreshComplete copies it into the adapter.
   */
  private List<VehicleResponse> vehicleList;
  private IVehicleSelectPresenter iVehicleSelectPresenter;


  private QuotationVehicleAdapter adapter;
  /**
   * The only list the adapter reads; each change to it is followed by a notify call on the
   * adapter.
   */
  private List<VehicleResponse> adapterList;

  // view
  @BindView(R.id.etSearch) EditText etSearch;
  @BindView(R.id.refreshLayout) RefreshLayout refreshLayout;
  @BindView(R.id.rvFleetList) RecyclerView rvFleetList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_quotation_select);
    // Injection must run before any request, because addDisposable adds to the injected
    // disposables.
    DaggerDisposablesComponent.create().inject(this);
    // ui
    ButterKnife.bind(this);
    quoteVehicleModel =  new QuoteVehicleModel();
    initList = new ArrayList<>();
    quoteVehicleModel.setInitList(initList);
    vehicleList = new ArrayList<>();
    quoteVehicleModel.setVehicles(vehicleList);
    // Page 1 and an empty keyword make the first refreshVehicle an unfiltered first-page load.
    quoteVehicleModel.setCurrentPage(1);
    quoteVehicleModel.setKeyword("");
    quoteVehicleModel.setCargoId(getIntent().getStringExtra(ARGS_NAME_CARGO_ID));
    quoteVehicleModel.setBigCargo(getIntent().getBooleanExtra(ARGS_NAME_IS_BIG_CARGO,false));
    // Missing extras fall back to -1 for the vehicle type and false for the big-cargo flag.
    quoteVehicleModel.setQuotationVehicleType(getIntent().getIntExtra(ARGS_NAME_VEHICLE_TYPE,-1));
    quoteVehicleModel.setOrganizationId(getIntent().getStringExtra(ARGS_NAME_ORGANIZATION_ID));
    iVehicleSelectPresenter = new VehicleSelectBiz(quoteVehicleModel,this);

    adapterList=new ArrayList<>();
    rvFleetList.setLayoutManager(new LinearLayoutManager(this));
    adapter= new QuotationVehicleAdapter(this,adapterList,this);
    rvFleetList.setAdapter(adapter);
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        iVehicleSelectPresenter.refreshVehicle();
      }

      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // At the last page the footer closes as successful without a request, so load-more cannot
        // keep asking past the end.
        if(quoteVehicleModel.isEndPage()){
          refreshlayout.finishLoadMore(true);
        }else{
          iVehicleSelectPresenter.loadMoreVehicle();
        }

      }
    });

    iVehicleSelectPresenter.refreshVehicle();
  }

  @OnTextChanged(value = {R.id.etSearch}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void afterTextChanged(Editable s) {
    String keyword=s.toString();
    quoteVehicleModel.setKeyword(keyword);
    // Uppercased so the highlight matches the case-insensitive comparison changeFilter uses.
    adapter.setHighLightStr(keyword.toUpperCase());
    changeFilter(keyword);
  }


  /**
   * Refreshes for DONE and for UNSPECIFIED, the action id a hardware Enter key usually reports.
   * The method returns true, consuming the event, only when a key event is present and its key is
   * Enter. A soft-keyboard DONE with a null event therefore refreshes but returns false.
   */
  @OnEditorAction(R.id.etSearch) boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean result = false;
    if (actionId == EditorInfo.IME_ACTION_DONE || actionId==EditorInfo.IME_ACTION_UNSPECIFIED) {
      WidgetUtils.hideFocusKeyBroad(this);
      iVehicleSelectPresenter.refreshVehicle();
    }
    if (event != null) {
      int keyCode = event.getKeyCode();
      if (keyCode == KeyEvent.KEYCODE_ENTER) {
        result = true;
      }
    }
    return result;
  }


  /**
   * With an empty keyword, the list resets to initList: the insert count becomes initList's size,
   * the page returns to 1, and vehicleList is replaced by initList's contents. Otherwise
   * vehicleList is left as it is and only the matches are shown. A match is a case-insensitive
   * substring of the plate number, so "a1" matches "XA123". The comparison uses the model's
   * keyword, which afterTextChanged has just set to the same text.
   */
  public void changeFilter(String keyword){
    // Locks on the activity, the same lock the two completion callbacks take, so adapterList is
    // not rebuilt by two of them at once.
    synchronized (this) {
      adapterList.clear();
      List<VehicleResponse> temp = new ArrayList<>();
      if (TextUtils.isEmpty(keyword)) {
        quoteVehicleModel.setInsertCount(initList.size());
        quoteVehicleModel.setCurrentPage(1);
        adapterList.addAll(initList);
        vehicleList.clear();
        vehicleList.addAll(initList);
      } else {
        for (VehicleResponse vehicle : vehicleList) {
          if (vehicle.getVehicle_No().toUpperCase().contains(((quoteVehicleModel.getKeyword().toUpperCase())))) {
            temp.add(vehicle);
          }
        }
        adapterList.addAll(temp);
      }
      adapter.notifyDataSetChanged();
    }
  }

  @OnClick({R.id.tvRightBtn,R.id.ivIconClear}) void onClick(View v) {
    switch (v.getId()) {
      case R.id.tvRightBtn:
        finish();
        break;
      case R.id.ivIconClear:
        // Clearing the text fires afterTextChanged with an empty string, which makes changeFilter
        // restore the initial list.
        etSearch.setText("");
        break;
    }
  }

  @Override public void onVehicleItemClick(VehicleResponse vehicle) {
    Intent intent = new Intent();
    // The caller must read the result with this exact key string.
    intent.putExtra("CargoQuotationActivity.ARGS_NAME_RESULT_DATA", vehicle);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }


  @Override
  public void addDisposable(DisposableObserver disposableObserver) {
    disposables.add(disposableObserver);
  }

  @Override
  public void onRefreshComplete(boolean success,String error) {
    synchronized (this){
      // The refresh header closes after a 2000 ms delay, marked with success or failure.
      refreshLayout.finishRefresh(2000,success);
      if(success){
        adapterList.clear();
        // Shows all of vehicleList without applying the local keyword filter again.
        adapterList.addAll(this.vehicleList);
        adapter.notifyDataSetChanged();
      }else{
        ToastUtil.showCustumeToast(this,error);
      }
    }

  }

  @Override
  public void onLoadMoreComplete(boolean success,List<VehicleResponse> list) {
    synchronized (this){
      refreshLayout.finishLoadMore(success);
      if(success){
        // New items are added only while the model's insert count is positive. They are appended
        // at the end; with 10 items shown and 5 loaded, positions 10 to 14 are reported as
        // inserted.
        if(quoteVehicleModel.getInsertCount()>0){
          int size=adapterList.size();
          adapterList.addAll(list);
          adapter.notifyItemRangeInserted(size,list.size());
        }
      }
    }
  }
}
