/*
 * Builds a CargoIndexModel by calling its no-argument constructor and then setting its item list
 * from the supplied provider, so get() returns a model whose list comes from
 * cargoItemListProvider.
 */
package com.quadetia.modulecargo.cargoindex.model;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class CargoIndexModel_Factory implements Factory<CargoIndexModel> {
  private final Provider<List<CargoItem>> cargoItemListProvider;

  public CargoIndexModel_Factory(Provider<List<CargoItem>> cargoItemListProvider) {
    this.cargoItemListProvider = cargoItemListProvider;
  }

  @Override
  public CargoIndexModel get() {
    CargoIndexModel instance = new CargoIndexModel();
    CargoIndexModel_MembersInjector.injectCargoItemList(instance, cargoItemListProvider.get());
    return instance;
  }

  public static Factory<CargoIndexModel> create(Provider<List<CargoItem>> cargoItemListProvider) {
    return new CargoIndexModel_Factory(cargoItemListProvider);
  }

  /**
   * Returns a bare model whose cargoItemList is still null; the caller must inject the list
   * itself.
   */
  public static CargoIndexModel newCargoIndexModel() {
    return new CargoIndexModel();
  }
}
