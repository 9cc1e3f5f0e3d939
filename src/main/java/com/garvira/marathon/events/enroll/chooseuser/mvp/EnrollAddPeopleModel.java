/*
 * Fetches an entry's enrollment detail, caches it with its form fields and the user list, and
 * turns user and extra-fee selections into an order request. loadEntryDetail stores the detail and
 * fields, saves the notice text to preferences and checks the server's default user against those
 * fields and age limits. The per-fee methods read and write each user's otherStatus map keyed by
 * fee id, and updateAdditionalSelectNum folds those flags back into each fee's count.
 * submitEnrollOrder needs the detail and user list set first, and parses the raw reply itself.
 */
package com.garvira.marathon.events.enroll.chooseuser.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.entities.NextResponse;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.common.utils.DateUtils;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollOrderResult;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollParamBean;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollUserInfo;
import com.garvira.marathon.events.enroll.chooseuser.entities.EntryDetailResponce;
import com.garvira.marathon.events.enroll.chooseuser.entities.EntryEnrollDetailBean;
import com.garvira.marathon.events.enroll.chooseuser.entities.OtherFeeRequest;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EnrollAddPeopleModel implements EnrollAddPeopleContract.Model {

    /**
     * Set only inside loadEntryDetail's mapping step; submitEnrollOrder and
     * updateAdditionalSelectNum read its extra-fee list.
     */
    protected EntryEnrollDetailBean entryDetail;
    protected List<EnrollParamBean> paramList;
    /**
     * Supplied from outside via setUserList; every selection method mutates these same user
     * objects in place.
     */
    protected List<EnrollUserInfo> userList;

    @Override
    public Observable<EntryDetailResponce> loadEntryDetail(int type, String marathonEntryId) {
        String[] user = MainApplication.getInstance().getSessionAndMobile();
        return ApiClient.getApiService()
                .getEventDynamics(user[1],user[0],1, marathonEntryId)
                .map(new Function<EntryDetailResponce, EntryDetailResponce>() {
                    @Override
                    public EntryDetailResponce apply(EntryDetailResponce responce) throws Exception {
                        EnrollAddPeopleModel.this.entryDetail = responce.objectData;
                        // paramList must be assigned before validateUser below, which checks the
                        // default user against it.
                        EnrollAddPeopleModel.this.paramList = responce.eventList;
                        if (responce.objectData != null) {
                            AppPrefs.saveEnrollState(MainApplication.getInstance(), responce.objectData.content);
                        }

                        //验证默认信息完整性
                        if(null != responce.objectData && null != responce.objectData.defaultUser){
                            boolean[] validateCode = validateUser(responce.objectData.defaultUser, responce.objectData.maxAge, responce.objectData.minAge);
                            // Only a complete, in-range default user is attached, flagged as
                            // having enough info; otherwise defaultUser keeps whatever the parsed
                            // reply held.
                            if(validateCode[0]){
                                responce.defaultUser = new EnrollUserInfo(responce.objectData.defaultUser, validateCode[0]);
                            }
                        }
                        return responce;
                    }
                })
                .compose(RxTransformers.defaultTransformer());
    }

    @Override
    public Observable<NextResponse<EnrollOrderResult>> submitEnrollOrder(String id) {
        String[] user = MainApplication.getInstance().getSessionAndMobile();

        // Maps card id to user id for each selected user; two selected users sharing a card id
        // collapse to the later one.
        Map<String, String> userList = new HashMap<String, String>();
        for(EnrollUserInfo ui: this.userList){
            if(ui.selected)
                userList.put(ui.getCardId(), ui.getUserId());
        }

        List<OtherFeeRequest> additionalList = new ArrayList<OtherFeeRequest>();
        // One request per extra fee, even when no user chose it, in which case its users list is
        // empty.
        for(EntryEnrollDetailBean.AdditionalListBean b: entryDetail.additionalList) {
            List<String> users = new ArrayList<String>();
            for(EnrollUserInfo ui: this.userList){
                // Unselected users are skipped even if their flag is still true from an earlier
                // selection.
                if(ui.selected && ui.otherStatus.containsKey(b.id) && ui.otherStatus.get(b.id))
                    users.add(ui.getUserId());
            }
            additionalList.add(new OtherFeeRequest(b.id, users));
        }

        Gson gs = new Gson();
        // The fee list goes out as Arrays.toString over Gson strings, e.g. two fees give
        // [{"id":"a","users":["u1"]}, {"id":"b","users":[]}], a JSON array with comma-space
        // separators; the user map goes out as a JSON object.
        return ApiClient.getApiService()
                .submitEnrolls(user[1],user[0],
                        id,
                        gs.toJson(userList),
                        Arrays.toString(additionalList.toArray(new OtherFeeRequest[]{})),
                        "fromAd")
                .map(new Function<ResponseBody, NextResponse<EnrollOrderResult>>() {
                    @Override
                    public NextResponse<EnrollOrderResult> apply(ResponseBody responseBody) throws Exception {
                        NextResponse<EnrollOrderResult> result = new NextResponse<>();
                        try{
                            JSONObject jobj = new JSONObject(responseBody.string());
                            result.code = jobj.optInt("code");
                            result.msg = jobj.optString("msg");
                            if(null != jobj.optJSONObject("objectData"))
                                result.data = new Gson().fromJson(jobj.optJSONObject("objectData").toString(), EnrollOrderResult.class);
                            // Guarantees data is non-null so the code-900 branch and callers can
                            // write others without a check.
                            if(null == result.data)
                                result.data = new EnrollOrderResult();
                            // Example: a list ["u2","u9"] where only u2 matches a selected user
                            // gives others holding just u2's name; unmatched ids are dropped, and
                            // if others parses to null the names list stays empty.
                            if(result.code == 900){
                                result.data.others = new Gson().fromJson(jobj.optString("list"), new TypeToken<List<String>>(){}.getType());
                                // 将返回的用户id转换为已选用户的姓名
                                List<String> names = new ArrayList<String>();
                                if(null != EnrollAddPeopleModel.this.userList && null != result.data.others) {
                                    for (String other : result.data.others) {
                                        for (EnrollUserInfo ui : EnrollAddPeopleModel.this.userList) {
                                            if (ui.selected && TextUtils.equals(ui.getUserId(), other)) {
                                                names.add(ui.getName());
                                                break;
                                            }
                                        }
                                    }
                                }
                                result.data.others = names;
                            }

                        }catch(JSONException je) {
                            // Parse failures are only printed; the partly filled result is still
                            // emitted, holding only what was read before the failure.
                            je.printStackTrace();
                        }catch(IOException io){
                            io.printStackTrace();
                        }

                        return result;
                    }
                })
                .compose(RxTransformers.defaultTransformer());
    }

    @Override
    public List<EnrollUserInfo> getUserList() {
        return userList;
    }

    @Override
    public void setUserList(List<EnrollUserInfo> userList) {
        this.userList = userList;
    }

    @Override
    public void copyOtherStatus(List<EnrollUserInfo> from, String id) {
        // Copies one fee's flag from another list onto users here with the same user id; users in
        // from without that flag, and users here with no match, are left unchanged. With duplicate
        // ids in from, the last one wins.
        if(null ==from || null == userList)
            return;


        Map<String, Boolean> status = new HashMap<String, Boolean>();
        for(EnrollUserInfo user: from){
            Boolean s = user.otherStatus.get(id);
            if(null != s){
                status.put(user.getUserId(), s);
            }
        }
        for(EnrollUserInfo user: userList){
            if(status.containsKey(user.getUserId())){
                user.otherStatus.put(id, status.get(user.getUserId()));
            }
        }
    }

    @Override
    public List<EnrollUserInfo> getOtherSelectedUsers(String id) {
        List<EnrollUserInfo> list = new ArrayList<EnrollUserInfo>();
        if(null != userList){
            for(EnrollUserInfo user: userList){
                // An empty or null id selects every chosen user regardless of fees; otherwise a
                // user must be selected and have a true flag for that id.
                if(TextUtils.isEmpty(id) && user.selected){
                    list.add(user);
                }else if(user.selected && !TextUtils.isEmpty(id) && user.otherStatus.containsKey(id) && user.otherStatus.get(id)){
                    list.add(user);
                }
            }
        }

        return list;
    }

    @Override
    public void updateAdditionalSelectNum() {
        if(null ==entryDetail || null == entryDetail.additionalList || null == userList)
            return;

        for(EntryEnrollDetailBean.AdditionalListBean item: entryDetail.additionalList){
            // Example: three selected users, two flagged true for a fee, give selectNum 2. A zero
            // count clears isSelected, but a nonzero count never sets it.
            int count = 0;
            for(EnrollUserInfo user: userList){
                if(user.selected && user.otherStatus.containsKey(item.id) && user.otherStatus.get(item.id))
                    ++count;
            }
            item.selectNum = count;
            if(item.selectNum == 0)
                item.isSelected = false;
        }
    }

    @Override
    public List<EnrollParamBean> getParamList() {
        return paramList;
    }

    @Override
    public void clearOtherStatus(String id) {
        if(null != userList){
            for(EnrollUserInfo user: userList){
                // Only selected users are reset; unselected users keep old flags, which the
                // counting and submit loops ignore because they also require selected.
                if(null != user.otherStatus && user.selected){
                    user.otherStatus.put(id, false);
                }
            }
        }
    }

    @Override
    public EntryEnrollDetailBean getEntryDetail() {
        return entryDetail;
    }

    //将所有已选用户的该项其他状态设为选中
    @Override
    public void selectOtherStatus(String id) {
        if(null != userList) {
            for (EnrollUserInfo user : userList) {
                // As in clearOtherStatus, unselected users are skipped, so selecting a user later
                // does not give them this fee automatically.
                if (null != user.otherStatus && user.selected) {
                    user.otherStatus.put(id, true);
                }
            }
        }
    }

    // result[0]: 信息是否完整且有效, result[1]: 年龄是否在范围内
    private boolean[] validateUser(Map<String,String> user, Long maxAge, Long minAge){
        boolean[] result = new boolean[]{false, true};
        if(null != paramList) {
            for(EnrollParamBean param: paramList){
                String val = user.get(param.getKey());
                // Every form field needs a non-empty value under its key; the first empty one
                // fails the check and leaves result[1] true.
                if(TextUtils.isEmpty(val)){
                    result[0] = false;
                    return result;
                }

                // Select fields other than birthday with a non-empty option list must hold one of
                // the option names exactly; select fields without options pass on any non-empty
                // value.
                if(TextUtils.equals(param.getFormType(), "select") && !TextUtils.equals(param.getKey(), "birthday") && null != param.getSecondList() && param.getSecondList().size() > 0){
                    boolean is2ListContains = false;
                    for(EnrollParamBean.SecondListBean second : param.getSecondList()){
                        if(TextUtils.equals(second.name, val)){
                            is2ListContains = true;
                            break;
                        }
                    }

                    if(!is2ListContains) {
                        result[0] = false;
                        return result;
                    }
                }
            }
        }

        // age validity
        if(maxAge == null && minAge == null) {
            // With no age limits the user is complete once the field checks pass.
            result[0] = true;
        } else {
            boolean isAgeValide = true;
            String srcTxt = "", dstFmt = "";
            String cardType = user.get("cardType");
            // For the ID-card type the birth date is read from an 18-character cardId as yyyyMMdd;
            // any other type uses the birthday field as yyyy-MM-dd.
            if(TextUtils.equals(cardType, "身份证")){
                srcTxt = user.get("cardId");
                dstFmt = "yyyyMMdd";
                if(TextUtils.isEmpty(srcTxt) || srcTxt.length() != 18){
                    isAgeValide = false;
                }else{
                    // Example: an 18-character id whose characters at offsets 6 to 13 are 19900115
                    // yields 19900115, parsed as 15 January 1990.
                    srcTxt = srcTxt.substring(6, 14);
                }
            }else{
                srcTxt = user.get("birthday");
                dstFmt = "yyyy-MM-dd";
                if(TextUtils.isEmpty(srcTxt)){
                    isAgeValide = false;
                }
            }

            if(isAgeValide){
                Date d = DateUtils.parseDate(srcTxt, dstFmt);
                // A null parse result fails the age check.
                if(null == d){
                    isAgeValide = false;
                }else if((maxAge != null && maxAge > d.getTime()) || (minAge != null && minAge < d.getTime())){
                    // A birth earlier than maxAge or later than minAge is out of range; both
                    // bounds are epoch milliseconds compared against the parsed date.
                    isAgeValide = false;
                }
            }

            // An age failure marks both flags false, so the caller also treats the user as
            // incomplete.
            if(!isAgeValide){
                result[1] = false;
                result[0] = false;
                return result;
            }
            result[0] = true;
            result[1] = true;
        }

        return result;
    }

}
