/*
 * Turns a pair of a Device and its history list into a DeviceDetailData and hands it to the
 * ResultCallback. The boxEle, eleL, eleR and network-type values come from the device's real-time
 * data. Each of them gets a default when that data or the field is missing. The remaining fields
 * are filled with fixed empty or "0" values. A null device is reported as an error with code -1.
 */
package app.health.callbacks;

import app.login.network.ResultCallback;
import com.selbedex.crabapple.iot.model.Device;
import com.selbedex.crabapple.iot.model.DeviceDetailData;
import com.selbedex.crabapple.iot.model.DeviceRealTimeData;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DeviceDetailSuccessConsumer<T> implements Consumer<Pair<? extends Device, ? extends List>> {
    public final ResultCallback<DeviceDetailData> callback;

    public DeviceDetailSuccessConsumer(IotApiRepository repository, ResultCallback<DeviceDetailData> callback) {
        this.callback = callback;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Pair<? extends Device, ? extends List> pair) {
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        Device device = (Device) pair.component1();
        List eleHistoryData = (List) pair.component2();
        if (device != null) {
            ResultCallback<DeviceDetailData> resultCallback = this.callback;
            DeviceRealTimeData realtimeData = device.getRealtimeData();
            String str = "";
            // Each real-time read repeats the null check: with no real-time data or a null boxEle,
            // str stays "", and the same rule applies to eleL and eleR below.
            if (realtimeData == null || (str = realtimeData.getBoxEle()) == null) {
                str = "";
            }
            DeviceRealTimeData realtimeData2 = device.getRealtimeData();
            String eleL = "";
            if (realtimeData2 == null || (eleL = realtimeData2.getEleL()) == null) {
                eleL = "";
            }
            DeviceRealTimeData realtimeData3 = device.getRealtimeData();
            String eleR = "";
            if (realtimeData3 == null || (eleR = realtimeData3.getEleR()) == null) {
                eleR = "";
            }
            DeviceRealTimeData realtimeData4 = device.getRealtimeData();
            Integer networkType;
            int networkTypeValue;
            // The nullable Integer is unboxed only when present; missing real-time data or a null
            // network type gives networkTypeValue 0.
            if (realtimeData4 != null && (networkType = realtimeData4.getNetworkType()) != null) {
                networkTypeValue = networkType;
            } else {
                networkTypeValue = 0;
            }
            // Arguments are positional: eleL, eleR and boxEle fill slots 10 to 12, the network
            // type slot 17 and the history list the last slot; every other slot gets a fixed
            // value.
            resultCallback.onSuccess(new DeviceDetailData(device, "", "0", "0", "0", "0", "0", "0", kotlin.collections.CollectionsKt.emptyList(), eleL, eleR, str, "", "", "0", "0", networkTypeValue, eleHistoryData));
            return;
        }
        // Reached only when the pair holds no device.
        this.callback.onError(-1, "设备详情获取失败");
    }
}
