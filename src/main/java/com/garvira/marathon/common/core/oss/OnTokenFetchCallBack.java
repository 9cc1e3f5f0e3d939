/*
 * Reports whether OssTokenManager.refetchToken obtained a token and rebuilt its client.
 */
package com.garvira.marathon.common.core.oss;

public interface OnTokenFetchCallBack{
    void onSuccess();
    void onFailed();
}
