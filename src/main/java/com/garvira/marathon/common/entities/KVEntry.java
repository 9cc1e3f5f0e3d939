/*
 * Serializable holder for one string key and one string value, filled through the constructor or
 * the setters; both stay null when the no-argument constructor is used.
 */
package com.garvira.marathon.common.entities;

import java.io.Serializable;

/**
 * 键值对
 */
public class KVEntry implements Serializable {
    private String key;
    private String value;

    public KVEntry() {
    }

    public KVEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
