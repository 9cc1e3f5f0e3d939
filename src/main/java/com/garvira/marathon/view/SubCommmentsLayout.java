/*
 * Stacks one SubCommentView per comment inside a FrameLayout, where all children start at the top,
 * and gives each one a spacer as tall as all the comments above it so that they read as a vertical
 * list. Earlier comments get more side and top padding than later ones. setData builds the
 * children and sets first spacer heights from unconstrained measurement, and onMeasure sets the
 * spacers again at the real width before the normal FrameLayout measure. Child taps are passed on
 * as a floor number to OnSelectFloorDelegate.
 */
package com.garvira.marathon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garvira.marathon.R;
import com.garvira.marathon.utils.DensityUtils;

import entity.CommentEntry;

import java.util.List;

public class SubCommmentsLayout extends FrameLayout implements SubCommentView.OnClickFloorListener {

    private int sum = 0;
    private int gapPixel;
    /**
     * Cap on how many 3dp steps of padding a child can get.
     */
    private int threshold = 4;
    private OnSelectFloorDelegate onSelectFloorDelegate;

    public SubCommmentsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.sub_comments_layout, this);
        gapPixel = DensityUtils.dip2px(getContext(), 3);
    }

    public SubCommmentsLayout(Context context) {
       this(context,null);
    }

    public SubCommmentsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spacers are set again at the width this layout is given, so a comment whose text
        // wraps pushes the next one down by all its lines.
        int topPadding = 0;
        for (int i = 0; i < getChildCount(); i++) {
            SubCommentView childeView = (SubCommentView) getChildAt(i);
            childeView.updatePaddingTop(childeView.getPaddingLeft(), childeView.getPaddingTop(), childeView.getPaddingRight(), 0, topPadding);
            measureChild(childeView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // measuredHeight includes both the spacer and the top padding, so subtracting the
            // padding leaves spacer plus content, which is the next child's spacer. With content
            // of 100 px and paddingTop of 12, the first child measures 112 and the second gets a
            // 100 px spacer.
            topPadding = childeView.getMeasuredHeight() - childeView.getPaddingTop();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setData(List<CommentEntry> comments) {
        removeAllViews();
        sum = comments.size();
        int topPadding  = 0;
        for (int i = 0; i < comments.size();i++) {
            //设置间隙高度
            SubCommentView childeView = new SubCommentView(getContext());
            FrameLayout.LayoutParams childParam = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            childParam.gravity = Gravity.CENTER_HORIZONTAL;
            childeView.setData(comments.get(i),i,comments.size());
            addView(childeView, childParam);

            // Each child is measured with no limits so its height is known before layout. That
            // height then sets how far down the next child's spacer starts, until onMeasure sets
            // it again at the real width.
            int width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            childeView.measure(width, height);
            int measuredHeight = childeView.getMeasuredHeight();

            // gap counts the comments after this one; with 6 comments, child 0 has a gap of 5,
            // capped at 4, giving 4 * 3dp of padding, while the last child gets none.
            int gap = sum - 1 - i;
            int padding = 0;
            if (gap >= threshold) {
                padding = threshold * gapPixel;
            } else {
                padding = gap * gapPixel;
            }

            // 每一个子View都错开一些
            childeView.updatePaddingTop(padding, padding, padding, 0, topPadding);
            childeView.setOnClickFloorListener(this);
            topPadding += measuredHeight;
        }
    }

    public interface OnSelectFloorDelegate {
        void onSelect(int floor);
    }

    public void setOnSelectFloorDelegate(OnSelectFloorDelegate onSelectFloorDelegate) {
        this.onSelectFloorDelegate = onSelectFloorDelegate;
    }

    /**
     * floor is the child's zero-based index from setData.
     */
    @Override
    public void onClick(int floor) {
        if (onSelectFloorDelegate != null) {
            onSelectFloorDelegate.onSelect(floor);
        }
    }


}
