/*
 * Holds the article detail reply as plain fields: a top-level code and message plus a nested
 * ObjectDataBean with the article's text, counters, image, label, colours and link.
 * FindContentModel fills it by parsing the raw reply body with Gson, which matches JSON keys to
 * these field names, and FindContentPresenter hands the whole object to the view. getOutUrl lets
 * callers read the link without first checking that the nested object exists.
 */
package com.garvira.marathon.news.article.entities;

public class ArticleBean {

    private int code;
    private String msg;
    private ObjectDataBean objectData;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ObjectDataBean getObjectData() {
        return objectData;
    }

    /**
     * Returns an empty string only when no nested data was parsed; otherwise the nested outUrl is
     * passed through as it is, so the result can still be null when the data exists without a
     * link.
     */
    public String getOutUrl() {
        return objectData != null ? objectData.getOutUrl() : "";
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObjectData(ObjectDataBean objectData) {
        this.objectData = objectData;
    }

    /**
     * Nested article payload. When Gson fills it, a key missing from the JSON leaves the matching
     * int field at 0 and the matching String field at null, so callers cannot tell a missing
     * counter from a real zero.
     */
    public static class ObjectDataBean {

        private String articleId;
        private int collection;
        private int commentCount;
        private String description;
        private String hexcolors;
        private int hits;
        private String image;
        private int iscollection;
        private String label;
        private String name;
        private String outUrl;
        private int share;
        private String startDate;

        public String getArticleId() {
            return articleId;
        }

        public int getCollection() {
            return collection;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getDescription() {
            return description;
        }

        public String getHexcolors() {
            return hexcolors;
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

        public String getLabel() {
            return label;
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

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHexcolors(String hexcolors) {
            this.hexcolors = hexcolors;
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

        public void setLabel(String label) {
            this.label = label;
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
}
