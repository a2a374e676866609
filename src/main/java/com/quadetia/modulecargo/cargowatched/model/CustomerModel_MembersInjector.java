/*
 * Assigns the itemList field of an already constructed CustomerModel. injectMembers fetches a list
 * from the held provider on each call and passes it to the static injectItemList.
 * CustomerModel_Factory and the generated component also call injectItemList directly.
 */
package com.quadetia.modulecargo.cargowatched.model;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class CustomerModel_MembersInjector implements MembersInjector<CustomerModel> {
  private final Provider<List<CustomerItem>> itemListProvider;

  public CustomerModel_MembersInjector(Provider<List<CustomerItem>> itemListProvider) {
    this.itemListProvider = itemListProvider;
  }

  public static MembersInjector<CustomerModel> create(
      Provider<List<CustomerItem>> itemListProvider) {
    return new CustomerModel_MembersInjector(itemListProvider);
  }

  @Override
  public void injectMembers(CustomerModel instance) {
    injectItemList(instance, itemListProvider.get());
  }

  /**
   * Replaces whatever list the model held with the one given.
   */
  public static void injectItemList(CustomerModel instance, List<CustomerItem> itemList) {
    instance.itemList = itemList;
  }
}
