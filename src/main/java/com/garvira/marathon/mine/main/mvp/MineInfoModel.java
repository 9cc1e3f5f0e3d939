/*
 * Builds the two personal-info API requests. Each uses the mobile number and session id of the
 * profile cached on MainApplication, and each is returned as an observable with the shared
 * scheduler transformer applied.
 */
package com.garvira.marathon.mine.main.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.cyravia.base.bean.BaseResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;

public class MineInfoModel implements MineInfoContract.Model {
    @Override
    public Observable<UserProfileEntity> loadUserProfile() {
        UserProfileEntity profile = MainApplication.getInstance().getUserProfile();
        // Without a cached profile, both credentials become empty strings, so the request is still
        // built instead of dereferencing a null profile here.
        String sessionid = profile == null ? "" : profile.getSessionid();
        String mobile = profile == null ? "" : profile.getMobile();
        return ApiClient.getApiService().getPersonInfo(mobile, sessionid).compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<BaseResponse> modifyAvatar(String avatarPath) {
        UserProfileEntity profile = MainApplication.getInstance().getUserProfile();
        String sessionid = profile == null ? "" : profile.getSessionid();
        String mobile = profile == null ? "" : profile.getMobile();
        return ApiClient.getApiService().getPersonComplete(mobile, sessionid, avatarPath).compose(RxTransformers.applySchedulers());
    }
}
