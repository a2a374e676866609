/*
 * Creates CustomerModel objects for the dependency-injection graph. get() builds one with the
 * no-argument constructor and then sets its itemList from the held provider through
 * CustomerModel_MembersInjector, asking that provider again on every call. newCustomerModel()
 * returns an instance whose itemList is still unset.
 */
package com.quadetia.modulecargo.cargowatched.model;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class CustomerModel_Factory implements Factory<CustomerModel> {
  private final Provider<List<CustomerItem>> itemListProvider;

  public CustomerModel_Factory(Provider<List<CustomerItem>> itemListProvider) {
    this.itemListProvider = itemListProvider;
  }

  @Override
  public CustomerModel get() {
    CustomerModel instance = new CustomerModel();
    CustomerModel_MembersInjector.injectItemList(instance, itemListProvider.get());
    return instance;
  }

  public static Factory<CustomerModel> create(Provider<List<CustomerItem>> itemListProvider) {
    return new CustomerModel_Factory(itemListProvider);
  }

  /** Proxies {@link CustomerModel#CustomerModel()}. */
  public static CustomerModel newCustomerModel() {
    return new CustomerModel();
  }
}
