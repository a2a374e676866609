package com.quadetia.modulejpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quadetia.modulejpush.config.sharedpreference.NotifyConfig;

/**
 * 推送消息栏点击：把附加字段里的货源记入 NotifyConfig，再打开首页，由首页打开货源详情
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            JSONObject extra = JSON.parseObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            if (extra != null) {
                context.getSharedPreferences(NotifyConfig.NAME, Context.MODE_PRIVATE).edit()
                        .putBoolean(NotifyConfig.Key.IS_CLICKED_NOTIFY, true)
                        .putString(NotifyConfig.Key.CARGO_ID, extra.getString(NotifyConfig.Key.CARGO_ID))
                        .putBoolean(NotifyConfig.Key.IS_BIG_CARGO, extra.getBooleanValue(NotifyConfig.Key.IS_BIG_CARGO))
                        .apply();
            }
            ARouter.getInstance().build("/app/mainpage/MainActivity").navigation();
        }
    }
}
