/*
 * Shows the cargo for one watched customer or watched route, with pull-to-refresh and paging, and
 * opens a cargo's details or a phone call. onCreate binds the views and runs both Dagger
 * components. It then builds a request from the intent and wires a CargoIndexBiz to
 * cargoIndexModel. The same cargoItemList object goes to the model and the adapter, and the
 * completion callbacks only notify the adapter, so they rely on that sharing. An item click
 * records its position, so a successful result from the detail screen can remove that row.
 */
package com.quadetia.modulecargo.cargowatched.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.uitls.ToastUtil;
import com.quadetia.modulecargo.R;
import com.quadetia.modulecargo.cargoindex.adapter.CargoIndexAdapter;
import com.quadetia.modulecargo.cargoindex.model.CargoIndexModel;
import com.quadetia.modulecargo.cargoindex.model.CargoItem;
import com.quadetia.modulecargo.cargoindex.model.dagger.DaggerCargoModuleComponent;
import com.quadetia.modulecargo.cargoindex.presenter.CargoIndexBiz;
import com.quadetia.modulecargo.cargoindex.presenter.ICargoIndexPresenter;
import com.quadetia.modulecargo.cargoindex.view.ICargoIndexView;
import com.quadetia.modulecargo.cargoinfo.CargoInfoActivity;
import com.quadetia.modulecargo.cargowatched.model.CustomerItem;
import com.quadetia.modulecargo.cargowatched.model.RouteItem;
import com.quadetia.modulecargo.network.model.CargoIndexExtend;
import com.quadetia.modulecargo.network.model.CargoIndexRequest;
import com.quadetia.modulecommon.config.PermissionActivity;
import com.quadetia.modulecommon.network.model.Cargo;
import com.quadetia.modulecommon.widget.dialog.DoubleOptionDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

import javax.inject.Inject;

public class WatchedCustomerActivity extends PermissionActivity implements
        ICargoIndexView, CargoIndexAdapter.AdapterListener {


    /**
     * Intent extra keys. A caller passes one of them holding a serialized CustomerItem or
     * RouteItem; if both are present, the customer key wins.
     */
    public static final String ARGS_NAME_CUSTOMER = "WatchedCustomerActivity.ARGS_NAME_CUSTOMER";

    public static final String ARGS_NAME_ROUTE = "WatchedCustomerActivity.ARGS_NAME_ROUTE";

    /**
     * Request code for the cargo detail screen; onActivityResult acts on it only together with
     * RESULT_OK.
     */
    public static final int REQUEST_CODE_CARGO_INFO = 1;

    private ICargoIndexPresenter iCargoIndexPresenter;

    private CargoIndexAdapter cargoIndexAdapter;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @Inject
    List<CargoItem> cargoItemList;

    @Inject
    CargoIndexModel cargoIndexModel;

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;

    @BindView(R.id.cargoRecyclerView)
    RecyclerView cargoRecyclerView;

    private CargoIndexRequest cargoIndexRequest;

    /**
     * Adapter position of the last clicked item; onActivityResult removes the row at this index.
     */
    private int currentIndex;

    /**
     * Refreshed in every onStart, so dialogPhone sees login changes made while this screen was
     * hidden.
     */
    private CurrentUser currentUser;
    private DoubleOptionDialog validateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watched_customer);
        ButterKnife.bind(this);
        // Both injections must run before the list and model are used below, since those fields
        // stay null until then.
        DaggerDisposablesComponent.create().inject(this);
        DaggerCargoModuleComponent.create().inject(this);
        // Seeds the list with one item wrapping an empty Cargo before any data loads, so the
        // adapter starts with one row.
        cargoItemList.add(new CargoItem(new Cargo<>()));
        cargoIndexModel.setCargoItemList(cargoItemList);
        // createCargoIndexRequest also sets the title, so it must run after ButterKnife.bind has
        // filled tvActionBarTitle.
        cargoIndexRequest = createCargoIndexRequest();

        iCargoIndexPresenter = new CargoIndexBiz(this, cargoIndexModel, cargoIndexRequest);
        cargoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cargoIndexAdapter = new CargoIndexAdapter(this, cargoItemList, this);
        cargoRecyclerView.setAdapter(cargoIndexAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                iCargoIndexPresenter.refreshCargoList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // On the last page, load-more is finished as successful without asking the
                // presenter, which stops the loading indicator.
                if (cargoIndexModel == null || cargoIndexModel.isIsEndPage()) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    iCargoIndexPresenter.loadMoreCargoList();
                }
            }
        });
        // Initial load; its outcome comes back through onRefreshComplete.
        iCargoIndexPresenter.refreshCargoList();
    }

    /**
     * The request for the cargo listed here, from the intent's extras; it also sets the title.
     */
    protected CargoIndexRequest createCargoIndexRequest() {
        CargoIndexRequest cargoIndexRequest = new CargoIndexRequest();
        Intent intent = this.getIntent();
        // With neither extra, the request keeps its defaults and the title is left unchanged. The
        // cast below throws ClassCastException if the extra holds another type.
        if (intent.hasExtra(ARGS_NAME_CUSTOMER)) {
            CustomerItem customerItem = (CustomerItem) intent.getSerializableExtra(ARGS_NAME_CUSTOMER);
            cargoIndexRequest.setAttentionId(customerItem.getAtteId());
            tvActionBarTitle.setText("关注货主");
            cargoIndexRequest.setAttentionId(customerItem.getAtteId());
        } else if (intent.hasExtra(ARGS_NAME_ROUTE)) {
            RouteItem routeItem = (RouteItem) intent.getSerializableExtra(ARGS_NAME_ROUTE);
            cargoIndexRequest.setAttentionId(routeItem.getAtteId());
            tvActionBarTitle.setText("关注路线");
            cargoIndexRequest.setAttentionId(routeItem.getAtteId());
        }
        return cargoIndexRequest;
    }

    @Override
    protected void onStart() {
        super.onStart();
        currentUser = BaseApplication.getInstance().getCurrentUser();
    }

    @OnClick(R.id.ivGoBack)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivGoBack:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: clicking position 3 and returning RESULT_OK removes item 3, and the rows after
        // it shift up by one.
        if (requestCode == REQUEST_CODE_CARGO_INFO && resultCode == RESULT_OK) {
            cargoItemList.remove(currentIndex);
            cargoIndexAdapter.notifyItemRemoved(currentIndex);
        }
    }

    @Override
    public void dialogPhone(CargoItem cargoItem) {
        // Three cases: with no user, the login screen opens; an authenticated user calls the
        // cargo's mobile number; anyone else gets the authentication dialog.
        if (currentUser == null) {
            ARouter.getInstance().build("/moduleUser/account/LoginActivity").navigation();
        } else if (currentUser.isAuth()) {
            // Assumes the item's extend is a CargoIndexExtend; any other type throws
            // ClassCastException here.
            CargoIndexExtend cargoIndexExtend = (CargoIndexExtend) cargoItem.getExtend();
            String mobile = cargoIndexExtend.getMobile();
            // permission check is woven around this call
            callPhone(mobile);
        } else {
            alertValidateIncomplete("认证通过后，才能联系货主");
        }
    }

    @Override
    public void onItemClick(Context context, CargoItem cargoItem, int position) {
        // Recorded before the login check, so it changes even when the login screen opens instead.
        this.currentIndex = position;
        CurrentUser currentUser = BaseApplication.getInstance().getCurrentUser();
        // Unlike dialogPhone, this reads the user fresh and also requires a non-empty mobile
        // ticket.
        if (currentUser == null || TextUtils.isEmpty(currentUser.getMobileTicket())) {
            ARouter.getInstance().build("/moduleUser/account/LoginActivity").navigation();
        } else {
            Intent intent = new Intent(context, CargoInfoActivity.class);
            // The extra keys are literals here and must match the keys CargoInfoActivity reads.
            intent.putExtra("CargoInfoActivity.ARGS_NAME_CARGO_ID", cargoItem.getCargoId());
            intent.putExtra("CargoInfoActivity.ARGS_NAME_IS_BIG_CARGO", cargoItem.getIsBigCargo());
            startActivityForResult(intent, REQUEST_CODE_CARGO_INFO);
        }
    }

    @Override
    public void addDispose(DisposableObserver disposableObserver) {
        disposables.add(disposableObserver);
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtil.showCustumeToast(this, msg);
    }

    @Override
    public void onRefreshComplete(boolean isSuccess) {
        synchronized (this) {
            // The refresh indicator finishes after a 2000 ms delay, showing the success flag. On
            // success the whole list is redrawn, because a refresh may replace any row.
            refreshLayout.finishRefresh(2000, isSuccess);
            if (isSuccess) {
                cargoIndexAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadMoreComplete(boolean isSuccess) {
        synchronized (this) {
            refreshLayout.finishLoadMore(isSuccess);
            if (isSuccess && cargoIndexModel.getInsertCount() > 0) {
                // Example: with 25 items after loading and an insert count of 10, positionStart is
                // 15, so rows 15 to 24 are announced. This assumes the new items were appended at
                // the end.
                int positionStart = cargoIndexModel.getCargoItemList().size() - cargoIndexModel.getInsertCount();
                cargoIndexAdapter.notifyItemRangeInserted(positionStart, cargoIndexModel.getInsertCount());
            }
        }
    }

    private void alertValidateIncomplete(String msg) {
        // The dialog is built once and reused; later calls only change its message before showing
        // it.
        if (validateDialog == null) {
            validateDialog = new DoubleOptionDialog.Builder(this)
                    .setNegativeButton("取消")
                    .setPositiveButton("去认证", (dialog, which) ->
                            ARouter.getInstance().build("/moduleUser/view/AuthenticateActivity").navigation())
                    .create();
        }
        validateDialog.setMessage(msg);
        validateDialog.show();
    }
}
