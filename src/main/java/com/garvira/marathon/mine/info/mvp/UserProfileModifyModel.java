/*
 * Sends a single profile field to queryPersonComplete, along with the two entries from
 * getSessionAndMobile, and returns the response composed with ioToMain.
 */
package com.garvira.marathon.mine.info.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.cyravia.base.bean.BaseResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class UserProfileModifyModel implements UserProfileModifyContract.Model
{
    @Override
    public Observable<BaseResponse> requestProfileUpdate(String key, Object value)
    {
        // A new map is built on each call, so each request carries only the one changed field.
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        String[] info = MainApplication.getInstance().getSessionAndMobile();
        // info[1] goes in as the first argument and info[0] as the second. Keep this order in step
        // with both signatures.
        return ApiClient.getApiService().queryPersonComplete(info[1], info[0], map).compose(RxTransformers.ioToMain());
    }
}
