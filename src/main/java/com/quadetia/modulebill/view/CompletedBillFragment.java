/*
 * Shows the paged list of waybills in state 10, driven by a WayBillBiz presenter that reports back
 * through refreshComplete and loadMoreComplete. One list object, starting with a single empty
 * BillResponse, is shared by the model and the adapter. The callbacks notify the adapter about
 * changes to that list. A banner shows when there is no connection, fed by a broadcast receiver
 * below Android N and by a NetworkCallback from N on. Tapping a row remembers its index and opens
 * the detail screen for a result, and that result removes or updates the row.
 */
package com.quadetia.modulebill.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hl.base.BaseFragment;
import com.hl.base.broadcast.INetworkCallBack;
import com.hl.base.broadcast.NetworkChangeReceiver;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.uitls.NetWorkUtil;
import com.quadetia.modulebill.R;
import com.quadetia.modulebill.adapter.BillAdapter;
import com.quadetia.modulebill.model.WayBillModel;
import com.quadetia.modulebill.network.model.BillListRequest;
import com.quadetia.modulebill.network.model.BillResponse;
import com.quadetia.modulebill.network.model.WayBillDetailResponse;
import com.quadetia.modulebill.presenter.IWayBillPresenter;
import com.quadetia.modulebill.presenter.WayBillBiz;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class CompletedBillFragment extends BaseFragment implements IWayBillView, BillAdapter.Listener, INetworkCallBack {

    /**
     * Request code for the detail screen; onActivityResult acts only on results carrying it.
     */
    public static final int REQUEST_CODE_CHECK_BILL_DETAIL = 1;

    @BindView(R.id.tvCompleteBill)
    TextView tvCompleteBill;
    @BindView(R.id.tvLeftText)
    TextView tvIncompleteBill;
    @BindView(R.id.ivCompleteBill)
    ImageView ivCompleteBill;
    @BindView(R.id.completedBillRecyclerView)
    RecyclerView completedBillRecyclerView;
    @BindView(R.id.llNetWorkErrorLayout)
    LinearLayout llNetWorkErrorLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private Context context;
    private CompletedBillListener listener;
    private BillAdapter billAdapter;
    private List<BillResponse> shippingList;
    private WayBillModel wayBillModel;
    private IWayBillPresenter iWayBillPresenter;
    private BillListRequest billListRequest;
    private Unbinder unbinder;
    private NetworkChangeReceiver networkChangeReceiver;
    private ConnectivityManager.NetworkCallback networkCallback;
    private ConnectivityManager connectivityManager;
    /**
     * Index of the row whose detail was last opened. onItemClick sets it, and onActivityResult
     * removes or updates that row.
     */
    private int currentIndex;

    public static CompletedBillFragment newInstance() {
        return new CompletedBillFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity must implement CompletedBillListener, or attaching fails with a
        // RuntimeException.
        if (context instanceof CompletedBillListener) {
            this.listener = (CompletedBillListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement CompletedBillListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DaggerDisposablesComponent.create().inject(this);

        // The list starts with one empty entry, so the adapter has a row before the first load.
        shippingList = new ArrayList<>();
        shippingList.add(new BillResponse());
        wayBillModel = new WayBillModel();
        wayBillModel.setWayBillState(10);
        // The same list instance goes to the model here and to the adapter in onCreateView.
        // loadMoreComplete computes adapter positions from the model's list size, which depends on
        // this sharing.
        wayBillModel.setShippingList(shippingList);

        // The first request asks for page 1 with 10 items in state 10, the same state the model
        // holds.
        billListRequest = new BillListRequest();
        billListRequest.setStates(10);
        billListRequest.setLimit(10);
        billListRequest.setPage(1);

        // onAttach runs before onCreate, so context is already set when the presenter receives it.
        iWayBillPresenter = new WayBillBiz(context, wayBillModel, billListRequest, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated root survives view recreation. On reuse only the bindings are redone, so
        // the receiver or callback, the header setup and the adapter are created once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_completed_bill, container, false);
            unbinder = ButterKnife.bind(this, rootView);

            // Below N the receiver calls back into this fragment's onNetWorkStateChange; from N
            // on, a NetworkCallback is requested instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {// 当系统版本小于Android N 使用此方式
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                networkChangeReceiver = new NetworkChangeReceiver(this);
                context.registerReceiver(networkChangeReceiver, intentFilter);
            } else {// 7.0以上
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        // Network callbacks do not arrive on the main thread, so the banner update
                        // is posted to it. The null check covers a view that has already been
                        // unbound.
                        getActivity().runOnUiThread(() -> {
                            if (llNetWorkErrorLayout != null) {
                                llNetWorkErrorLayout.setVisibility(NetWorkUtil.isNetWorkConnecting() ? View.GONE : View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        getActivity().runOnUiThread(() -> {
                            if (llNetWorkErrorLayout != null) {
                                llNetWorkErrorLayout.setVisibility(NetWorkUtil.isNetWorkConnecting() ? View.GONE : View.VISIBLE);
                            }
                        });
                    }
                };
                if (connectivityManager != null) {
                    // The callback is registered only when the manager is non-null; onDestroy
                    // likewise unregisters only when the manager is set.
                    connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), networkCallback);
                }
            }

            tvIncompleteBill.setText("未完成运单");
            tvCompleteBill.setText("已完结运单");
            tvCompleteBill.getPaint().setFakeBoldText(true);
            ivCompleteBill.setVisibility(View.VISIBLE);
            tvIncompleteBill.setAlpha(0.7f);

            completedBillRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            billAdapter = new BillAdapter(context, shippingList, this);
            completedBillRecyclerView.setAdapter(billAdapter);

            // Load more stays off until a refresh succeeds with rows.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {// 刷新
                    iWayBillPresenter.refreshWayBillList();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {// 拉取更多
                    // On the last page the load-more indicator is closed as successful without
                    // sending a request.
                    if (wayBillModel.isIsEndPage()) {// 最后一页
                        refreshLayout.finishLoadMore(true);
                    } else {
                        iWayBillPresenter.loadMoreWayBillList();
                    }
                }
            });
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }

        // The banner is recomputed and the list refreshed on every view creation, including when
        // the root is reused.
        llNetWorkErrorLayout.setVisibility(NetWorkUtil.isNetWorkConnecting() ? View.GONE : View.VISIBLE);

        iWayBillPresenter.refreshWayBillList();

        // A reused root may still be attached to its previous parent. It is removed so the new
        // container can add it, since a view can have only one parent.
        parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each teardown step runs only if its setup happened: the receiver exists only below N,
        // and the manager is set only on the N-and-above path.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (networkChangeReceiver != null) {
            context.unregisterReceiver(networkChangeReceiver);
        }
        if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick({R.id.tvLeftText, R.id.llSearchLayout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLeftText:
                if (listener != null) {
                    listener.onIncompleteButtonClick();
                }
                break;
            case R.id.llSearchLayout:
                Intent intent = new Intent(context, BillSearchActivity.class);
                // The search screen receives the same state value, 10, that this list uses.
                intent.putExtra("ARGS_NAME_BILL_STATE.BillSearchActivity", 10);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHECK_BILL_DETAIL) {
            // currentIndex points at the row opened in onItemClick. A remove result deletes that
            // row. A change result carrying the waybill extra copies the new waybill and state
            // name into the row.
            if (resultCode == BillDetailActivity.RESULT_CODE_REMOVE_BILL) {
                shippingList.remove(currentIndex);
                billAdapter.notifyItemRemoved(currentIndex);
            } else if (resultCode == BillDetailActivity.RESULT_CODE_CHANGE_BILL && data != null && data.hasExtra("BillDetailActivity.RESULT_EXTRA_NAME_WAY_BILL")) {
                BillResponse shippingData = shippingList.get(currentIndex);
                WayBillDetailResponse wayBillDetailResponse = (WayBillDetailResponse) data.getSerializableExtra("BillDetailActivity.RESULT_EXTRA_NAME_WAY_BILL");
                shippingData.setWaybill(wayBillDetailResponse.getWaybill());
                shippingData.setWaybillStatus(wayBillDetailResponse.getStateName());
                billAdapter.notifyItemChanged(currentIndex);
            }
        }
    }

    @Override
    public void addDisposable(DisposableObserver disposableObserver) {
        disposables.add(disposableObserver);
    }

    @Override
    public void refreshComplete(boolean refreshResult) {
        synchronized (this) {
            // Closes the refresh header after 2000 ms, marked as success or failure. On failure
            // the list and the load-more setting stay unchanged.
            refreshLayout.finishRefresh(2000, refreshResult);
            if (refreshResult) {
                llNetWorkErrorLayout.setVisibility(View.GONE);
                // A refresh that yields rows enables paging. An empty result gets a new empty
                // entry and keeps paging off.
                if (shippingList.size() > 0) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    shippingList.add(new BillResponse());
                    refreshLayout.setEnableLoadMore(false);
                }
                billAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadMoreComplete(boolean refreshResult) {
        synchronized (this) {
            refreshLayout.finishLoadMore(refreshResult);
            if (refreshResult) {
                // New rows are assumed to be appended at the end. For example, 5 inserted into a
                // list now holding 25 entries reports rows 20 to 24 as inserted.
                if (wayBillModel.getInsertCount() > 0) {// 如果有数据新增
                    int firstInsertPosition = wayBillModel.getShippingList().size() - wayBillModel.getInsertCount();
                    billAdapter.notifyItemRangeInserted(firstInsertPosition, wayBillModel.getInsertCount());
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {// RecyclerView Item点击进入详情
        currentIndex = position;
        Intent intent = new Intent(context, BillDetailActivity.class);
        // Passes the row's waybill id and the list state to the detail screen. It is started for a
        // result so onActivityResult can update that row.
        intent.putExtra("BillDetailActivity.ARGS_NAME_WAY_BILL_ID", shippingList.get(position).getWaybill().getWaybillId());
        intent.putExtra("BillDetailActivity.ARGS_NAME_WAY_BILL_STATE", wayBillModel.getWayBillState());
        startActivityForResult(intent, REQUEST_CODE_CHECK_BILL_DETAIL);
    }

    /**
     * This list takes no action on this callback or on the other empty handlers below.
     */
    @Override
    public void onApplyGoodsReceiptClick(int position) {

    }

    @Override
    public void departureComplete(boolean isSuccess, int index, String message) {

    }

    @Override
    public void applyGoodsReceiptComplete(boolean isSuccess, int index, String message) {

    }

    @Override
    public void onCommentClick(int position) {

    }

    @Override
    public void onUploadBill(int position) {

    }

    @Override
    public void onDepartureClick(int position) {

    }

    /**
     * Called by the receiver registered below Android N; the banner shows while there is no
     * connection.
     */
    @Override
    public void onNetWorkStateChange() {
        llNetWorkErrorLayout.setVisibility(NetWorkUtil.isNetWorkConnecting() ? View.GONE : View.VISIBLE);
    }

    /**
     * Contract the host activity must implement, checked in onAttach; it handles switching to
     * incomplete waybills.
     */
    public interface CompletedBillListener {
        void onIncompleteButtonClick();
    }
}
