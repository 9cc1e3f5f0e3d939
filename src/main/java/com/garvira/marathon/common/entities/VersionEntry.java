/*
 * Simple holder for a version string, an integer version type and optional content text, filled
 * through setters or the two-field constructor.
 */
package com.garvira.marathon.common.entities;

public class VersionEntry {

    private int versionType;
    private String version;
    private String content;

    public VersionEntry() {
    }

    /**
     * Leaves content null; callers needing it must call setContent afterwards.
     */
    public VersionEntry(int versionType, String version) {
        this.versionType = versionType;
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionType() {
        return versionType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }
}
