/*
 * Mutable holder for a popular label's id, keywords, hotFlag and isNewRecord. It can be built in
 * one call or filled through setters.
 */
package com.garvira.marathon.news.main.entities;

/**
 * 热门标签数据
 */
public class PopularLabelEntity {

	/**
	 * Read through isNewRecord() but written through setIsNewRecord, so a mapper that works by
	 * bean names sees different names for reading and writing.
	 */
	private boolean isNewRecord;
	private String id;
	private int hotFlag;
	private String keywords;

	public PopularLabelEntity() {
	}

	public PopularLabelEntity(boolean isNewRecord, String id, int hotFlag,
			String keywords) {
		this.isNewRecord = isNewRecord;
		this.id = id;
		this.hotFlag = hotFlag;
		this.keywords = keywords;
	}

	public int getHotFlag() {
		return hotFlag;
	}

	public String getId() {
		return id;
	}

	public String getKeywords() {
		return keywords;
	}

	public boolean isNewRecord() {
		return isNewRecord;
	}

	public void setHotFlag(int hotFlag) {
		this.hotFlag = hotFlag;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsNewRecord(boolean isNewRecord) {
		this.isNewRecord = isNewRecord;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
}
