/*
 * Common reply envelope with a status code, a message, and the payload in data or eventList.
 */
package com.cyravia.base.bean;

import java.io.Serializable;

/**
 * 接口返回的通用结构
 */
public class BaseResponse<T> implements Serializable {
    public int code;
    public String msg;
    public T data;
    public T eventList;
}
