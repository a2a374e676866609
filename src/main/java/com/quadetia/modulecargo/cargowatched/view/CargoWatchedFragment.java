/*
 * Shows two refreshable, swipeable lists of watched items, cargo owners and routes, in one
 * fragment, with two tabs that switch which list is visible. onCreate injects the item lists and
 * models, puts a placeholder item of type 1 into any empty list, and builds one presenter per list
 * with this fragment as its view. onCreateView builds or reuses the view, wires adapters and
 * refresh listeners over the injected lists, then asks both presenters to refresh. Presenters
 * report back through the refresh and load-more callbacks, which update the refresh layouts, the
 * add button and the adapters. A long press deletes an item by calling the service directly and
 * removing it by position.
 */
package com.quadetia.modulecargo.cargowatched.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hl.base.BaseFragment;
import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.third.umeng.annotations.OnMobClick;
import com.hl.base.uitls.ToastUtil;
import com.hl.base.uitls.recyclerview.ItemTouchHelperCallback;
import com.quadetia.modulecargo.R;
import com.quadetia.modulecargo.R2;
import com.quadetia.modulecargo.cargowatched.adapter.WatchedCustomerAdapter;
import com.quadetia.modulecargo.cargowatched.adapter.WatchedRouteAdapter;
import com.quadetia.modulecargo.cargowatched.model.CustomerItem;
import com.quadetia.modulecargo.cargowatched.model.CustomerModel;
import com.quadetia.modulecargo.cargowatched.model.RouteItem;
import com.quadetia.modulecargo.cargowatched.model.RouteModel;
import com.quadetia.modulecargo.cargowatched.model.dagger.DaggerCustomerModuleComponent;
import com.quadetia.modulecargo.cargowatched.presenter.IWatchedCustomerPresenter;
import com.quadetia.modulecargo.cargowatched.presenter.IWatchedRoutePresenter;
import com.quadetia.modulecargo.cargowatched.presenter.WatchedCustomerBiz;
import com.quadetia.modulecargo.cargowatched.presenter.WatchedRouteBiz;
import com.quadetia.modulecargo.network.CargoServiceConfig;
import com.quadetia.modulecommon.widget.dialog.DoubleOptionDialog;
import com.quadetia.modulecommon.widget.dialog.ProgressDialog;
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view for both presenters and as the click listener for both adapters, so every
 * callback for either list ends up in this one class.
 */
public class CargoWatchedFragment extends BaseFragment
        implements IWatchedCustomerView, IWatchedRouteView,
        WatchedCustomerAdapter.Listener, WatchedRouteAdapter.Listener {

    @BindView(R2.id.tvCargoIndex)
    TextView tvCargoIndex;
    @BindView(R2.id.ivCargoWatched)
    ImageView ivCargoWatched;
    @BindView(R2.id.tvCargoWatched)
    TextView tvCargoWatched;
    @BindView(R2.id.tvWatchedCustomer)
    TextView tvWatchedCustomer;
    @BindView(R2.id.tvWatchedRoute)
    TextView tvWatchedRoute;
    @BindView(R2.id.customerRecyclerView)
    RecyclerView customerRecyclerView;
    @BindView(R2.id.routeRecyclerView)
    RecyclerView routeRecyclerView;
    @BindView(R2.id.ownerRefreshLayout)
    SmartRefreshLayout ownerRefreshLayout;
    @BindView(R2.id.routeRefreshLayout)
    SmartRefreshLayout routeRefreshLayout;
    @BindView(R2.id.ivAddWatchItem)
    ImageView ivAddWatchItem;

    /**
     * Set on every onCreateView and released only in onDestroy, so bound views stay valid while
     * the cached root view is reused.
     */
    private Unbinder unbinder;

    private ItemTouchHelperExtension ownerItemTouchHelper;
    private WatchedCustomerAdapter customerAdapter;
    private ItemTouchHelperExtension routeItemTouchHelper;
    private WatchedRouteAdapter routeAdapter;

    /**
     * The host activity, checked in onAttach; a tap on tvCargoIndex is forwarded to it.
     */
    private CargoWatchedListener listener;
    private Context context;

    /**
     * Codes 1 and 2 open the add screens and trigger a refresh only on RESULT_OK; codes 3 and 4
     * open detail screens and redraw one row whatever the result.
     */
    private static final int REQUEST_CODE_ADD_OWNER = 1;
    private static final int REQUEST_CODE_ADD_ROUTE = 2;
    private static final int REQUEST_CODE_OWNER_LIST = 3;
    private static final int REQUEST_CODE_ROUTE_LIST = 4;
    /**
     * Position of the last tapped row, shared by both lists; onActivityResult reads it for
     * whichever detail request returns.
     */
    private int currentIndex;

    private DoubleOptionDialog confirmDialog;
    private ProgressDialog progressDialog;

    /**
     * Only the ROUTE value opens the route tab; any other value, including the CARGO value or an
     * unset 0, opens the owner tab.
     */
    public static final int ARGS_NAME_INDEX_FLAG_CARGO = 1;
    public static final int ARGS_NAME_INDEX_FLAG_ROUTE = 2;
    private int indexFlag;

    /**
     * Filled by DaggerCustomerModuleComponent in onCreate, so these fields are null until onCreate
     * has run.
     */
    @Inject
    List<CustomerItem> customerItemList;
    @Inject
    CustomerModel customerModel;
    private IWatchedCustomerPresenter customerPresenter;

    @Inject
    List<RouteItem> routeItemList;
    @Inject
    RouteModel routeModel;
    private IWatchedRoutePresenter routePresenter;


    /**
     * Opens on the owner tab.
     */
    public static CargoWatchedFragment newInstance() {
        CargoWatchedFragment fragment = new CargoWatchedFragment();
        fragment.setIndexFlag(ARGS_NAME_INDEX_FLAG_CARGO);
        return fragment;
    }

    public static CargoWatchedFragment newInstance(int indexFlag) {
        CargoWatchedFragment fragment = new CargoWatchedFragment();
        fragment.setIndexFlag(indexFlag);
        return fragment;
    }

    /**
     * Fails fast with a RuntimeException unless the host implements CargoWatchedListener, so
     * listener is non-null once attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof CargoWatchedListener) {
            listener = (CargoWatchedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement CargoWatchedListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, since the lists and models used just below are only set by
        // these components.
        DaggerDisposablesComponent.create().inject(this);
        DaggerCustomerModuleComponent.create().inject(this);
        // Resets paging to page 0 before the model is handed to its presenter.
        customerModel.setCurrentPage(0);
        // An empty list gets one item of type 1 as a placeholder; other code treats a type-1 first
        // item as "no real items", for example hiding the add button. Empty list gives size 1 with
        // a single type-1 item.
        if (customerItemList.size() == 0) {
            CustomerItem customerItem = new CustomerItem();
            customerItem.setItemType(1);
            customerItemList.add(customerItem);
        }
        customerModel.setItemList(customerItemList);
        routeModel.setCurrentPage(0);
        if (routeItemList.size() == 0) {
            RouteItem routeItem = new RouteItem();
            routeItem.setItemType(1);
            routeItemList.add(routeItem);
        }
        routeModel.setItemList(routeItemList);
        // Presenters are created only after both models have their page and list set, and receive
        // this fragment as their view.
        customerPresenter = new WatchedCustomerBiz(this, customerModel);
        routePresenter = new WatchedRouteBiz(this, routeModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view re-creation, so inflation and all wiring run once; later calls
        // only rebind ButterKnife to the existing views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cargo_watched, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            tvCargoWatched.getPaint().setFakeBoldText(true);
            ivCargoWatched.setVisibility(View.VISIBLE);
            tvCargoIndex.setAlpha(0.7f);
            // Picks the starting tab: the visible refresh layout and the selected tab text always
            // change together, and onClick relies on that pairing.
            if (indexFlag != ARGS_NAME_INDEX_FLAG_ROUTE) {
                routeRefreshLayout.setVisibility(View.GONE);
                tvWatchedRoute.setSelected(false);
                ownerRefreshLayout.setVisibility(View.VISIBLE);
                tvWatchedCustomer.setSelected(true);
            } else {
                routeRefreshLayout.setVisibility(View.VISIBLE);
                tvWatchedRoute.setSelected(true);
                ownerRefreshLayout.setVisibility(View.GONE);
                tvWatchedCustomer.setSelected(false);
            }
            ownerItemTouchHelper = new ItemTouchHelperExtension(new ItemTouchHelperCallback());
            ownerItemTouchHelper.attachToRecyclerView(customerRecyclerView);
            customerRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            customerAdapter = new WatchedCustomerAdapter(context, customerItemList, ownerItemTouchHelper, this);
            customerRecyclerView.setAdapter(customerAdapter);
            // Load-more stays off until a successful refresh returns real items;
            // onCustomerRefreshComplete turns it on.
            ownerRefreshLayout.setEnableLoadMore(false);
            ownerRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // On the last page no request is sent; the callback is called directly so the
                    // load-more spinner stops.
                    if (customerModel.isEndPage()) {
                        onCustomerLoadMoteComplete(true);
                    } else {
                        customerPresenter.loadMoreWatchedCustomer();
                    }
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    customerPresenter.refreshWatchedCustomer();
                }
            });

            routeItemTouchHelper = new ItemTouchHelperExtension(new ItemTouchHelperCallback());
            routeItemTouchHelper.attachToRecyclerView(routeRecyclerView);
            routeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            routeAdapter = new WatchedRouteAdapter(context, routeItemList, routeItemTouchHelper, this);
            routeRecyclerView.setAdapter(routeAdapter);
            routeRefreshLayout.setEnableLoadMore(false);
            routeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    if (routeModel.isEndPage()) {
                        onRouteLoadMoteComplete(true);
                    } else {
                        routePresenter.loadMoreWatchedRoute();
                    }
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    routePresenter.refreshWatchedRoute();
                }
            });
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        // Both lists are refreshed on every view creation, including when the cached view is
        // reused.
        customerPresenter.refreshWatchedCustomer();
        routePresenter.refreshWatchedRoute();
        // Detach the cached root view from its previous parent before reuse
        parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent; returning rootView still attached to its old container
        // would make adding it again throw IllegalStateException.
        if (null != parent) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Unbinding happens here rather than in onDestroyView because the views live as long as the
     * cached rootView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * A tab tap only acts when its list is hidden, then shows it and sets the add button: hidden
     * when the first item is the type-1 placeholder, shown otherwise. A list holding only the
     * placeholder gives GONE; a list whose first item is type 0 gives VISIBLE.
     */
    @OnClick({R2.id.tvCargoIndex, R2.id.tvWatchedCustomer, R2.id.tvWatchedRoute, R2.id.ivAddWatchItem})
    void onClick(View view) {
        int id = view.getId();
        if(id == R.id.tvCargoIndex) {
            if (listener != null) {
                listener.onCargoIndexClick();
            }
        } else if (id == R.id.tvWatchedCustomer) {
            if (ownerRefreshLayout.getVisibility() == View.GONE) {
                routeRefreshLayout.setVisibility(View.GONE);
                tvWatchedRoute.setSelected(false);
                ownerRefreshLayout.setVisibility(View.VISIBLE);
                tvWatchedCustomer.setSelected(true);
                ivAddWatchItem.setVisibility(!customerItemList.isEmpty() && customerItemList.get(0).getItemType() == 1 ? View.GONE : View.VISIBLE);
            }
        } else if (id == R.id.tvWatchedRoute) {
            if (routeRefreshLayout.getVisibility() == View.GONE) {
                routeRefreshLayout.setVisibility(View.VISIBLE);
                tvWatchedRoute.setSelected(true);
                ownerRefreshLayout.setVisibility(View.GONE);
                tvWatchedCustomer.setSelected(false);
                ivAddWatchItem.setVisibility(!routeItemList.isEmpty() && routeItemList.get(0).getItemType() == 1 ? View.GONE : View.VISIBLE);
            }
        } else if (id == R.id.ivAddWatchItem) {
            // The add button picks its target screen from which tab text is selected.
            if (tvWatchedCustomer.isSelected()) {
                addWatchOwner();
            } else {
                addWatchRoute();
            }
        }
    }

    /**
     * The annotation tags this call with the event name "add_watch_owner".
     */
    @OnMobClick("add_watch_owner")
    private void addWatchOwner() {
        startActivityForResult(new Intent(context, AddCargoOwnerActivity.class), REQUEST_CODE_ADD_OWNER);
    }

    @OnMobClick("add_watch_route")
    private void addWatchRoute() {
        startActivityForResult(new Intent(context, AddRouteActivity.class), REQUEST_CODE_ADD_ROUTE);
    }

    /**
     * Dispatches on which screen returned; unknown codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_ADD_OWNER:
                if (resultCode == Activity.RESULT_OK) {
                    customerPresenter.refreshWatchedCustomer();
                }
                break;
            case REQUEST_CODE_ADD_ROUTE:
                if (resultCode == Activity.RESULT_OK) {
                    routePresenter.refreshWatchedRoute();
                }
                break;
            case REQUEST_CODE_OWNER_LIST:
                // Redraws the row at currentIndex, the position recorded when it was tapped, so
                // changes made on the detail screen show up.
                customerAdapter.notifyItemChanged(currentIndex);
                break;
            case REQUEST_CODE_ROUTE_LIST:
                routeAdapter.notifyItemChanged(currentIndex);
                break;
            default:
                break;
        }
    }

    /**
     * Presenters hand their observers here so they are kept in the fragment's disposables together
     * with the delete observer.
     */
    @Override
    public void addDispose(DisposableObserver disposableObserver) {
        disposables.add(disposableObserver);
    }

    @Override
    public void toastMessage(String message) {
        ToastUtil.showCustumeToast(context, message);
    }

    /**
     * Ends the refresh animation after a 2000 ms delay. On success an empty list gets the type-1
     * placeholder, load-more is turned off and the add button hides if this tab is active;
     * otherwise the button shows and load-more is turned on. The adapter is then fully redrawn. On
     * failure the list and adapter are left unchanged. It locks on the fragment, the same lock the
     * delete result uses.
     */
    @Override
    public void onRouteRefreshComplete(boolean isSuccess) {
        synchronized (CargoWatchedFragment.this) {
            routeRefreshLayout.finishRefresh(2000, isSuccess);
            if (isSuccess) {
                if (routeItemList.size() == 0) {
                    if (tvWatchedRoute.isSelected()) {
                        ivAddWatchItem.setVisibility(View.GONE);
                    }
                    RouteItem routeItem = new RouteItem();
                    routeItem.setItemType(1);
                    routeItemList.add(routeItem);
                    routeRefreshLayout.setEnableLoadMore(false);
                } else {
                    if (tvWatchedRoute.isSelected()) {
                        ivAddWatchItem.setVisibility(View.VISIBLE);
                    }
                    routeRefreshLayout.setEnableLoadMore(true);
                }
                routeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stops the load-more spinner and, on success, tells the adapter only about the rows just
     * appended.
     */
    @Override
    public void onRouteLoadMoteComplete(boolean isSuccess) {
        synchronized (CargoWatchedFragment.this) {
            routeRefreshLayout.finishLoadMore(isSuccess);
            if (isSuccess) {
                if (routeModel.getInsertCount() > 0) {
                    // New items are taken to sit at the end of the list. Example: 25 items with
                    // insertCount 10 give position 15, so rows 15 to 24 are announced as inserted.
                    int position = routeModel.getItemList().size() - routeModel.getInsertCount();
                    routeAdapter.notifyItemRangeInserted(position, routeModel.getInsertCount());
                }
            }
        }
    }

    /**
     * Same steps as onRouteRefreshComplete, applied to the owner list, its refresh layout and the
     * owner tab.
     */
    @Override
    public void onCustomerRefreshComplete(boolean isSuccess) {
        synchronized (CargoWatchedFragment.this) {
            ownerRefreshLayout.finishRefresh(2000, isSuccess);
            if (isSuccess) {
                if (customerItemList.size() == 0) {
                    if (tvWatchedCustomer.isSelected()) {
                        ivAddWatchItem.setVisibility(View.GONE);
                    }
                    CustomerItem customerItem = new CustomerItem();
                    customerItem.setItemType(1);
                    customerItemList.add(customerItem);
                    ownerRefreshLayout.setEnableLoadMore(false);
                } else {
                    if (tvWatchedCustomer.isSelected()) {
                        ivAddWatchItem.setVisibility(View.VISIBLE);
                    }
                    ownerRefreshLayout.setEnableLoadMore(true);
                }
                customerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same as onRouteLoadMoteComplete for the owner list; with 12 items and insertCount 2 it
     * announces rows 10 and 11.
     */
    @Override
    public void onCustomerLoadMoteComplete(boolean isSuccess) {
        synchronized (CargoWatchedFragment.this) {
            ownerRefreshLayout.finishLoadMore(isSuccess);
            if (isSuccess) {
                if (customerModel.getInsertCount() > 0) {
                    int position = customerModel.getItemList().size() - customerModel.getInsertCount();
                    customerAdapter.notifyItemRangeInserted(position, customerModel.getInsertCount());
                }
            }
        }
    }

    /**
     * Records the position for the later notifyItemChanged and opens the detail screen with the
     * item under the owner extra key.
     */
    @Override
    @OnMobClick("preview_watch_owner_cargo")
    public void onCustomerClicked(CustomerItem customerItem, int position) {
        currentIndex = position;
        Intent intent = new Intent(context, WatchedCustomerActivity.class);
        intent.putExtra("WatchedCustomerActivity.ARGS_NAME_CUSTOMER", customerItem);
        startActivityForResult(intent, REQUEST_CODE_OWNER_LIST);
    }

    /**
     * Asks for confirmation first; only the positive button deletes, with isCustomer true so the
     * owner list is edited.
     */
    @Override
    public void onCustomerLongClick(CustomerItem customerItem, int position) {
        confirmDialog = new DoubleOptionDialog.Builder(context)
                .setMessage("是否删除货主")
                .setPositiveButton((dialogInterface, i) ->
                        deleteOwner(customerItem.getAtteId(), position, true))
                .create();
        confirmDialog.show();
    }

    @Override
    public void addOwner() {
        addWatchOwner();
    }

    /**
     * Opens the same detail activity as owners, but passes the item under the route extra key; the
     * position is recorded as for owners.
     */
    @Override
    @OnMobClick("preview_watch_route")
    public void onRouteClick(RouteItem routeItem, int position) {
        currentIndex = position;
        Intent intent = new Intent(context, WatchedCustomerActivity.class);
        intent.putExtra("WatchedCustomerActivity.ARGS_NAME_ROUTE", routeItem);
        startActivityForResult(intent, REQUEST_CODE_ROUTE_LIST);
    }

    /**
     * Same confirmation flow as for owners, but with isCustomer false so the route list is edited.
     */
    @Override
    public void onRouteLongClick(RouteItem routeItem, int position) {
        confirmDialog = new DoubleOptionDialog.Builder(context)
                .setMessage("是否删除路线")
                .setPositiveButton((dialogInterface, i) ->
                        deleteOwner(routeItem.getAtteId(), position, false))
                .create();
        confirmDialog.show();
    }

    @Override
    public void addRote() {
        addWatchRoute();
    }

    /**
     * Deletes one watched entry by atteId for either list. The request runs on an io thread, the
     * progress dialog is shown on the main thread at subscribe time, the response is mapped on io
     * by ResultMapConsumer, and the result reaches the observer on the main thread.
     */
    private void deleteOwner(String atteId, int position, boolean isCustomer) {
        CargoServiceConfig.CommonService service =
                ApiRequestManager.getInstance()
                        .createService(CargoServiceConfig.CommonService.class);
        Observable<String> observable = service.deleteAttentionById(atteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Created once and reused by later deletions.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog.Builder(context)
                                .setMessage("正在删除...")
                                .create();
                    }
                    progressDialog.show();
                })
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(""));
        DisposableObserver disposableObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String atteId) {
                synchronized (CargoWatchedFragment.this) {
                    progressDialog.dismissImmediately();
                    if (isCustomer) {
                        // Removes by the position captured at long-press time, then notifies just
                        // that row so the other rows keep their place.
                        customerItemList.remove(position);
                        customerAdapter.notifyItemRemoved(position);
                    } else {
                        routeItemList.remove(position);
                        routeAdapter.notifyItemRemoved(position);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Shows the extracted error message while the dialog closes; the list is left
                // unchanged.
                progressDialog.dismiss(ApiTaskExceptionUtil.extractExceptionMessage(e), 1);
            }

            @Override
            public void onComplete() {

            }
        };
        // Registered before subscribing so the observer is held by the fragment's disposables.
        disposables.add(disposableObserver);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);
    }

    /**
     * Read only when onCreateView first builds the view, so it must be set before the view is
     * created.
     */
    public void setIndexFlag(int indexFlag) {
        this.indexFlag = indexFlag;
    }

    /**
     * Implemented by the host activity, which is told when the tvCargoIndex label is tapped.
     */
    public interface CargoWatchedListener {
        public void onCargoIndexClick();
    }
}
