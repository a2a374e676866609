/*
 * Fills the driver list held in QuoteDriverModel page by page. Refresh fetches page 1 and replaces
 * the list; load-more fetches the page after currentPage and appends it. Both build the same
 * request from the model's cargo id, big-cargo flag, organization id and keyword, with 50 drivers
 * per page. Each request runs on the io scheduler and delivers on the main thread. The model's
 * list, currentPage, insertCount and endPage change only on success, before the view is told; a
 * failed request leaves them as they were, so a retry asks for the same page.
 */
package com.quadetia.moduleQuotation.presenter;

import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.quadetia.moduleQuotation.model.QuoteDriverModel;
import com.quadetia.moduleQuotation.network.QuotationServiceConfig;
import com.quadetia.moduleQuotation.network.model.DriverResponse;
import com.quadetia.moduleQuotation.network.model.QuoteDriverResponse;
import com.quadetia.moduleQuotation.view.IDriverSelectView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DriverSelectBiz implements IDriverSelectPresenter {
    /**
     * Shared paging state: the driver list is changed in place, and currentPage names the last
     * page loaded successfully.
     */
    private QuoteDriverModel quoteDriverModel;
    private IDriverSelectView iDriverSelectView;

    public DriverSelectBiz(QuoteDriverModel quoteDriverModel, IDriverSelectView iDriverSelectView) {
        this.quoteDriverModel = quoteDriverModel;
        this.iDriverSelectView = iDriverSelectView;
    }

    @Override
    public void refreshDriver() {
        Map<String, String> body = new HashMap<>();
        body.put("cargoId", quoteDriverModel.getCargoId());
        body.put("isBigCargo", String.valueOf(quoteDriverModel.isBigCargo()));
        body.put("quotationVehicleType", "1");
        body.put("organizationId", quoteDriverModel.getOrganizationId());
        // The keyword is read from the model on each call, so changing it and refreshing restarts
        // from page 1 with the new keyword.
        body.put("keyword", quoteDriverModel.getKeyword());
        body.put("page", "1");
        body.put("limit", String.valueOf(50));

        Observable<QuoteDriverResponse> apiTask = ApiRequestManager.getInstance().createService(QuotationServiceConfig.class)
                .getDriverData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<QuoteDriverResponse>(new QuoteDriverResponse()));

        DisposableObserver<QuoteDriverResponse> observer = new DisposableObserver<QuoteDriverResponse>() {
            @Override
            public void onNext(QuoteDriverResponse result) {
                // The list is cleared and refilled rather than replaced, so holders of the model's
                // list see the new rows; insertCount becomes the full count and currentPage resets
                // to 1.
                quoteDriverModel.setEndPage(result.isIsEndPage());
                List<DriverResponse> drivers = quoteDriverModel.getDrivers();
                drivers.clear();
                drivers.addAll(result.getDrivers());
                quoteDriverModel.setInsertCount(drivers.size());
                quoteDriverModel.setCurrentPage(1);
                iDriverSelectView.onRefreshComplete(true, "");
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // On failure the old list and page stay untouched; only the message is passed on.
                iDriverSelectView.onRefreshComplete(false, ApiTaskExceptionUtil.extractExceptionMessage(throwable));
            }

            @Override
            public void onComplete() {

            }
        };
        iDriverSelectView.addDisposable(observer);
        apiTask.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void loadMoreDriver() {
        Map<String, String> body = new HashMap<>();
        body.put("cargoId", quoteDriverModel.getCargoId());
        body.put("isBigCargo", String.valueOf(quoteDriverModel.isBigCargo()));
        body.put("quotationVehicleType", "1");
        body.put("organizationId", quoteDriverModel.getOrganizationId());
        body.put("keyword", quoteDriverModel.getKeyword());
        // Requests the page after the last loaded one: with currentPage 2 this sends page 3.
        body.put("page", String.valueOf(quoteDriverModel.getCurrentPage() + 1));
        body.put("limit", String.valueOf(50));

        Observable<QuoteDriverResponse> apiTask = ApiRequestManager.getInstance().createService(QuotationServiceConfig.class)
                .getDriverData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<QuoteDriverResponse>(new QuoteDriverResponse()));

        DisposableObserver<QuoteDriverResponse> observer = new DisposableObserver<QuoteDriverResponse>() {
            @Override
            public void onNext(QuoteDriverResponse result) {
                //页码+1
                quoteDriverModel.setCurrentPage(quoteDriverModel.getCurrentPage() + 1);
                // currentPage advances only here, on success, so after a failure the next
                // load-more sends the same page again.
                List<DriverResponse> drivers = quoteDriverModel.getDrivers();
                List<DriverResponse> insertResponses = result.getDrivers();
                // insertCount holds only this page's size, the number of rows just appended.
                quoteDriverModel.setInsertCount(insertResponses.size());
                // Ending the list needs both the server's end flag and an empty page: a last page
                // of 12 drivers with isEndPage true still leaves endPage false, so one more
                // load-more, returning zero rows, is needed to set it.
                quoteDriverModel.setEndPage(result.isIsEndPage() && insertResponses.size() == 0);
                drivers.addAll(insertResponses);  //加载更多
                iDriverSelectView.onLoadMoreComplete(true);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // A failed load-more passes no message and leaves currentPage as it was, so the
                // next call retries the same page.
                iDriverSelectView.onLoadMoreComplete(false);
            }

            @Override
            public void onComplete() {

            }
        };
        iDriverSelectView.addDisposable(observer);
        apiTask.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
