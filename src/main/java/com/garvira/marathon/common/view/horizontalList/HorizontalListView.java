/*
 * Lays out an adapter's views side by side in a single LinearLayout inside a horizontal scroller,
 * and rebuilds that row whenever the adapter reports a data change.
 */
package com.garvira.marathon.common.view.horizontalList;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：把适配器的每一项排成一行，可左右滚动
 */
public class HorizontalListView extends HorizontalScrollView {
    /**
     * The scroller's only child; all item views live here.
     */
    private final LinearLayout row;
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        // Drops the observer from the previous adapter so its changes no longer rebuild this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        // Rebuilds from scratch: every item view is discarded and requested again, with no view
        // offered for reuse.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            row.addView(adapter.getView(i, null, row));
        }
    }
}
