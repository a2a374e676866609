/*
 * Holds the name of a preferences store and the keys for its entries: a clicked-notification flag,
 * a heavy-cargo order flag and a cargo ID.
 */
package com.quadetia.modulejpush.config.sharedpreference;

public class NotifyConfig {

    public static final String NAME = "NotifyConfig_pref";

    public class Key {

        public static final String IS_CLICKED_NOTIFY = "IS_CLICKED_NOTIFY";//是否点击推送消息栏下面的列表项点击标识

        public static final String IS_BIG_CARGO = "IS_BIG_CARGO";//是否是重货订单标识

        public static final String CARGO_ID = "CARGO_ID";// 货源ID
    }
}
