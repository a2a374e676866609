/*
 * Declares the injector that fills a CargoWatchedFragment's fields from CustomerModule and
 * RouteModule bindings.
 */
package com.quadetia.modulecargo.cargowatched.model.dagger;

import com.quadetia.modulecargo.cargowatched.view.CargoWatchedFragment;

import dagger.Component;

@Component(modules = {CustomerModule.class, RouteModule.class})
public interface CustomerModuleComponent {
    void inject(CargoWatchedFragment cargoWatchedFragment);
}
