/*
 * Shows one nested comment as a row with the author's nick, location, text and floor number. A tap
 * on its content area is reported to an OnClickFloorListener with the floor the row was given.
 * setData fills the row and stores the floor, and updatePaddingTop lets a parent push the content
 * down by resizing a spacer view and inset it with padding.
 */
package com.garvira.marathon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.marathon.R;

import entity.CommentEntry;

public class SubCommentView extends RelativeLayout implements View.OnClickListener {

    private TextView userNameTv;
    private TextView locationTV;
    private TextView contentTv;
    private TextView floorNumberTv;
    private View paddingView;
    private OnClickFloorListener onClickFloorListener;
    private RelativeLayout contentLayout;
    /**
     * The floor number last passed to setData; it is both shown in the row and sent back on a
     * click.
     */
    private int floor;

    public SubCommentView(Context context) {
        this(context,null);
    }

    public SubCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sub_comment_view_layout, this);
        userNameTv = (TextView) findViewById(R.id.user_name);
        locationTV = (TextView) findViewById(R.id.location);
        contentTv = (TextView) findViewById(R.id.content);
        floorNumberTv = (TextView) findViewById(R.id.floor_number);
        paddingView = findViewById(R.id.paddingView);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        contentLayout.setOnClickListener(this);
    }

    /**
     * An empty or null nick or location is replaced with fixed placeholder text, and the content
     * is shown as given.
     */
    public void setData(CommentEntry entry, int floor,int sum) {
        this.floor = floor;
        if (TextUtils.isEmpty(entry.getNick())) {
            userNameTv.setText("匿名");
        } else {
            userNameTv.setText(entry.getNick());
        }
        if (TextUtils.isEmpty(entry.getLocation())) {
            locationTV.setText("火星网友");
        } else {
            locationTV.setText(entry.getLocation());
        }
        contentTv.setText(entry.getContent());

        // The number is shown exactly as it was passed in.
        floorNumberTv.setText(String.valueOf(floor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Sets the spacer's height to topPaddingHeight and sets the view's own padding; the spacer's
     * layout params must be RelativeLayout ones, as they come from the inflated layout.
     */
    public void updatePaddingTop(int left, int top, int right, int bottom, int topPaddingHeight) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) paddingView.getLayoutParams();
        lp.height = topPaddingHeight;
        paddingView.setLayoutParams(lp);
        setPadding(left,top,right,bottom);
    }

    public interface OnClickFloorListener {
        void onClick(int floor);
    }

    @Override
    public void onClick(View v) {
        // Only the content layout registers this listener, so this case is the one that fires.
        switch (v.getId()) {
            case R.id.content_layout:
                if (onClickFloorListener != null) {
                    onClickFloorListener.onClick(floor);
                }
                break;
        }
    }

    public void setOnClickFloorListener(OnClickFloorListener onClickFloorListener) {
        this.onClickFloorListener = onClickFloorListener;
    }
}
