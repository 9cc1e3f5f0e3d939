/*
 * Plain serializable holder for one collected article as the collection-list call returns it. It
 * has text fields for the id, title, section, start date, image and outside link, and integer
 * counters, and each field has a getter and setter that store or return the value with no checks
 * or conversions.
 */
package com.garvira.marathon.mine.collects.entities;

import java.io.Serializable;

public class CollectListBean implements Serializable {

    /**
     * Passed to the remove call to say which collection entry to delete.
     */
    private String articleId;
    private String name;
    /**
     * Shown in the list row's fourth text view.
     */
    private String module;
    private String startDate;
    /**
     * The list adapter loads this as the row picture after dropping one leading bar character, if
     * there is one.
     */
    private String image;
    /**
     * Shown in the list row after a views label.
     */
    private int hits;
    private int likes;
    private int share;
    private int collection;
    private int iscollection;
    private String outUrl;

    public String getArticleId() {
        return articleId;
    }

    public int getCollection() {
        return collection;
    }

    public int getHits() {
        return hits;
    }

    public String getImage() {
        return image;
    }

    public int getIscollection() {
        return iscollection;
    }

    public int getLikes() {
        return likes;
    }

    public String getModule() {
        return module;
    }

    public String getName() {
        return name;
    }

    public String getOutUrl() {
        return outUrl;
    }

    public int getShare() {
        return share;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIscollection(int iscollection) {
        this.iscollection = iscollection;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutUrl(String outUrl) {
        this.outUrl = outUrl;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
