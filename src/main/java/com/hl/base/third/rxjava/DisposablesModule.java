/*
 * Provides a new, unscoped CompositeDisposable each time Dagger requests one, so every injected
 * screen gets its own.
 */
package com.hl.base.third.rxjava;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

@Module
public class DisposablesModule {
    @Provides
    public CompositeDisposable provideCompositeDisposable(){
        return new CompositeDisposable();
    }
}
