/*
 * Constructing it registers the notification channel CHANNEL_ID, named after the app, on Android
 * 8.0 and later; on earlier versions there are no channels and nothing happens.
 */
package cn.pelnolia.hxqw.notifies;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import cn.pelnolia.hxqw.R;

public class MyNotification {
    /**
     * Notifications must use this id to land in the channel; LaunchTest checks that it exists
     * after launch.
     */
    public static final String CHANNEL_ID = "hxqw_notice";

    public MyNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
