/*
 * Route for the "article" path. It expects params of the form id=<value>, e.g. "id=42" gives the
 * id "42", and opens FindContentActivity with that id as the "data" extra. A null context, empty
 * params, or params with nothing after "id=" make it return without opening anything.
 */
package com.garvira.marathon.common.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garvira.marathon.news.article.activity.FindContentActivity;

public class ArticleRoute extends BaseRoute {
    public static String routeKey = "article";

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
        if (params.length() <= "id=".length()) {
            return;
        }
        String id = params.substring("id=".length());

        Intent intent = new Intent(context, FindContentActivity.class);
        // Unless root mode is passed, NEW_TASK and CLEAR_TOP are added, which lets the activity
        // start from a context that is not an activity.
        if (flag != RouteManager.MODE_ROOT) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("data", id);
        context.startActivity(intent);
    }
}
