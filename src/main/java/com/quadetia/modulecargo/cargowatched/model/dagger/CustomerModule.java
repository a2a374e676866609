/*
 * Supplies a new CompositeDisposable and a new empty ArrayList of CustomerItem on each call. The
 * component calls these methods directly, so every injection site gets its own object rather than
 * a shared one.
 */
package com.quadetia.modulecargo.cargowatched.model.dagger;

import com.quadetia.modulecargo.cargowatched.model.CustomerItem;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

@Module
public class CustomerModule {

    @Provides
    public CompositeDisposable provideCompositeDisposable(){
        return new CompositeDisposable();
    }

    @Provides
    public List<CustomerItem> provideListCustomerItem(){
        return new ArrayList<>();
    }
}
