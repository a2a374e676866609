/*
 * Callbacks for a cargo quotation screen: matched driver, success, failure with an error, and
 * Disposable registration.
 */
package com.quadetia.moduleQuotation.view;

import com.quadetia.moduleQuotation.network.model.DriverResponse;

import io.reactivex.disposables.Disposable;

public interface ICargoQuotationView {
    void matchDriverSuccess(DriverResponse driverResponse);

    void notifySuccess();

    void notifyFailed(String error);

    void addDisposable(Disposable disposable);
}
