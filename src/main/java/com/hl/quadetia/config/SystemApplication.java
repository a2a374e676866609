package com.hl.quadetia.config;

import cn.jpush.android.api.JPushInterface;

import com.hl.base.config.BaseApplication;

/**
 * 司机端的 Application
 */
public class SystemApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public static SystemApplication getInstance() {
        return (SystemApplication) application;
    }
}
