/*
 * Holds one public keywords string, with no behaviour of its own.
 */
package com.garvira.marathon.news.searches.entities;

public class KeyWordBean {
    public String keywords;
}
