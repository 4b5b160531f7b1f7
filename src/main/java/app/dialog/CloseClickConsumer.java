/*
 * Rx click consumer for AddDevicePopup: each item passed to accept dismisses the popup through
 * dismissPopup, with no callback run first, unlike its sibling consumers.
 */
package app.dialog;

import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * 设备添加弹窗的Rx点击消费者。
 * 每个按钮点击时的响应逻辑。
 */
public final class CloseClickConsumer<T> implements Consumer {
    public final AddDevicePopup host;
    public final Object target;

    public CloseClickConsumer(View view, AddDevicePopup addDevicePopup) {
        this.target = view;
        this.host = addDevicePopup;
    }

    @Override
    public final void accept(Object obj) {
        // An item that is not a Unit fails this cast with ClassCastException before the null check
        // runs.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        View view = (View) this.target;
        AddDevicePopup popup = this.host;
        popup.dismissPopup();
    }
}
