/*
 * Declares the injection entry points that fill the fields of the two city selector fragments from
 * DisposablesModule.
 */
package com.quadetia.modulecommon.widget.citypicker.dagger;

import com.hl.base.third.rxjava.DisposablesModule;
import com.quadetia.modulecommon.widget.citypicker.CitySelectorDialogFragment;
import com.quadetia.modulecommon.widget.citypicker.CordovaCitySelectorDialogFragment;

import dagger.Component;

@Component(modules = {DisposablesModule.class})
public interface DisposablesComponent {
    // Fields are set on the passed fragment in place, and nothing is returned.
    void inject(CordovaCitySelectorDialogFragment cordovaCitySelectorDialogFragment);

    void inject(CitySelectorDialogFragment citySelectorDialogFragment);
}
