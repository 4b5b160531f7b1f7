/*
 * RxJava consumer that closes the points-record activity whenever an item arrives; the item itself
 * is ignored.
 */
package app.mine.ui;

import android.widget.ImageView;

import com.selbedex.crabapple.mine.activity.PointsRecordActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class FinishActivityConsumer<T> implements Consumer {
    public final Object view;
    public final PointsRecordActivity activity;

    public FinishActivityConsumer(ImageView view, PointsRecordActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void accept(Object t) {
        activity.finish();
    }
}
