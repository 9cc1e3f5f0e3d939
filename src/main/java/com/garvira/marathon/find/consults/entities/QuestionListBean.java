/*
 * Holds one question-list response. It has a status code and message, separate Android and iOS
 * version fields, an untyped dataList, and eventList, a list of EventListBean rows. Each field has
 * a plain getter and setter with no checks or conversion. Unset fields keep Java's defaults: null
 * for strings and lists, 0 for numbers. QuestionListActivity reads eventList from it, and from
 * each row the name, outUrl and articleId.
 */
package com.garvira.marathon.find.consults.entities;

import java.util.List;

public class QuestionListBean {

    private String androidContent;
    private String androidVersion;
    /**
     * Plain int with no range check. It reads 0 when never set.
     */
    private int androidVersionType;
    private int code;
    private String iosContent;
    private String iosVersion;
    private int iosVersionType;
    private String msg;
    /**
     * The element type is left open, so callers can only read elements as Object.
     */
    private List<?> dataList;
    /**
     * May be null. QuestionListActivity checks for that before refreshing or appending.
     */
    private List<EventListBean> eventList;

    public String getAndroidContent() {
        return androidContent;
    }

    public void setAndroidContent(String androidContent) {
        this.androidContent = androidContent;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public int getAndroidVersionType() {
        return androidVersionType;
    }

    public void setAndroidVersionType(int androidVersionType) {
        this.androidVersionType = androidVersionType;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getIosContent() {
        return iosContent;
    }

    public void setIosContent(String iosContent) {
        this.iosContent = iosContent;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public int getIosVersionType() {
        return iosVersionType;
    }

    public void setIosVersionType(int iosVersionType) {
        this.iosVersionType = iosVersionType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<?> getDataList() {
        return dataList;
    }

    public void setDataList(List<?> dataList) {
        this.dataList = dataList;
    }

    /**
     * Returns the stored list itself. On refresh the activity keeps this reference and later adds
     * rows to it, so the bean's list changes too.
     */
    public List<EventListBean> getEventList() {
        return eventList;
    }

    /**
     * Stores the given reference as it is, without copying or checking for null.
     */
    public void setEventList(List<EventListBean> eventList) {
        this.eventList = eventList;
    }

    /**
     * One question row. Its fields are independent values that have no rules tying them to one
     * another here.
     */
    public static class EventListBean {

        /**
         * Kept as text, not a number, and passed on unchanged as the articleId extra when the row
         * is tapped.
         */
        private String articleId;
        private int code;
        private int collection;
        private int commentCount;
        private String description;
        /**
         * full, half and mini are stored as doubles and stay 0.0 when unset.
         */
        private double full;
        private double half;
        private String hexcolors;
        private int hits;
        private String image;
        private int intFee;
        private int isFull;
        private int isNative;
        private int iscollection;
        private String label;
        private int layout;
        private int likes;
        private double mini;
        /**
         * Becomes the header title of QuestionContentActivity.
         */
        private String name;
        /**
         * Becomes the address that QuestionContentActivity loads into its WebView. Nothing here
         * checks that it is well formed.
         */
        private String outUrl;
        private int remind;
        private int share;
        /**
         * Stored as raw text. Nothing in this class parses it as a date.
         */
        private String startDate;

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getCollection() {
            return collection;
        }

        public void setCollection(int collection) {
            this.collection = collection;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public double getFull() {
            return full;
        }

        public void setFull(double full) {
            this.full = full;
        }

        public double getHalf() {
            return half;
        }

        public void setHalf(double half) {
            this.half = half;
        }

        public String getHexcolors() {
            return hexcolors;
        }

        public void setHexcolors(String hexcolors) {
            this.hexcolors = hexcolors;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIntFee() {
            return intFee;
        }

        public void setIntFee(int intFee) {
            this.intFee = intFee;
        }

        public int getIsFull() {
            return isFull;
        }

        public void setIsFull(int isFull) {
            this.isFull = isFull;
        }

        public int getIsNative() {
            return isNative;
        }

        public void setIsNative(int isNative) {
            this.isNative = isNative;
        }

        public int getIscollection() {
            return iscollection;
        }

        public void setIscollection(int iscollection) {
            this.iscollection = iscollection;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getLayout() {
            return layout;
        }

        public void setLayout(int layout) {
            this.layout = layout;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public double getMini() {
            return mini;
        }

        public void setMini(double mini) {
            this.mini = mini;
        }

        /**
         * A null name here reaches the detail screen as a null title.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * A null outUrl here reaches the detail screen's loadUrl as null.
         */
        public String getOutUrl() {
            return outUrl;
        }

        public void setOutUrl(String outUrl) {
            this.outUrl = outUrl;
        }

        public int getRemind() {
            return remind;
        }

        public void setRemind(int remind) {
            this.remind = remind;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }
}
