/*
 * Generic response with a status code, a message and a list of T items.
 */
package com.garvira.marathon.news.main.entities;

import java.io.Serializable;
import java.util.List;

public class CatogaryResponse<T> implements Serializable{

	public int code;
	public String msg;
	public List<T> dataList;
}
