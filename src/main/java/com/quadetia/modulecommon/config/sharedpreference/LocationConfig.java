/*
 * Defines string constants: a store name and, in the nested Key class, four history key names,
 * each equal to its own constant name.
 */
package com.quadetia.modulecommon.config.sharedpreference;

public class LocationConfig {
    public static final String NAME = "LocationConfig_pref";

    /**
     * Key is a non-static inner class, but its constants are static and are read as
     * LocationConfig.Key.HISTORY_FOLLOW_ROUTE_START without any instance.
     */
    public class Key {
        public final static String HISTORY_RELEASE_VEHICLE_COORDINATE = "HISTORY_RELEASE_VEHICLE_COORDINATE";
        public final static String HISTORY_RELEASE_VEHICLE_ROUTE_TARGET = "HISTORY_RELEASE_VEHICLE_ROUTE_TARGET";
        public final static String HISTORY_FOLLOW_ROUTE_TARGET = "HISTORY_FOLLOW_ROUTE_TARGET";
        public final static String HISTORY_FOLLOW_ROUTE_START = "HISTORY_FOLLOW_ROUTE_START";
    }
}
