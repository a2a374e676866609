/*
 * Supplies a new empty ArrayList of RouteItem on each call, so every injection site gets its own
 * list.
 */
package com.quadetia.modulecargo.cargowatched.model.dagger;

import com.quadetia.modulecargo.cargowatched.model.RouteItem;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class RouteModule {

    @Provides
    public List<RouteItem> provideRouteItem(){
        return new ArrayList<>();
    }
}
