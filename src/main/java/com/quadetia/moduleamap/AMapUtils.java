/*
 * Builds the notification shown while location runs in the background, registering a notification
 * channel first on Android 8.0 and later. The manager and channel flag belong to each instance, so
 * each AMapUtils object registers the channel only on its first build.
 */
package com.quadetia.moduleamap;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import com.hl.base.config.BaseApplication;

public class AMapUtils {

    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    private NotificationManager notificationManager = null;
    /**
     * Set after the first registration so later builds on the same instance skip
     * createNotificationChannel.
     */
    private boolean isCreateChannel = false;

    @SuppressLint("NewApi")
    public Notification buildNotification(Context context, int smallResourceId) {

        Notification.Builder builder = null;
        Notification notification = null;
        Intent mIntent = new Intent("SWITCH_FRONT_TASK");
        // Tapping the notification sends the SWITCH_FRONT_TASK broadcast; FLAG_UPDATE_CURRENT lets
        // repeated builds reuse the matching PendingIntent instead of creating another.
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(BaseApplication.getInstance(), 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android8.0以上适配，如果是8.0以上的系统，那么需要先创建一个渠道
            if (null == notificationManager) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The package name is the channel id, so the builder below must use this same id for
            // the notification to land in the registered channel.
            String channelId = context.getPackageName();
            if (!isCreateChannel) {
                NotificationChannel channel = new NotificationChannel(channelId, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(true);//是否开启通知指示灯
                channel.setLightColor(Color.BLUE); //指示灯颜色
                channel.setShowBadge(true); //是否在桌面图标上显示角标
                notificationManager.createNotificationChannel(channel);
                isCreateChannel = true;
            }
            //前面创建了渠道，所以在这里就要用了
            builder = new Notification.Builder(BaseApplication.getInstance(), channelId);

        } else {

            // Channels do not exist before 8.0, so the builder is created without one.
            builder = new Notification.Builder(BaseApplication.getInstance());

        }
        builder.setSmallIcon(smallResourceId)
                .setContentTitle(BaseApplication.getInstance().appInfo().getAppName())
                .setContentText("正在后台使用定位")
                .setWhen(System.currentTimeMillis())
                .setContentIntent(mPendingIntent);

        notification = builder.build();

        return notification;
    }
}
