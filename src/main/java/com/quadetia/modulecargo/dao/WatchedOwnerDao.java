/*
 * Reads and writes watched-owner rows through the application's greenDAO session, looking one up
 * by owner id and inserting or replacing it.
 */
package com.quadetia.modulecargo.dao;

import com.hl.base.config.BaseApplication;
import com.quadetia.moduledatabase.greendao.entity.WatchedOwnerEntity;
import com.quadetia.moduledatabase.greendao.entity.WatchedOwnerEntityDao;

import java.util.List;

public class WatchedOwnerDao {

    public static WatchedOwnerEntity queryByOwnerId(String ownerId) {
        List<WatchedOwnerEntity> listAllCity = BaseApplication.getInstance().getDaoSession().getWatchedOwnerEntityDao()
                .queryBuilder()
                .where(WatchedOwnerEntityDao.Properties.OwnerId.eq(ownerId))
                .build()
                .list();
        // When several rows share one owner id, the first in query order is returned; when there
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
    public static void updateOrReplace(WatchedOwnerEntity loadEntity) {
        BaseApplication.getInstance().getDaoSession().getWatchedOwnerEntityDao().insertOrReplaceInTx(loadEntity);
    }
}
