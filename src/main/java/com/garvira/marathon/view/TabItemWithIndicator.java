/*
 * A RadioButton that draws a bar along its bottom edge and switches its text color when
 * setIsSelected is called. The bar's thickness, color and starting state come from the
 * TabItemWithIndicator styleable, with built-in defaults when they are unset.
 */
package com.garvira.marathon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.garvira.marathon.R;
import com.garvira.marathon.utils.DensityUtils;

public class TabItemWithIndicator extends RadioButton{
    private Paint paint;
    //线宽
    private int indicatorWidth;
    private int selectedLineColor;
    /**
     * Kept apart from the RadioButton's checked state; only the styled attribute and setIsSelected
     * change it.
     */
    private boolean isSelected;

    public TabItemWithIndicator(Context context) {
        this(context, null);
    }

    public TabItemWithIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItemWithIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabItemWithIndicator);
        // The attributes are read by position 0, 1 and 2 of the styleable array, so they must stay
        // in that order.
        indicatorWidth = array.getDimensionPixelSize(0,
                DensityUtils.dip2px(context, 2));
        selectedLineColor = array.getColor(1, Color.parseColor("#e13330"));
        isSelected = array.getBoolean(2, false);
        paint = new Paint();
        paint.setColor(selectedLineColor);
        paint.setStrokeWidth(indicatorWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(isSelected) {
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int width = getWidth();
            int height = getHeight();
            // The bar spans the width between the horizontal paddings and fills the bottom
            // indicatorWidth pixels.
            canvas.drawRect(paddingLeft, height - indicatorWidth, width - paddingRight, height, paint);
        }
    }

    public void setIsSelected(boolean isSelected ) {
        this.isSelected = isSelected;
        setTextColor(isSelected ? selectedLineColor: Color.parseColor("#3c3c3c"));
        invalidate();
    }
}
