// Stand-in for AndroidPicker's NumberWheelLayout (com.github.gzuliyujiang, not served here): a
// number wheel with a label beside it.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;

public class NumberWheelLayout extends LinearLayout {
    private final NumberWheelView wheelView;
    private final TextView labelView;

    public NumberWheelLayout(Context context) {
        this(context, null);
    }

    public NumberWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        wheelView = new NumberWheelView(context);
        labelView = new TextView(context);
        addView(wheelView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public NumberWheelView getWheelView() {
        return wheelView;
    }

    public TextView getLabelView() {
        return labelView;
    }

    public void setRange(int start, int end, int step) {
        wheelView.setRange(start, end, step);
    }

    public void setRange(float start, float end, float step) {
        wheelView.setRange(start, end, step);
    }

    public void setDefaultPosition(int position) {
        wheelView.setDefaultPosition(position);
    }

    public void setDefaultValue(Object value) {
        wheelView.setDefaultValue(value);
    }
}
