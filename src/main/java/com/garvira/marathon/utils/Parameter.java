/*
 * Holds fourteen endpoint URLs, each made by appending a relative path to one base constant. It
 * also keeps an empty RequestParams slot and many public fields for event, enrolment, payment and
 * account values. It extends Activity but has no code of its own beyond these fields.
 */
package com.garvira.marathon.utils;

import android.app.Activity;

import com.loopj.android.http.RequestParams;

import java.util.List;

public class Parameter extends Activity {
    /**
     * Every stringurl field is this prefix plus a path: stringurl14 is the base followed by
     * basic/user/login. Changing it moves all fourteen endpoints together.
     */
    static final String URL = "http://192.168.2.50:8080/marathon/";
    /**
     * Starts null. Nothing in this class assigns it.
     */
    RequestParams params = null;
    String stringurl1 = URL + "app/mls/getEventList";
    String stringurl2 = URL + "app/mls/getJieshao";
    String stringurl3 = URL + "app/mls/getZhoubianyou";
    String stringurl4 = URL + "app/mls/zhoubianyou";
    String stringurl5 = URL + "app/mls/dianzan";
    String stringurl6 = URL + "app/mls/shoucang";
    String stringurl7= URL + "app/mls/fenxiang";
    String stringurl8= URL + "app/other/yaoyiyao";
    String stringurl9 = URL + "app/mls/getUserLast";
    String stringurl10 = URL + "app/mls/getOrder";
    String stringurl11 = URL + "app/mls/pay";
    String stringurl12 = URL + "app/mls/baoming";
    String stringurl13 = URL + "app/user/modifyPwd";
    String stringurl14 = URL + "basic/user/login";

    public int code;
    /**
     * A raw List, so the element type is not fixed here and callers must cast what they read.
     */
    public List eventList;
    public String event;
    public String name;
    public String startDate;
    public String endDate;
    public String full;
    public String half;
    public String mini;
    public int status;
    public String description;
    public String out_trade_no;
    public String image;
    public String identify_code;
    public int isNative;
    public String outUrl;
    public String clothSize;
    public String location;
    public String country;
    public String mobile;
    public String emergencyContact;
    public String emergencyPhone;
    public String cardType;
    public String entryType;
    public String type;
    public String module;
    public int num;
    public int hits;
    public String articleId;
    public String sessionid;
    public int paopaoPay;
    public String pay;
    public int cardId;
    public String password;
    public String newPassword;
    public String msg;
    public String city;
    public String sex;
    public String province;
    public String area;
}
