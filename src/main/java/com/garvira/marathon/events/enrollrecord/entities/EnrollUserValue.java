/*
 * One labelled form value shown on the user-info screen.
 */
package com.garvira.marathon.events.enrollrecord.entities;

import android.support.annotation.NonNull;

public class EnrollUserValue implements Comparable<EnrollUserValue> {
    public String key;
    public String keyName;
    public String value;
    public int type;

    @Override
    public int compareTo(@NonNull EnrollUserValue enrollUserValue) {
        // Orders by type, ascending, so after sorting the non-image entries (type 0) come before
        // the image entries (type 1).
        return this.type > enrollUserValue.type ? 1 : this.type < enrollUserValue.type ? -1 : 0;
    }
}
