/*
 * Implements the cargo injector by wiring each target by hand: a Builder picks the CargoModule,
 * using a default one if none is set, and each inject call fills the target's disposables, a
 * freshly built CargoIndexModel and an item list. Every value comes from calling the module again
 * at injection time, so two targets, or two injections of one target, never share a list, model or
 * CompositeDisposable. Within one injection the model's own list and the target's list are also
 * separate ArrayList objects, because each comes from its own provideCargoItemList call.
 */
package com.quadetia.modulecargo.cargoindex.model.dagger;

import com.hl.base.BaeActivity_MembersInjector;
import com.hl.base.BaseFragment_MembersInjector;
import com.quadetia.modulecargo.cargoindex.model.CargoIndexModel;
import com.quadetia.modulecargo.cargoindex.model.CargoIndexModel_Factory;
import com.quadetia.modulecargo.cargoindex.model.CargoIndexModel_MembersInjector;
import com.quadetia.modulecargo.cargoindex.view.CargoIndexFragment;
import com.quadetia.modulecargo.cargoindex.view.CargoIndexFragment_MembersInjector;
import com.quadetia.modulecargo.cargowatched.view.WatchedCustomerActivity;
import com.quadetia.modulecargo.cargowatched.view.WatchedCustomerActivity_MembersInjector;
import com.quadetia.modulecargo.releaseVehicle.view.VehicleCargoActivity;
import com.quadetia.modulecargo.releaseVehicle.view.VehicleCargoActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerCargoModuleComponent implements CargoModuleComponent {
  /**
   * Set once from the builder and never null after build().
   */
  private CargoModule cargoModule;

  private DaggerCargoModuleComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(), which uses a default CargoModule.
   */
  public static CargoModuleComponent create() {
    return new Builder().build();
  }

  /**
   * Creates the model with the bare constructor and then injects its list, so every call yields a
   * new model with a new empty list.
   */
  private CargoIndexModel getCargoIndexModel() {
    return injectCargoIndexModel(CargoIndexModel_Factory.newCargoIndexModel());
  }

  private void initialize(final Builder builder) {
    this.cargoModule = builder.cargoModule;
  }

  @Override
  public void inject(CargoIndexFragment cargoIndexFragment) {
    injectCargoIndexFragment(cargoIndexFragment);
  }

  @Override
  public void inject(WatchedCustomerActivity activity) {
    injectWatchedCustomerActivity(activity);
  }

  @Override
  public void inject(VehicleCargoActivity activity) {
    injectVehicleCargoActivity(activity);
  }

  /**
   * The null check throws NullPointerException with the message rather than storing a null list in
   * the model.
   */
  private CargoIndexModel injectCargoIndexModel(CargoIndexModel instance) {
    CargoIndexModel_MembersInjector.injectCargoItemList(instance, Preconditions.checkNotNull(cargoModule.provideCargoItemList(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  private CargoIndexFragment injectCargoIndexFragment(CargoIndexFragment instance) {
    // Order: disposables first through the base fragment injector, then the model, then the
    // fragment's own list, which is a different instance from the model's list.
    BaseFragment_MembersInjector.injectDisposables(instance, Preconditions.checkNotNull(cargoModule.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method"));
    CargoIndexFragment_MembersInjector.injectCargoIndexModel(instance, getCargoIndexModel());
    CargoIndexFragment_MembersInjector.injectCargoItemList(instance, Preconditions.checkNotNull(cargoModule.provideCargoItemList(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  private WatchedCustomerActivity injectWatchedCustomerActivity(
      WatchedCustomerActivity instance) {
    BaeActivity_MembersInjector.injectDisposables(instance, Preconditions.checkNotNull(cargoModule.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method"));
    WatchedCustomerActivity_MembersInjector.injectCargoIndexModel(instance, getCargoIndexModel());
    WatchedCustomerActivity_MembersInjector.injectCargoItemList(instance, Preconditions.checkNotNull(cargoModule.provideCargoItemList(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  private VehicleCargoActivity injectVehicleCargoActivity(VehicleCargoActivity instance) {
    BaeActivity_MembersInjector.injectDisposables(instance, Preconditions.checkNotNull(cargoModule.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method"));
    VehicleCargoActivity_MembersInjector.injectCargoIndexModel(instance, getCargoIndexModel());
    VehicleCargoActivity_MembersInjector.injectCargoItemList(instance, Preconditions.checkNotNull(cargoModule.provideCargoItemList(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private CargoModule cargoModule;

    private Builder() {
    }

    public CargoModuleComponent build() {
      // Falls back to a new CargoModule so build() works without any configuration.
      if (cargoModule == null) {
        this.cargoModule = new CargoModule();
      }
      return new DaggerCargoModuleComponent(this);
    }

    public Builder cargoModule(CargoModule cargoModule) {
      // Rejects null at once with NullPointerException, so build() never sees an explicitly null
      // module.
      this.cargoModule = Preconditions.checkNotNull(cargoModule);
      return this;
    }
  }
}
