/*
 * A radio button tab that paints a filled indicator bar along its bottom edge while its own
 * selected flag is set. The constructor reads the bar's height, color and starting flag from
 * styled attributes. setIsSelected later flips the flag, recolors the text and triggers a redraw.
 */
package com.garvira.marathon.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.DensityUtils;

public class TabItemWithIndicator extends RadioButton {

    private boolean selected;
    private int selectedColor;
    private int indicatorHeight;
    private Paint indicatorPaint;

    public TabItemWithIndicator(Context context) {
        this(context, null);
    }

    public TabItemWithIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItemWithIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index 0, 1 and 2 of the styleable. They fall back to a 2dp
        // height, a fixed color and unselected.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabItemWithIndicator);
        indicatorHeight = typedArray.getDimensionPixelSize(0,
                DensityUtils.dpToPx(context, 2f));
        selectedColor = typedArray.getColor(1, Color.parseColor("#e13330"));
        selected = typedArray.getBoolean(2, false);
        indicatorPaint = new Paint();
        indicatorPaint.setColor(selectedColor);
        indicatorPaint.setStrokeWidth(indicatorHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (selected) {
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();

            int viewWidth = getWidth();
            int viewHeight = getHeight();

            // The bar spans the width inside the horizontal paddings and covers the bottom
            // indicatorHeight pixels, e.g. a 48px-high view with a 4px bar fills rows 44 to 48.
            canvas.drawRect(paddingLeft, viewHeight - indicatorHeight, viewWidth - paddingRight, viewHeight, indicatorPaint);
        }
    }

    public void setIsSelected(boolean isSelected) {
        selected = isSelected;
        setTextColor(isSelected ? selectedColor : Color.parseColor("#3c3c3c"));
        invalidate();
    }
}
