/*
 * Shows one nested comment from an inflated layout: the user name, location, text and floor
 * number. bindComment fills these views and remembers the floor. A tap on the content area sends
 * that floor to FloorClickListener. setPaddingAndHeight lets the caller indent the whole view and
 * size a spacer view inside it.
 */
package com.garvira.marathon.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.news.main.entities.CommentEntry;

public class SubCommentView extends RelativeLayout implements View.OnClickListener {
    private TextView userName;
    private TextView location;
    private TextView content;
    private TextView floorNumberView;
    private RelativeLayout contentLayout;
    private View paddingView;
    /**
     * The floor from the last bindComment, sent on click; it stays 0 until bindComment is called.
     */
    private int floor;
    private FloorClickListener floorClickListener;

    public SubCommentView(Context context) {
        this(context, null);
    }

    public SubCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sub_comment_view_layout, this);
        userName = (TextView) findViewById(R.id.user_name);
        location = (TextView) findViewById(R.id.location);
        content = (TextView) findViewById(R.id.content);
        floorNumberView = (TextView) findViewById(R.id.floor_number);
        paddingView = findViewById(R.id.paddingView);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        contentLayout.setOnClickListener(this);
    }

    /**
     * The spacer must already hold RelativeLayout params, which are cast and given the new height;
     * the padding applies to this whole view.
     */
    public void setPaddingAndHeight(int left, int top, int right, int bottom, int height) {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) paddingView.getLayoutParams();
        layoutParams.height = height;
        paddingView.setLayoutParams(layoutParams);
        setPadding(left, top, right, bottom);
    }

    /**
     * Empty or null nick and location are replaced with fixed placeholder text; content is shown
     * as given, and floorNumber is shown and kept for clicks.
     */
    public void bindComment(CommentEntry commentEntry, int floorNumber, int tempLeft) {
        this.floor = floorNumber;
        if (TextUtils.isEmpty(commentEntry.getNick())) {
            userName.setText("匿名");
        } else {
            userName.setText(commentEntry.getNick());
        }
        if (TextUtils.isEmpty(commentEntry.getLocation())) {
            location.setText("火星网友");
        } else {
            location.setText(commentEntry.getLocation());
        }
        content.setText(commentEntry.getContent());
        floorNumberView.setText(String.valueOf(floorNumber));
    }

    @Override
    public void onClick(View v) {
        // Only contentLayout registers this listener, and the id check limits the callback to it.
        if (v.getId() == R.id.content_layout) {
            if (floorClickListener != null) {
                floorClickListener.onFloorClick(floor);
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Passing null stops floor taps from being reported.
     */
    public void setOnClickFloorListener(FloorClickListener floorClickListener) {
        this.floorClickListener = floorClickListener;
    }

    /**
     * Receives the floor number stored by the last bindComment.
     */
    public interface FloorClickListener {
        void onFloorClick(int floor);
    }
}
