/*
 * Holds one related-article entry from the list that FindContentModel.getRecommendList takes from
 * the reply's eventList and FindContentPresenter passes to the view. Only likes is numeric here;
 * collection and hits are kept as Strings, so they need converting before any arithmetic or
 * comparison with the int counters in ArticleBean.ObjectDataBean.
 */
package com.garvira.marathon.news.article.entities;

public class ArticleRecommendBean {

    private String articleId;
    private String collection;
    private String hits;
    private String image;
    private int likes;
    private String name;
    private String outUrl;
    private String startDate;

    public String getArticleId() {
        return articleId;
    }

    public String getCollection() {
        return collection;
    }

    public String getHits() {
        return hits;
    }

    public String getImage() {
        return image;
    }

    public int getLikes() {
        return likes;
    }

    public String getName() {
        return name;
    }

    public String getOutUrl() {
        return outUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutUrl(String outUrl) {
        this.outUrl = outUrl;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
