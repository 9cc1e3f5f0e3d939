/*
 * Generic response with a code, a message, a list of T items and a separate list of M events.
 */
package com.garvira.marathon.news.main.entities;

import java.io.Serializable;
import java.util.List;

public class NewsResponse<T,M> implements Serializable{

	public int code;
	public String msg;
	public List<T> dataList;
	public List<M> eventList;
}
