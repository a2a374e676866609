/*
 * Adapts CustomerModule.provideListCustomerItem to a provider. Each get() calls the module method
 * again and passes the result through Preconditions.checkNotNull, which throws
 * NullPointerException with the given message if the method returned null. Consumers therefore
 * never receive a null list.
 */
package com.quadetia.modulecargo.cargowatched.model.dagger;

import com.quadetia.modulecargo.cargowatched.model.CustomerItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class CustomerModule_ProvideListCustomerItemFactory
    implements Factory<List<CustomerItem>> {
  private final CustomerModule module;

  public CustomerModule_ProvideListCustomerItemFactory(CustomerModule module) {
    this.module = module;
  }

  @Override
  public List<CustomerItem> get() {
    return
        Preconditions.checkNotNull(
            module.provideListCustomerItem(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<CustomerItem>> create(CustomerModule module) {
    return new CustomerModule_ProvideListCustomerItemFactory(module);
  }
}
