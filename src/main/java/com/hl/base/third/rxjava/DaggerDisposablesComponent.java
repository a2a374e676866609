/*
 * Builds the Dagger component that injects a CompositeDisposable into BaeActivity and
 * BaseFragment. The Builder supplies a DisposablesModule, creating a default one if none was set,
 * and each inject call asks that module for a CompositeDisposable, checks it is non-null and hands
 * it to the generated members injector.
 */
package com.hl.base.third.rxjava;

import com.hl.base.BaeActivity;
import com.hl.base.BaeActivity_MembersInjector;
import com.hl.base.BaseFragment;
import com.hl.base.BaseFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerDisposablesComponent implements DisposablesComponent {
  private DisposablesModule disposablesModule;

  private DaggerDisposablesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a component with the default DisposablesModule.
   */
  public static DisposablesComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.disposablesModule = builder.disposablesModule;
  }

  @Override
  public void inject(BaeActivity baseActivity) {
    injectBaeActivity(baseActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

  /**
   * No scoping is applied, so two injections get two separate CompositeDisposable objects; a null
   * from the module throws NullPointerException with the given message.
   */
  private BaeActivity injectBaeActivity(BaeActivity instance) {
    BaeActivity_MembersInjector.injectDisposables(
        instance,
        Preconditions.checkNotNull(
            disposablesModule.provideCompositeDisposable(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectDisposables(
        instance,
        Preconditions.checkNotNull(
            disposablesModule.provideCompositeDisposable(),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private DisposablesModule disposablesModule;

    private Builder() {}

    public DisposablesComponent build() {
      if (disposablesModule == null) {
        this.disposablesModule = new DisposablesModule();
      }
      return new DaggerDisposablesComponent(this);
    }

    public Builder disposablesModule(DisposablesModule disposablesModule) {
      // A null argument throws here rather than being replaced by the default module in build.
      this.disposablesModule = Preconditions.checkNotNull(disposablesModule);
      return this;
    }
  }
}
