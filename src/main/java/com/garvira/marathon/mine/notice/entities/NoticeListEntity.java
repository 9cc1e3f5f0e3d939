/*
 * Plain holder for one notice's title, content, push id and push date, all kept as strings with a
 * getter and setter each.
 */
package com.garvira.marathon.mine.notice.entities;

public class NoticeListEntity {
    String title;
    String content;
    String pushId;
    String pushDate;

    public String getContent() {
        return content;
    }

    public String getPushDate() {
        return pushDate;
    }

    public String getPushId() {
        return pushId;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
