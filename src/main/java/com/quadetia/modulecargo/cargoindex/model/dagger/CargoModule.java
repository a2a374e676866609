/*
 * Supplies the bindings the cargo screens inject: a new CompositeDisposable and a new empty
 * ArrayList on every request, since neither method is scoped.
 */
package com.quadetia.modulecargo.cargoindex.model.dagger;

import com.quadetia.modulecargo.cargoindex.model.CargoItem;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

@Module
public class CargoModule {

    @Provides
    public CompositeDisposable provideCompositeDisposable(){
        return new CompositeDisposable();
    }

    @Provides
    public List<CargoItem> provideCargoItemList(){
        return new ArrayList<>();
    }
}
