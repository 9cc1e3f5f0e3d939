/*
 * Shows a wrapping grid of 60dp image tiles loaded from URLs. Each URL appears once and tapping a
 * tile removes it. Measuring and placement follow the same row-wrapping rules as FlowLayout:
 * children are grouped into rows by width inside the padding and stacked by the tallest child in
 * each row. setData creates the tiles and records them in imageViews by URL. A tap removes the
 * view and its map entry and reports the URL to ItemRemoveListener.
 */
package com.garvira.marathon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvira.marathon.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LineWrapImageLayout extends ViewGroup {
    /**
     * Maps each image URL to the ImageView showing it; the keys stop the same URL being added
     * twice, and an entry is deleted when its view is tapped.
     */
    private Map<String, View> imageViews = new HashMap<>();

    /**
     * Rebuilt on each onLayout; entry i here pairs with entry i of rowHeights.
     */
    private List<List<View>> rows = new ArrayList<>();//每行的视图
    private List<Integer> rowHeights = new ArrayList<>();//每行的高度

    public LineWrapImageLayout(Context context) {
        this(context, null);
    }

    public LineWrapImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineWrapImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns MarginLayoutParams so the casts in both layout passes hold for children inflated
     * from XML.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {


        rows.clear();
        rowHeights.clear();

        // Wraps against the final assigned width, not the measure spec size used in onMeasure.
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
                // Closes the current row, then seeds the next row's height with the wrapping
                // child's height and vertical margins.
                rowHeights.add(rowHeight);
                rows.add(viewsInRow);

                rowWidth = 0;
                rowHeight = childHeight + layoutParams.topMargin + layoutParams.bottomMargin;

                viewsInRow = new ArrayList<>();//对于新的一行，重新由一个list
            }
            rowWidth += childWidth + layoutParams.leftMargin + layoutParams.rightMargin;
            rowHeight = Math.max(rowHeight, childHeight + layoutParams.topMargin + layoutParams.bottomMargin);
            viewsInRow.add(childView);
        }
        // Flushes the last open row; with no children one empty row of height 0 is stored.
        rowHeights.add(rowHeight);
        rows.add(viewsInRow);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0, rowLen = rows.size(); i < rowLen; i++) {
            List<View> viewsInRowTemp = rows.get(i);
            int rowHeightTemp = rowHeights.get(i);

            for (int j = 0; j < viewsInRowTemp.size(); j++) {
                View childView = viewsInRowTemp.get(j);
                // GONE children are skipped here and do not advance left.
                if (childView.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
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

            // Next row starts at the left padding, one full row height (tallest child with
            // margins) lower.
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
            // The final child flushes its row; zero children leaves width and height at 0, so only
            // padding is reported.
            if (i == count - 1) {
//                由于后面数据的特殊性，width可能小于rowWidth，set数据不正确了，所以需要取最大值
                width = Math.max(rowWidth, width);
                height += rowHeight;
            }
        }

        // EXACTLY keeps the spec size; otherwise content size plus padding is reported.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }

    /**
     * Only adds tiles: views for URLs absent from data are kept, and null or empty data returns
     * without any change.
     */
    public void setData(ArrayList<String> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        for (final String imgUrl : data) {
            // URLs already in the map are skipped, so repeat calls add only new URLs and a URL
            // listed twice yields one tile.
            if (!imageViews.containsKey(imgUrl)) {
                Context context = getContext();
                ImageView imgItem = new ImageView(context);
                // Each tile is 60dp square with 8dp margins on every side, so it takes 76dp by
                // 76dp in a row.
                int imgItemWidth = DensityUtils.dp2px(context, 60.0F);
                int imgItemMargin = DensityUtils.dp2px(context, 8.0F);
                MarginLayoutParams layoutParams = new MarginLayoutParams(imgItemWidth, imgItemWidth);
                layoutParams.setMargins(imgItemMargin, imgItemMargin, imgItemMargin, imgItemMargin);
                imgItem.setLayoutParams(layoutParams);
                imgItem.setClickable(true);
                imgItem.setOnClickListener(new OnClickListener() {
                    // One listener exists per tile, so this field keeps the URL found on the last
                    // tap of that tile.
                    private String clickedKey;

                    @Override
                    public void onClick(View v) {
                        // The view is taken out of the layout first; its URL is then found by
                        // scanning the map for the entry holding this view.
                        removeView(v);

                        for (String key : imageViews.keySet()) {
                            if (v.equals(imageViews.get(key))) {
                                clickedKey = key;
                                break;
                            }
                        }

                        // The listener is told only when the URL was found.
                        if (removeListener != null && clickedKey != null) {
                            removeListener.onItemRemoved(clickedKey);
                        }

                        // Removing through the map's values view deletes the whole entry, so a
                        // later setData with the same URL creates a fresh tile.
                        Collection<View> views = imageViews.values();
                        if (views.contains(v)) {
                            views.remove(v);
                        }
                    }
                });
                addView(imgItem);
                // Glide loads the URL into the tile, centre-cropped to fill the square.
                Glide.with(context).load(imgUrl).centerCrop().into(imgItem);
                imageViews.put(imgUrl, imgItem);
            }
        }
    }

    /**
     * Optional; while null, removals are not reported.
     */
    private LineWrapImageLayout.ItemRemoveListener removeListener;

    public void setmClickItemListener(LineWrapImageLayout.ItemRemoveListener mClickItemListener) {
        this.removeListener = mClickItemListener;
    }

    /**
     * Receives the URL of the tile that was tapped and removed.
     */
    public interface ItemRemoveListener {
        void onItemRemoved(String itemUrl);
    }

}
