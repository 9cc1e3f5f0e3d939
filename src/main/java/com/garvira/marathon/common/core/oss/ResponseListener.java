/*
 * Async result callback: onFailed with a message, or onSuccess with the parsed value.
 */
package com.garvira.marathon.common.core.oss;

public interface ResponseListener<T> {

    void onFailed(String msg);

    void onSuccess(T response);

}
