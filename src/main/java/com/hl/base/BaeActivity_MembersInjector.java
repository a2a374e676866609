/*
 * Sets the disposables field of a BaeActivity from a provider. The provider is stored at
 * construction, and each injectMembers call asks it for a value and passes that value to
 * injectDisposables. injectDisposables writes the field directly, so the field has to stay
 * non-private and visible from this package.
 */
package com.hl.base;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BaeActivity_MembersInjector implements MembersInjector<BaeActivity> {
  private final Provider<CompositeDisposable> disposablesProvider;

  public BaeActivity_MembersInjector(Provider<CompositeDisposable> disposablesProvider) {
    this.disposablesProvider = disposablesProvider;
  }

  public static MembersInjector<BaeActivity> create(
      Provider<CompositeDisposable> disposablesProvider) {
    return new BaeActivity_MembersInjector(disposablesProvider);
  }

  @Override
  public void injectMembers(BaeActivity instance) {
    injectDisposables(instance, disposablesProvider.get());
  }

  public static void injectDisposables(BaeActivity instance, CompositeDisposable disposables) {
    instance.disposables = disposables;
  }
}
