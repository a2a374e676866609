/*
 * Adapts RouteModule.provideRouteItem to a provider. Each get() calls the module method anew and
 * checks the result with Preconditions.checkNotNull, which throws NullPointerException with the
 * given message if null comes back.
 */
package com.quadetia.modulecargo.cargowatched.model.dagger;

import com.quadetia.modulecargo.cargowatched.model.RouteItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class RouteModule_ProvideRouteItemFactory implements Factory<List<RouteItem>> {
  private final RouteModule module;

  public RouteModule_ProvideRouteItemFactory(RouteModule module) {
    this.module = module;
  }

  @Override
  public List<RouteItem> get() {
    return
        Preconditions.checkNotNull(
            module.provideRouteItem(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<RouteItem>> create(RouteModule module) {
    return new RouteModule_ProvideRouteItemFactory(module);
  }
}
