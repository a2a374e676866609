/*
 * Sets the fragment's disposables field from a provider. Each injectMembers call takes a fresh
 * value from the provider and assigns it directly.
 */
package com.quadetia.modulecommon.widget.citypicker;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CordovaCitySelectorDialogFragment_MembersInjector implements MembersInjector<CordovaCitySelectorDialogFragment> {
  private final Provider<CompositeDisposable> disposablesProvider;

  public CordovaCitySelectorDialogFragment_MembersInjector(Provider<CompositeDisposable> disposablesProvider) {
    this.disposablesProvider = disposablesProvider;
  }

  public static MembersInjector<CordovaCitySelectorDialogFragment> create(Provider<CompositeDisposable> disposablesProvider) {
    return new CordovaCitySelectorDialogFragment_MembersInjector(disposablesProvider);
  }

  @Override
  public void injectMembers(CordovaCitySelectorDialogFragment instance) {
    injectDisposables(instance, disposablesProvider.get());
  }

  /**
   * Writes the package-visible field directly, so the fragment needs no setter.
   */
  public static void injectDisposables(CordovaCitySelectorDialogFragment instance, CompositeDisposable disposables) {
    instance.disposables = disposables;
  }
}
