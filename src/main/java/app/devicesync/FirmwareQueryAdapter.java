package app.devicesync;

import androidx.activity.result.ActivityResult;

import io.reactivex.rxjava3.functions.Consumer;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.permissionx.guolindev.request.InvisibleFragment;
import com.yc.utesdk.ble.open.UteBleConnection;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import kotlin.jvm.functions.Function1;

/**
 * One class serves two roles, and source must have the type each entry point casts it to, or a
 * ClassCastException follows.
 */
public final class FirmwareQueryAdapter implements ObservableOnSubscribe, Consumer {
    public final Object source;

    public FirmwareQueryAdapter(Object source) {
        this.source = source;
    }

    @Override
    public final void accept(Object value) {
        WatchSdkManager.invokeCallback((Function1) source, value);
    }


    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // With no bleConnection nothing is queried, and the callback gets "" as for a failed query.
        HealthSyncManager manager = (HealthSyncManager) source;
        FirmwareVersionCallback callback = new FirmwareVersionCallback(emitter);
        UteSdkHub hub = manager.bleSession;
        UteBleConnection connection = hub.bleConnection;
        if (connection != null) {
            connection.queryFirmwareVersion(new FirmwareVersionQuery(callback));
        } else {
            callback.invoke("");
        }
    }
}
