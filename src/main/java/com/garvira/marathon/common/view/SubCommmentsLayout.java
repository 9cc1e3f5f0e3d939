package com.garvira.marathon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.DensityUtils;
import com.garvira.marathon.news.main.entities.CommentEntry;

import java.util.List;

/**
 * Stacks one SubCommentView per comment as overlapping floors; clicks on any floor are forwarded
 * to the OnSelectFloorListener set by setOnSelectFloorDelegate.
 */
public class SubCommmentsLayout extends FrameLayout implements SubCommentView.FloorClickListener {

    private int floorCount = 0;
    private int maxStackedFloors = 4;
    private int stepOffset;
    private OnSelectFloorListener selectFloorDelegate;

    public SubCommmentsLayout(Context context) {
        this(context, null);
    }

    public SubCommmentsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubCommmentsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sub_comments_layout, this);
        stepOffset = DensityUtils.dpToPx(getContext(), 3f);
    }

    @Override
    public void onFloorClick(int floor) {
        if (selectFloorDelegate != null) {
            selectFloorDelegate.onSelectFloor(floor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spacers are set again at the width this layout is given, so a floor whose text wraps
        // pushes the next floor down by all its lines.
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            SubCommentView commentView = (SubCommentView) getChildAt(i);
            commentView.setPaddingAndHeight(commentView.getPaddingLeft(), commentView.getPaddingTop(), commentView.getPaddingRight(), 0, top);
            measureChild(commentView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            top = commentView.getMeasuredHeight() - commentView.getPaddingTop();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setData(List<CommentEntry> comments) {
        // Old floors are dropped, so each call rebuilds the stack from scratch; an empty list
        // leaves the layout with no children.
        removeAllViews();

        // Read before the loop because the inset of each floor depends on the total count.
        floorCount = comments.size();

        int top = 0;

        for (int i = 0; i < comments.size(); i++) {
            SubCommentView commentView = new SubCommentView(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            commentView.bindComment(comments.get(i), i, comments.size());
            addView(commentView, lp);

            // Measured with no size limit so the height is known before layout; top then
            // accumulates these heights, e.g. heights 40 and 50 give tops 0, 40 and 90. onMeasure
            // sets the tops again at the real width.
            commentView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int viewHeight = commentView.getMeasuredHeight();
            // Earlier floors are nested deeper, so they get a larger inset, capped at maxStackedFloors steps
            int padding = floorCount - 1 - i;
            // With stepOffset 3dp and five comments, floors 0 and 1 both get 12dp, floor 4 gets 0.
            padding = padding >= maxStackedFloors ? maxStackedFloors * stepOffset : padding * stepOffset;
            commentView.setPaddingAndHeight(padding, padding, padding, 0, top);
            commentView.setOnClickFloorListener(this);
            top += viewHeight;
        }
    }

    public void setOnSelectFloorDelegate(OnSelectFloorListener callback) {
        selectFloorDelegate = callback;
    }

    public interface OnSelectFloorListener {
        void onSelectFloor(int floor);
    }
}
