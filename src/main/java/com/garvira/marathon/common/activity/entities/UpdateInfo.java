package com.garvira.marathon.common.activity.entities;

import java.util.List;

/**
 * Answer of the version check: the newest Android version and its download URL, with the release
 * notes carried by the entries of resultList.
 */
public class UpdateInfo {

    private String androidVersion;
    private String androidContent;
    private String androidUrl;
    /**
     * Entries use this same class, so each may carry its own version, content and url; absent json
     * fields stay null.
     */
    private List<UpdateInfo> resultList;

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getAndroidContent() {
        return androidContent;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public List<UpdateInfo> getResultList() {
        return resultList;
    }
}
