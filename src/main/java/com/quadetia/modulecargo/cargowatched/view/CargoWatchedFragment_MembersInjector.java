/*
 * Fills the injectable fields of a CargoWatchedFragment from five Dagger providers. The
 * constructor, or the create factory, only stores the providers. Each injectMembers call takes one
 * value from every provider. It hands the disposables to the base-fragment injector, then writes
 * the customer model, customer list, route model and route list in that order. The static setters
 * assign package-visible fields directly, so they work only from the fragment's own package and
 * can also be called one at a time.
 */
package com.quadetia.modulecargo.cargowatched.view;

import com.hl.base.BaseFragment_MembersInjector;
import com.quadetia.modulecargo.cargowatched.model.CustomerItem;
import com.quadetia.modulecargo.cargowatched.model.CustomerModel;
import com.quadetia.modulecargo.cargowatched.model.RouteItem;
import com.quadetia.modulecargo.cargowatched.model.RouteModel;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Provider;

public final class CargoWatchedFragment_MembersInjector implements MembersInjector<CargoWatchedFragment> {
    /**
     * Its value is not kept here; injectMembers passes it to BaseFragment_MembersInjector, which
     * sets the field declared on the base fragment.
     */
    private final Provider<CompositeDisposable> disposablesProvider;

    private final Provider<CustomerModel> customerModelProvider;

    /**
     * Whatever list get() returns is assigned by reference; nothing here copies it or checks it
     * for null or emptiness.
     */
    private final Provider<List<CustomerItem>> customerItemListProvider;

    private final Provider<RouteModel> routeModelProvider;

    private final Provider<List<RouteItem>> routeItemListProvider;

    public CargoWatchedFragment_MembersInjector(
            Provider<CompositeDisposable> disposablesProvider,
            Provider<CustomerModel> customerModelProvider,
            Provider<List<CustomerItem>> customerItemListProvider,
            Provider<RouteModel> routeModelProvider,
            Provider<List<RouteItem>> routeItemListProvider) {
        this.disposablesProvider = disposablesProvider;
        this.customerModelProvider = customerModelProvider;
        this.customerItemListProvider = customerItemListProvider;
        this.routeModelProvider = routeModelProvider;
        this.routeItemListProvider = routeItemListProvider;
    }

    /**
     * Static factory that takes the same five providers in the same order as the constructor and
     * returns a new injector each time.
     */
    public static MembersInjector<CargoWatchedFragment> create(
            Provider<CompositeDisposable> disposablesProvider,
            Provider<CustomerModel> customerModelProvider,
            Provider<List<CustomerItem>> customerItemListProvider,
            Provider<RouteModel> routeModelProvider,
            Provider<List<RouteItem>> routeItemListProvider) {
        return new CargoWatchedFragment_MembersInjector(
                disposablesProvider,
                customerModelProvider,
                customerItemListProvider,
                routeModelProvider,
                routeItemListProvider);
    }

    @Override
    public void injectMembers(CargoWatchedFragment instance) {
        // The base-class field is set before the fragment's own fields. Whether each get() yields
        // a fresh object or a shared one depends on the scope of the provider's binding.
        BaseFragment_MembersInjector.injectDisposables(instance, disposablesProvider.get());
        injectCustomerModel(instance, customerModelProvider.get());
        injectCustomerItemList(instance, customerItemListProvider.get());
        injectRouteModel(instance, routeModelProvider.get());
        injectRouteItemList(instance, routeItemListProvider.get());
    }

    /**
     * Each setter is a plain field write: null is stored as null, and a second call overwrites the
     * earlier value.
     */
    public static void injectCustomerModel(CargoWatchedFragment instance, CustomerModel customerModel) {
        instance.customerModel = customerModel;
    }

    public static void injectCustomerItemList(CargoWatchedFragment instance, List<CustomerItem> customerItemList) {
        instance.customerItemList = customerItemList;
    }

    public static void injectRouteModel(CargoWatchedFragment instance, RouteModel routeModel) {
        instance.routeModel = routeModel;
    }

    public static void injectRouteItemList(CargoWatchedFragment instance, List<RouteItem> routeItemList) {
        instance.routeItemList = routeItemList;
    }
}
