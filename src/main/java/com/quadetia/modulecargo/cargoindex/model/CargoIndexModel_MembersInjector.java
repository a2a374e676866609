/*
 * Sets the injected item list on an existing CargoIndexModel, either from a stored provider
 * through injectMembers or from a list passed straight to the static method.
 */
package com.quadetia.modulecargo.cargoindex.model;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class CargoIndexModel_MembersInjector implements MembersInjector<CargoIndexModel> {
  private final Provider<List<CargoItem>> cargoItemListProvider;

  public CargoIndexModel_MembersInjector(Provider<List<CargoItem>> cargoItemListProvider) {
    this.cargoItemListProvider = cargoItemListProvider;
  }

  public static MembersInjector<CargoIndexModel> create(Provider<List<CargoItem>> cargoItemListProvider) {
    return new CargoIndexModel_MembersInjector(cargoItemListProvider);
  }

  @Override
  public void injectMembers(CargoIndexModel instance) {
    injectCargoItemList(instance, cargoItemListProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class sits in the model's
   * package; a null list is stored as given.
   */
  public static void injectCargoItemList(CargoIndexModel instance, List<CargoItem> cargoItemList) {
    instance.cargoItemList = cargoItemList;
  }
}
