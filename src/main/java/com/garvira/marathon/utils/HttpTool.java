/*
 * Sends form POSTs through one static AsyncHttpClient and reports the outcome to a
 * Httpjsonlisntener. A JSON success goes to Success, and each failure overload is reduced to a
 * status code and a string for onFailed. postAsynchttpFile only forwards to postAsynchttp.
 */
package com.garvira.marathon.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Posts a form over android-async-http and hands the JSON answer to a Httpjsonlisntener.
 */
public class HttpTool {

    /**
     * One client is shared by every request from this class.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void postAsynchttp(Context context, RequestParams params, String tag, String url, final Httpjsonlisntener listener) {
        // setTag puts the caller's tag on the returned request handle.
        client.post(context, url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The listener is not null-checked, so callers must pass one.
                listener.Success(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Without a JSON error body, the message is the throwable's text, or "null" when
                // both are null.
                listener.onFailed(statusCode, errorResponse == null ? String.valueOf(throwable) : errorResponse.toString());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // This overload is called when the body is not JSON, and that raw text is passed
                // on.
                listener.onFailed(statusCode, responseString);
            }
        }).setTag(tag);
    }

    /** Same as postAsynchttp; params holding files or streams go out as multipart. */
    public static void postAsynchttpFile(Context context, RequestParams params, String tag, String url, Httpjsonlisntener listener) {
        postAsynchttp(context, params, tag, url, listener);
    }
}
