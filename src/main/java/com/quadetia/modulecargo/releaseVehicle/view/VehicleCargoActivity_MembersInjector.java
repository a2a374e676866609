package com.quadetia.modulecargo.releaseVehicle.view;

import com.hl.base.BaeActivity_MembersInjector;
import com.quadetia.modulecargo.cargoindex.model.CargoIndexModel;
import com.quadetia.modulecargo.cargoindex.model.CargoItem;
import com.quadetia.modulecargo.cargowatched.view.WatchedCustomerActivity_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Provider;

/**
 * Fills the activity's disposables, model and cargo list fields from providers.
 */
public final class VehicleCargoActivity_MembersInjector implements MembersInjector<VehicleCargoActivity> {
  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<CargoIndexModel> cargoIndexModelProvider;

  private final Provider<List<CargoItem>> cargoItemListProvider;

  public VehicleCargoActivity_MembersInjector(
      Provider<CompositeDisposable> disposablesProvider,
      Provider<CargoIndexModel> cargoIndexModelProvider,
      Provider<List<CargoItem>> cargoItemListProvider) {
    this.disposablesProvider = disposablesProvider;
    this.cargoIndexModelProvider = cargoIndexModelProvider;
    this.cargoItemListProvider = cargoItemListProvider;
  }

  public static MembersInjector<VehicleCargoActivity> create(
      Provider<CompositeDisposable> disposablesProvider,
      Provider<CargoIndexModel> cargoIndexModelProvider,
      Provider<List<CargoItem>> cargoItemListProvider) {
    return new VehicleCargoActivity_MembersInjector(
        disposablesProvider, cargoIndexModelProvider, cargoItemListProvider);
  }

  @Override
  public void injectMembers(VehicleCargoActivity instance) {
    // Base activity disposables are set first, so addDispose has a container once injection has
    // run.
    BaeActivity_MembersInjector.injectDisposables(instance, disposablesProvider.get());
    injectCargoIndexModel(instance, cargoIndexModelProvider.get());
    // The list is injected separately from the model; the activity links them itself by calling
    // setCargoItemList in onCreate.
    injectCargoItemList(instance, cargoItemListProvider.get());
  }

  /**
   * Static setters let a caller assign a single field without building a full injector; the fields
   * are WatchedCustomerActivity's, set through its injector.
   */
  public static void injectCargoIndexModel(VehicleCargoActivity instance, CargoIndexModel cargoIndexModel) {
    WatchedCustomerActivity_MembersInjector.injectCargoIndexModel(instance, cargoIndexModel);
  }

  public static void injectCargoItemList(VehicleCargoActivity instance, List<CargoItem> cargoItemList) {
    WatchedCustomerActivity_MembersInjector.injectCargoItemList(instance, cargoItemList);
  }
}
