/*
 * Creates RouteModel objects for the injection graph. get() constructs one and sets its itemList
 * from the held provider through RouteModel_MembersInjector, querying the provider on every call.
 * newRouteModel() returns an instance with itemList still unset.
 */
package com.quadetia.modulecargo.cargowatched.model;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class RouteModel_Factory implements Factory<RouteModel> {
  private final Provider<List<RouteItem>> itemListProvider;

  public RouteModel_Factory(Provider<List<RouteItem>> itemListProvider) {
    this.itemListProvider = itemListProvider;
  }

  @Override
  public RouteModel get() {
    RouteModel instance = new RouteModel();
    RouteModel_MembersInjector.injectItemList(instance, itemListProvider.get());
    return instance;
  }

  public static Factory<RouteModel> create(Provider<List<RouteItem>> itemListProvider) {
    return new RouteModel_Factory(itemListProvider);
  }

  /** Proxies {@link RouteModel#RouteModel()}. */
  public static RouteModel newRouteModel() {
    return new RouteModel();
  }
}
