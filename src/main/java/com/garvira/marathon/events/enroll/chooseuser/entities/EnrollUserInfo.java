/*
 * Wraps one person's enrollment data as a string map with selection flags, and reads fixed keys
 * out of that map. otherStatus records, per extra-fee id, whether this person opted in; the model
 * consults it only for selected users.
 */
package com.garvira.marathon.events.enroll.chooseuser.entities;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EnrollUserInfo implements Serializable {

    public Map<String, String> userInfo = new HashMap<>();

    public boolean isInfoEnough;            //信息是否完整
    public boolean isAgeValide = true;      //年龄是否在范围内
    public String erroTips = "报名信息不全，请完善";
    public boolean selected;                          //是否已选中
    public Map<String, Boolean> otherStatus = new HashMap<>();  //是否已选中其他的一些选项

    public EnrollUserInfo(){

    }
    public EnrollUserInfo(Map<String,String> userInfo,boolean isInfoEnough){
        this.userInfo = userInfo;
        this.isInfoEnough = isInfoEnough;
    }
    public EnrollUserInfo(Map<String,String> userInfo,boolean isInfoEnough,boolean bool){
        this.userInfo = userInfo;
        this.isInfoEnough = isInfoEnough;
        selected = bool;
    }

    public EnrollUserInfo(boolean isInfoEnough, boolean isAgeValide){
        this.isInfoEnough = isInfoEnough;
        this.isAgeValide = isAgeValide;
    }

    public String getCardId(){
        // Returns an empty string only when the map itself is null; a missing key gives whatever
        // the map returns for it.
        return null == userInfo ? "" : userInfo.get("cardId");
    }

    public String getMobileNum(){
        return null == userInfo ? "" : userInfo.get("mobileNum");
    }

    public String getName(){
        return null == userInfo ? "" : userInfo.get("name");
    }

    public String getSex(){
        return null == userInfo ? "" : userInfo.get("sex");
    }

    public String getUserId(){
        if(null == userInfo)
            return "";

        // Prefers a non-empty "id" entry and falls back to "personId", so a map holding both
        // returns the "id" value.
        if(!TextUtils.isEmpty(userInfo.get("id")))
            return userInfo.get("id");

        return userInfo.get("personId");
    }

    public boolean isDefault(){
        // True only for the exact string "1".
        return null == userInfo ? false : TextUtils.equals("1", userInfo.get("isDefault"));
    }
}
