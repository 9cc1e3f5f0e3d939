/*
 * Route for the "eventDetail" path. It takes params shaped like id=<value> and opens
 * MarathonDetailActivity with that value under "event_id" in the intent's extras.
 */
package com.garvira.marathon.common.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garvira.marathon.events.marathondetail.main.activity.MarathonDetailActivity;

public class EventDetailRoute extends BaseRoute{

    public static String routeKey = "eventDetail";

    @Override
    public void open(Context context, int flag) {

        if (null == context) {
            return;
        }
        if (TextUtils.isEmpty(params)) {
            return;
        }
        if (!params.startsWith("id=")) {
            return;
        }
        // Params of "id=" alone are rejected, while "id=7" passes and yields "7".
        if (params.length() <= "id=".length()) {
            return;
        }
        String id = params.substring("id=".length());

        Intent intent = new Intent(context, MarathonDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("event_id", id);
        intent.putExtras(bundle);
        // Outside root mode, NEW_TASK and CLEAR_TOP are added, as in the other routes.
        if (flag != RouteManager.MODE_ROOT) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }


}
