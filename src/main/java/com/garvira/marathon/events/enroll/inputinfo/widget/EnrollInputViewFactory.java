/*
 * Builds the enrollment input widgets, each created with the one Context given to the constructor,
 * so callers need not pass a Context per widget.
 */
package com.garvira.marathon.events.enroll.inputinfo.widget;

import android.content.Context;

public class EnrollInputViewFactory {

    /**
     * Shared by every widget this factory creates.
     */
    private Context context;

    public EnrollInputViewFactory(Context context) {
        this.context = context;
    }

    public EnrollEditTextView createEditTextView(){
        return new EnrollEditTextView(context);
    }

    public EnrollSelectTextView createSelectTextView(){
        return new EnrollSelectTextView(context);
    }

    public EnrollAddImageView createAddImageView(){
        return new EnrollAddImageView(context);
    }
}
