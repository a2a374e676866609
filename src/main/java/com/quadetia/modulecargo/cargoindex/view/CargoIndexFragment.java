/*
 * Shows a paged cargo list with pull-to-refresh and load-more, an origin and destination filter,
 * and a banner that appears while the device has no network. onCreate injects a CargoIndexModel
 * and a List<CargoItem>, puts one placeholder item in the list and builds a CargoIndexBiz
 * presenter from this view, the model and a CargoIndexRequest. The model and the adapter share
 * that same list, so the presenter's edits show up once the fragment calls an adapter notify
 * method from onRefreshComplete or onLoadMoreComplete. City choices go out through the host's
 * CargoListener and come back as a MessageSearchEventBus event that updates the request and
 * triggers a refresh. Contacting a shipper, releasing a vehicle and opening details each first
 * check login, and some also check authentication.
 */
package com.quadetia.modulecargo.cargoindex.view;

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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.hl.base.broadcast.INetworkCallBack;
import com.hl.base.broadcast.NetworkChangeReceiver;
import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.third.umeng.annotations.MobMapItem;
import com.hl.base.third.umeng.annotations.OnMobClick;
import com.hl.base.uitls.NetWorkUtil;
import com.hl.base.uitls.ToastUtil;
import com.quadetia.modulecargo.R;
import com.quadetia.modulecargo.cargoindex.adapter.CargoIndexAdapter;
import com.quadetia.modulecargo.cargoindex.model.CargoIndexModel;
import com.quadetia.modulecargo.cargoindex.model.CargoItem;
import com.quadetia.modulecargo.cargoindex.model.dagger.DaggerCargoModuleComponent;
import com.quadetia.modulecargo.cargoindex.presenter.CargoIndexBiz;
import com.quadetia.modulecargo.cargoindex.presenter.ICargoIndexPresenter;
import com.quadetia.modulecargo.cargoinfo.CargoInfoActivity;
import com.quadetia.modulecargo.eventbus.MessageSearchEventBus;
import com.quadetia.modulecargo.network.model.CargoIndexExtend;
import com.quadetia.modulecargo.network.model.CargoIndexRequest;
import com.quadetia.modulecargo.releaseVehicle.view.ReleaseVehicleActivity;
import com.quadetia.modulecommon.config.PermissionFragment;
import com.quadetia.modulecommon.network.model.Cargo;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;
import com.quadetia.modulecommon.widget.dialog.DoubleOptionDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the adapter's row listener and the network-change callback for the
 * pre-API-24 receiver.
 */
public class CargoIndexFragment extends PermissionFragment implements ICargoIndexView, CargoIndexAdapter.AdapterListener, INetworkCallBack {

    /**
     * One of these two values is kept in locationType so that a city picked later fills the right
     * end of the route.
     */
    public static final int TYPE_FROM = 0;
    public static final int TYPE_TO = 1;

    /**
     * Passed to startActivityForResult in onItemClick and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_CARGO_INFO = 1;

    private Context context;
    private Unbinder unbinder;

    @BindView(R.id.tvCargoIndex)
    TextView tvCargoIndex;
    @BindView(R.id.ivCargoIndex)
    ImageView ivCargoIndex;
    @BindView(R.id.tvCargoWatched)
    TextView tvCargoWatched;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.cargoRecyclerView)
    RecyclerView cargoRecyclerView;
    @BindView(R.id.llNetWorkErrorLayout)
    LinearLayout llNetWorkErrorLayout;

    @BindView(R.id.tvLocationStart)
    TextView tvLocationStart;
    @BindView(R.id.tvLocationEnd)
    TextView tvLocationEnd;

    @Inject
    CargoIndexModel cargoIndexModel;

    /**
     * The same list instance is handed to the model and to the adapter, so there is one copy of
     * the rows.
     */
    @Inject
    List<CargoItem> cargoItemList;

    private ICargoIndexPresenter iCargoIndexPresenter;
    private CargoListener cargoListener;

    private NetworkChangeReceiver networkChangeReceiver;

    /**
     * Set just before the city picker opens and read when the selection event arrives; it starts
     * at 0, which is TYPE_FROM.
     */
    private int locationType;

    /**
     * Filter sent with each list request; the presenter and the search dialog get this object by
     * reference, so their edits affect the next refresh.
     */
    private CargoIndexRequest cargoIndexRequest;

    private CargoIndexAdapter cargoIndexAdapter;

    //7.0及以上使用系统提供的网络状态回调
    private ConnectivityManager connectivityManager;

    /**
     * Only created on API 24 and above; below that networkChangeReceiver is used instead.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Adapter position of the item last opened, removed when the detail screen returns RESULT_OK.
     */
    private int currentIndex;
    /**
     * Built on first use and reused; only its message changes between calls.
     */
    private DoubleOptionDialog validateDialog;
    /**
     * Cached in onStart; dialogPhone and the watched tab read this copy, while onItemClick,
     * releaseVehicle and the route button fetch the user again.
     */
    private CurrentUser currentUser;

    public static CargoIndexFragment newInstance() {
        final CargoIndexFragment cargoIndexFragment = new CargoIndexFragment();
        return cargoIndexFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // 确保宿主实现了相关的接口
        if (context instanceof CargoListener) {
            cargoListener = (CargoListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement CargoIndexFragment.CargoListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注入依赖
        DaggerDisposablesComponent.create().inject(this);
        DaggerCargoModuleComponent.create().inject(this);

        cargoIndexRequest = new CargoIndexRequest();

        //初始化数据
        cargoItemList.add(new CargoItem(new Cargo<>()));
        // Paging starts at page 0 with the end flag cleared, so load-more is allowed until the
        // presenter reports the last page.
        cargoIndexModel.setCurrentPage(0);
        cargoIndexModel.setIsEndPage(false);
        cargoIndexModel.setCargoItemList(cargoItemList);

        iCargoIndexPresenter = new CargoIndexBiz(this, cargoIndexModel, cargoIndexRequest);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated rootView is kept across view recreation; receivers, the adapter and
        // listeners are set up only on the first inflate, and later calls only rebind the views.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_cargo_index, container, false);
            this.unbinder = ButterKnife.bind(this, rootView);
            //7.0以下使用广播监听网络变化
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                networkChangeReceiver = new NetworkChangeReceiver(this);
                context.registerReceiver(networkChangeReceiver, intentFilter);
            } else {
                //API 24 及以上
                //初始化连接管理器
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                networkCallback = new ConnectivityManager.NetworkCallback() {

                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);

                        // Network callbacks are not delivered on the main thread, so the view
                        // change is posted to it; the null check covers a banner that is not bound
                        // at that moment.
                        getActivity().runOnUiThread(() -> {
                            if (llNetWorkErrorLayout != null) {
                                // Connectivity is read again instead of inferred from which
                                // callback fired, so losing one network while another is still up
                                // keeps the banner hidden.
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
                    // An empty builder gives a default request, so the callback fires for whatever
                    // network the system grants.
                    NetworkRequest request = new NetworkRequest.Builder().build();
                    connectivityManager.requestNetwork(request, networkCallback);
                }
            }

            tvCargoIndex.getPaint().setFakeBoldText(true);

            // Marks the cargo-index tab as the selected one and dims the watched tab.
            ivCargoIndex.setVisibility(View.VISIBLE);
            tvCargoWatched.setAlpha(0.7f);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            cargoRecyclerView.setLayoutManager(linearLayoutManager);

            cargoIndexAdapter = new CargoIndexAdapter(context, cargoItemList, this);
            cargoRecyclerView.setAdapter(cargoIndexAdapter);

            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                @MobMapItem(event = "pull_refresh", key = "type", value = "cargoIndex")
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    iCargoIndexPresenter.refreshCargoList();
                }

                @Override
                @MobMapItem(event = "swipe_load_more", key = "type", value = "cargoIndex")
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Once the last page has loaded, the spinner is closed as a success and no
                    // request is sent.
                    if (cargoIndexModel.isIsEndPage()) {
                        refreshLayout.finishLoadMore(true);
                        return;
                    }

                    iCargoIndexPresenter.loadMoreCargoList();
                }
            });

        } else {
            this.unbinder = ButterKnife.bind(this, rootView);
        }

        //检测有没有网络
        llNetWorkErrorLayout.setVisibility(NetWorkUtil.isNetWorkConnecting() ? View.GONE : View.VISIBLE);

        //加载一次数据
        iCargoIndexPresenter.refreshCargoList();

        // A reused rootView may still be attached to its old container, and Android throws when a
        // view with a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null)
            parent.removeView(this.rootView);

        return this.rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        currentUser = BaseApplication.getInstance().getCurrentUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != unbinder)
            unbinder.unbind();

        // Registration happened once, on first inflate, so unregistering in onDestroy rather than
        // onDestroyView matches it.
        if (networkChangeReceiver != null)
            context.unregisterReceiver(networkChangeReceiver);

        if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            connectivityManager.unregisterNetworkCallback(networkCallback);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_CARGO_INFO:
                if (resultCode == Activity.RESULT_OK) {
                    // Removes the opened cargo and tells the adapter to shift the rows below it up
                    // by one.
                    cargoItemList.remove(currentIndex);
                    cargoIndexAdapter.notifyItemRemoved(currentIndex);
                }
                break;
        }
    }

    @OnClick({R.id.tvCargoWatched, R.id.tvLocationStart, R.id.ivStartLocation, R.id.tvLocationEnd,
            R.id.ivEndLocation, R.id.tvMore, R.id.ivMore, R.id.flReleaseVehicle,
            R.id.flDriverRoute,})
    void onClick(View v) {
        // One handler serves all the listed views; each branch below picks the action by view id.
        int id = v.getId();
        if (id == R.id.tvCargoWatched) {
            if (cargoListener != null) {
                // Uses the user cached in onStart; a null user is sent to the login screen.
                if (currentUser == null) {
                    ARouter.getInstance()
                            .build("/moduleUser/account/LoginActivity")
                            .navigation();
                } else {
                    cargoListener.onCargoWatchedClick();
                }
            }
        } else if (id == R.id.ivStartLocation || id == R.id.tvLocationStart) {
            if (cargoListener != null) {
                // Records which end is being chosen before the host opens the picker with no
                // preselected city.
                locationType = TYPE_FROM;
                cargoListener.showCityPicker(null);
            }
        } else if (id == R.id.ivEndLocation || id == R.id.tvLocationEnd) {
            if (cargoListener != null) {
                locationType = TYPE_TO;
                cargoListener.showCityPicker(null);
            }
        } else if (id == R.id.ivMore || id == R.id.tvMore) {
            if (cargoListener != null) {
                // Passes the shared request so the dialog can change filters on the same object
                // the presenter sends.
                cargoListener.showSearchDialog(cargoIndexRequest);
            }
        } else if (id == R.id.flReleaseVehicle) {
            releaseVehicle();
        } else if (id == R.id.flDriverRoute) {
            // Reads the user fresh rather than the cached copy before opening the route screen.
            if (BaseApplication.getInstance().getCurrentUser() == null) {
                //跳转到登录页
                ARouter.getInstance()
                        .build("/moduleUser/account/LoginActivity")
                        .navigation();
                return;
            }

            ARouter.getInstance().build("/quadetia/track/NavigateActivity").navigation();
        }
    }

    @OnMobClick("enter_release_vehicle")
    private void releaseVehicle() {
        CurrentUser currentUser = BaseApplication.getInstance().getCurrentUser();
        if (currentUser != null) {
            if (currentUser.isAuth()) {
                Intent intent = new Intent(context, ReleaseVehicleActivity.class);
                startActivity(intent);
            } else {
                alertValidateIncomplete("认证通过后，才能发布空车");
            }
        } else {
            ARouter.getInstance()
                    .build("/moduleUser/account/LoginActivity")
                    .navigation();
        }
    }

    /**
     * 选择地址后信息的回显
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSearchEventBus(MessageSearchEventBus bus) {
        // A null selection leaves the filter unchanged, but the list is still refreshed below; for
        // example, tapping tvLocationEnd sets locationType to 1, so the event writes toCode and
        // toAdrName and sets the text of tvLocationEnd.
        SelectLocation selectLocation = bus.getSelectLocation();
        if (selectLocation != null) {
            if (locationType == TYPE_FROM) {
                cargoIndexRequest.setFromCode(selectLocation.getCode());
                String location = selectLocation.getShortName("发货地");
                cargoIndexRequest.setFromAdrName(location);
                tvLocationStart.setText(location);
            } else {
                cargoIndexRequest.setToCode(selectLocation.getCode());
                String location = selectLocation.getShortName("收货地");
                cargoIndexRequest.setToAdrName(location);
                tvLocationEnd.setText(location);
            }
        }
        iCargoIndexPresenter.refreshCargoList();
    }

    @Override
    public void addDispose(DisposableObserver disposableObserver) {
        // The presenter registers each request's observer here, so it is disposed along with the
        // inherited disposables.
        disposables.add(disposableObserver);
    }

    @Override
    public void toastMessage(String str) {
        ToastUtil.showCustumeToast(context, str);
    }

    @Override
    public void onRefreshComplete(boolean isSuccess) {
        // Both completion callbacks lock on the fragment, so a refresh and a load-more finishing
        // together don't update the layout and the adapter at once.
        synchronized (this) {
            // The refresh header closes after a 2000 ms delay; only a successful refresh hides the
            // banner and rebinds every row, because a refresh may replace the list contents.
            refreshLayout.finishRefresh(2000, isSuccess);
            if (isSuccess) {
                llNetWorkErrorLayout.setVisibility(View.GONE);
                cargoIndexAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadMoreComplete(boolean isSuccess) {
        synchronized (this) {
            refreshLayout.finishLoadMore(isSuccess);
            if (isSuccess && cargoIndexModel.getInsertCount() > 0) {
                // New rows are at the end; with 25 items after 10 were added, positionStart is 25
                // - 10 = 15 and rows 15 to 24 are inserted.
                int positionStart = cargoIndexModel.getCargoItemList().size() - cargoIndexModel.getInsertCount();
                cargoIndexAdapter.notifyItemRangeInserted(positionStart, cargoIndexModel.getInsertCount());
            }
        }
    }

    @Override
    public void dialogPhone(CargoItem cargoItem) {
        // Relies on the user cached in onStart; the phone is read after casting the item's extend
        // to CargoIndexExtend.
        if (currentUser == null) {
            ARouter.getInstance()
                    .build("/moduleUser/account/LoginActivity")
                    .navigation();
        } else {
            if (currentUser.isAuth()) {
                CargoIndexExtend cargoIndexExtend = (CargoIndexExtend) cargoItem.getExtend();
                callPhone(cargoIndexExtend.getMobile());
            } else {
                alertValidateIncomplete("认证通过后，才能联系货主");
            }
        }
    }

    @Override
    public void onItemClick(Context context, CargoItem cargoItem, int index) {
        // Stored before the login check, so it changes even when the user is sent to login instead
        // of the detail screen.
        currentIndex = index;

        CurrentUser currentUser = BaseApplication.getInstance().getCurrentUser();
        // Needs both a user and a non-empty mobile ticket; otherwise the login screen opens.
        if (currentUser == null || TextUtils.isEmpty(currentUser.getMobileTicket())) {
            ARouter.getInstance()
                    .build("/moduleUser/account/LoginActivity")
                    .navigation();
        } else {
            Intent intent = new Intent(context, CargoInfoActivity.class);
            // The extra keys are literal strings, so the detail activity must read these exact
            // keys.
            intent.putExtra("CargoInfoActivity.ARGS_NAME_CARGO_ID", cargoItem.getCargoId());
            intent.putExtra("CargoInfoActivity.ARGS_NAME_IS_BIG_CARGO", cargoItem.getIsBigCargo());
            startActivityForResult(intent, REQUEST_CODE_CARGO_INFO);
        }
    }

    /**
     * Shows the given message in the shared dialog, whose positive button opens the authentication
     * screen.
     */
    private void alertValidateIncomplete(String str) {
        if (validateDialog == null) {
            validateDialog = new DoubleOptionDialog.Builder(context)
                    .setNegativeButton("取消")
                    .setPositiveButton("去认证", (dialog, which) -> {
                        // 跳转到认证页
                        ARouter.getInstance()
                                .build("/moduleUser/view/AuthenticateActivity")
                                .navigation();
                    })
                    .create();
        }
        validateDialog.setMessage(str);
        validateDialog.show();
    }

    @Override
    public void onNetWorkStateChange() {
        // Receiver path for API levels below 24, doing the same check as the NetworkCallback.
        llNetWorkErrorLayout.setVisibility(NetWorkUtil.isNetWorkConnecting() ? View.GONE : View.VISIBLE);
    }


    /**
     * Contract the host activity must implement; onAttach rejects any other host.
     */
    public interface CargoListener {

        void showCityPicker(SelectLocation selectLocation);

        void showSearchDialog(CargoIndexRequest cargoIndexRequest);

        void onCargoWatchedClick();
    }
}
