/*
 * Loads the watched customers page by page into the injected CustomerModel and tells the view how
 * each load ended. Both public methods build a request map, call the watched-customer service, and
 * map the reply through ResultMapConsumer on an io thread. A DisposableObserver receives the
 * result on the Android main thread and converts each CustomerResponse into a CustomerItem.
 * Refresh replaces the model's list and sets currentPage to 1, while load-more appends and
 * advances currentPage. A single isRequestingData flag guards both methods, so any call made while
 * a request is pending returns without doing anything.
 */
package com.quadetia.modulecargo.cargowatched.presenter;

import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.quadetia.modulecargo.cargowatched.model.CustomerItem;
import com.quadetia.modulecargo.cargowatched.model.CustomerModel;
import com.quadetia.modulecargo.cargowatched.view.IWatchedCustomerView;
import com.quadetia.modulecargo.network.CargoServiceConfig;
import com.quadetia.modulecargo.network.model.CustomerResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WatchedCustomerBiz implements IWatchedCustomerPresenter {

    private CustomerModel customerModel;
    private IWatchedCustomerView iWatchedCustomerView;

    /**
     * Set to true when a request starts and cleared only in onError or onComplete; onNext alone
     * does not clear it.
     */
    private boolean isRequestingData;

    public WatchedCustomerBiz(IWatchedCustomerView iWatchedCustomerView, CustomerModel customerModel){
        this.iWatchedCustomerView = iWatchedCustomerView;
        this.customerModel = customerModel;
    }

    @Override
    public void refreshWatchedCustomer() {
        // Drops the call outright while a refresh or load-more is pending, rather than queuing it.
        if (isRequestingData){
            return;
        }
        isRequestingData = true;

        Map<String,String> requestMap = new HashMap<>();
        // Refresh always asks for page 1 with a fixed size of 10, whatever page the model is
        // currently on.
        requestMap.put("pageNum", 1 + "");
        requestMap.put("pageSize", 10 + "");

        // The service call is subscribed on an io scheduler and the ResultMapConsumer mapping runs
        // on io. The final observeOn below then delivers every callback on the Android main
        // thread, where the model and view are changed.
        Observable<List<CustomerResponse>> customerObservable = ApiRequestManager.getInstance()
                .createService(CargoServiceConfig.WatchedCustomerService.class)
                .getCustomerList(requestMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<List<CustomerResponse>>(new ArrayList<>()));

        DisposableObserver<List<CustomerResponse>> stringDisposableObserver = new DisposableObserver<List<CustomerResponse>>() {
            @Override
            public void onNext(List<CustomerResponse> customerResponse) {
                // A refresh always clears the end-of-list mark, even when the first page comes
                // back empty.
                customerModel.setEndPage(false);
                List<CustomerItem> tempList = customerModel.getItemList();
                // Clears the model's own list in place instead of replacing it, so every holder of
                // that list reference sees the new contents.
                tempList.clear();

                for(CustomerResponse cr : customerResponse){
                    CustomerItem item = new CustomerItem();
                    item.setAtteId(cr.getAtteId());
                    item.setAvatar(cr.getAvatar());
                    item.setCargoCount(cr.getCargoCount());
                    item.setCargoOwnerName(cr.getCargoOwnerName());
                    item.setItemType(0);
                    tempList.add(item);
                }

                // The page counter is reset only on success. A failed refresh leaves the previous
                // page number and the list untouched, because clearing happens only here in
                // onNext.
                customerModel.setCurrentPage(1);
                // Holds only this response's row count; for example, a full first page sets it to
                // 10.
                customerModel.setInsertCount(customerResponse.size());

                iWatchedCustomerView.onCustomerRefreshComplete(true);
            }

            // Reports failure to the view and shows a message extracted from the exception. It
            // then frees the flag so the next refresh or load-more can run.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iWatchedCustomerView.onCustomerRefreshComplete(false);
                iWatchedCustomerView.toastMessage(ApiTaskExceptionUtil.extractExceptionMessage(e));
                isRequestingData = false;
            }

            // Normal end of the stream. The flag is cleared here rather than in onNext, so a new
            // request can begin only after the stream finishes.
            @Override
            public void onComplete() {
                isRequestingData = false;
            }
        };
        // The view receives the observer before subscription, so it holds a handle to the request
        // from its start.
        iWatchedCustomerView.addDispose(stringDisposableObserver);
        customerObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringDisposableObserver);
    }

    @Override
    public void loadMoreWatchedCustomer() {
        if (isRequestingData){
            return;
        }
        isRequestingData = true;

        Map<String,String> requestMap = new HashMap<>();
        // Requests the page after the last one loaded. With currentPage at 1 after a refresh, this
        // sends pageNum 2.
        requestMap.put("pageNum", (customerModel.getCurrentPage() + 1) + "");
        requestMap.put("pageSize", 10 + "");

        Observable<List<CustomerResponse>> customerObservable = ApiRequestManager.getInstance()
                .createService(CargoServiceConfig.WatchedCustomerService.class)
                .getCustomerList(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<List<CustomerResponse>>(new ArrayList<>()));

        DisposableObserver<List<CustomerResponse>> stringDisposableObserver = new DisposableObserver<List<CustomerResponse>>() {
            @Override
            public void onNext(List<CustomerResponse> customerResponse) {
                // Advances on every successful response, even an empty one. For example, if page 2
                // returns nothing, currentPage becomes 2 and the next load-more asks for page 3.
                customerModel.addCurrentPage();
                List<CustomerItem> tempList = customerModel.getItemList();
                // Holds only the size of this page. For example, with 15 items already loaded and
                // 7 arriving, it becomes 7 while the list grows to 22.
                customerModel.setInsertCount(customerResponse.size());
                // Only an empty page marks the end; a short page, such as 4 rows of 10, does not.
                customerModel.setEndPage(customerResponse.size() == 0);

                for (CustomerResponse cr : customerResponse){
                    CustomerItem item = new CustomerItem();
                    item.setAtteId(cr.getAtteId());
                    item.setAvatar(cr.getAvatar());
                    item.setCargoCount(cr.getCargoCount());
                    item.setCargoOwnerName(cr.getCargoOwnerName());
                    tempList.add(item);
                }

                // Called after the list and counters have been updated.
                iWatchedCustomerView.onCustomerLoadMoteComplete(true);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iWatchedCustomerView.onCustomerLoadMoteComplete(false);
                iWatchedCustomerView.toastMessage(ApiTaskExceptionUtil.extractExceptionMessage(e));
                // Without this reset, every later refresh or load-more would return at the guard.
                isRequestingData = false;
            }

            @Override
            public void onComplete() {
                isRequestingData = false;
            }
        };
        iWatchedCustomerView.addDispose(stringDisposableObserver);
        customerObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringDisposableObserver);
    }
}
