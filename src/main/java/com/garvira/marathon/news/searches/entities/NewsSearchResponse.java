/*
 * Carries a search reply as public fields: a numeric status code, a message text and the list of
 * brief news entries that were found.
 */
package com.garvira.marathon.news.searches.entities;

import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;

import java.io.Serializable;
import java.util.List;

public class NewsSearchResponse<T> implements Serializable {
    public int code;
    public String msg;

    public List<NewsBriefItemEntry> dataList;


}
