/*
 * Turns the SDK's firmware-version result into exactly one call of the given callback with a
 * string, where "" stands for a failed query or a null version.
 */
package app.devicesync;

import com.yc.utesdk.listener.DeviceFirmwareVersionListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 固件版本查询监听：失败时回调空串，成功时切到主线程回调版本号。
 */
public final class FirmwareVersionQuery implements DeviceFirmwareVersionListener {
    public final Function1<String, Unit> callback;

    public FirmwareVersionQuery(FirmwareVersionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void queryFirmwareVersionFail() {
        // On failure the callback runs at once on the delivering thread, with no thread switch.
        callback.invoke("");
    }

    @Override
    public final void queryFirmwareVersionSuccess(String version) {
        // A null version is mapped to "" because Observable.just rejects null. The value then
        // reaches the callback on the Android main thread.
        Observable.just(version != null ? version : "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FirmwareVersionConsumer(callback));
    }
}
