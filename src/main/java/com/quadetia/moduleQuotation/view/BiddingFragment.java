package com.quadetia.moduleQuotation.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hl.base.BaseFragment;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.quadetia.moduleQuotation.R;
import com.quadetia.moduleQuotation.R2;
import com.quadetia.moduleQuotation.adapter.OfferAdapter;
import com.quadetia.moduleQuotation.model.QuotationListModel;
import com.quadetia.moduleQuotation.network.model.QuotationCargo;
import com.quadetia.moduleQuotation.network.model.QuotationCargoExtend;
import com.quadetia.moduleQuotation.network.model.QuotationListRequest;
import com.quadetia.moduleQuotation.presenter.IQuotationListPresenter;
import com.quadetia.moduleQuotation.presenter.QuotationListBiz;
import com.quadetia.modulecommon.widget.dialog.DoubleOptionDialog;
import com.quadetia.modulecommon.widget.dialog.InputTextDialog;
import com.quadetia.modulecommon.widget.dialog.ProgressDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 报价页 - 竞价中：我的待确认报价（state 1），可查看详情、取消报价、修改报价；BidCompleteFragment
 * 以同样的方式列出已完成的报价（state 8）。
 */
public class BiddingFragment extends BaseFragment implements IQuotationListView, OfferAdapter.Listener {

    public static final int QUOTATION_STATE_BIDDING = 1;
    public static final int QUOTATION_STATE_COMPLETE = 8;

    @BindView(R2.id.tvBidding)
    TextView tvBidding;
    @BindView(R2.id.ivBidding)
    ImageView ivBidding;
    @BindView(R2.id.tvBidComplete)
    TextView tvBidComplete;
    @BindView(R2.id.ivBidComplete)
    ImageView ivBidComplete;
    @BindView(R2.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R2.id.rvQuotationList)
    RecyclerView rvQuotationList;

    private Unbinder unbinder;
    private OfferAdapter offerAdapter;
    private List<QuotationCargo<QuotationCargoExtend>> cargoList;
    private QuotationListModel quotationListModel;
    private QuotationListRequest quotationListRequest;
    private IQuotationListPresenter iQuotationListPresenter;
    private ProgressDialog progressDialog;
    private InputTextDialog changeDialog;

    public static BiddingFragment newInstance() {
        return new BiddingFragment();
    }

    /**
     * 本页列出的报价状态
     */
    protected int getQuotationState() {
        return QUOTATION_STATE_BIDDING;
    }

    /**
     * 点击另一页的标签
     */
    protected void onOtherTabClick() {
        ((BiddingListener) context).onCompleteBiddingClick();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerDisposablesComponent.create().inject(this);

        cargoList = new ArrayList<>();
        cargoList.add(new QuotationCargo<>());
        quotationListModel = new QuotationListModel();
        quotationListModel.setCargoList(cargoList);
        quotationListRequest = new QuotationListRequest();
        quotationListRequest.setState(getQuotationState());
        iQuotationListPresenter = new QuotationListBiz(context, quotationListRequest, quotationListModel, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bidding, container, false);
        unbinder = ButterKnife.bind(this, view);

        boolean isBidding = getQuotationState() == QUOTATION_STATE_BIDDING;
        TextView tvCurrent = isBidding ? tvBidding : tvBidComplete;
        tvCurrent.getPaint().setFakeBoldText(true);
        (isBidding ? ivBidding : ivBidComplete).setVisibility(View.VISIBLE);
        (isBidding ? tvBidComplete : tvBidding).setAlpha(0.7f);

        rvQuotationList.setLayoutManager(new LinearLayoutManager(context));
        offerAdapter = new OfferAdapter(context, cargoList, this);
        rvQuotationList.setAdapter(offerAdapter);
        progressDialog = new ProgressDialog.Builder(context).create();

        // 刷新成功且有数据后才可加载更多
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                iQuotationListPresenter.refreshQuotationList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (quotationListModel.isIsLastPage()) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    iQuotationListPresenter.loadMoreQuotationList();
                }
            }
        });
        iQuotationListPresenter.refreshQuotationList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R2.id.tvBidding, R2.id.tvBidComplete, R2.id.llSearchLayout})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llSearchLayout) {
            Intent intent = new Intent(context, QuotationSearchActivity.class);
            intent.putExtra(QuotationSearchActivity.ARGS_NAME_QUOTATION_STATE, getQuotationState());
            startActivity(intent);
        } else if ((id == R.id.tvBidding) != (getQuotationState() == QUOTATION_STATE_BIDDING)) {
            onOtherTabClick();
        }
    }

    @Override
    public void addDisposable(DisposableObserver disposableObserver) {
        disposables.add(disposableObserver);
    }

    @Override
    public void refreshComplete(boolean isSuccess) {
        refreshLayout.finishRefresh(2000, isSuccess);
        if (isSuccess) {
            if (cargoList.size() > 0) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                cargoList.add(new QuotationCargo<>());
                refreshLayout.setEnableLoadMore(false);
            }
            offerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreComplete(boolean isSuccess) {
        refreshLayout.finishLoadMore(isSuccess);
        if (isSuccess && quotationListModel.getInsertCount() > 0) {
            int positionStart = cargoList.size() - quotationListModel.getInsertCount();
            offerAdapter.notifyItemRangeInserted(positionStart, quotationListModel.getInsertCount());
        }
    }

    @Override
    public void onItemClick(Context context, QuotationCargo<QuotationCargoExtend> cargo, int position) {
        Intent intent = new Intent(context, QuotationDetailActivity.class);
        intent.putExtra(QuotationDetailActivity.ARGS_NAME_QUOTATION_CARGO, cargo);
        intent.putExtra(QuotationDetailActivity.ARGS_NAME_QUOTATION_POSITION, position);
        startActivityForResult(intent, QuotationSearchActivity.REQUEST_CODE_QUOTATION_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != QuotationSearchActivity.REQUEST_CODE_QUOTATION_DETAIL || data == null) {
            return;
        }
        int position = data.getIntExtra(QuotationDetailActivity.ARGS_NAME_QUOTATION_POSITION, -1);
        if (resultCode == QuotationDetailActivity.RESULT_CODE_CANCEL_QUOTE) {
            removeRow(position);
        } else if (resultCode == QuotationDetailActivity.RESULT_CODE_CHANGE_QUOTE) {
            cargoList.get(position).getQuotation().setPrice(data.getStringExtra(QuotationDetailActivity.ARGS_NAME_QUOTATION_PRICE));
            offerAdapter.notifyItemChanged(position);
        }
    }

    private void removeRow(int position) {
        cargoList.remove(position);
        if (cargoList.isEmpty()) {
            cargoList.add(new QuotationCargo<>());
            refreshLayout.setEnableLoadMore(false);
            offerAdapter.notifyDataSetChanged();
        } else {
            offerAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void cancelBid(int quotationId, boolean isBigCargo, int position) {
        new DoubleOptionDialog.Builder(context).setTitle("提示").setMessage("确定取消报价").setPositiveButton((dialog, which) -> {
            progressDialog.setMessage("取消中...").show();
            iQuotationListPresenter.cancelQuotation(quotationId, isBigCargo, position);
        }).create().show();
    }

    @Override
    public void changeBid(QuotationCargo<QuotationCargoExtend> cargo, int position) {
        changeDialog = new InputTextDialog.Builder(context).setTitle("修改报价").setTextWacher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeDialog.getTvPositiveBtn().setEnabled(s.length() > 0 && TextUtils.isDigitsOnly(s.toString()));
            }
        }).setPositiveButton((dialog, which) -> {
            progressDialog.setMessage("修改中...").show();
            iQuotationListPresenter.changeQuotation(changeDialog.getInputString(), cargo, position);
        }).setOnShowListener(dialog -> {
            EditText etInputText = changeDialog.getEtInputText();
            String oldPrice = cargo.getQuotation().getPrice();
            etInputText.setText(oldPrice);
            etInputText.setSelection(oldPrice.length());
            etInputText.requestFocus();
        }).create();
        changeDialog.show();
    }

    @Override
    public void cancelBidSuccess(boolean isSuccess, int position) {
        if (isSuccess) {
            removeRow(position);
            progressDialog.dismiss("已取消报价", ProgressDialog.SUCCESS);
        } else {
            progressDialog.dismiss("取消报价失败", ProgressDialog.FAIL);
        }
    }

    @Override
    public void changeSuccess(boolean isSuccess, String quotationPrice, int position) {
        if (isSuccess) {
            cargoList.get(position).getQuotation().setPrice(quotationPrice);
            offerAdapter.notifyItemChanged(position);
            progressDialog.dismiss("已修改报价", ProgressDialog.SUCCESS);
        } else {
            progressDialog.dismiss("修改报价失败", ProgressDialog.FAIL);
        }
    }

    public interface BiddingListener {
        void onCompleteBiddingClick();
    }
}
