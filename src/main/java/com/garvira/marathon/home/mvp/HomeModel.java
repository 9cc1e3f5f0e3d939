/*
 * Reads the push switch from the app config in AppPrefs, using the application instance as the
 * context.
 */
package com.garvira.marathon.home.mvp;

import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.utils.AppPrefs;

public class HomeModel implements HomeContract.Model {
    @Override
    public boolean isPushEnable() {
        return AppPrefs.getAppConfig(MainApplication.getInstance()).isPushEnable();
    }
}
