/*
 * Callback pair: onFailed takes an HTTP status code and message, and Success takes a JSONObject.
 */
package com.garvira.marathon.utils;

import org.json.JSONObject;

public interface Httpjsonlisntener {

    public void onFailed(int httpstatuscode,String errComments);

    public void Success(JSONObject obj);
}
