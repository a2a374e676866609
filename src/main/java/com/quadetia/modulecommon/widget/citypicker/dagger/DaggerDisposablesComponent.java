/*
 * Supplies the two city selector dialog fragments with a disposable container taken from
 * DisposablesModule. The Builder holds the module and creates a default one in build() when none
 * was passed. The private constructor copies the module into this component. Each inject call asks
 * the module for a container and passes it to that fragment's members injector, so one component
 * can inject any number of fragments.
 */
package com.quadetia.modulecommon.widget.citypicker.dagger;

import com.hl.base.third.rxjava.DisposablesModule;
import com.quadetia.modulecommon.widget.citypicker.CitySelectorDialogFragment;
import com.quadetia.modulecommon.widget.citypicker.CitySelectorDialogFragment_MembersInjector;
import com.quadetia.modulecommon.widget.citypicker.CordovaCitySelectorDialogFragment;
import com.quadetia.modulecommon.widget.citypicker.CordovaCitySelectorDialogFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerDisposablesComponent implements DisposablesComponent {
  private DisposablesModule disposablesModule;

  private DaggerDisposablesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static DisposablesComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // build() has already replaced a missing module with a default, so this field is non-null for
    // the component's lifetime.
    this.disposablesModule = builder.disposablesModule;
  }

  @Override
  public void inject(CordovaCitySelectorDialogFragment fragment) {
    injectCordovaCitySelectorDialogFragment(fragment);
  }

  @Override
  public void inject(CitySelectorDialogFragment fragment) {
    injectCitySelectorDialogFragment(fragment);
  }

  private CordovaCitySelectorDialogFragment injectCordovaCitySelectorDialogFragment(CordovaCitySelectorDialogFragment instance) {
    // provideCompositeDisposable is called once per injection; a null result makes checkNotNull
    // throw NullPointerException with this message, so the fragment is never left with a null
    // field.
    CordovaCitySelectorDialogFragment_MembersInjector.injectDisposables(instance, Preconditions.checkNotNull(disposablesModule.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  private CitySelectorDialogFragment injectCitySelectorDialogFragment(CitySelectorDialogFragment instance) {
    CitySelectorDialogFragment_MembersInjector.injectDisposables(instance, Preconditions.checkNotNull(disposablesModule.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  public static final class Builder {
    private DisposablesModule disposablesModule;

    private Builder() {
    }

    /**
     * A module set through disposablesModule(...) is kept; only a builder with no module falls
     * back to a new default one.
     */
    public DisposablesComponent build() {
      if (disposablesModule == null) {
        this.disposablesModule = new DisposablesModule();
      }
      return new DaggerDisposablesComponent(this);
    }

    public Builder disposablesModule(DisposablesModule disposablesModule) {
      // A null argument throws here at once rather than later during injection.
      this.disposablesModule = Preconditions.checkNotNull(disposablesModule);
      return this;
    }
  }
}
