package entity;

import java.io.Serializable;

/**
 * The article an article screen opens: module, title, id, link and whether it is collected.
 */
public class NewsBriefItemEntry implements Serializable {

    /**
     * Serializable: every field travels with the object, so any field added here must be
     * serializable too.
     */
    private String module;
    private String title;
    private String articalId;
    private String outUrl;
    private int collection;

    public void setModule(String module) {
        this.module = module;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArticalId(String articalId) {
        this.articalId = articalId;
    }

    public void setOutUrl(String outUrl) {
        this.outUrl = outUrl;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }
}
