package com.garvira.marathon.view;

import android.content.Context;

/**
 * The drop-down menu under its first name; MenuItem and OnMenuItemClickListener come from PopupMenuTime.
 */
public class PopupMenu extends PopupMenuTime {

    /**
     * Adds no behaviour; every call goes to PopupMenuTime.
     */
    public PopupMenu(Context context) {
        super(context);
    }
}
