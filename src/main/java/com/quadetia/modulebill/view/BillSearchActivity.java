/*
 * Searches the waybills of one state by a typed number and shows the matches in a list with
 * per-row actions. A search puts the number on the shared BillListRequest and asks the presenter
 * to refresh. The presenter reports back through refreshComplete and loadMoreComplete, which
 * notify the adapter only about the rows that changed. Row buttons store the tapped position in
 * currentIndex before opening another screen for a result. onActivityResult then edits or removes
 * the row at that index, so the list must not be reordered while a child screen is open.
 */
package com.quadetia.modulebill.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.amap.api.location.AMapLocation;
import com.hl.base.BaeActivity;
import com.hl.base.config.BaseApplication;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.uitls.ToastUtil;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.modulebill.R;
import com.quadetia.modulebill.R2;
import com.quadetia.modulebill.adapter.BillAdapter;
import com.quadetia.modulebill.model.WayBillModel;
import com.quadetia.modulebill.network.model.BillListRequest;
import com.quadetia.modulebill.network.model.BillResponse;
import com.quadetia.modulebill.network.model.WayBillDetailResponse;
import com.quadetia.modulebill.presenter.IWayBillPresenter;
import com.quadetia.modulebill.presenter.WayBillBiz;
import com.quadetia.modulecommon.widget.dialog.LocationSelectDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class BillSearchActivity extends BaeActivity implements IWayBillView, BillAdapter.Listener {

    /**
     * Intent extra holding the waybill state to search within; onCreate falls back to 10 when it
     * is absent.
     */
    public static final String ARGS_NAME_BILL_STATE = "ARGS_NAME_BILL_STATE.BillSearchActivity";

    /**
     * Request codes passed to startActivityForResult; onActivityResult matches on them to decide
     * how the row at currentIndex is updated.
     */
    public static final int REQUEST_CODE_CHECK_BILL_DETAIL = 1;
    public static final int REQUEST_CODE_COMMENT_OWNER = 2;
    public static final int REQUEST_CODE_UPLOAD_BILL_IMAGE = 3;

    @BindView(R2.id.etSearch)
    @SuppressWarnings("WeakerAccess")
    EditText etSearch;
    @BindView(R2.id.ivIconClear)
    @SuppressWarnings("WeakerAccess")
    ImageView ivIconClear;

    @BindView(R2.id.refreshLayout)
    @SuppressWarnings("WeakerAccess")
    RefreshLayout refreshLayout;
    @BindView(R2.id.xrvBillList)
    @SuppressWarnings("WeakerAccess")
    RecyclerView billRecyclerView;

    private WayBillModel wayBillModel;
    /**
     * Rows shown by the adapter. The same list is also handed to the model, and a lone blank
     * BillResponse stands for the empty-list row.
     */
    private List<BillResponse> shippingList;
    private BillAdapter billAdapter;
    private IWayBillPresenter iWayBillPresenter;
    private BillListRequest billListRequest;

    /**
     * Position of the row whose child screen is open; the click handlers set it and
     * onActivityResult reads it when the result arrives.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_search);
        ButterKnife.bind(this);
        // Injection runs before the presenter is built, so anything the component injects is in
        // place before the presenter can call addDisposable.
        DaggerDisposablesComponent.create().inject(this);

        etSearch.setHint("车牌号码/司机姓名/线下合同号");
        shippingList = new ArrayList<>();
        // The list starts with one blank entry so the empty row shows before the first search.
        shippingList.add(new BillResponse());     // 代表空列表项

        wayBillModel = new WayBillModel();
        // The same state goes to the model, where it tags the detail requests, and to the request,
        // where it filters the search.
        int wayBillState = getIntent().getIntExtra(ARGS_NAME_BILL_STATE, 10);
        wayBillModel.setShippingList(shippingList);
        wayBillModel.setWayBillState(wayBillState);
        billListRequest = new BillListRequest();
        billListRequest.setStates(wayBillState);
        // Each request asks for at most 10 bills.
        billListRequest.setLimit(10);
        iWayBillPresenter = new WayBillBiz(this, wayBillModel, billListRequest, this);
        billRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 司机货运列表适配器
        billAdapter = new BillAdapter(this, shippingList,
                this, true);
        billRecyclerView.setAdapter(billAdapter);
        // Pull-to-refresh stays off for good, and load-more stays off until a successful search
        // returns rows.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // When the model reports the last page, the footer is closed at once instead of sending
        // another request.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (wayBillModel.isIsEndPage()) {
                refreshLayout.finishLoadMore(true);
            } else {
                iWayBillPresenter.loadMoreWayBillList();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the search_bill analytics event each time the screen comes to the foreground.
        MobclickAgent.onEvent(BaseApplication.getInstance(), "search_bill");
    }

    @OnClick({R2.id.ivIconClear, R2.id.tvRightBtn})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivIconClear) {
            // Clearing the text does not start a new search; the old results stay until the next
            // IME action.
            etSearch.setText("");
        } else if (id == R.id.tvRightBtn) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHECK_BILL_DETAIL:
                // 状态码为1000说明运单已被删除
                if (resultCode == BillDetailActivity.RESULT_CODE_REMOVE_BILL) {
                    // currentIndex still points at the row that opened the detail screen, so that
                    // row is dropped and the adapter is told of a single removal.
                    shippingList.remove(currentIndex);
                    billAdapter.notifyItemRemoved(currentIndex);
                } else if (resultCode == BillDetailActivity.RESULT_CODE_CHANGE_BILL) {
                    if (data != null) {
                        if (data.hasExtra("BillDetailActivity.RESULT_EXTRA_NAME_WAY_BILL")) {
                            // The row is patched in place with the returned waybill and its state
                            // name instead of reloading the list.
                            BillResponse billResponse = shippingList.get(currentIndex);
                            WayBillDetailResponse wayBillDetail = (WayBillDetailResponse) data.getSerializableExtra("BillDetailActivity.RESULT_EXTRA_NAME_WAY_BILL");
                            billResponse.setWaybill(wayBillDetail.getWaybill());
                            billResponse.setWaybillStatus(wayBillDetail.getStateName());
                            billAdapter.notifyItemChanged(currentIndex);
                        }
                    }
                }
                break;
            case REQUEST_CODE_COMMENT_OWNER:
                if (resultCode == RESULT_OK) {
                    // When the comment screen returns RESULT_OK, the row is removed from these
                    // search results.
                    shippingList.remove(currentIndex);
                    billAdapter.notifyItemRemoved(currentIndex);
                }
                break;
            case REQUEST_CODE_UPLOAD_BILL_IMAGE:
                if (resultCode == RESULT_OK) {
                    BillResponse billResponse = shippingList.get(currentIndex);
                    // The returned extra carries the new receipt image path, which is written onto
                    // the row's waybill.
                    String imagePathEntity = data.getStringExtra("UploadBillActivity.ARGS_NAME_UPLOAD_BILL_LIST");
                    billResponse.getWaybill().setBackImg(imagePathEntity);
                    billAdapter.notifyItemChanged(currentIndex);
                }
                break;
            default:
                break;
        }
    }

    @OnEditorAction(R2.id.etSearch)
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_ACTION_UNSPECIFIED has the same value as IME_NULL, so a hardware Enter key starts
        // the search as well as the soft keyboard's Done action.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            WidgetUtils.hideFocusKeyBroad(this);
            String no = v.getText().toString();
            // Only the number field changes; the state and limit set in onCreate are reused.
            billListRequest.setNo(no);
            iWayBillPresenter.refreshWayBillList();
        }
        // The event is consumed only for an Enter key event. A soft-keyboard action arrives with a
        // null event, returns false and falls through to default handling.
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }


    @Override
    public void addDisposable(DisposableObserver disposableObserver) {
        // The presenter's observers are kept in the activity's disposables, so they are tracked
        // with its other subscriptions.
        disposables.add(disposableObserver);
    }

    @Override
    public void refreshComplete(boolean refreshResult) {
        synchronized (this) {
            // The refresh indicator closes after a 2000 ms delay and is marked as success or
            // failure.
            refreshLayout.finishRefresh(2000, refreshResult);
            if (refreshResult) {
                // A non-empty list turns paging on. An empty list gets the blank placeholder row
                // back and paging stays off, so after a successful refresh the adapter always has
                // at least one row.
                if (shippingList.size() > 0) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    shippingList.add(new BillResponse());
                    refreshLayout.setEnableLoadMore(false);
                }
                // A failed refresh leaves the adapter untouched, so the previous rows stay
                // visible.
                billAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadMoreComplete(boolean refreshResult) {
        synchronized (this) {
            refreshLayout.finishLoadMore(refreshResult);
            if (refreshResult && wayBillModel.getInsertCount() > 0) {
                // New rows are assumed to be appended at the end of the model's list, so the first
                // one sits at size minus insertCount. With 25 rows after 5 were added, rows 20 to
                // 24 are announced.
                int startItemIndex = wayBillModel.getShippingList().size() - wayBillModel.getInsertCount();
                billAdapter.notifyItemRangeInserted(startItemIndex, wayBillModel.getInsertCount());
            }
        }
    }


    @Override
    public void departureComplete(boolean success, int position, String errMsg) {
        synchronized (this) {
            if (success) {
                // A successful departure reloads the whole search instead of updating only the
                // given position.
                iWayBillPresenter.refreshWayBillList();
                ToastUtil.showCustumeToast(this, "起运成功");
            } else {
                ToastUtil.showCustumeToast(this, errMsg);
            }
        }
    }

    @Override
    public void applyGoodsReceiptComplete(boolean success, int position, String errMsg) {
        synchronized (this) {
            if (success) {
                // As with departures, success reloads the list and shows a confirmation toast;
                // failure shows the error text passed in.
                iWayBillPresenter.refreshWayBillList();
                ToastUtil.showCustumeToast(this, "申请成功");
            } else {
                ToastUtil.showCustumeToast(this, errMsg);
            }
        }
    }


    /**
     * 进入运单详情页
     */
    @Override
    public void onItemClick(int position) {
        // Stored so onActivityResult can find the row after the detail screen closes.
        currentIndex = position;
        Intent intent = new Intent(this, BillDetailActivity.class);
        intent.putExtra("BillDetailActivity.ARGS_NAME_WAY_BILL_ID", shippingList.get(position).getWaybill().getWaybillId());
        intent.putExtra("BillDetailActivity.ARGS_NAME_WAY_BILL_STATE", wayBillModel.getWayBillState());
        startActivityForResult(intent, REQUEST_CODE_CHECK_BILL_DETAIL);
    }

    @Override
    public void onDepartureClick(int position) {
        // Departure goes through the detail screen with the same request code as a plain row tap,
        // so its result is handled the same way.
        currentIndex = position;
        Intent intent = new Intent(this, BillDetailActivity.class);
        intent.putExtra("BillDetailActivity.ARGS_NAME_WAY_BILL_ID", shippingList.get(position).getWaybill().getWaybillId());
        intent.putExtra("BillDetailActivity.ARGS_NAME_WAY_BILL_STATE", wayBillModel.getWayBillState());
        startActivityForResult(intent, REQUEST_CODE_CHECK_BILL_DETAIL);
    }

    @Override
    public void onUploadBill(int position) {
        currentIndex = position;
        // The upload screen receives the current receipt image path and the waybill id; its result
        // is handled under REQUEST_CODE_UPLOAD_BILL_IMAGE.
        Intent intent = new Intent(this, UploadBillActivity.class);
        intent.putExtra("UploadBillActivity.ARGS_NAME_UPLOAD_BILL_LIST", shippingList.get(position).getWaybill().getBackImg());
        intent.putExtra("UploadBillActivity.ARGS_NAME_WAY_BILL_ID", shippingList.get(position).getWaybill().getWaybillId());
        startActivityForResult(intent, REQUEST_CODE_UPLOAD_BILL_IMAGE);
    }

    @Override
    public void onApplyGoodsReceiptClick(int position) {
        // When no location is known the dialog gets null for the current address; otherwise
        // province, city and district are joined with no separator.
        AMapLocation currentLocation = BaseApplication.getInstance().getCurrentLocation();
        new LocationSelectDialog.Builder(this)
                .setType(2)
                .setAddress(currentLocation == null ? null : currentLocation.getProvince() + currentLocation.getCity() + currentLocation.getDistrict(),
                        shippingList.get(position).getToAddress())
                .setPositiveButton((dialog, which) -> {
                    LocationSelectDialog locationDialog = (LocationSelectDialog) dialog;
                    // The position goes straight to the presenter instead of through currentIndex,
                    // and the outcome arrives in applyGoodsReceiptComplete.
                    iWayBillPresenter.applyGoodsReceipt(position, locationDialog.getSelectType());
                })
                .create()
                .show();
    }

    @Override
    public void onCommentClick(int position) {
        currentIndex = position;
        // The cargo id and the waybill id both come from the tapped row; a RESULT_OK back from
        // this screen removes that row.
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("CommentActivity.ARGS_NAME_CARGO_ID", shippingList.get(position).getCargo().getCargoId());
        intent.putExtra("CommentActivity.ARGS_NAME_WAY_BILL_ID", shippingList.get(position).getWaybill().getWaybillId());
        startActivityForResult(intent, REQUEST_CODE_COMMENT_OWNER);
    }
}
