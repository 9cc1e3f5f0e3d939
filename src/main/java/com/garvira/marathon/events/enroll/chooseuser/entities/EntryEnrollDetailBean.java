/*
 * Parsed enrollment detail for one entry: fee, notices, age limits, the parent event and the
 * optional extra fees. The model caches this object, validates defaultUser against the form fields
 * and age limits, and keeps each extra fee's selectNum in step with the selected users.
 */
package com.garvira.marathon.events.enroll.chooseuser.entities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EntryEnrollDetailBean {

    public String name;            //项目名称

    public double fee;                      //基础费用
    public String content;                  //报名须知
    public String forms;                    //报名表单系统
    public String additionals;              //报名表单自定义
    public String entryType;
    public String entryId;
    public String eventId;
    public int enrollMin;
    public int enrollMax;
    /**
     * Compared with a birth date in epoch milliseconds: a birth before maxAge fails and a birth
     * after minAge fails, so maxAge is the earlier bound.
     */
    public Long maxAge;                     //报名限制的最大年龄（时间）
    public Long minAge;                     //报名限制的最小年龄（时间）
    public MarathonEventBean marathonEvent;
    public List<AdditionalListBean> additionalList = new ArrayList<>();
    //初始用户信息
    public Map<String,String> defaultUser;    //默认用户信息
    public static class AdditionalListBean{
        public String title;                //其他费用 标题
        public String fee;                  //其他费用 单价
        public boolean isSelected;          //其他费用 是否选中
        /**
         * Recomputed by the model as the count of selected users whose otherStatus for this id is
         * true.
         */
        public int selectNum;              //其他费用 选中人数
        public String id;                  //其他费用 id
        public String name;                  //其他费用 名称
        public String content;                  //其他费用 内容
        public String contentUrl;                  //其他费用 图片列表中的url
    }

    public static class MarathonEventBean {
        public long matchStartDate;
        public long matchEndDate;
        public String name;
        public String image;
        public String startDate;
        public String endDate;      //报名截止日期
        public String status;       //活动状态
        public String id;           //活动id
        public String content;      //报名须知
        public String isNative;     //是否原生报名
    }
}
