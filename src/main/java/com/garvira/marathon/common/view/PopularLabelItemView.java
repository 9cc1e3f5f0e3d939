/*
 * Shows one row of up to two tappable text labels from an inflated layout. Both labels start
 * hidden, and each appears only once its setter is called. The setters pick either a solid style
 * with white text or a hollow style with a colour resource. A tap on either label passes its
 * trimmed text to ItemClickListener.
 */
package com.garvira.marathon.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.marathon.R;

/**
 * 搜索这种一行两个按钮的热门标签view
 */
public class PopularLabelItemView extends RelativeLayout implements View.OnClickListener {
    private TextView leftLabel;
    private TextView rightLabel;
    private View spacingView;
    private ItemClickListener itemClickListener;

    public PopularLabelItemView(Context context) {
        this(context, null);
    }

    public PopularLabelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopularLabelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.fragment_popular_label_item, this);
        leftLabel = (TextView) findViewById(R.id.left_label);
        rightLabel = (TextView) findViewById(R.id.right_label);
        spacingView = findViewById(R.id.spacing);
        // Both start GONE, so a row that only gets setLeftLabel shows a single label.
        leftLabel.setVisibility(GONE);
        rightLabel.setVisibility(GONE);
    }

    /**
     * setBackground with a Drawable needs API 16, which this annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setLeftLabel(String labelText, boolean hasSolid) {
        leftLabel.setVisibility(VISIBLE);
        leftLabel.setText(labelText);

        Resources resources = getContext().getResources();
        // hasSolid chooses between the solid and hollow drawables and the matching text colour.
        if (hasSolid) {
            leftLabel.setTextColor(Color.WHITE);
            leftLabel.setBackground(resources.getDrawable(R.drawable.shape_search_popular_button_label_solid));
        } else {
            leftLabel.setTextColor(resources.getColor(R.color.colorPopularTextColor));
            leftLabel.setBackground(resources.getDrawable(R.drawable.shape_search_popular_button_label_hollow));
        }
        // This view is registered only once the label has text, so clicks always carry a set
        // label.
        leftLabel.setOnClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setRightLabel(String labelText, boolean hasSolid) {
        rightLabel.setVisibility(VISIBLE);
        rightLabel.setText(labelText);
        // The spacing view is shown only together with the right label.
        spacingView.setVisibility(VISIBLE);

        Resources resources = getResources();
        if (hasSolid) {
            rightLabel.setTextColor(Color.WHITE);
            rightLabel.setBackground(resources.getDrawable(R.drawable.shape_search_popular_button_label_solid));
        } else {
            rightLabel.setTextColor(resources.getColor(R.color.colorPopularTextColor));
            rightLabel.setBackground(resources.getDrawable(R.drawable.shape_search_popular_button_label_hollow));
        }
        rightLabel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two TextView labels register this listener, so v is one of them; surrounding
        // whitespace is trimmed before reporting.
        String text = ((TextView) v).getText().toString().trim();
        if (itemClickListener != null) {
            itemClickListener.onClick(text);
        }
    }

    /**
     * Passing null stops clicks from being reported.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(String text);
    }
}
