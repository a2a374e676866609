/*
 * Declares the injector for the cargo index fragment and the two cargo activities, each filled
 * from CargoModule's bindings; the implementation calls each provider afresh for every target.
 */
package com.quadetia.modulecargo.cargoindex.model.dagger;

import com.quadetia.modulecargo.cargoindex.view.CargoIndexFragment;
import com.quadetia.modulecargo.cargowatched.view.WatchedCustomerActivity;
import com.quadetia.modulecargo.releaseVehicle.view.VehicleCargoActivity;

import dagger.Component;

@Component(modules = {CargoModule.class})
public interface CargoModuleComponent {
    void inject(CargoIndexFragment cargoIndexFragment);

    void inject(WatchedCustomerActivity activity);

    void inject(VehicleCargoActivity activity);
}
