/*
 * Fills CitySelectorDialogFragment's disposables field. injectMembers asks the provider for a
 * CompositeDisposable on each call and hands it to injectDisposables, which assigns the field
 * directly.
 */
package com.quadetia.modulecommon.widget.citypicker;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CitySelectorDialogFragment_MembersInjector implements MembersInjector<CitySelectorDialogFragment> {
  private final Provider<CompositeDisposable> disposablesProvider;

  public CitySelectorDialogFragment_MembersInjector(Provider<CompositeDisposable> disposablesProvider) {  
    this.disposablesProvider = disposablesProvider;
  }

  public static MembersInjector<CitySelectorDialogFragment> create(Provider<CompositeDisposable> disposablesProvider) {  
      return new CitySelectorDialogFragment_MembersInjector(disposablesProvider);
  }

  @Override
  public void injectMembers(CitySelectorDialogFragment instance) {  
    injectDisposables(instance, disposablesProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; it assigns whatever is passed,
   * null included.
   */
  public static void injectDisposables(CitySelectorDialogFragment instance, CompositeDisposable disposables) {  
    instance.disposables = disposables;
  }
}
