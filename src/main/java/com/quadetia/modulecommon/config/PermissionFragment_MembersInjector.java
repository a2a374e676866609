/*
 * Injects the members that PermissionFragment inherits. create wraps a CompositeDisposable
 * provider, and injectMembers passes a value from it to the base fragment's injector.
 */
package com.quadetia.modulecommon.config;

import com.hl.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PermissionFragment_MembersInjector implements MembersInjector<PermissionFragment> {
  private final Provider<CompositeDisposable> disposablesProvider;

  public PermissionFragment_MembersInjector(Provider<CompositeDisposable> disposablesProvider) {
    this.disposablesProvider = disposablesProvider;
  }

  public static MembersInjector<PermissionFragment> create(
      Provider<CompositeDisposable> disposablesProvider) {
    return new PermissionFragment_MembersInjector(disposablesProvider);
  }

  @Override
  public void injectMembers(PermissionFragment instance) {
    // A value is taken from the provider on each call, and the base fragment's injector sets it on
    // the instance.
    BaseFragment_MembersInjector.injectDisposables(instance, disposablesProvider.get());
  }
}
