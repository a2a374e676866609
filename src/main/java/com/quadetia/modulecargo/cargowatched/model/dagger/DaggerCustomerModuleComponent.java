/*
 * Implements CustomerModuleComponent by calling module methods directly instead of keeping
 * provider objects. The Builder supplies default CustomerModule and RouteModule instances, and the
 * constructor copies them. inject() then sets the fragment's disposables, a CustomerModel and a
 * RouteModel each filled through its members injector, and two list fields. No binding is scoped,
 * so every inject() call creates new models, new lists and a new CompositeDisposable, and each
 * provided value is null-checked before it is assigned.
 */
package com.quadetia.modulecargo.cargowatched.model.dagger;

import com.hl.base.BaseFragment_MembersInjector;
import com.quadetia.modulecargo.cargowatched.model.CustomerModel;
import com.quadetia.modulecargo.cargowatched.model.CustomerModel_Factory;
import com.quadetia.modulecargo.cargowatched.model.CustomerModel_MembersInjector;
import com.quadetia.modulecargo.cargowatched.model.RouteModel;
import com.quadetia.modulecargo.cargowatched.model.RouteModel_Factory;
import com.quadetia.modulecargo.cargowatched.model.RouteModel_MembersInjector;
import com.quadetia.modulecargo.cargowatched.view.CargoWatchedFragment;
import com.quadetia.modulecargo.cargowatched.view.CargoWatchedFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerCustomerModuleComponent implements CustomerModuleComponent {
  /**
   * Never null after construction, because build() fills in a default before the constructor runs.
   */
  private CustomerModule customerModule;

  private RouteModule routeModule;

  private DaggerCustomerModuleComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(), which supplies both modules with their default constructors.
   */
  public static CustomerModuleComponent create() {
    return new Builder().build();
  }

  /**
   * Builds a bare CustomerModel and fills its itemList. Nothing is cached, so each call yields a
   * new model with a new list.
   */
  private CustomerModel getCustomerModel() {
    return injectCustomerModel(CustomerModel_Factory.newCustomerModel());
  }

  /**
   * Same pattern as getCustomerModel, using RouteModule's list.
   */
  private RouteModel getRouteModel() {
    return injectRouteModel(RouteModel_Factory.newRouteModel());
  }

  /**
   * Copies the modules chosen or defaulted by the builder. These copies are the only module
   * references the injection methods use.
   */
  private void initialize(final Builder builder) {
    this.customerModule = builder.customerModule;
    this.routeModule = builder.routeModule;
  }

  @Override
  public void inject(CargoWatchedFragment cargoWatchedFragment) {
    injectCargoWatchedFragment(cargoWatchedFragment);
  }

  /**
   * Calls the module method in place of a provider. checkNotNull throws NullPointerException with
   * the message if the module returns null, so the model never receives a null list.
   */
  private CustomerModel injectCustomerModel(CustomerModel instance) {
    CustomerModel_MembersInjector.injectItemList(
        instance, Preconditions.checkNotNull(
            customerModule.provideListCustomerItem(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  private RouteModel injectRouteModel(RouteModel instance) {
    RouteModel_MembersInjector.injectItemList(
        instance, Preconditions.checkNotNull(
            routeModule.provideRouteItem(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets fields in a fixed order: base-class disposables first, then the customer model and list,
   * then the route model and list. provideListCustomerItem returns a new ArrayList on each call,
   * so the customer list injected into the fragment is a different object from the one inside the
   * injected CustomerModel. The two route lists are likewise separate objects.
   */
  private CargoWatchedFragment injectCargoWatchedFragment(CargoWatchedFragment instance) {
    BaseFragment_MembersInjector.injectDisposables(
        instance, Preconditions.checkNotNull(
            customerModule.provideCompositeDisposable(),
            "Cannot return null from a non-@Nullable @Provides method"));
    // getCustomerModel constructs and fills a new model for this fragment.
    CargoWatchedFragment_MembersInjector.injectCustomerModel(instance, getCustomerModel());
    CargoWatchedFragment_MembersInjector.injectCustomerItemList(
        instance, Preconditions.checkNotNull(
            customerModule.provideListCustomerItem(),
            "Cannot return null from a non-@Nullable @Provides method"));
    CargoWatchedFragment_MembersInjector.injectRouteModel(instance, getRouteModel());
    // Second call to provideRouteItem, so this list is distinct from the RouteModel's own
    // itemList.
    CargoWatchedFragment_MembersInjector.injectRouteItemList(
        instance, Preconditions.checkNotNull(
            routeModule.provideRouteItem(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private CustomerModule customerModule;

    private RouteModule routeModule;

    private Builder() {}

    /**
     * Missing modules are created with their no-argument constructors, so build() works even when
     * the builder was never configured.
     */
    public CustomerModuleComponent build() {
      if (customerModule == null) {
        this.customerModule = new CustomerModule();
      }
      if (routeModule == null) {
        this.routeModule = new RouteModule();
      }
      return new DaggerCustomerModuleComponent(this);
    }

    /**
     * Rejects null immediately through checkNotNull, so a bad argument fails here rather than
     * later at injection time.
     */
    public Builder customerModule(CustomerModule customerModule) {
      this.customerModule = Preconditions.checkNotNull(customerModule);
      return this;
    }

    public Builder routeModule(RouteModule routeModule) {
      this.routeModule = Preconditions.checkNotNull(routeModule);
      return this;
    }
  }
}
