/*
 * Assigns the itemList field of an existing RouteModel. injectMembers takes a list from the held
 * provider on each call and delegates to the static injectItemList. RouteModel_Factory and the
 * generated component also use injectItemList directly.
 */
package com.quadetia.modulecargo.cargowatched.model;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class RouteModel_MembersInjector implements MembersInjector<RouteModel> {
  private final Provider<List<RouteItem>> itemListProvider;

  public RouteModel_MembersInjector(Provider<List<RouteItem>> itemListProvider) {
    this.itemListProvider = itemListProvider;
  }

  public static MembersInjector<RouteModel> create(Provider<List<RouteItem>> itemListProvider) {
    return new RouteModel_MembersInjector(itemListProvider);
  }

  @Override
  public void injectMembers(RouteModel instance) {
    injectItemList(instance, itemListProvider.get());
  }

  public static void injectItemList(RouteModel instance, List<RouteItem> itemList) {
    instance.itemList = itemList;
  }
}
