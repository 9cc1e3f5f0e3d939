/*
 * Draws a vertical picker from an ArrayWheelAdapter and lets the user change its selection by
 * dragging. onTouchEvent adds finger travel to dragOffset and turns each half item height of it
 * into a one-step move through setCurrentItem. setCurrentItem is also the public way to select an
 * item, and it is the one place that notifies the changing listeners. onDraw paints the rows
 * around currentItem shifted by dragOffset, and lifting the finger drops the leftover offset so
 * the rows snap back.
 */
package com.garvira.marathon.common.view.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvira.marathon.common.view.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the current item sits in the middle between two lines, the neighbours
 * above and below it. Dragging by one item height moves the current item by one.
 */
public class WheelView extends View {

    private ArrayWheelAdapter<?> viewAdapter;
    /**
     * Index into the adapter; setCurrentItem keeps it inside the adapter's range.
     */
    private int currentItem = 0;
    /**
     * Rows asked for in height; also sets how many neighbours onDraw paints.
     */
    private int visibleItems = 5;
    private int itemHeight;
    private float lastY;
    /**
     * Pixels the rows are shifted from rest; each move step takes one itemHeight off it, so while
     * the index can still move it stays within about half an item.
     */
    private float dragOffset;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint();
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        itemHeight = (int) (40 * density);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the adapter's range is ignored. A change is reported to the listeners.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        // Setting the current index again does nothing, so listeners hear only real changes.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onWheelChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for visibleItems rows, e.g. 5 × 40 dp = 200 dp, within whatever the parent's spec
        // allows.
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        // The two lines frame the middle row, one item height tall and centred on the view.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (viewAdapter == null) {
            return;
        }
        // ascent is negative and descent positive, so subtracting half their sum centres the text
        // on centerY.
        float baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2 + dragOffset;
        // Draws one row beyond each side of visibleItems, e.g. i from -3 to 3 for 5, so rows
        // sliding in during a drag are already drawn.
        for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++) {
            int index = currentItem + i;
            // Near the ends there are fewer neighbours, and missing indexes leave blank rows.
            if (index < 0 || index >= viewAdapter.getItemsCount()) {
                continue;
            }
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(viewAdapter.getItemText(index).toString(), getWidth() / 2, baseline + i * itemHeight, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with 80 px items: a drag of 130 px down passes 40 twice, so the wheel
                // moves back two items and keeps 130 - 160 = -30 px.
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down shows earlier items, dragging up later ones.
                while (dragOffset > itemHeight / 2 && currentItem > 0) {
                    dragOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                // At the first or last item the loops stop, so the offset keeps growing and the
                // rows can be dragged past the end until release.
                while (dragOffset < -itemHeight / 2 && viewAdapter != null && currentItem < viewAdapter.getItemsCount() - 1) {
                    dragOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                break;
            default:
                // Up, cancel and any other action drop the leftover offset, snapping the current
                // row back to the middle.
                dragOffset = 0;
                invalidate();
                break;
        }
        // Claims every event, so the whole gesture stays with the wheel.
        return true;
    }
}
