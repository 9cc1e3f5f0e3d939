/*
 * Abstracts a user list's collapsed or expanded state and its total user count.
 */
package com.garvira.marathon.events.enrollrecord.adapters;

public interface Expandable {

    boolean hasMoreUsers();

    boolean isExpanded();

    int getTotalCount();

    void toggleExpanded();
}
