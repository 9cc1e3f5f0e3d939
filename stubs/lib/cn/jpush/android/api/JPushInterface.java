// Stand-in for the JPush SDK (not served): remembers what the app asks of it and delivers no pushes by itself.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    // The stop state outlives the process, as with the real service.
    private static final String PREFS = "cn.jpush.android.api";
    private static final String KEY_STOPPED = "push_stopped";

    public static void init(Context context) {
        // There is no push service to start: nothing arrives unless something sends the broadcasts.
    }

    public static void stopPush(Context context) {
        setStopped(context, true);
    }

    public static void resumePush(Context context) {
        setStopped(context, false);
    }

    public static boolean isPushStopped(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_STOPPED, false);
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        // The alias is taken at once; 0 is the service's success code.
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
        // Builders shape notifications of delivered pushes; the stand-in delivers none.
    }

    private static void setStopped(Context context, boolean stopped) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_STOPPED, stopped).apply();
    }
}
