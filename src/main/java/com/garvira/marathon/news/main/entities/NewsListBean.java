/*
 * One page of news data: the carousel items in tops and the brief entries in newsList.
 */
package com.garvira.marathon.news.main.entities;

import java.util.List;

/**
 * 新闻列表数据Bean
 */
public class NewsListBean   { 
	public List<CarouselEntity> tops;
	public List<NewsBriefItemEntry> newsList;
}
