/*
 * Callbacks for a vehicle list: observer registration, refresh outcome with message, and load-more
 * outcome carrying loaded vehicles.
 */
package com.quadetia.moduleQuotation.view;

import com.quadetia.moduleQuotation.network.model.VehicleResponse;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public interface IVehicleSelectView {
    void addDisposable(DisposableObserver disposable);

    void onRefreshComplete(boolean success, String msg);

    void onLoadMoreComplete(boolean success, List<VehicleResponse> data);

}
