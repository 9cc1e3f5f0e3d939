/*
 * Arranges its children left to right and wraps to a new row when the next child, with its side
 * margins, would pass the width inside the padding. onMeasure measures every child and adds up the
 * row heights to size the container, unless a spec is EXACTLY. onLayout then groups the children
 * into rows again, using their measured sizes and the final width. It places each row below the
 * one before. Both passes cast child params to MarginLayoutParams, and the rows and rowHeights
 * lists are rebuilt on every layout pass.
 */
package com.garvira.marathon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Filled by onLayout so that entry i here is the row whose height is entry i of rowHeights;
     * both lists are cleared at the start of each pass.
     */
    private List<List<View>> rows = new ArrayList<>();//每行的视图
    private List<Integer> rowHeights = new ArrayList<>();//每行的高度

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children inflated from XML get MarginLayoutParams here, which the casts in onMeasure and
     * onLayout depend on; children added in code must be given that type too.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {


        rows.clear();
        rowHeights.clear();

        // Uses the width the parent actually assigned, whereas onMeasure wraps against the spec
        // size, so the two passes can split rows differently if those differ.
        int measuredWidth = getWidth();

        int rowWidth = 0;//行的宽度
        int rowHeight = 0;//行的高度

        List<View> viewsInRow = new ArrayList<>();//保存一行中的视图

        //先遍历出每行的视图和每行视图组成行的高度
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View childView = getChildAt(i);

            MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            //如果已经需要换行
            if (childWidth + rowWidth + layoutParams.leftMargin + layoutParams.rightMargin > measuredWidth - getPaddingLeft() - getPaddingRight()) {
                // The current row is closed first; the new row's height is seeded with the
                // wrapping child's height plus its vertical margins.
                rowHeights.add(rowHeight);
                rows.add(viewsInRow);

                rowWidth = 0;
                rowHeight = childHeight + layoutParams.topMargin + layoutParams.bottomMargin;

                viewsInRow = new ArrayList<>();//对于新的一行，重新由一个list
            }
            // Runs after a wrap too, so the wrapping child becomes the first member of the new
            // row.
            rowWidth += childWidth + layoutParams.leftMargin + layoutParams.rightMargin;
            rowHeight = Math.max(rowHeight, childHeight + layoutParams.topMargin + layoutParams.bottomMargin);
            viewsInRow.add(childView);
        }
        // The still-open row is flushed after the loop; with no children this adds one empty row
        // of height 0.
        rowHeights.add(rowHeight);
        rows.add(viewsInRow);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0, rowLen = rows.size(); i < rowLen; i++) {
            List<View> viewsInRowTemp = rows.get(i);
            int rowHeightTemp = rowHeights.get(i);

            for (int j = 0; j < viewsInRowTemp.size(); j++) {
                View childView = viewsInRowTemp.get(j);
                // GONE children are not placed and take no horizontal space in the row.
                if (childView.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
                // The margin shifts the child inside its slot, while left advances by width plus
                // both side margins so the next child starts after the right margin.
                int tempLeft = left + layoutParams.leftMargin;
                //这里视图的上边界也要加上，因为childView.getTop的时候，他是拿上边界到外层容器顶部，而不是视图顶部
                int tempTop = top + layoutParams.topMargin;

                //这里现在暂时没有处理gravity
                childView.layout(tempLeft, tempTop,
                        tempLeft + childView.getMeasuredWidth(),
                        tempTop + childView.getMeasuredHeight()
                );
                left += childView.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            }

            // Each row starts again at the left padding and the next row begins one full row
            // height lower, so shorter children sit at the top of a taller row.
            left = getPaddingLeft();
            top += rowHeightTemp;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;//计算后的宽度
        int height = 0;
        int rowWidth = 0;//单行宽度
        int rowHeight = 0;//单行高度

        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
//            这里需要重新测量子view进行正确的布局
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int childHeight = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;

            // Same wrap rule as onLayout, but against the spec size rather than the final width.
            if (rowWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, rowWidth);
                height += rowHeight;

                rowWidth = childWidth;
                rowHeight = childHeight;
            } else {
//                累加
                rowWidth += childWidth;
                rowHeight = Math.max(rowHeight, childHeight);
            }
            // The last child flushes the open row into width and height; with no children the loop
            // never runs and both stay 0.
            if (i == count - 1) {
//                由于后面数据的特殊性，width可能小于rowWidth，set数据不正确了，所以需要取最大值
                width = Math.max(rowWidth, width);
                height += rowHeight;
            }
        }

        // EXACTLY keeps the spec size; AT_MOST and UNSPECIFIED both report content size plus
        // padding.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }
}
