/*
 * Contract for a route target that opens its screen from a context and a launch-mode flag.
 */
package com.garvira.marathon.common.route;

import android.content.Context;

/**
 * 路由对象
 */

public interface Route {


    void open(Context context, int flag);
}
