/*
 * Lets rows read and flip the collapsed user list and its counts.
 */
package com.garvira.marathon.events.enroll.pays.adapters;

public interface ExpandControl {

    boolean isExpanded();

    void toggleExpanded();

    int getUserCount();

    int getHeaderCount();

}
