/*
 * Fills the disposables field of a BaseFragment from a provider. The provider is kept at
 * construction, and each injectMembers call fetches one value and hands it to injectDisposables.
 * That method assigns the field directly, so the field must remain accessible from this package.
 */
package com.hl.base;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<CompositeDisposable> disposablesProvider;

  public BaseFragment_MembersInjector(Provider<CompositeDisposable> disposablesProvider) {
    this.disposablesProvider = disposablesProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<CompositeDisposable> disposablesProvider) {
    return new BaseFragment_MembersInjector(disposablesProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectDisposables(instance, disposablesProvider.get());
  }

  public static void injectDisposables(BaseFragment instance, CompositeDisposable disposables) {
    instance.disposables = disposables;
  }
}
