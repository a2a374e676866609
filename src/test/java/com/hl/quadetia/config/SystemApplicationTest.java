package com.hl.quadetia.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.hl.base.config.BaseApplication;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: the stored user is restored and gets its own database; an upgrade from
 * the first install or from 20605 logs the stored user out.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemApplicationTest {

    private static final String USER = "{\"userId\":42,\"userName\":\"driver42\",\"mobileTicket\":\"t-42\"}";

    private SystemApplication start(int previousVersion, String userInfo) {
        SystemApplication app = (SystemApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("AppConfig_pref", Context.MODE_PRIVATE).edit().putInt("currentVersion", previousVersion).commit();
        app.getSharedPreferences("UserConfig_pref", Context.MODE_PRIVATE).edit().putString("USER_INFO", userInfo).commit();
        app.onCreate();
        return app;
    }

    private static String databaseName(BaseApplication app) {
        String path = ((StandardDatabase) app.getDaoSession().getDatabase()).getSQLiteDatabase().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Test
    public void storedUserBecomesCurrentWithOwnDatabase() {
        SystemApplication app = start(20700, USER);
        assertSame(app, SystemApplication.getInstance());
        assertEquals(42, app.getCurrentUser().getUserId());
        assertEquals("t-42", app.getCurrentUser().getMobileTicket());
        assertEquals("42driver.db", databaseName(app));
    }

    @Test
    public void withoutUserTheSharedDatabaseOpens() {
        SystemApplication app = start(20700, "");
        assertNull(app.getCurrentUser());
        assertEquals("000000driver.db", databaseName(app));
    }

    @Test
    public void upgradeFromFreshInstallOr20605LogsOut() {
        for (int previous : new int[]{0, 20605}) {
            SystemApplication app = start(previous, USER);
            assertNull(app.getCurrentUser());
            assertEquals("000000driver.db", databaseName(app));
            SharedPreferences prefs = app.getSharedPreferences("UserConfig_pref", Context.MODE_PRIVATE);
            assertEquals("", prefs.getString("USER_INFO", null));
            int stored = app.getSharedPreferences("AppConfig_pref", Context.MODE_PRIVATE).getInt("currentVersion", 0);
            assertTrue(stored == app.appInfo().getVersionCode());
        }
    }
}
