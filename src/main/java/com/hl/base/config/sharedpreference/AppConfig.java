package com.hl.base.config.sharedpreference;

/**
 * app version info
 */
public class AppConfig {

    /**
     * Name of the SharedPreferences file these keys are stored in; renaming it makes values
     * already saved unreachable.
     */
    public static final String NAME = "AppConfig_pref";

    /**
     * Key strings are persisted as they stand, so changing one orphans its stored value.
     */
    public class Key {
        /**current application version*/
        public static final String CURRENT_VERSION = "currentVersion";
        /**version information*/
        public static final String APP_INFO_JSON_STRING = "appInfoJsonString";
    }

    public class Value {
    }
}
