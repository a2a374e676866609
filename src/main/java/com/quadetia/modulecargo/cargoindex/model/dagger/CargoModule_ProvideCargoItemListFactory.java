/*
 * Exposes CargoModule's item-list method as a Factory, calling it on each get() and throwing
 * NullPointerException with the shown message if the module ever returns null.
 */
package com.quadetia.modulecargo.cargoindex.model.dagger;

import com.quadetia.modulecargo.cargoindex.model.CargoItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class CargoModule_ProvideCargoItemListFactory implements Factory<List<CargoItem>> {
  private final CargoModule module;

  public CargoModule_ProvideCargoItemListFactory(CargoModule module) {
    this.module = module;
  }

  @Override
  public List<CargoItem> get() {
    return Preconditions.checkNotNull(
        module.provideCargoItemList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module instance without calling it, so no list is built until get() runs.
   */
  public static Factory<List<CargoItem>> create(CargoModule module) {
    return new CargoModule_ProvideCargoItemListFactory(module);
  }
}
