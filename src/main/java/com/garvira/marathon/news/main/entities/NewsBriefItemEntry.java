/*
 * Serializable summary of one news item, kept in public fields. images starts as an empty list,
 * not null, so it can be read or appended to straight away. toString writes out every field for
 * logging.
 */
package com.garvira.marathon.news.main.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsBriefItemEntry  implements Serializable {
    /**
     * A fixed id keeps earlier serialized copies readable as long as this value and the field
     * layout stay compatible.
     */
    public static final long serialVersionUID = -1283593559994768992L;

    public String image;
    public List<String> images = new ArrayList<>();
    public int layout;
    public String name;
    public String description;
    public int hits;
    /**
     * FragmentNews passes this value as the "data" extra when it opens the article screen.
     */
    public String articleId;
    public int collection;
    public String outUrl;
    public String module;
    public String label;
    public String hexcolors;
    public int commentCount;
    public int iscollection;
    public String startDate;

	@Override
	public String toString() {
		return "NewsBriefItemEntry{" +
				"image='" + image + '\'' +
				", images=" + images +
				", layout=" + layout +
				", name='" + name + '\'' +
				", description='" + description + '\'' +
				", hits=" + hits +
				", articalId='" + articleId + '\'' +
				", collection=" + collection +
				", outUrl='" + outUrl + '\'' +
				", module='" + module + '\'' +
				", label='" + label + '\'' +
				", hexcolors='" + hexcolors + '\'' +
				", commentCount=" + commentCount +
				", iscollection=" + iscollection +
				", startDate='" + startDate + '\'' +
				'}';
	}
}
