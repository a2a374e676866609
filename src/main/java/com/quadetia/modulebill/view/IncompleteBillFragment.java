package com.quadetia.modulebill.view;

import android.app.Activity;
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

import com.amap.api.location.AMapLocation;
import com.hl.base.BaseFragment;
import com.hl.base.broadcast.INetworkCallBack;
import com.hl.base.broadcast.NetworkChangeReceiver;
import com.hl.base.config.BaseApplication;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.uitls.NetWorkUtil;
import com.hl.base.uitls.ToastUtil;
import com.quadetia.modulebill.R;
import com.quadetia.modulebill.adapter.BillAdapter;
import com.quadetia.modulebill.model.WayBillModel;
import com.quadetia.modulebill.network.model.BillListRequest;
import com.quadetia.modulebill.network.model.BillResponse;
import com.quadetia.modulebill.network.model.WayBillDetailResponse;
import com.quadetia.modulebill.presenter.IWayBillPresenter;
import com.quadetia.modulebill.presenter.WayBillBiz;
import com.quadetia.modulecommon.widget.dialog.LocationSelectDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 未完成运单：列出尚未完结的运单（列表 -1），详情页据此显示操作面板；起运、申请签收、上传回单和评价货主
 * 可直接在列表上操作。
 */
public class IncompleteBillFragment extends BaseFragment implements IWayBillView, BillAdapter.Listener, INetworkCallBack {

    public static final int REQUEST_CODE_CHECK_BILL_DETAIL = 1;
    public static final int REQUEST_CODE_COMMENT_OWNER = 2;
    public static final int REQUEST_CODE_UPLOAD_BILL_IMAGE = 3;

    @BindView(R.id.tvLeftText)
    TextView tvIncompleteBill;
    @BindView(R.id.tvCompleteBill)
    TextView tvCompleteBill;
    @BindView(R.id.ivIncompleteBill)
    ImageView ivIncompleteBill;
    @BindView(R.id.incompleteBillRecyclerView)
    RecyclerView incompleteBillRecyclerView;
    @BindView(R.id.llNetWorkErrorLayout)
    LinearLayout llNetWorkErrorLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private IncompleteBillListener listener;
    private BillAdapter billAdapter;
    private List<BillResponse> shippingList;
    private WayBillModel wayBillModel;
    private IWayBillPresenter iWayBillPresenter;
    private BillListRequest billListRequest;
    private Unbinder unbinder;
    private NetworkChangeReceiver networkChangeReceiver;
    private ConnectivityManager.NetworkCallback networkCallback;
    private ConnectivityManager connectivityManager;
    private int currentIndex;

    public static IncompleteBillFragment newInstance() {
        return new IncompleteBillFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IncompleteBillListener) {
            this.listener = (IncompleteBillListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement IncompleteBillListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DaggerDisposablesComponent.create().inject(this);

        shippingList = new ArrayList<>();
        shippingList.add(new BillResponse());
        wayBillModel = new WayBillModel();
        wayBillModel.setWayBillState(-1);
        wayBillModel.setShippingList(shippingList);

        billListRequest = new BillListRequest();
        billListRequest.setStates(-1);
        billListRequest.setLimit(10);
        billListRequest.setPage(1);

        iWayBillPresenter = new WayBillBiz(context, wayBillModel, billListRequest, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_incomplete_bill, container, false);
            unbinder = ButterKnife.bind(this, rootView);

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
                    connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), networkCallback);
                }
            }

            tvIncompleteBill.setText("未完成运单");
            tvCompleteBill.setText("已完结运单");
            tvIncompleteBill.getPaint().setFakeBoldText(true);
            ivIncompleteBill.setVisibility(View.VISIBLE);
            tvCompleteBill.setAlpha(0.7f);

            incompleteBillRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            billAdapter = new BillAdapter(context, shippingList, this);
            incompleteBillRecyclerView.setAdapter(billAdapter);

            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {// 刷新
                    iWayBillPresenter.refreshWayBillList();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {// 拉取更多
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

        llNetWorkErrorLayout.setVisibility(NetWorkUtil.isNetWorkConnecting() ? View.GONE : View.VISIBLE);

        iWayBillPresenter.refreshWayBillList();

        parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (networkChangeReceiver != null) {
            context.unregisterReceiver(networkChangeReceiver);
        }
        if (connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    @OnClick({R.id.tvCompleteBill, R.id.llSearchLayout})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvCompleteBill) {
            if (listener != null) {
                listener.onCompleteButtonClick();
            }
        } else if (id == R.id.llSearchLayout) {
            Intent intent = new Intent(context, BillSearchActivity.class);
            intent.putExtra("ARGS_NAME_BILL_STATE.BillSearchActivity", wayBillModel.getWayBillState());
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHECK_BILL_DETAIL:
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
                break;
            case REQUEST_CODE_COMMENT_OWNER:
                if (resultCode == Activity.RESULT_OK) {
                    shippingList.remove(currentIndex);
                    billAdapter.notifyItemRemoved(currentIndex);
                }
                break;
            case REQUEST_CODE_UPLOAD_BILL_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    shippingList.get(currentIndex).getWaybill().setBackImg(data.getStringExtra("UploadBillActivity.ARGS_NAME_UPLOAD_BILL_LIST"));
                    billAdapter.notifyItemChanged(currentIndex);
                }
                break;
        }
    }

    @Override
    public void addDisposable(DisposableObserver disposableObserver) {
        disposables.add(disposableObserver);
    }

    @Override
    public void refreshComplete(boolean refreshResult) {
        synchronized (this) {
            refreshLayout.finishRefresh(2000, refreshResult);
            if (refreshResult) {
                llNetWorkErrorLayout.setVisibility(View.GONE);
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
            if (refreshResult && wayBillModel.getInsertCount() > 0) {
                int firstInsertPosition = wayBillModel.getShippingList().size() - wayBillModel.getInsertCount();
                billAdapter.notifyItemRangeInserted(firstInsertPosition, wayBillModel.getInsertCount());
            }
        }
    }

    @Override
    public void departureComplete(boolean isSuccess, int index, String message) {
        if (isSuccess) {
            iWayBillPresenter.refreshWayBillList();
            ToastUtil.showCustumeToast(context, "起运成功");
        } else {
            ToastUtil.showCustumeToast(context, message);
        }
    }

    @Override
    public void applyGoodsReceiptComplete(boolean isSuccess, int index, String message) {
        if (isSuccess) {
            iWayBillPresenter.refreshWayBillList();
            ToastUtil.showCustumeToast(context, "申请成功");
        } else {
            ToastUtil.showCustumeToast(context, message);
        }
    }

    @Override
    public void onItemClick(int position) {// RecyclerView Item点击进入详情
        currentIndex = position;
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("BillDetailActivity.ARGS_NAME_WAY_BILL_ID", shippingList.get(position).getWaybill().getWaybillId());
        intent.putExtra("BillDetailActivity.ARGS_NAME_WAY_BILL_STATE", wayBillModel.getWayBillState());
        startActivityForResult(intent, REQUEST_CODE_CHECK_BILL_DETAIL);
    }

    @Override
    public void onDepartureClick(int position) {
        showLocationSelectDialog(LocationSelectDialog.LOCATION_TYPE_START, position, shippingList.get(position).getFromAddress());
    }

    @Override
    public void onApplyGoodsReceiptClick(int position) {
        showLocationSelectDialog(LocationSelectDialog.LOCATION_TYPE_TARGET, position, shippingList.get(position).getToAddress());
    }

    /**
     * 选择当前定位或运单地址后，起运（type 1）或申请签收（type 2）
     */
    private void showLocationSelectDialog(int type, int position, String defaultAddress) {
        AMapLocation currentLocation = BaseApplication.getInstance().getCurrentLocation();
        new LocationSelectDialog.Builder(context)
                .setType(type)
                .setAddress(currentLocation == null ? null : currentLocation.getProvince() + currentLocation.getCity() + currentLocation.getDistrict(),
                        defaultAddress)
                .setPositiveButton((dialog, which) -> {
                    int selectType = ((LocationSelectDialog) dialog).getSelectType();
                    if (type == LocationSelectDialog.LOCATION_TYPE_START) {
                        iWayBillPresenter.departure(position, selectType);
                    } else {
                        iWayBillPresenter.applyGoodsReceipt(position, selectType);
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onUploadBill(int position) {
        currentIndex = position;
        Intent intent = new Intent(context, UploadBillActivity.class);
        intent.putExtra("UploadBillActivity.ARGS_NAME_UPLOAD_BILL_LIST", shippingList.get(position).getWaybill().getBackImg());
        intent.putExtra("UploadBillActivity.ARGS_NAME_WAY_BILL_ID", shippingList.get(position).getWaybill().getWaybillId());
        startActivityForResult(intent, REQUEST_CODE_UPLOAD_BILL_IMAGE);
    }

    @Override
    public void onCommentClick(int position) {
        currentIndex = position;
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("CommentActivity.ARGS_NAME_CARGO_ID", shippingList.get(position).getCargo().getCargoId());
        intent.putExtra("CommentActivity.ARGS_NAME_WAY_BILL_ID", shippingList.get(position).getWaybill().getWaybillId());
        startActivityForResult(intent, REQUEST_CODE_COMMENT_OWNER);
    }

    @Override
    public void onNetWorkStateChange() {
        llNetWorkErrorLayout.setVisibility(NetWorkUtil.isNetWorkConnecting() ? View.GONE : View.VISIBLE);
    }

    public interface IncompleteBillListener {
        void onCompleteButtonClick();
    }
}
