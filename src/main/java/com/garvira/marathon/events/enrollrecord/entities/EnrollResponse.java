/*
 * Generic response holding a code, a message and two payload slots of type T.
 */
package com.garvira.marathon.events.enrollrecord.entities;

import java.io.Serializable;

public class EnrollResponse<T> implements Serializable {
    public int code;
    public T list;
    public String msg;
    public T objectData;
}
