/*
 * Pages the quotation list into QuotationListModel and lets the user cancel or reprice a single
 * quotation. Refresh and load-more share the isRequestingData flag, so while either list request
 * is pending, both return at once. The flag is cleared in onComplete or onError.
 * QuotationListRequest holds the page to fetch next, the state filter and an optional
 * vehicle-number-or-driver-name search, and its page moves only when a page arrives. Cancel and
 * change ignore the flag and report their outcome to IQuotationListView with the row position they
 * were called with.
 */
package com.quadetia.moduleQuotation.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.hl.base.uitls.ToastUtil;
import com.quadetia.moduleQuotation.model.QuotationListModel;
import com.quadetia.moduleQuotation.network.QuotationServiceConfig;
import com.quadetia.moduleQuotation.network.model.QuotationCargo;
import com.quadetia.moduleQuotation.network.model.QuotationCargoExtend;
import com.quadetia.moduleQuotation.network.model.QuotationListRequest;
import com.quadetia.moduleQuotation.network.model.QuotationListResponse;
import com.quadetia.moduleQuotation.view.IQuotationListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuotationListBiz implements IQuotationListPresenter {
    /**
     * Changed in place: pageIndex moves as pages load, while state and the search text are only
     * read here.
     */
    private QuotationListRequest quotationListRequest;
    private QuotationListModel quotationListModel;
    private IQuotationListView iQuotationListView;
    /**
     * Set from the start of a list request until onComplete or onError. onNext does not clear it,
     * so a list request started from inside refreshComplete or loadMoreComplete is dropped.
     */
    private boolean isRequestingData;
    private Context context;

    public QuotationListBiz(Context context, QuotationListRequest quotationListRequest, QuotationListModel quotationListModel,
                            IQuotationListView iQuotationListView) {
        this.quotationListRequest = quotationListRequest;
        this.quotationListModel = quotationListModel;
        this.iQuotationListView = iQuotationListView;
        this.context = context;
    }

    @Override
    public void refreshQuotationList() {
        // Drops the call while any list request, refresh or load-more, is still pending.
        if (isRequestingData) {
            return;
        }
        isRequestingData = true;

        // pageIndex is set to 1 here and bumped to 2 on success, so pageIndex always names the
        // next page to load, not the loaded one. A failed refresh keeps the rows loaded so far,
        // so it puts back the page that follows them.
        final int nextPageIndex = quotationListRequest.getPageIndex();
        // The limit of 10 is written both to the request object and to the body, and the body
        // sends page 1 as a literal.
        quotationListRequest.setPageIndex(1);
        quotationListRequest.setPageLimit(10);
        Map<String, String> body = new HashMap<>();
        body.put("pageIndex", "1");
        body.put("pageLimit", String.valueOf(10));
        body.put("state", String.valueOf(quotationListRequest.getState()));
        // The search term is sent only when it is neither null nor empty; otherwise the body has
        // no vehicleNoOrDriverName key at all.
        if (!TextUtils.isEmpty(quotationListRequest.getVehicleNoOrDriverName())) {
            body.put("vehicleNoOrDriverName", quotationListRequest.getVehicleNoOrDriverName());
        }

        Observable<QuotationListResponse> apiTask = ApiRequestManager.getInstance().createService(QuotationServiceConfig.class)
                .getQuotationList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<QuotationListResponse>(new QuotationListResponse()));

        DisposableObserver<QuotationListResponse> observer = new DisposableObserver<QuotationListResponse>() {
            @Override
            public void onNext(QuotationListResponse response) {
                // Page 1 has just loaded, so pageIndex goes from 1 to 2 here.
                synchronized (QuotationListBiz.this){
                    quotationListRequest.setPageIndex(quotationListRequest.getPageIndex() + 1);
                    quotationListModel.setIsLastPage(response.isIsLastPage());
                    List<QuotationCargo<QuotationCargoExtend>> cargoList = quotationListModel.getCargoList();
                    // The model's list is cleared and refilled in place rather than swapped;
                    // unlike load-more, no insertCount is set.
                    cargoList.clear();
                    cargoList.addAll(response.getCargoList());
                    iQuotationListView.refreshComplete(true);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // Refresh failures show a toast with the extracted message; load-more failures do
                // not.
                ToastUtil.showCustumeToast(context, ApiTaskExceptionUtil.extractExceptionMessage(throwable));
                quotationListRequest.setPageIndex(nextPageIndex);
                iQuotationListView.refreshComplete(false);
                // Cleared here because a failed stream ends with onError and never reaches
                // onComplete.
                isRequestingData = false;
            }

            @Override
            public void onComplete() {
                // A successful stream reaches onComplete after onNext, so the flag stays set until
                // this point.
                isRequestingData = false;
            }
        };
        iQuotationListView.addDisposable(observer);
        apiTask.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void loadMoreQuotationList() {
        if (isRequestingData) {
            return;
        }
        isRequestingData = true;

        Map<String, String> body = new HashMap<>();
        // Sends the stored index, which names the next unloaded page: after a refresh it is 2, and
        // a success moves it to 3.
        body.put("pageIndex", String.valueOf(quotationListRequest.getPageIndex()));
        body.put("pageLimit", String.valueOf(10));
        body.put("state", String.valueOf(quotationListRequest.getState()));
        if (!TextUtils.isEmpty(quotationListRequest.getVehicleNoOrDriverName())) {
            body.put("vehicleNoOrDriverName", quotationListRequest.getVehicleNoOrDriverName());
        }

        Observable<QuotationListResponse> apiTask = ApiRequestManager.getInstance().createService(QuotationServiceConfig.class)
                .getQuotationList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<QuotationListResponse>(new QuotationListResponse()));

        DisposableObserver<QuotationListResponse> observer = new DisposableObserver<QuotationListResponse>() {
            @Override
            public void onNext(QuotationListResponse response) {
                //页码+1
                quotationListRequest.setPageIndex(quotationListRequest.getPageIndex() + 1);
                quotationListModel.setIsLastPage(response.isIsLastPage());
                // New rows are appended and insertCount records how many, e.g. 10 for a full page.
                quotationListModel.getCargoList().addAll(response.getCargoList());
                quotationListModel.setInsertCount(response.getCargoList().size());
                iQuotationListView.loadMoreComplete(true);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // The page index is not advanced on failure, so the next load-more asks for the
                // same page.
                iQuotationListView.loadMoreComplete(false);
                isRequestingData = false;
            }

            @Override
            public void onComplete() {
                isRequestingData = false;
            }
        };
        iQuotationListView.addDisposable(observer);
        apiTask.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void cancelQuotation(int quotationId, boolean isBigCargo, int position) {
        // A raw Observable, since the endpoint is picked at run time. The result is mapped to
        // Object, and only its arrival matters.
        Observable apiTask;
        //小件撤销报价
        if (!isBigCargo) {
            apiTask = ApiRequestManager.getInstance().createService(QuotationServiceConfig.class).cancelQuote(quotationId);
        }
        //大件撤销报价
        else {
            apiTask = ApiRequestManager.getInstance().createService(QuotationServiceConfig.class).cancelBigQuote(quotationId);
        }
        apiTask = apiTask
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<Object>(new Object()));

        DisposableObserver<Object> observer = new DisposableObserver<Object>() {
            @Override
            public void onNext(Object result) {
                // The position is echoed back unchanged so the view knows which row the outcome
                // belongs to; success and failure share this callback with a boolean.
                iQuotationListView.cancelBidSuccess(true, position);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                iQuotationListView.cancelBidSuccess(false, position);
            }

            @Override
            public void onComplete() {

            }
        };
        iQuotationListView.addDisposable(observer);
        apiTask.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void changeQuotation(final String price, QuotationCargo<QuotationCargoExtend> cargo, final int position) {
        // Sends the cargo id, the quotation id nested in the cargo, the new price and the
        // big-cargo flag, so cargo.getQuotation() must not be null.
        Observable<Object> apiTask = ApiRequestManager.getInstance().createService(QuotationServiceConfig.class)
                .changePrice(cargo.getCargoId(), cargo.getQuotation().getQuotationId(), price, cargo.getIsBigCargo())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<Object>(new Object()));

        DisposableObserver<Object> observer = new DisposableObserver<Object>() {
            @Override
            public void onNext(Object result) {
                // Price and position are passed back in both outcomes, so the view knows which row
                // and value the result concerns.
                iQuotationListView.changeSuccess(true, price, position);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                iQuotationListView.changeSuccess(false, price, position);
            }

            @Override
            public void onComplete() {

            }
        };
        iQuotationListView.addDisposable(observer);
        apiTask.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
