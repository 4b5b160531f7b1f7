// Stand-in for AndroidPicker's NumberWheelView (com.github.gzuliyujiang, not served here): a
// wheel whose items are the numbers of a range.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class NumberWheelView extends WheelView {

    public NumberWheelView(Context context) {
        super(context);
    }

    public NumberWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRange(int start, int end, int step) {
        List<Integer> items = new ArrayList<>();
        for (int value = start; value <= end; value += step) {
            items.add(value);
        }
        setData(items);
    }

    public void setRange(float start, float end, float step) {
        List<Float> items = new ArrayList<>();
        int count = (int) Math.floor((end - start) / step + 1e-4);
        for (int i = 0; i <= count; i++) {
            items.add(start + i * step);
        }
        setData(items);
    }
}
