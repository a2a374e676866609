/*
 * Preference file name and entry key under which user information is stored.
 */
package com.hl.base.config.sharedpreference;

public class UserConfig {

    public static final String NAME = "UserConfig_pref";

    public class Key {
        /*** user info*/
        public static final String USER_INFO = "USER_INFO";
    }

    public class Value {
    }
}
