/*
 * Shows a fleet list passed in by the caller, filters it locally by organization name, and returns
 * the tapped entry as the activity result. allResultList keeps every entry received, while
 * fleetList, the list the adapter holds, is rebuilt from it on each search, so filtering never
 * loses entries. Nothing is paged, so refresh and load-more are turned off.
 */
package com.quadetia.moduleQuotation.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.hl.base.widget.WidgetUtils;
import com.quadetia.moduleQuotation.R;
import com.quadetia.moduleQuotation.R2;
import com.quadetia.moduleQuotation.adapter.QuotationFleetAdapter;
import com.quadetia.modulecommon.network.model.QuotationAccountResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FleetSelectActivity extends BaeActivity implements QuotationFleetAdapter.Listener {
  /**
   * Callers must put the list under this exact key text.
   */
  public static final String ARGS_NAME_FLEET_LIST = "DriverSelectActivity.ARGS_NAME_FLEET_LIST";
  @BindView(R2.id.etSearch) EditText etSearch;
  @BindView(R2.id.refreshLayout) RefreshLayout refreshLayout;
  @BindView(R2.id.rvFleetList) RecyclerView rvFleetList;

  private QuotationFleetAdapter adapter;
  private List<QuotationAccountResponse> fleetList;
  private List<QuotationAccountResponse> allResultList;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_quotation_select);
    ButterKnife.bind(this);
    // The extra is read as a serializable list with an unchecked cast, so element types are not
    // verified here.
    List<QuotationAccountResponse> quotationAccountResponseList = (List<QuotationAccountResponse>) getIntent().getSerializableExtra(ARGS_NAME_FLEET_LIST);
    // Two separate lists: fleetList is shown and filtered, allResultList stays as the full source.
    fleetList = new ArrayList<>();
    allResultList = new ArrayList<>();
    fleetList.addAll(quotationAccountResponseList);
    allResultList.addAll(quotationAccountResponseList);
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setEnableLoadMore(false);
    rvFleetList.setLayoutManager(new LinearLayoutManager(this));
    adapter = new QuotationFleetAdapter(this, fleetList, this);
    rvFleetList.setAdapter(adapter);
  }

  @OnEditorAction(R2.id.etSearch) boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
      WidgetUtils.hideFocusKeyBroad(this);
      String keyStr = view.getText().toString();
      adapter.setHighLightStr(keyStr.toUpperCase());
      // Filtering is a case-sensitive contains on the organization name using the key as typed;
      // for example key "North" keeps "North Fleet" but not "north fleet".
      fleetList.clear();
      for(QuotationAccountResponse quotationAccountResponse : allResultList) {
        if(quotationAccountResponse.getOrganization_name().contains(keyStr)) {
          fleetList.add(quotationAccountResponse);
        }
      }
      // Full redraw because any subset of rows may have changed.
      adapter.notifyDataSetChanged();
    }
    return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
  }

  @OnClick({ R2.id.tvRightBtn, R2.id.ivIconClear }) void onClick(View view) {
    int id = view.getId();
    if(id == R.id.tvRightBtn) {
      finish();
    } else if(id == R.id.ivIconClear) {
      // Clearing the text does not restore the full list until the next search action.
      etSearch.setText("");
    }
  }

  @Override public void onFleetItemClick(QuotationAccountResponse quotationAccountResponse) {
    Intent intent = new Intent();
    // Uses the same result key text as DriverSelectActivity, so the caller reads either selection
    // under one name.
    intent.putExtra("CargoQuotationActivity.ARGS_NAME_RESULT_DATA", quotationAccountResponse);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }
}
