package com.garvira.marathon.common.activity.entities;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * 推送通知记录（greenDAO 实体），按推送的消息 id 保存，mobile 区分账号，flag 为 1 表示已读
 */
@Entity
public class NotifyInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    private String msgId;
    private String mobile;
    private String title;
    private String subTitle;
    private String image;
    private String icon;
    private String url;
    private String pushDate;
    private int flag;

    @Generated
    public NotifyInfoBean(String msgId, String mobile, String title, String subTitle, String image,
            String icon, String url, String pushDate, int flag) {
        this.msgId = msgId;
        this.mobile = mobile;
        this.title = title;
        this.subTitle = subTitle;
        this.image = image;
        this.icon = icon;
        this.url = url;
        this.pushDate = pushDate;
        this.flag = flag;
    }

    @Generated
    public NotifyInfoBean() {
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPushDate() {
        return this.pushDate;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public int getFlag() {
        return this.flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
