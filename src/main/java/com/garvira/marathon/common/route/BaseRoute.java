/*
 * Base for routes; it holds the query string that RouteManager passes to a route before open is
 * called.
 */
package com.garvira.marathon.common.route;

public abstract class BaseRoute implements Route {

    protected String params;
    public static String currentPath;

    public void setParams(String params) {
        this.params = params;
    }
}
