package com.garvira.marathon.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list under its older name, whose listener was called IXListViewListener.
 */
public class XListView extends com.garvira.marathon.common.view.XListView {

    /**
     * Adds no methods, so an implementation of it is accepted wherever OnXListViewListener is.
     */
    public interface IXListViewListener extends OnXListViewListener {
    }

    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
