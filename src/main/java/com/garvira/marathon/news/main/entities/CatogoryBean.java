/*
 * A category: its module key and display name, which FragmentNews turns into a KVEntry.
 */
package com.garvira.marathon.news.main.entities;

public class CatogoryBean  {
	public String module;
	public String name;
}
