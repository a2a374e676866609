/*
 * Injects the members that PermissionActivity inherits. create wraps a CompositeDisposable
 * provider, and injectMembers passes a value from it to the base activity's injector.
 */
package com.quadetia.modulecommon.config;

import com.hl.base.BaeActivity_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PermissionActivity_MembersInjector implements MembersInjector<PermissionActivity> {
  private final Provider<CompositeDisposable> disposablesProvider;

  public PermissionActivity_MembersInjector(Provider<CompositeDisposable> disposablesProvider) {
    this.disposablesProvider = disposablesProvider;
  }

  public static MembersInjector<PermissionActivity> create(
      Provider<CompositeDisposable> disposablesProvider) {
    return new PermissionActivity_MembersInjector(disposablesProvider);
  }

  @Override
  public void injectMembers(PermissionActivity instance) {
    // A value is taken from the provider on each call, and the base class injector sets it on the
    // instance.
    BaeActivity_MembersInjector.injectDisposables(instance, disposablesProvider.get());
  }
}
