/*
 * Preference names for object-storage settings: NAME identifies the preferences file, and Key
 * holds the entry names for a folder prefix and a set of temporary access credentials with their
 * expiration.
 */
package com.hl.base.config.sharedpreference;

/**
 * sharedpreference for oss config
 */
public class OSSConfig {

    public static final String NAME = "OSSConfig_pref";

    public class Key {
        /** prefix */
        public static final String FOLDER = "OssFolder";
        /** access info */
        public static final String ACCESS_KEY_ID = "AccessKeyId";
        public static final String ACCESS_KEY_SECRET = "AccessKeySecret";
        public static final String SECURITY_TOKEN = "SecurityToken";
        public static final String STS_EXPIRATION = "OssSTSExpiration";

    }

    public class Value {
    }

}
