/*
 * Supplies the choose-user screen with the account's saved enrollees and the dynamic form fields,
 * and handles the set-default and delete requests. Each is an Observable built from an API call,
 * mapped from the raw response and passed through the shared default transformer. Every request
 * passes elements 1 and 0 of getSessionAndMobile, in that order. Fetched users are checked by
 * validateUser against caller-set state, the form params and a birth-date range, so setParams and
 * setBirthRange must run before fetchUsers for those checks to apply.
 */
package com.garvira.marathon.events.enroll.chooseuser.mvp;

import android.text.TextUtils;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.entities.MarathonResponse;
import com.garvira.marathon.common.entities.NextResponse;
import com.garvira.marathon.common.utils.DateUtils;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollParamBean;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollUserInfo;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnrollChooseUserModel implements EnrollChooseUserContract.Model {

    /**
     * Users picked earlier, stored by setSelectedUsers. fetchUsers swaps these instances in for
     * fetched users that have the same id.
     */
    private List<EnrollUserInfo> selectedUsers;
    /**
     * Birth-date bounds in epoch milliseconds. A birth date earlier than minBirthMillis or later
     * than maxBirthMillis fails validation, and a null bound disables that side.
     */
    private Long minBirthMillis;
    private Long maxBirthMillis;
    /**
     * Form fields used by validateUser; while null, the field checks are skipped entirely.
     */
    private List<EnrollParamBean> params;

    @Override
    public Observable<List<EnrollUserInfo>> fetchUsers() {
        String[] s = MainApplication.getInstance().getSessionAndMobile();
        return ApiClient.getApiService().getEnrollUserList(s[1], s[0])
                .map(new Function<ResponseBody, List<EnrollUserInfo>>() {
                    @Override
                    public List<EnrollUserInfo> apply(ResponseBody responseBody) throws Exception {
                        return parseUserList(responseBody);
                    }

                    private List<EnrollUserInfo> parseUserList(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            // Any code other than 1, or a missing list array, yields null instead
                            // of a list.
                            if (object.optInt("code") != 1) {
                                return null;
                            }

                            JSONArray array = object.optJSONArray("list");
                            if (array == null) {
                                return null;
                            }

                            int len = array.length();
                            List<EnrollUserInfo> users = new ArrayList<>();
                            for (int i = 0; i < len; i++) {
                                JSONObject subObj = array.optJSONObject(i);
                                // Every field of the entry is copied through optString, so numbers
                                // or nested values arrive as their string form.
                                Map<String, String> userInfo = new HashMap<>();
                                Iterator<String> keys = subObj.keys();
                                while (keys.hasNext()) {
                                    String next = keys.next();
                                    String value = subObj.optString(next);
                                    userInfo.put(next, value);
                                }

                                EnrollUserInfo enrollUserInfo = new EnrollUserInfo(userInfo, true);
                                // validateUser changes this object in place: it sets the flags,
                                // may blank fields and may set an error tip. Its boolean result is
                                // ignored, and the user is kept in the list either way.
                                validateUser(enrollUserInfo);
                                users.add(enrollUserInfo);
                            }

                            //处理用户本身就已经选择过的情况
                            if (selectedUsers != null) {
                                // Matching is by userId. A fetched entry equal to an earlier
                                // selection is replaced by that selected instance, so its
                                // selection state survives a reload. The replacement instance is
                                // not the one validated in the loop above.
                                for (int i = 0; i < users.size(); i++) {
                                    EnrollUserInfo selected = users.get(i);
                                    for (EnrollUserInfo user : selectedUsers) {
                                        if (TextUtils.equals(selected.getUserId(), user.getUserId())) {
                                            users.set(i, user);
                                        }
                                    }
                                }
                            }
                            return users;
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .compose(RxTransformers.defaultTransformer());
    }

    @Override
    public Observable<NextResponse<String>> setDefaultUser(String id) {
        String[] s = MainApplication.getInstance().getSessionAndMobile();
        return ApiClient.getApiService().setDefaultUser(s[1], s[0], id, 1)
                .map(new Function<ResponseBody, NextResponse<String>>() {
                    @Override
                    public NextResponse<String> apply(ResponseBody responseBody) throws Exception {
                        return parseSetDefaultResponse(responseBody);
                    }

                    private NextResponse<String> parseSetDefaultResponse(ResponseBody responseBody) {
                        // A NextResponse is returned even on failure. In that case code and msg
                        // stay as the new object left them, so the presenter's check for code 1
                        // decides success.
                        NextResponse<String> result = new NextResponse<>();
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            result.code = object.optInt("code");
                            result.msg = object.optString("msg");
                            if (result.code == 1) {
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .compose(RxTransformers.defaultTransformer());
    }

    /**
     * The first argument is the maximum and the second the minimum, the reverse of the field
     * order. For example, setBirthRange(a, b) stores b as minBirthMillis.
     */
    public void setBirthRange(Long maxBirth, Long minBirth) {
        this.minBirthMillis = minBirth;
        this.maxBirthMillis = maxBirth;
    }

    @Override
    public void setSelectedUsers(List<EnrollUserInfo> selectedUsers) {
        this.selectedUsers = selectedUsers;
    }

    /**
     * 校验用户是否有效
     */
    public boolean validateUser(EnrollUserInfo user) {

        // Field pass: for each param, the user's value under that param's key is looked up. A
        // select field other than birthday with a non-empty option list must equal one option's
        // name; otherwise the value is blanked to "" and isInfoEnough cleared. Every other field
        // only has to be non-empty. This pass never sets isInfoEnough to true, so a user that
        // arrives with it false stays false.
        if (params != null) {
            for (EnrollParamBean bean : params) {
                String s = user.userInfo.get(bean.getKey());
                if (TextUtils.equals(bean.getFormType(), "select")
                        && !TextUtils.equals(bean.getKey(), "birthday")
                        && bean.getSecondList() != null
                        && bean.getSecondList().size() > 0) {
                    //校验是否存在当前选项中
                    boolean isAccord = false;
                    for (EnrollParamBean.SecondListBean listBean : bean.getSecondList()) {
                        if (TextUtils.equals(listBean.name, s)) {
                            isAccord = true;
                            break;
                        }
                    }
                    if (!isAccord) {
                        user.isInfoEnough = false;
                        //把此信息置为空
                        user.userInfo.put(bean.getKey(), "");
                    }
                    continue;
                }
                if (TextUtils.isEmpty(s)) {
                    user.isInfoEnough = false;
                }
            }
            // A failed field returns false before the age checks, leaving isAgeValide as it was.
            if (!user.isInfoEnough) {
                return false;
            }
        }


        // With no bounds set the user passes, and isInfoEnough is left unchanged.
        if (minBirthMillis == null && maxBirthMillis == null) {
            //最大年龄和最小年龄都为空时不对年龄进行校验
            user.isAgeValide = true;
            return true;
        }

        String cardType = user.userInfo.get("cardType");
        String cardId = user.userInfo.get("cardId");
        // For the ID-card type, the birth date comes from characters 6 to 13 of an 18-character
        // cardId, read as yyyyMMdd; for example, "19900115" at that position gives 15 January
        // 1990. Any other card type falls back to the birthday field in yyyy-MM-dd.
        if (TextUtils.equals(cardType, "身份证")) {
            //是身份证时，需要根据身份证判断年龄是否符合要求，如果不是身份证则值的方式根据生日判断
            if (TextUtils.isEmpty(cardId) || cardId.length() != 18) {
                // Every failure path in this branch and the next sets the same three fields: both
                // flags false and the same age error tip. This happens even when the cause is a
                // missing or malformed id or birthday rather than the age itself.
                user.isAgeValide = false;
                user.isInfoEnough = false;
                user.erroTips = "年龄不在要求范围内不能报名";
                return false;
            } //判断生日
            Date date = DateUtils.parseDate(cardId.substring(6, 14), "yyyyMMdd");
            //格式不正确
            if (date == null) {
                user.isAgeValide = false;
                user.isInfoEnough = false;
                user.erroTips = "年龄不在要求范围内不能报名";
                return false;
            } //年龄不在要求范围内则为不合格
            else if ((minBirthMillis != null && minBirthMillis > date.getTime())
                    || (maxBirthMillis != null && maxBirthMillis < date.getTime())) {
                user.isAgeValide = false;
                user.isInfoEnough = false;
                user.erroTips = "年龄不在要求范围内不能报名";
                return false;
            }

        } else {
            //判断生日
            String birth = user.userInfo.get("birthday");
            if (TextUtils.isEmpty(birth)) {
                user.isAgeValide = false;
                user.isInfoEnough = false;
                user.erroTips = "年龄不在要求范围内不能报名";
                return false;
            }
            Date date = DateUtils.parseDate(birth, "yyyy-MM-dd");
            //格式不正确
            if (date == null) {
                user.isAgeValide = false;
                user.isInfoEnough = false;
                user.erroTips = "年龄不在要求范围内不能报名";
                return false;
            }
            //年龄不在要求范围内则为不合格
            else if ((minBirthMillis != null && minBirthMillis > date.getTime())
                    || (maxBirthMillis != null && maxBirthMillis < date.getTime())) {
                user.isAgeValide = false;
                user.isInfoEnough = false;
                user.erroTips = "年龄不在要求范围内不能报名";
                return false;
            }
        }
        // Reaching here also sets isInfoEnough true. When params is null, this means a user passes
        // on the age check alone.
        user.isAgeValide = true;
        user.isInfoEnough = true;
        return true;
    }

    @Override
    public Observable<List<EnrollParamBean>> fetchParams() {
        String[] s = MainApplication.getInstance().getSessionAndMobile();
        return ApiClient.getApiService().getDynFrom(s[1], s[0])
                .map(new Function<MarathonResponse<List<EnrollParamBean>>, List<EnrollParamBean>>() {
                    @Override
                    public List<EnrollParamBean> apply(MarathonResponse<List<EnrollParamBean>> response) throws Exception {
                        return parseParams(response);
                    }

                    private List<EnrollParamBean> parseParams(MarathonResponse<List<EnrollParamBean>> response) {
                        // Only code 1 yields the eventList; any other code maps to null.
                        return response.code == 1 ? response.eventList : null;
                    }
                })
                .compose(RxTransformers.defaultTransformer());
    }

    @Override
    public Observable<NextResponse<String>> deleteUser(String userId) {
        String[] s = MainApplication.getInstance().getSessionAndMobile();
        return ApiClient.getApiService().deleteUser(s[1], s[0], userId)
                .map(new Function<ResponseBody, NextResponse<String>>() {
                    @Override
                    public NextResponse<String> apply(ResponseBody responseBody) throws Exception {
                        return parseDeleteResponse(responseBody);
                    }

                    private NextResponse<String> parseDeleteResponse(ResponseBody responseBody) {
                        // As with set-default, a result is returned even when reading fails. The
                        // presenter treats only code 903 as a successful delete.
                        NextResponse<String> result = new NextResponse<>();
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            result.code = object.optInt("code");
                            result.msg = object.optString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                })
                .compose(RxTransformers.defaultTransformer());
    }

    public void setParams(List<EnrollParamBean> params) {
        this.params = params;
    }

    public List<EnrollParamBean> getParams() {
        return params;
    }
}
