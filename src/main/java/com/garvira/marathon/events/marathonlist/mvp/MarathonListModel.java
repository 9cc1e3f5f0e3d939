/*
 * Builds the option lists for the four filter popups of the marathon list and turns the chosen
 * filter labels into parameters for the event-list API call. Option lists are computed inside
 * Observable.fromCallable, so the work runs only on subscription. They come from fixed arrays or
 * from string-array resources that are loaded once into the province and month caches and then
 * reused, also by findOptionIndex. Query and reminder calls read the current user profile, if any,
 * for the mobile number and session id.
 */
package com.garvira.marathon.events.marathonlist.mvp;

import android.text.TextUtils;

import com.garvira.marathon.R;
import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.events.marathonlist.entities.EventsListResult;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.cyravia.base.bean.BaseResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MarathonListModel implements MarathonListContract.Model {

    /**
     * Entry i is the title of popup i; a selection equal to its title means that filter is still
     * unset.
     */
    private static final String[] filterTitles = {"赛况", "项目", "区域", "时间"};
    private static final String[] statusNames = {"全部", "报名未开始", "报名进行中", "即将开赛", "赛事进行中", "赛事已完成"};
    private static final String[] raceTypeNames = {"全部", "全马", "半马", "迷你", "其他"};
    /**
     * A selection ending in the last entry's text switches loadProvinces and popup 2 from this
     * short list to the full resource list in cachedProvinces.
     */
    private static final String[] provinceNames = {"全部", "北京", "上海", "广东", "浙江", "更多"};
    /**
     * Both caches start null and are filled from resources on first need; later calls reuse the
     * same arrays.
     */
    private String[] cachedProvinces = null;
    private String[] cachedMonths = null;

    @Override
    public Observable<List<String>> loadProvinces(final String selectedProvince) {
        return Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> strings = new ArrayList<>();
                // A selection ending in 更多 asks for the full list; the text before the first 更多 is
                // the current choice to leave out, so "上海更多" excludes "上海".
                if (!TextUtils.isEmpty(selectedProvince) && selectedProvince.endsWith("更多")) {
                    String text = selectedProvince.substring(0, selectedProvince.indexOf("更多"));
                    if (cachedProvinces == null) {
                        cachedProvinces = MainApplication.getInstance().getResources().getStringArray(R.array.provinces);
                    }
                    strings = excludeOption(cachedProvinces, text, TextUtils.equals(filterTitles[2], text));
                } else {
                    // Otherwise the short list is used, dropping the selected name and also entry
                    // 0 while the popup still shows its title.
                    strings = excludeOption(provinceNames, selectedProvince, TextUtils.equals(filterTitles[2], selectedProvince));
                }
                return strings;
            }
        }).compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<List<String>> loadFilterOptions(final String selectedText, final int popIndex) {
        return Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> strings = new ArrayList<>();
                if (popIndex == 3 && cachedMonths == null) {
                    cachedMonths = MainApplication.getInstance().getResources().getStringArray(R.array.monthes);
                }

                // popIndex picks the list: 0 status, 1 race type, 2 area with the same short/full
                // logic as loadProvinces, 3 months; any other value returns an empty list.
                switch (popIndex) {
                    case 0:
                        strings = excludeOption(statusNames, selectedText, TextUtils.equals(filterTitles[0], selectedText));
                        break;
                    case 1:
                        strings = excludeOption(raceTypeNames, selectedText, TextUtils.equals(filterTitles[popIndex], selectedText));
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(selectedText) && selectedText.endsWith("更多")) {
                            String text = selectedText.substring(0, selectedText.indexOf("更多"));
                            if (cachedProvinces == null) {
                                cachedProvinces = MainApplication.getInstance().getResources().getStringArray(R.array.provinces);
                            }
                            strings = excludeOption(cachedProvinces, text, TextUtils.equals(filterTitles[2], text));
                        } else {
                            strings = excludeOption(provinceNames, selectedText, TextUtils.equals(filterTitles[popIndex], selectedText));
                        }
                        break;
                    case 3:
                        if (cachedMonths == null) {
                            cachedMonths = MainApplication.getInstance().getResources().getStringArray(R.array.monthes);
                        }
                        strings = excludeOption(cachedMonths, selectedText, TextUtils.equals(filterTitles[1], selectedText));
                        break;
                }
                return strings;
            }
        }).compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<EventsListResult> queryMarathons(String status, String type, String area, String month, int start, int limit, String clientid) {

        // Status and month go out as numeric codes, null for the title or an unknown label; type
        // and area go out as text, null while equal to their title.
        Integer status4Query = findOptionIndex(status, 0);
        type = normalizeFilter(type, 1);
        area = normalizeFilter(area, 2);
        Integer month4Query = findOptionIndex(month, 3);

        // Without a profile, mobile and session id are sent as null.
        UserProfileEntity profileEntity = MainApplication.getInstance().getUserProfile();
        String sessionid = null;
        String mobile = null;
        if (profileEntity != null) {
            sessionid = profileEntity.getSessionid();
            mobile = profileEntity.getMobile();
        }
        return ApiClient.getApiService().getEventList(mobile, sessionid, start, status4Query, type, area, month4Query, clientid).compose(RxTransformers.applySchedulers());
    }

    /**
     * Returns optionArr in order minus every entry equal to exceptedString, starting at index 1
     * when exludeFirst is set; a null or one-element array yields an empty list. Example:
     * raceTypeNames with "全马" and false gives 全部, 半马, 迷你, 其他; with the type title and true gives
     * entries 1 to 4.
     */
    public List<String> excludeOption(String[] optionArr, String exceptedString, boolean exludeFirst) {
        int startIndex = exludeFirst ? 1 : 0;
        List<String> result = new ArrayList<>();

        if (optionArr != null && optionArr.length > 1) {
            for (int i = startIndex; i < optionArr.length; i++) {
                if (!TextUtils.equals(exceptedString, optionArr[i])) {
                    result.add(optionArr[i]);
                }
            }
        }
        return result;
    }

    @Override
    public Observable<Object> submitAction(String eid, int type) {
        UserProfileEntity profileEntity = MainApplication.getInstance().getUserProfile();
        String sessionid = null;
        String mobile = null;
        if (profileEntity != null) {
            sessionid = profileEntity.getSessionid();
            mobile = profileEntity.getMobile();
        }
        // Only the data field of the response is passed on.
        return ApiClient.getApiService().sendRemind(mobile, sessionid, eid, type).map(new Function<BaseResponse<Object>, Object>() {
            @Override
            public Object apply(BaseResponse<Object> tBaseResponse) throws Exception {
                return tBaseResponse.data;
            }
        }).compose(RxTransformers.applySchedulers());
    }

    /**
     * Returns null when filterValue equals the title of popup filterType, otherwise the value
     * unchanged; a filterType outside 0 to 3 never clears it.
     */
    public String normalizeFilter(String filterValue, int filterType) {
        String normalized = filterValue;
        if (filterType == 0 && TextUtils.equals(filterTitles[0], normalized)) {
            normalized = null;
        } else if (filterType == 1 && TextUtils.equals(filterTitles[1], normalized)) {
            normalized = null;
        } else if (filterType == 2 && TextUtils.equals(filterTitles[2], normalized)) {
            normalized = null;
        } else if (filterType == 3 && TextUtils.equals(filterTitles[3], normalized)) {
            normalized = null;
        }
        return normalized;
    }

    /**
     * Maps a label to a code by its position, never matching entry 0. Status gives index minus
     * one, so statusNames[1] becomes 0 and statusNames[5] becomes 4; months give their own index,
     * so cachedMonths[1] becomes 1. The title, an unknown label or another filterType yields null.
     */
    public Integer findOptionIndex(String value, int filterType) {
        Integer normalized = null;
        if (filterType == 0) {
            if (!TextUtils.equals(filterTitles[0], value)) {
                for (int i = 1; i < statusNames.length; i++) {
                    if (TextUtils.equals(value, statusNames[i])) {
                        normalized = i - 1;
                        break;
                    }
                }
            }
        } else if (filterType == 3) {
            if (!TextUtils.equals(filterTitles[filterType], value)) {
                if (cachedMonths == null) {
                    cachedMonths = MainApplication.getInstance().getResources().getStringArray(R.array.monthes);
                }
                for (int i = 1; i < cachedMonths.length; i++) {
                    if (TextUtils.equals(value, cachedMonths[i])) {
                        normalized = i;
                        break;
                    }
                }
            }
        }
        return normalized;
    }
}
