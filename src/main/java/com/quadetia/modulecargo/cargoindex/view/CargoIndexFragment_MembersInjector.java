/*
 * Fills the three injected fields of CargoIndexFragment from Dagger providers. injectMembers asks
 * each provider once per call, setting the inherited disposables through the base fragment
 * injector first, then the model, then the list. The static helpers assign the fields directly,
 * which works because the fields are package-private and this class is in the same package.
 */
package com.quadetia.modulecargo.cargoindex.view;

import com.hl.base.BaseFragment_MembersInjector;
import com.quadetia.modulecargo.cargoindex.model.CargoIndexModel;
import com.quadetia.modulecargo.cargoindex.model.CargoItem;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Provider;

public final class CargoIndexFragment_MembersInjector implements MembersInjector<CargoIndexFragment> {

    private final Provider<CompositeDisposable> disposablesProvider;
    private final Provider<CargoIndexModel> cargoIndexModelProvider;
    private final Provider<List<CargoItem>> cargoItemListProvider;

    public CargoIndexFragment_MembersInjector(
            Provider<CompositeDisposable> disposablesProvider,
            Provider<CargoIndexModel> cargoIndexModelProvider,
            Provider<List<CargoItem>> cargoItemListProvider) {
        this.disposablesProvider = disposablesProvider;
        this.cargoIndexModelProvider = cargoIndexModelProvider;
        this.cargoItemListProvider = cargoItemListProvider;
    }

    public static MembersInjector<CargoIndexFragment> create(
            Provider<CompositeDisposable> disposablesProvider,
            Provider<CargoIndexModel> cargoIndexModelProvider,
            Provider<List<CargoItem>> cargoItemListProvider) {
        return new CargoIndexFragment_MembersInjector(
                disposablesProvider, cargoIndexModelProvider, cargoItemListProvider);
    }

    /**
     * Order matters to callers only in that all three fields are set before returning; onCreate
     * relies on the model and list being non-null right after inject.
     */
    @Override
    public void injectMembers(CargoIndexFragment instance) {
        BaseFragment_MembersInjector.injectDisposables(instance, disposablesProvider.get());
        injectCargoIndexModel(instance, cargoIndexModelProvider.get());
        injectCargoItemList(instance, cargoItemListProvider.get());
    }

    /**
     * Lets other code in the package set the model without building a full injector.
     */
    public static void injectCargoIndexModel(
            CargoIndexFragment instance, CargoIndexModel cargoIndexModel) {
        instance.cargoIndexModel = cargoIndexModel;
    }

    public static void injectCargoItemList(
            CargoIndexFragment instance, List<CargoItem> cargoItemList) {
        instance.cargoItemList = cargoItemList;
    }
}
