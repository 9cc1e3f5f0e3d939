/*
 * A TextView that draws a horizontal line through its vertical middle, across the text, from the
 * left padding to the right padding. The line's color comes from the first attribute of its
 * styleable, with a gray default, and its stroke is a fixed 3 pixels.
 */
package com.garvira.marathon.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvira.marathon.R;

public class TextViewWithAboveLine extends TextView {

    private Paint linePaint;

    public TextViewWithAboveLine(Context context) {
        this(context, null);
    }

    public TextViewWithAboveLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewWithAboveLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.textview_withaboveline);
        int lineColor = typedArray.getColor(0, Color.parseColor("#a8a8a8"));
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(3f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the line is painted over it.
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();


        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Integer division rounds down, so an odd height such as 41 puts the line at row 20.
        int viewCenterY = viewHeight / 2;

        canvas.drawLine(paddingLeft, viewCenterY, viewWidth - paddingRight, viewCenterY, linePaint);
    }
}
