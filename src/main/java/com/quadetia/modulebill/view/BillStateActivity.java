/*
 * Shows the status history of one waybill. It reads the waybill id from the intent and fetches the
 * states from the bill service each time the screen starts. It then fills a list and a header line
 * with the first item's action text. The list is the one given to BillStateAdapter, so the network
 * callback edits it and then notifies the adapter.
 */
package com.quadetia.modulebill.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.base.BaeActivity;
import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.quadetia.modulebill.R;
import com.quadetia.modulebill.R2;
import com.quadetia.modulebill.adapter.BillStateAdapter;
import com.quadetia.modulebill.network.BillServiceConfig;
import com.quadetia.modulebill.network.model.BillStateItem;
import com.quadetia.modulebill.network.model.BillStateResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单状态
 */
public class BillStateActivity extends BaeActivity {

    /**
     * Intent extra holding the waybill id; -1 is used when it is missing.
     */
    public final static String WAY_BILL_ID = "BillStateActivity.WAY_BILL_ID";

    @BindView(R2.id.tvActionBarTitle)
    @SuppressWarnings("WeakerAccess")
    TextView tvActionBarTitle;          // ActionBar标题
    @BindView(R2.id.tvBillState)
    @SuppressWarnings("WeakerAccess")
    TextView tvBillState;               // 当前运单状态标题
    @BindView(R2.id.rvStateList)
    @SuppressWarnings("WeakerAccess")
    RecyclerView rvStateList;           // 运单状态列表
    private List<BillStateItem> itemList;
    private BillStateAdapter billStateAdapter;
    private int wayBillId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_state);
        ButterKnife.bind(this);
        DaggerDisposablesComponent.create().inject(this);

        wayBillId = getIntent().getIntExtra(WAY_BILL_ID, -1);

        // 初始化ActionBar
        tvActionBarTitle.setText("运单状态");

        // 初始化列表相关
        itemList = new ArrayList<>();
        billStateAdapter = new BillStateAdapter(this, itemList);
        rvStateList.setLayoutManager(new LinearLayoutManager(this));
        rvStateList.setAdapter(billStateAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The request and the ResultMapConsumer mapping both run on the io scheduler; only the
        // final subscribe switches to the main thread for view updates.
        Observable<BillStateResponse> billStateObservable = ApiRequestManager.getInstance().createService(BillServiceConfig.class)
                .getWaybillState(wayBillId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new BillStateResponse()));
        DisposableObserver<BillStateResponse> disposableObserver = new DisposableObserver<BillStateResponse>() {
            @Override
            public void onNext(BillStateResponse value) {
                // Clearing first keeps the list from growing when onStart runs again and a new
                // response arrives.
                itemList.clear();
                billStateAdapter.setWaybillNum(value.getWaybillNum());
                if (value.getWaybillStateList() != null) {
                    for (BillStateItem billStateItem : value.getWaybillStateList()) {
                        // When the response has a back-image map, an upload-receipt entry is
                        // inserted just before every state-4 item, so states 5, 4, 3 become 5,
                        // upload, 4, 3.
                        if (billStateItem.getWaybillState() == 4
                                && value.getBackImgMap() != null) {
                            BillStateItem uploadBillState = new BillStateItem();
                            uploadBillState.setWaybillActionText("上传回单");
                            itemList.add(uploadBillState);
                        }
                        itemList.add(billStateItem);
                    }
                }
                // The image map is set even when it is null, and the adapter is refreshed only
                // after both the number and the map are set.
                billStateAdapter.setBackImgMap(value.getBackImgMap());
                billStateAdapter.notifyDataSetChanged();
                // The header shows the action text of the first row, which can be the inserted
                // upload row.
                if (itemList.size() > 0) {
                    tvBillState.setText(itemList.get(0).getWaybillActionText());
                }
            }

            // Errors and completion are ignored, so a failed request leaves the list and header as
            // they were.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        // Added to disposables before subscribing, so the subscription is tracked with the
        // activity's others from the start.
        disposables.add(disposableObserver);
        billStateObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

    @OnClick(R2.id.ivGoBack)
    void onClick(View view) {
        int viewId = view.getId();
        // Only the back icon is wired to this handler; it closes the screen.
        if (viewId == R.id.ivGoBack) {
            finish();
        }
    }
}
