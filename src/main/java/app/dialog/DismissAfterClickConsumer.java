/*
 * Rx click consumer for AddDevicePopup: it runs the popup's scanCallback when one is set, then
 * dismisses the popup.
 */
package app.dialog;

import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 设备添加弹窗的Rx点击消费者。
 * 每个按钮点击时的响应逻辑。
 */
public final class DismissAfterClickConsumer<T> implements Consumer {
    public final AddDevicePopup host;
    public final Object target;

    public DismissAfterClickConsumer(View view, AddDevicePopup addDevicePopup) {
        this.target = view;
        this.host = addDevicePopup;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        View view = (View) this.target;
        AddDevicePopup popup = this.host;

        // The callback is invoked before dismissPopup is called. When no callback is set, the
        // click only dismisses the popup.
        Function0<Unit> direct = popup.scanCallback;
        if (direct != null) {
            direct.invoke();
        }
        popup.dismissPopup();
    }
}
