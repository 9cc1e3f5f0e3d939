/*
 * Generic server reply wrapper with a numeric status, a message and several payload slots of the
 * same type T, any of which a reply may fill.
 */
package com.garvira.marathon.common.entities;

import java.io.Serializable;

public class MarathonResponse<T> implements Serializable {

    public int code;
    public String msg;
    public T list;
    public T eventList;
    public T hotList;
    public T dataList;

    /**
     * Only a code of exactly 1 counts as success; 0, negatives and any other value return false.
     */
    public boolean success() {
        return 1 == code;
    }

    @Override
    public String toString() {
        return "BaseRespose{" + "code='" + code + '\'' + ", msg='" + msg
                + '\'' + ", list=" + eventList + '}';
    }
}
