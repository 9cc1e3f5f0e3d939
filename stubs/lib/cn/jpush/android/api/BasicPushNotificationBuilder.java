// Stand-in for the JPush SDK (not served): the look of a push notification.
package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationDefaults = Notification.DEFAULT_ALL;
    public int notificationFlags = Notification.FLAG_AUTO_CANCEL;

    public BasicPushNotificationBuilder(Context context) {
        statusBarDrawable = context.getApplicationInfo().icon;
    }
}
