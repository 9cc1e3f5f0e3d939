package com.garvira.marathon.common.route;

import android.content.Context;
import android.content.Intent;

import com.garvira.marathon.MainActivity;

/**
 * Handles the login path, which the push receiver uses when no user is logged in; it takes no
 * params.
 */
public class LoginRoute extends BaseRoute {

    public static String routeKey = "login";

    @Override
    public void open(Context context, int flag) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        // Outside root mode, NEW_TASK lets a non-activity context such as a receiver start it, and
        // CLEAR_TOP drops screens above MainActivity.
        if (flag != RouteManager.MODE_ROOT) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }
}
