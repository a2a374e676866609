/*
 * Reads and writes watched-route rows through the application's greenDAO session, looking one up
 * by route id and inserting or replacing it.
 */
package com.quadetia.modulecargo.dao;

import com.hl.base.config.BaseApplication;
import com.quadetia.moduledatabase.greendao.entity.WatchedRouteEntity;
import com.quadetia.moduledatabase.greendao.entity.WatchedRouteEntityDao;

import java.util.List;

public class WatchedRouteDao {

    public static WatchedRouteEntity queryByRouteId(String routeId) {
        List<WatchedRouteEntity> listAllCity = BaseApplication.getInstance().getDaoSession().getWatchedRouteEntityDao()
                .queryBuilder()
                .where(WatchedRouteEntityDao.Properties.RouteId.eq(routeId))
                .build()
                .list();
        // When several rows share one route id, the first in query order is returned; when there
        // are none, the result is null.
        if (listAllCity == null || listAllCity.size() == 0) {
            return null;
        } else {
            return listAllCity.get(0);
        }
    }

    /**
     * Runs in one transaction, and a row with the same key is replaced.
     */
    public static void updateOrReplace(WatchedRouteEntity loadEntity) {
        BaseApplication.getInstance().getDaoSession().getWatchedRouteEntityDao().insertOrReplaceInTx(loadEntity);
    }
}
