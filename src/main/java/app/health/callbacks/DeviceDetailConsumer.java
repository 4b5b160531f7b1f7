/*
 * Builds a DeviceDetailData from a Device as an RxJava consumer and hands it to a result callback.
 * Only the device itself, three strings from its real-time data and the network type are taken
 * from the device. Every other field is filled with fixed defaults.
 */
package app.health.callbacks;

import app.login.network.ResultCallback;
import com.selbedex.crabapple.iot.model.Device;
import com.selbedex.crabapple.iot.model.DeviceDetailData;
import com.selbedex.crabapple.iot.model.DeviceRealTimeData;

import io.reactivex.rxjava3.functions.Consumer;

public final class DeviceDetailConsumer<T> implements Consumer<Device> {
    public final ResultCallback<DeviceDetailData> callback;

    public DeviceDetailConsumer(ResultCallback<DeviceDetailData> callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Device data) {
        String eleR;
        String eleL;
        String boxEle;
        Integer type;
        // Each real-time field is read separately. A null, whether of the real-time data itself or
        // of the field, falls back to an empty string, so the built object never holds null for
        // these three.
        DeviceRealTimeData realtimeData = data.getRealtimeData();
        String str = "";
        if (realtimeData == null || (boxEle = realtimeData.getBoxEle()) == null) {
            boxEle = str;
        }

        DeviceRealTimeData realtimeData2 = data.getRealtimeData();
        if (realtimeData2 == null || (eleL = realtimeData2.getEleL()) == null) {
            eleL = str;
        }

        DeviceRealTimeData realtimeData3 = data.getRealtimeData();
        if (realtimeData3 == null || (eleR = realtimeData3.getEleR()) == null) {
            eleR = str;
        }

        DeviceRealTimeData realtimeData4 = data.getRealtimeData();
        // A missing network type becomes 0. For example, a device with no real-time data gives
        // three empty strings and type 0.
        int intValue = (realtimeData4 == null || (type = realtimeData4.getNetworkType()) == null) ? 0 : type.intValue();

        // Apart from the device, the icon, the three strings and the network type, every field
        // takes its declared default.
        DeviceDetailData detailData = new DeviceDetailData(
                data,
                str,
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                kotlin.collections.CollectionsKt.emptyList(),
                eleL,
                eleR,
                boxEle,
                "",
                "",
                "0",
                "0",
                intValue,
                kotlin.collections.CollectionsKt.emptyList()
        );
        // Success is the only outcome passed to the callback here; accept never calls onError.
        callback.onSuccess(detailData);
    }
}
