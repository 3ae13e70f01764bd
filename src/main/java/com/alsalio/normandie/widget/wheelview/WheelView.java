package com.alsalio.normandie.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of labels: five rows show, the middle one is the chosen item. Dragging turns the wheel;
 * on release it rests on the nearest row and tells its listeners.
 */
public class WheelView extends View {

    private static final int VISIBLE_ROWS = 5;

    /** Padding above and below a row, and around the chosen row (px). */
    public int itemPadding = 20;
    public int selectedItemPadding = 24;

    private StringWheelAdapter adapter;
    private final List<WheelListener> listeners = new ArrayList<WheelListener>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private int currentItem;
    private float scrollOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.parseColor("#888888"));
        textPaint.setTextSize(15 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(Color.parseColor("#333333"));
        selectedPaint.setTextSize(17 * density);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public void addWheelListener(WheelListener listener) {
        listeners.add(listener);
    }

    public void setAdapter(StringWheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
        notifyListeners();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int rowHeight() {
        return (int) (selectedPaint.getTextSize() + 2 * itemPadding);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = rowHeight() * VISIBLE_ROWS + 2 * (selectedItemPadding - itemPadding);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rowHeight = rowHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, linePaint);
        if (adapter == null) {
            return;
        }
        for (int row = -VISIBLE_ROWS / 2 - 1; row <= VISIBLE_ROWS / 2 + 1; row++) {
            int index = currentItem + row;
            if (index < 0 || index >= adapter.getCount()) {
                continue;
            }
            float y = centerY + row * rowHeight + scrollOffset;
            Paint paint = row == 0 ? selectedPaint : textPaint;
            canvas.drawText(adapter.getItem(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getCount() == 0) {
            return super.onTouchEvent(event);
        }
        int rowHeight = rowHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                while (scrollOffset > rowHeight / 2f && currentItem > 0) {
                    currentItem--;
                    scrollOffset -= rowHeight;
                }
                while (scrollOffset < -rowHeight / 2f && currentItem < adapter.getCount() - 1) {
                    currentItem++;
                    scrollOffset += rowHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                notifyListeners();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyListeners() {
        for (WheelListener listener : listeners) {
            listener.onSelected(this, currentItem);
        }
    }
}
