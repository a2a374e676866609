package com.hl.quadetia.config;

import com.hl.base.config.BaseApplication;

/**
 * 司机端的 Application
 */
public class SystemApplication extends BaseApplication {

    public static SystemApplication getInstance() {
        return (SystemApplication) application;
    }
}
