/*
 * RxJava consumer that switches the points-record activity to tab 2 whenever an item arrives,
 * ignoring the item.
 */
package app.mine.ui;

import android.widget.TextView;

import com.selbedex.crabapple.mine.activity.PointsRecordActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class PointsTabThirdConsumer<T> implements Consumer {
    public final Object view;
    public final PointsRecordActivity activity;

    public PointsTabThirdConsumer(TextView view, PointsRecordActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void accept(Object t) {
        activity.selectTab(2);
    }
}
