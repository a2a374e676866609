/*
 * Shows a searchable, paged list of drivers and returns the tapped one to the caller as the
 * activity result. onCreate builds a QuoteDriverModel from intent extras and the current user's
 * organization, passes it to DriverSelectBiz as presenter, and gives the adapter the same list
 * object the model holds, so whatever the presenter puts in that list is what the adapter shows
 * once notified. Pull-to-refresh, load-more and the search box call the presenter, which reports
 * back through onRefreshComplete and onLoadMoreComplete.
 */
package com.quadetia.moduleQuotation.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.hl.base.BaeActivity;
import com.hl.base.config.BaseApplication;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.uitls.ToastUtil;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.moduleQuotation.R;
import com.quadetia.moduleQuotation.R2;
import com.quadetia.moduleQuotation.adapter.QuotationDriverAdapter;
import com.quadetia.moduleQuotation.model.QuoteDriverModel;
import com.quadetia.moduleQuotation.network.model.DriverResponse;
import com.quadetia.moduleQuotation.presenter.DriverSelectBiz;
import com.quadetia.moduleQuotation.presenter.IDriverSelectPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class DriverSelectActivity
    extends BaeActivity
    implements QuotationDriverAdapter.Listener,IDriverSelectView{
  public static final String ARGS_NAME_DRIVER_LIST = "DriverSelectActivity.ARGS_NAME_DRIVER_LIST";
  public static final String ARGS_NAME_IS_BIG_CARGO = "DriverSelectActivity.ARGS_NAME_IS_BIG_CARGO";
  public static final String ARGS_NAME_ORGANIZATION_ID = "DriverSelectActivity.ARGS_NAME_ORGANIZATION_ID";
  /**
   * Intent extra keys; the caller must put cargo id, big-cargo flag and vehicle type under these
   * names for onCreate to read them.
   */
  public static final String ARGS_NAME_CARGO_ID = "DriverSelectActivity.ARGS_NAME_CARGO_ID";
  public static final String ARGS_NAME_VEHICLE_TYPE = "DriverSelectActivity.ARGS_NAME_VEHICLE_TYPE";

  @BindView(R2.id.etSearch) EditText etSearch;
  @BindView(R2.id.refreshLayout) RefreshLayout refreshLayout;
  @BindView(R2.id.rvFleetList) RecyclerView rvFleetList;

  private QuoteDriverModel quoteDriverModel;
  /**
   * One list shared by the model and the adapter; replacing it with a new instance would
   * disconnect the two.
   */
  private List<DriverResponse> driverList;

  private QuotationDriverAdapter adapter;
  private IDriverSelectPresenter iDriverSelectPresenter;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_quotation_select);
    ButterKnife.bind(this);
    DaggerDisposablesComponent.create().inject(this);
    driverList = new ArrayList<>();
    quoteDriverModel = new QuoteDriverModel();
    quoteDriverModel.setDrivers(driverList);
    // Paging starts at page 1.
    quoteDriverModel.setCurrentPage(1);
    quoteDriverModel.setKeyword("");
    quoteDriverModel.setCargoId(getIntent().getStringExtra(ARGS_NAME_CARGO_ID));
    quoteDriverModel.setBigCargo(getIntent().getBooleanExtra(ARGS_NAME_IS_BIG_CARGO,false));
    // Missing extras fall back to false and -1.
    quoteDriverModel.setQuotationVehicleType(getIntent().getIntExtra(ARGS_NAME_VEHICLE_TYPE,-1));
    // The organization id becomes a string by concatenation, so a numeric id 42 is stored as "42".
    quoteDriverModel.setOrganizationId(BaseApplication.getInstance().getCurrentUser().getOrganizationId() + "");
    iDriverSelectPresenter = new DriverSelectBiz(quoteDriverModel,this);
    rvFleetList.setLayoutManager(new LinearLayoutManager(this));
    adapter = new QuotationDriverAdapter(this, driverList, this);
    rvFleetList.setAdapter(adapter);
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        iDriverSelectPresenter.refreshDriver();
      }

      @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // At the last page the footer is closed as successful without a request, so no further
        // page is fetched.
        if(quoteDriverModel.isEndPage()) {
          refreshLayout.finishLoadMore(true);
        } else {
          iDriverSelectPresenter.loadMoreDriver();
        }
      }
    });
    // Initial load; the result arrives through onRefreshComplete.
    iDriverSelectPresenter.refreshDriver();
  }

  @OnEditorAction(R2.id.etSearch) boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // IME_NULL covers the hardware Enter key and IME_ACTION_DONE the soft keyboard's done action;
    // both run the same search.
    if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
      WidgetUtils.hideFocusKeyBroad(this);
      String keyStr = view.getText().toString();
      quoteDriverModel.setKeyword(keyStr);
      // The keyword goes to the model as typed, while the adapter highlights its upper-cased form.
      adapter.setHighLightStr(keyStr.toUpperCase());
      iDriverSelectPresenter.refreshDriver();
    }
    // Consumes only an Enter key event; a soft-keyboard action without a key event returns false
    // so default handling still runs.
    return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
  }

  @OnClick({ R2.id.tvRightBtn, R2.id.ivIconClear }) void onClick(View view) {
    int id = view.getId();
    if(id == R.id.tvRightBtn) {
      finish();
    } else if(id == R.id.ivIconClear) {
      // Clearing the box does not reload; the model keyword changes only on the next editor
      // action.
      etSearch.setText("");
    }
  }

  @Override public void onDriverItemClick(DriverResponse driverResponse) {
    Intent intent = new Intent();
    // The caller must read the result under this exact key text.
    intent.putExtra("CargoQuotationActivity.ARGS_NAME_RESULT_DATA", driverResponse);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override public void addDisposable(DisposableObserver obs) {
    // Keeps the presenter's observers in the inherited disposables collection.
    disposables.add(obs);
  }

  @Override public synchronized void onRefreshComplete(boolean success, String message) {
    // The refresh header closes after a 2000 ms delay, showing success or failure.
    refreshLayout.finishRefresh(2000, success);
    if(success) {
      // Full redraw, since a refresh may change any row.
      adapter.notifyDataSetChanged();
    } else {
      ToastUtil.showCustumeToast(this, message);
    }
  }

  @Override public synchronized void onLoadMoreComplete(boolean success) {
    refreshLayout.finishLoadMore(success);
    if(success && quoteDriverModel.getInsertCount() > 0) {
      // New rows are taken to be appended at the end: with 30 drivers after inserting 10, rows 20
      // to 29 are announced as inserted.
      int startPos = quoteDriverModel.getDrivers().size() - quoteDriverModel.getInsertCount();
      adapter.notifyItemRangeInserted(startPos, quoteDriverModel.getInsertCount());
    }
  }

}
