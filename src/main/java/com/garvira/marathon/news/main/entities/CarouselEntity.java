/*
 * Mutable holder for one carousel item's title, image and action strings. It can be built in one
 * call or filled through the no-argument constructor and setters. The field and its accessors use
 * the spelling titlle.
 */
package com.garvira.marathon.news.main.entities;

/**
 * 热点数据
 */
public class CarouselEntity {

	private String titlle;
	private String image;
	private String action;

	public CarouselEntity(){};

	public CarouselEntity(String titlle, String image, String action) {
		this.titlle = titlle;
		this.image = image;
		this.action = action;
	}

	public String getAction() {
		return action;
	}

	public String getImage() {
		return image;
	}

	public String getTitlle() {
		return titlle;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setTitlle(String titlle) {
		this.titlle = titlle;
	}

}
