/*
 * On each Unit click event, passes the Device captured at construction to the owning
 * DeviceAdapter's onItemClick. The callback is read at click time, so one set later still applies;
 * with no callback the click does nothing.
 */
package app.ui3;

import android.view.View;

import com.selbedex.crabapple.iot.model.Device;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** 设备列表项点击事件 */
public final class DeviceActionConsumer<T> implements Consumer<Unit> {
    public final Object view;
    public final DeviceAdapter owner;
    public final Device device;

    public DeviceActionConsumer(View view, DeviceAdapter owner, Device device) {
        this.view = view;
        this.owner = owner;
        this.device = device;
    }

    @Override
    public final void accept(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        Function1 onItemClick = owner.onItemClick;
        if (onItemClick != null) {
            onItemClick.invoke(device);
        }
    }
}
