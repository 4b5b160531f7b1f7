// Stand-in for AndroidPicker's WheelView (com.github.gzuliyujiang, not served here): a plain
// vertical wheel that draws its items as text and moves its selection by dragging.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private final List<Object> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelFormatter formatter;
    private int currentPosition;
    private int visibleItemCount = 5;
    private boolean cyclicEnabled;
    private int textColor = 0xFF888888;
    private int selectedTextColor = 0xFF000000;
    private float textSize = 40f;
    private float selectedTextSize = 44f;
    private boolean selectedTextBold;
    private int itemSpace = 20;
    private float downY;
    private int downPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        currentPosition = Math.max(0, Math.min(currentPosition, data.size() - 1));
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setDefaultPosition(int position) {
        if (position >= 0 && position < data.size()) {
            currentPosition = position;
            invalidate();
        }
    }

    public void setDefaultValue(Object value) {
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item.equals(value) || (item instanceof Number && value instanceof Number
                    && ((Number) item).doubleValue() == ((Number) value).doubleValue())) {
                setDefaultPosition(i);
                return;
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(currentPosition);
    }

    public String formatItem(Object item) {
        return formatter != null ? formatter.formatItem(item) : String.valueOf(item);
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count);
        requestLayout();
    }

    /**
     * Does nothing in this stub, unlike AndroidPicker's WheelView, which fades the text of items
     * farther from the selection when this is on.
     */
    public void setAtmosphericEnabled(boolean enabled) {
    }

    /**
     * Does nothing in this stub, unlike AndroidPicker's WheelView, which draws the items on a
     * curved, cylinder-like wheel when this is on.
     */
    public void setCurvedEnabled(boolean enabled) {
    }

    public void setCyclicEnabled(boolean enabled) {
        cyclicEnabled = enabled;
    }

    /**
     * Ignored in this stub, unlike AndroidPicker's WheelView, which draws indicator lines around
     * the selected item when this is on.
     */
    public void setIndicatorEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub, unlike AndroidPicker's WheelView, which fills a curtain band behind
     * the selected item when this is on.
     */
    public void setCurtainEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setTextSize(float size) {
        textSize = size;
        requestLayout();
    }

    public void setSelectedTextSize(float size) {
        selectedTextSize = size;
        requestLayout();
    }

    public void setSelectedTextBold(boolean bold) {
        selectedTextBold = bold;
        invalidate();
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
    }

    private int itemHeight() {
        return (int) Math.max(textSize, selectedTextSize) + itemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight() * visibleItemCount, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        int half = visibleItemCount / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = currentPosition + offset;
            if (cyclicEnabled) {
                index = ((index % data.size()) + data.size()) % data.size();
            } else if (index < 0 || index >= data.size()) {
                continue;
            }
            boolean selected = offset == 0;
            paint.setColor(selected ? selectedTextColor : textColor);
            paint.setTextSize(selected ? selectedTextSize : textSize);
            paint.setTypeface(selected && selectedTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float baseline = centerY + offset * itemHeight - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(formatItem(data.get(index)), getWidth() / 2f, baseline, paint);
        }
    }

    /**
     * A drag moves the selection by whole item heights and stops when the finger lifts, with no
     * fling or scroll animation as in AndroidPicker's WheelView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = currentPosition;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int steps = Math.round((downY - event.getY()) / itemHeight());
                int position = downPosition + steps;
                if (cyclicEnabled) {
                    position = ((position % data.size()) + data.size()) % data.size();
                } else {
                    position = Math.max(0, Math.min(position, data.size() - 1));
                }
                if (position != currentPosition) {
                    currentPosition = position;
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
