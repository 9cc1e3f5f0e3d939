/*
 * Serializable share payload holding title, subtitle, icon, site and URLs. It is assembled through
 * the nested Builder and later mapped field by field onto ShareSDK share parameters by
 * MarathonShareFragment.
 */
package com.garvira.marathon.common.entities;

import java.io.Serializable;

public class MarathonSharebean implements Serializable {

    public String icon;
    public String site;
    public String siteUrl;
    public String subTitle;
    public String title;
    public String url;

    /**
     * Each setter writes straight into one bean created in the constructor and returns the
     * builder, so calls can be chained in any order and unset fields stay null.
     */
    public static class Builder {
        public MarathonSharebean result;

        public Builder() {
            result = new MarathonSharebean();
        }

        public Builder icon(String icon) {
            result.icon = icon;
            return this;
        }

        public Builder site(String site) {
            result.site = site;
            return this;
        }

        public Builder siteUrl(String siteUrl) {
            result.siteUrl = siteUrl;
            return this;
        }

        public Builder subTitle(String subTitle) {
            result.subTitle = subTitle;
            return this;
        }

        public Builder title(String title) {
            result.title = title;
            return this;
        }

        public Builder url(String url) {
            result.url = url;
            return this;
        }

        /**
         * Returns the same instance the setters have been writing to, not a copy; further setter
         * calls on this builder also change a bean already returned.
         */
        public MarathonSharebean build() {
            return result;
        }
    }
}
