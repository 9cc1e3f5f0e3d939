/*
 * Lays out children in wrapping rows. onMeasure and onLayout each walk the children with the same
 * rule: a child joins the current row unless the row already has a child and adding the spacing
 * and this child would pass the content width. onMeasure sums the row heights into the view's
 * height, and onLayout places each row by the horizontal part of grivate. GONE children take no
 * space in either pass. Both setters call requestLayout, so a change reflows the rows.
 */
package com.garvira.marathon.mine.settings.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wrapping row layout for picked pictures: children go left to right with horizontal_Space
 * between them and wrap to a new row when the width runs out; each row is placed by the
 * horizontal part of grivate (a Gravity value).
 */
public class MyWrilayout extends ViewGroup {

    /**
     * Only the horizontal bits are read. LEFT, the default, starts each row at the left padding.
     */
    private int grivate = Gravity.LEFT;
    /**
     * Spacing between neighbours in a row, not before the first child. It starts at 0.
     */
    private int horizontal_Space;

    public MyWrilayout(Context context) {
        this(context, null);
    }

    public MyWrilayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGrivate(int grivate) {
        this.grivate = grivate;
        requestLayout();
    }

    public void setHorizontal_Space(int horizontal_Space) {
        this.horizontal_Space = horizontal_Space;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the content width available for rows, and it is used only when bounded is true.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so every child stays in one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int rowWidth = 0, rowHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Children are measured with the parent's own specs, so padding is not subtracted
            // here.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // With maxWidth 300, spacing 10 and children 100 wide: the row grows 100, then 210,
            // and the third child would give 320, so it starts a new row. A lone child wider than
            // maxWidth still gets a row of its own.
            if (rowWidth > 0 && bounded && rowWidth + horizontal_Space + w > maxWidth) {
                width = Math.max(width, rowWidth);
                height += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            // Spacing is added only when the row already holds a child.
            rowWidth += (rowWidth > 0 ? horizontal_Space : 0) + w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row is never closed inside the loop, so it is folded in here.
        width = Math.max(width, rowWidth) + getPaddingLeft() + getPaddingRight();
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize clamps the wanted size to the parent's limits for AT_MOST and EXACTLY specs.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This uses the final width, so rows here can break differently from onMeasure when that
        // pass was unbounded.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int start = 0;
        while (start < getChildCount()) {
            // collect one row: [start, end)
            int end = start, rowWidth = 0, rowHeight = 0;
            // GONE children count toward end but add no width, so they fall inside a row's range.
            for (; end < getChildCount(); end++) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) continue;
                int w = child.getMeasuredWidth();
                // On break, end points at the child that opens the next row. The rowWidth > 0
                // check means each row takes at least one visible child, so the outer loop always
                // moves forward.
                if (rowWidth > 0 && rowWidth + horizontal_Space + w > maxWidth) break;
                rowWidth += (rowWidth > 0 ? horizontal_Space : 0) + w;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            int left = getPaddingLeft();
            // Masking drops the vertical bits, so Gravity.CENTER lays out the same as
            // CENTER_HORIZONTAL.
            int horizontal = grivate & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.CENTER_HORIZONTAL) {
                // With maxWidth 300 and a row of 210, the row shifts right by 45.
                left += (maxWidth - rowWidth) / 2;
            } else if (horizontal == Gravity.RIGHT) {
                // For that row, the shift is 90, which puts it flush with the right padding.
                left += maxWidth - rowWidth;
            }
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                // This matches the width sums above, so the row ends at the width it was measured
                // with.
                left += child.getMeasuredWidth() + horizontal_Space;
            }
            // Rows are stacked with no vertical gap, each as tall as its tallest child.
            top += rowHeight;
            start = end;
        }
    }
}
