/*
 * On each Unit click event, calls the DeviceAdapter's onItemAction with the captured Device and
 * the image view given to the constructor. The callback is read at click time, and nothing happens
 * while it is null.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;

import com.selbedex.crabapple.iot.model.Device;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** 设备条目中图片按钮的点击事件 */
public final class DeviceClickConsumer<T> implements Consumer<Unit> {
    public final Object view;
    public final DeviceAdapter adapter;
    public final Device device;

    public DeviceClickConsumer(ImageView img, DeviceAdapter adapter, Device device) {
        this.view = img;
        this.adapter = adapter;
        this.device = device;
    }

    @Override
    public final void accept(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        // The view is stored as Object and cast back here; it is the ImageView passed to the
        // constructor.
        View view = (View) this.view;
        Function2 onItemAction = adapter.onItemAction;
        if (onItemAction != null) {
            onItemAction.invoke(device, view);
        }
    }
}
