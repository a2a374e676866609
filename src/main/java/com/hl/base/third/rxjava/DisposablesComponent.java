/*
 * Declares the Dagger component, backed by DisposablesModule, that fills the disposables of
 * BaeActivity and BaseFragment.
 */
package com.hl.base.third.rxjava;

import com.hl.base.BaeActivity;
import com.hl.base.BaseFragment;

import dagger.Component;

@Component(modules = {
    DisposablesModule.class
})
public interface DisposablesComponent {
    void inject(BaeActivity baseActivity);
    void inject(BaseFragment baseActivity);
}
