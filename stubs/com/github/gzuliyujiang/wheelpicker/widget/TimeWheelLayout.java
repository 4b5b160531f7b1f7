// Stand-in for AndroidPicker's TimeWheelLayout (com.github.gzuliyujiang, not served here): hour,
// minute and second wheels, each with a label, limited to a start and end time.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.TimeFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;

public class TimeWheelLayout extends LinearLayout {
    /** Mode without seconds, as the callers use it. */
    public static final int MODE_HOUR_MINUTE = 0;

    private final NumberWheelView hourWheelView;
    private final NumberWheelView minuteWheelView;
    private final NumberWheelView secondWheelView;
    private final TextView hourLabelView;
    private final TextView minuteLabelView;
    private final TextView secondLabelView;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheelView = new NumberWheelView(context);
        minuteWheelView = new NumberWheelView(context);
        secondWheelView = new NumberWheelView(context);
        hourLabelView = new TextView(context);
        minuteLabelView = new TextView(context);
        secondLabelView = new TextView(context);
        addPair(hourWheelView, hourLabelView);
        addPair(minuteWheelView, minuteLabelView);
        addPair(secondWheelView, secondLabelView);
        setRange(TimeEntity.target(0, 0, 0), TimeEntity.target(23, 59, 59), TimeEntity.target(0, 0, 0));
    }

    private void addPair(NumberWheelView wheel, TextView label) {
        addView(wheel, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTimeMode(int mode) {
        // Only mode 0 hides the second wheel and any other value shows it; unlike AndroidPicker,
        // no mode here switches to 12-hour wheels.
        int visibility = mode == MODE_HOUR_MINUTE ? View.GONE : View.VISIBLE;
        secondWheelView.setVisibility(visibility);
        secondLabelView.setVisibility(visibility);
    }

    public void setTimeFormatter(TimeFormatter formatter) {
        hourWheelView.setFormatter(item -> formatter.formatHour((Integer) item));
        minuteWheelView.setFormatter(item -> formatter.formatMinute((Integer) item));
        secondWheelView.setFormatter(item -> formatter.formatSecond((Integer) item));
    }

    /** Hours run from start to end; minutes and seconds run over their full range. */
    public void setRange(TimeEntity start, TimeEntity end, TimeEntity selected) {
        // AndroidPicker also narrows the minute range at the start and end hours, but here a start
        // of 8:30 still offers 8:00.
        hourWheelView.setRange(start.getHour(), end.getHour(), 1);
        minuteWheelView.setRange(0, 59, 1);
        secondWheelView.setRange(0, 59, 1);
        if (selected != null) {
            hourWheelView.setDefaultValue(selected.getHour());
            minuteWheelView.setDefaultValue(selected.getMinute());
            secondWheelView.setDefaultValue(selected.getSecond());
        }
    }

    public NumberWheelView getHourWheelView() {
        return hourWheelView;
    }

    public NumberWheelView getMinuteWheelView() {
        return minuteWheelView;
    }

    public NumberWheelView getSecondWheelView() {
        return secondWheelView;
    }

    public TextView getHourLabelView() {
        return hourLabelView;
    }

    public TextView getMinuteLabelView() {
        return minuteLabelView;
    }

    public TextView getSecondLabelView() {
        return secondLabelView;
    }

    public int getSelectedHour() {
        Integer hour = hourWheelView.getCurrentItem();
        return hour == null ? 0 : hour;
    }

    public int getSelectedMinute() {
        Integer minute = minuteWheelView.getCurrentItem();
        return minute == null ? 0 : minute;
    }

    public int getSelectedSecond() {
        Integer second = secondWheelView.getCurrentItem();
        return second == null ? 0 : second;
    }
}
