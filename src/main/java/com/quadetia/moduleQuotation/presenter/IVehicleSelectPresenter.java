/*
 * Declares refresh, load-more and search operations for a vehicle selection list.
 */
package com.quadetia.moduleQuotation.presenter;

public interface IVehicleSelectPresenter {
    void refreshVehicle();

    void loadMoreVehicle();

    void searchVehicle();
}
