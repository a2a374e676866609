/*
 * Searches the quotation list by vehicle number or driver name, and lets the user open, change or
 * cancel a quotation from the results. onCreate builds a request whose state comes from the
 * intent, a model that shares one cargo list with the adapter, and a presenter. An editor action
 * sets the search text and asks the presenter to refresh, and reaching the end of the list asks it
 * for more. The presenter reports back through the IQuotationListView callbacks, which update the
 * shared list and notify the adapter. Change and cancel requests go to the presenter through
 * dialogs, while results returned from the detail screen edit the list directly.
 */
package com.quadetia.moduleQuotation.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.hl.base.BaeActivity;
import com.hl.base.config.BaseApplication;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.third.umeng.annotations.MobMapItem;
import com.hl.base.widget.WidgetUtils;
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
import com.umeng.analytics.MobclickAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class QuotationSearchActivity extends BaeActivity implements IQuotationListView, OfferAdapter.Listener {

    /**
     * Intent extra holding the quotation state to search in. onCreate falls back to 8 when the
     * extra is absent.
     */
    public static final String ARGS_NAME_QUOTATION_STATE = "QuotationSearchActivity.ARGS_NAME_QUOTATION_STATE";
    /**
     * Request code for the detail screen; onActivityResult acts only on results that carry this
     * code.
     */
    public static final int REQUEST_CODE_QUOTATION_DETAIL = 1;
    @BindView(R2.id.etSearch)
    EditText etSearch;
    @BindView(R2.id.ivIconClear)
    ImageView ivIconClear;
    @BindView(R2.id.xrvIncompleteBill)
    RecyclerView incompleteBillRecyclerView;
    @BindView(R2.id.refreshLayout)
    RefreshLayout refreshLayout;
    private OfferAdapter offerAdapter;
    /**
     * The same list object is handed to the model and to the adapter, so rows added, removed or
     * changed here are exactly what the adapter shows.
     */
    private List<QuotationCargo<QuotationCargoExtend>> cargoList;
    private IQuotationListPresenter iQuotationListPresenter;
    private QuotationListRequest quotationListRequest;
    private QuotationListModel quotationListModel;
    private ProgressDialog progressDialog;
    private InputTextDialog changeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation_search);
        ButterKnife.bind(this);
        DaggerDisposablesComponent.create().inject(this);

        quotationListRequest = new QuotationListRequest();
        int state = getIntent().getIntExtra(ARGS_NAME_QUOTATION_STATE, 8);
        quotationListRequest.setState(state);

        quotationListModel = new QuotationListModel();
        cargoList = new ArrayList<>();
        // The list starts with one blank QuotationCargo before any search has run. refreshComplete
        // adds one again when a search returns nothing.
        cargoList.add(new QuotationCargo());
        quotationListModel.setCargoList(cargoList);
        iQuotationListPresenter = new QuotationListBiz(this, quotationListRequest, quotationListModel, this);

        incompleteBillRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        offerAdapter = new OfferAdapter(this, cargoList, this, true);
        incompleteBillRecyclerView.setAdapter(offerAdapter);

        // Pull-to-refresh is turned off, so the list reloads only through the search box.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // On the last page, load-more is finished at once as a success, so the spinner stops
            // without sending a request.
            if (quotationListModel.isIsLastPage()) {
                refreshLayout.finishLoadMore(true);
            } else {
                iQuotationListPresenter.loadMoreQuotationList();
            }
        });

        // One progress dialog is created here and reused by both the change and cancel flows. It
        // is dismissed in changeSuccess or cancelBidSuccess.
        progressDialog = new ProgressDialog.Builder(this).create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(BaseApplication.getInstance(), "search_quotation");
    }

    @OnClick({R2.id.ivIconClear, R2.id.tvRightBtn})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivIconClear) {
            etSearch.setText("");
        } else if (id == R.id.tvRightBtn) {
            finish();
        }
    }

    @OnEditorAction(R2.id.etSearch)
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers the hardware Enter key as well as Done. The current text, even if empty,
        // becomes the vehicle-number-or-driver-name filter, and the list is then refreshed.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            WidgetUtils.hideFocusKeyBroad(this);
            String input = v.getText().toString();
            quotationListRequest.setVehicleNoOrDriverName(input);
            iQuotationListPresenter.refreshQuotationList();
        }

        // Reports the event as handled only for an Enter key event. A soft-keyboard Done action
        // may arrive with a null event, and false is returned in that case.
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

    @Override
    public void addDisposable(DisposableObserver disposable) {
        disposables.add(disposable);
    }

    @Override
    public void refreshComplete(boolean isSuccess) {
        synchronized (this) {
            // finishRefresh is given a 2000 ms delay together with the result flag.
            refreshLayout.finishRefresh(2000, isSuccess);
            if (isSuccess) {
                // After a successful search, load-more is enabled only if results came back. An
                // empty result gets one blank entry again, as in onCreate, and load-more is turned
                // off. On failure, the list and adapter are left as they were.
                if (cargoList.size() > 0) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    cargoList.add(new QuotationCargo());
                    refreshLayout.setEnableLoadMore(false);
                }
                offerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadMoreComplete(boolean isSuccess) {
        synchronized (this) {
            refreshLayout.finishLoadMore(isSuccess);
            if (isSuccess && quotationListModel.getInsertCount() > 0) {
                // Assumes new items were appended at the end. For example, with 25 cargos now in
                // the model and 10 inserted, rows starting at 25 - 10 = 15 are announced, covering
                // rows 15 to 24.
                int positionStart = quotationListModel.getCargoList().size() - quotationListModel.getInsertCount();
                offerAdapter.notifyItemRangeInserted(positionStart, quotationListModel.getInsertCount());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE_QUOTATION_DETAIL) {
            // A cancel result is applied only when it carries the position extra. The row at that
            // position is removed and the adapter is told.
            if (resultCode == QuotationDetailActivity.RESULT_CODE_CANCEL_QUOTE && data.hasExtra("QuotationDetailActivity.ARGS_NAME_QUOTATION_POSITION")) {
                synchronized (BiddingFragment.class) {
                    int position = data.getIntExtra("QuotationDetailActivity.ARGS_NAME_QUOTATION_POSITION", -1);
                    cargoList.remove(position);
                    offerAdapter.notifyItemRemoved(position);
                }
            } else if (resultCode == QuotationDetailActivity.RESULT_CODE_CHANGE_QUOTE) {
                synchronized (BiddingFragment.class) {
                    int position = data.getIntExtra("QuotationDetailActivity.ARGS_NAME_QUOTATION_POSITION", -1);
                    String newPrice = data.getStringExtra("QuotationDetailActivity.ARGS_NAME_QUOTATION_PRICE");
                    QuotationCargo<QuotationCargoExtend> cargo = cargoList.get(position);
                    cargo.getQuotation().setPrice(newPrice);
                    offerAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    @Override
    public void onItemClick(Context context, QuotationCargo<QuotationCargoExtend> cargo, int position) {
        // The cargo and its list position go to the detail screen. onActivityResult reads the
        // position back from the result data to find the row.
        Intent intent = new Intent(context, QuotationDetailActivity.class);
        intent.putExtra("QuotationDetailActivity.ARGS_NAME_QUOTATION_CARGO", cargo);
        intent.putExtra("QuotationDetailActivity.ARGS_NAME_QUOTATION_POSITION", position);
        startActivityForResult(intent, REQUEST_CODE_QUOTATION_DETAIL);
    }

    @MobMapItem(key = "type", value = "quotation_list", event = "change_quotation")
    @Override
    public void changeBid(QuotationCargo<QuotationCargoExtend> cargo, int position) {

        QuotationSearchActivity activity = this;

        changeDialog = new InputTextDialog.Builder(this).setTitle("修改报价").setTextWacher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button is enabled only for non-empty, digits-only input. For
                // example, "120" enables it, but "12.5" does not, because the dot is not a digit.
                changeDialog.getTvPositiveBtn().setEnabled(s.length() > 0 && TextUtils.isDigitsOnly(s.toString()));
            }
        }).setPositiveButton((dialog, which) -> {
            activity.progressDialog.setMessage("修改中...").show();
            activity.iQuotationListPresenter.changeQuotation(activity.changeDialog.getInputString(), cargo, position);
        }).setOnShowListener(dialog -> {
            // Each time the dialog is shown, the input is prefilled with the current price and the
            // cursor is placed at its end. For example, a price of "350" gives selection 3.
            EditText etInputText = activity.changeDialog.getEtInputText();
            String oldPrice = cargo.getQuotation().getPrice();
            etInputText.setText(oldPrice);
            etInputText.setSelection(oldPrice.length());
            etInputText.requestFocus();
        }).create();

        // changeDialog is replaced on every call. The watcher and listeners read it through the
        // field, so they always act on the newest dialog.
        changeDialog.show();
    }

    @MobMapItem(key = "type", value = "quotation_list", event = "cancel_quotation")
    @Override
    public void cancelBid(int quotationId, boolean isBigQuotation, int position) {
        QuotationSearchActivity activity = this;
        // Asks for confirmation before sending the cancel. The row is removed later, in
        // cancelBidSuccess.
        new DoubleOptionDialog.Builder(this).setTitle("提示").setMessage("确定取消报价").setPositiveButton((dialog, which) -> {
            activity.progressDialog.setMessage("取消中...").show();
            activity.iQuotationListPresenter.cancelQuotation(quotationId, isBigQuotation, position);
        }).create().show();
    }

    @Override
    public void cancelBidSuccess(boolean isSuccess, int position) {
        synchronized (this) {
            // The row is removed only when the cancel succeeded.
            if (isSuccess) {
                cargoList.remove(position);
                offerAdapter.notifyItemRemoved(position);
                // Either outcome dismisses the progress dialog opened in cancelBid, with a message
                // that matches the result.
                progressDialog.dismiss("已取消报价", 0);
            } else {
                progressDialog.dismiss("取消报价失败", 1);
            }
        }
    }

    @Override
    public void changeSuccess(boolean isSuccess, String quotationPrice, int position) {
        synchronized (this) {
            // The local price and total change only when the request succeeded.
            if (isSuccess) {
                QuotationCargo<QuotationCargoExtend> cargo = cargoList.get(position);
                cargo.getQuotation().setPrice(quotationPrice);
                // The total is recomputed as the new price times the quotation count. For example,
                // "12.5" with a count of 4 gives "50.0". quotationPrice must parse as a float.
                cargo.getExtend().setMyTotalPrice(String.valueOf(Float.valueOf(quotationPrice) * cargo.getQuotationCount()));
                offerAdapter.notifyItemChanged(position);
                // Either outcome dismisses the progress dialog opened in changeBid, with a message
                // that matches the result.
                progressDialog.dismiss("已修改报价", 0);
            } else {
                progressDialog.dismiss("修改报价失败", 1);
            }
        }
    }
}
