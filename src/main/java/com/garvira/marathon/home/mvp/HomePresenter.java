/*
 * Applies the saved push switch to JPush, resuming or stopping delivery.
 */
package com.garvira.marathon.home.mvp;

import com.garvira.marathon.common.core.MainApplication;

import cn.jpush.android.api.JPushInterface;

public class HomePresenter extends HomeContract.Presenter {

    /**
     * 按设置中保存的推送开关停止或恢复推送
     */
    public void syncPushSettings() {
        // Each call applies the current setting, so calling it again after a settings change
        // brings JPush back in line.
        if (mModel.isPushEnable()) {
            JPushInterface.resumePush(MainApplication.getInstance());
        } else {
            JPushInterface.stopPush(MainApplication.getInstance());
        }
    }
}
