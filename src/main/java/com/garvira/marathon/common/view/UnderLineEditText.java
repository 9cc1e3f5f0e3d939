/*
 * An EditText that draws a bracket-shaped underline: a bottom line with short upturned ends at
 * both sides. It listens to its own focus changes to swap the line between a focused and an
 * unfocused color, and it redraws on every text change.
 */
package com.garvira.marathon.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class UnderLineEditText extends EditText implements View.OnFocusChangeListener {
    private Paint underlinePaint;
    private int focusedColor;
    private int unfocusedColor;

    public UnderLineEditText(Context context) {
        super(context);
        initPaint();
    }

    public UnderLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        underlinePaint = new Paint();
        focusedColor = Color.parseColor("#de0000");
        unfocusedColor = Color.parseColor("#333333");
        if (isFocused()) {
            underlinePaint.setColor(focusedColor);
        } else {
            underlinePaint.setColor(unfocusedColor);
        }
        underlinePaint.setAntiAlias(true);
        underlinePaint.setStrokeWidth(1);

        // The listener is registered on the view itself, so setting another focus listener later
        // replaces this one and the color stops tracking focus.
        setOnFocusChangeListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int w = getWidth();
        final int h = getHeight();
        // These lines are drawn before super.onDraw, so the text paints over them. With a height
        // of 40, the end ticks run from row 35 to 39 and the bottom line lies on row 39, inset 1px
        // from each side.
        canvas.drawLine(1, h - 5, 1, h - 1, underlinePaint);
        canvas.drawLine(1, h - 1, w - 1, h - 1, underlinePaint);
        canvas.drawLine(w - 1, h - 1, w - 1, h - 5, underlinePaint);
        super.onDraw(canvas);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            underlinePaint.setColor(focusedColor);
        } else {
            underlinePaint.setColor(unfocusedColor);
        }
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore,
                                 int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
    }
}
