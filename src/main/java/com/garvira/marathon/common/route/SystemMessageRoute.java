/*
 * Route that opens SystemNoticeActivity and passes a NotifyInfoBean as the "data" extra. Callers
 * use openSystemNotice, because the open method from Route is empty and deprecated.
 */
package com.garvira.marathon.common.route;

import android.content.Context;
import android.content.Intent;

import com.garvira.marathon.common.activity.entities.NotifyInfoBean;
import com.garvira.marathon.mine.notice.activity.SystemNoticeActivity;

public class SystemMessageRoute extends BaseRoute {

    @Override
    @Deprecated
    public void open(Context context, int flag) {

    }

    public void openSystemNotice(Context context, int flag, NotifyInfoBean notifyInfoBean) {
        Intent intent = new Intent(context, SystemNoticeActivity.class);
        intent.putExtra("data", notifyInfoBean);
        // Outside root mode, NEW_TASK and CLEAR_TOP are set, as in the other routes.
        if (flag != RouteManager.MODE_ROOT) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

}
