/*
 * Click handler for an alarm row. When the click stream emits, it forwards the row position and
 * the alarm item captured at construction to the provider's onItemClick callback.
 */
package app.ui3;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.iot.model.AlarmItem;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

public final class AlarmClickConsumer<T> implements Consumer {
    public final AlarmItem item;
    public final Object layout;
    public final AlarmProvider adapter;
    public final int position;

    public AlarmClickConsumer(ConstraintLayout constraintLayout, int position, AlarmProvider alarmProvider, AlarmItem alarmItem) {
        this.layout = constraintLayout;
        this.position = position;
        this.adapter = alarmProvider;
        this.item = alarmItem;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        // The emitted value must be Unit; any other type fails the cast before the check runs.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        ConstraintLayout constraintLayout = (ConstraintLayout) this.layout;
        int pos = this.position;
        // The position is the value captured at construction and is not re-read at click time; -1
        // means no position, so the click is dropped.
        if (pos != -1) {
            this.adapter.onItemClick.invoke(pos, this.item);
        }
    }
}
