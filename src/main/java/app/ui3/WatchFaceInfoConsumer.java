/*
 * On each Unit click event, hands the captured WatchFaceCustomInfo to the owning
 * CustomWatchFaceAdapter's onSelectListener, read at click time; if no listener is set the click
 * is ignored.
 */
package app.ui3;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * 表盘条目点击事件：回调所选的自定义表盘信息。
 */
public final class WatchFaceInfoConsumer<T> implements Consumer<Unit> {
    public final Object layout;
    public final WatchFaceCustomInfo info;
    public final CustomWatchFaceAdapter owner;

    public WatchFaceInfoConsumer(ConstraintLayout layout, CustomWatchFaceAdapter owner, WatchFaceCustomInfo info, int pad) {
        this.layout = layout;
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void accept(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        CustomWatchFaceAdapter.CustomSelectListener listener = owner.onSelectListener;
        if (listener != null) {
            // The info passed is the one bound at construction, not looked up by position.
            listener.onSelect(info);
        }
    }
}
