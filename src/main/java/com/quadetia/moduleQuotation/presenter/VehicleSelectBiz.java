package com.quadetia.moduleQuotation.presenter;

import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.quadetia.moduleQuotation.model.QuoteVehicleModel;
import com.quadetia.moduleQuotation.network.QuotationServiceConfig;
import com.quadetia.moduleQuotation.network.model.QuoteVehicleResponse;
import com.quadetia.moduleQuotation.network.model.VehicleResponse;
import com.quadetia.moduleQuotation.view.IVehicleSelectView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the vehicle list in quoteVehicleModel, replacing it on refresh and appending to it on load
 * more; an unfiltered refresh also renews the initial list that the screen's local filter restores.
 */
public class VehicleSelectBiz implements IVehicleSelectPresenter {
    private QuoteVehicleModel quoteVehicleModel;
    private IVehicleSelectView iVehicleSelectView;

    public VehicleSelectBiz(QuoteVehicleModel quoteVehicleModel, IVehicleSelectView iVehicleSelectView) {
        this.quoteVehicleModel = quoteVehicleModel;
        this.iVehicleSelectView = iVehicleSelectView;
    }

    private Map<String, String> requestBody(int page) {
        Map<String, String> body = new HashMap<>();
        body.put("cargoId", quoteVehicleModel.getCargoId());
        body.put("isBigCargo", String.valueOf(quoteVehicleModel.isBigCargo()));
        body.put("quotationVehicleType", String.valueOf(quoteVehicleModel.getQuotationVehicleType()));
        body.put("organizationId", quoteVehicleModel.getOrganizationId());
        body.put("keyword", quoteVehicleModel.getKeyword());
        body.put("page", String.valueOf(page));
        body.put("limit", String.valueOf(QuoteVehicleModel.PAGE_LIMIT_NUMBER));
        return body;
    }

    @Override
    public void refreshVehicle() {
        Observable<QuoteVehicleResponse> apiTask = ApiRequestManager.getInstance().createService(QuotationServiceConfig.class)
                .getVehicleData(requestBody(1))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<QuoteVehicleResponse>(new QuoteVehicleResponse()));

        DisposableObserver<QuoteVehicleResponse> observer = new DisposableObserver<QuoteVehicleResponse>() {
            @Override
            public void onNext(QuoteVehicleResponse result) {
                quoteVehicleModel.setEndPage(result.isIsEndPage());
                List<VehicleResponse> vehicles = quoteVehicleModel.getVehicles();
                vehicles.clear();
                vehicles.addAll(result.getVehicles());
                if (quoteVehicleModel.getKeyword().isEmpty()) {
                    quoteVehicleModel.getInitList().clear();
                    quoteVehicleModel.getInitList().addAll(result.getVehicles());
                }
                quoteVehicleModel.setInsertCount(vehicles.size());
                quoteVehicleModel.setCurrentPage(1);
                iVehicleSelectView.onRefreshComplete(true, "");
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                iVehicleSelectView.onRefreshComplete(false, ApiTaskExceptionUtil.extractExceptionMessage(throwable));
            }

            @Override
            public void onComplete() {

            }
        };
        iVehicleSelectView.addDisposable(observer);
        apiTask.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void loadMoreVehicle() {
        Observable<QuoteVehicleResponse> apiTask = ApiRequestManager.getInstance().createService(QuotationServiceConfig.class)
                .getVehicleData(requestBody(quoteVehicleModel.getCurrentPage() + 1))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<QuoteVehicleResponse>(new QuoteVehicleResponse()));

        DisposableObserver<QuoteVehicleResponse> observer = new DisposableObserver<QuoteVehicleResponse>() {
            @Override
            public void onNext(QuoteVehicleResponse result) {
                //页码+1
                quoteVehicleModel.setCurrentPage(quoteVehicleModel.getCurrentPage() + 1);
                List<VehicleResponse> insertResponses = result.getVehicles();
                quoteVehicleModel.setInsertCount(insertResponses.size());
                quoteVehicleModel.setEndPage(result.isIsEndPage());
                quoteVehicleModel.getVehicles().addAll(insertResponses);  //加载更多
                iVehicleSelectView.onLoadMoreComplete(true, insertResponses);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                iVehicleSelectView.onLoadMoreComplete(false, null);
            }

            @Override
            public void onComplete() {

            }
        };
        iVehicleSelectView.addDisposable(observer);
        apiTask.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void searchVehicle() {
        refreshVehicle();
    }
}
