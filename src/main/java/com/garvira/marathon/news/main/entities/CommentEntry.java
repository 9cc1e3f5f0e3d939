/*
 * Holds one article comment with author, text, date, image and location. Its two counters, likes
 * and zan, are the only fields with setters, and parentList holds the comments it replies to.
 */
package com.garvira.marathon.news.main.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 文章评论, parentList holds the comments it replies to (oldest first).
 */
public class CommentEntry implements Serializable {

	private String id;
	private String nick;
	private String content;
	private String createDate;
	private String image;
	private String location;
	private int likes;
	private int zan;
	/**
	 * Can be null when the data has none.
	 */
	private List<CommentEntry> parentList;

	public String getId() {
		return id;
	}

	public String getNick() {
		return nick;
	}

	public String getContent() {
		return content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getImage() {
		return image;
	}

	public String getLocation() {
		return location;
	}

	public int getLikes() {
		return likes;
	}

	public void setLikes(int likes) {
		this.likes = likes;
	}

	public int getZan() {
		return zan;
	}

	public void setZan(int zan) {
		this.zan = zan;
	}

	/**
	 * Returns the stored list itself, so changes to it change this entry.
	 */
	public List<CommentEntry> getParentList() {
		return parentList;
	}
}
