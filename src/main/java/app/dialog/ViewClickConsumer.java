/*
 * Rx click consumer for AddDevicePopup that runs the popup's bluetoothCallback when one is set.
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
public final class ViewClickConsumer<T> implements Consumer {
    public final AddDevicePopup host;
    public final Object target;

    public ViewClickConsumer(View view, AddDevicePopup addDevicePopup) {
        this.target = view;
        this.host = addDevicePopup;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        View view = (View) this.target;
        AddDevicePopup popup = this.host;

        // Unlike the other AddDevicePopup consumers, this one does not call dismissPopup, so the
        // popup stays open after the callback.
        Function0<Unit> callback = popup.bluetoothCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
