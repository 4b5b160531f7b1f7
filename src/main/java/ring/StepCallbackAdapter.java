package ring;

import app.ui.ViewUtils;
import com.obdevex.ringsdk.be.DeviceManagerKt;
import com.selbedex.crabapple.api.DeviceReportApiService;
import com.selbedex.crabapple.iot.model.CommonDeviceReportData;
import com.selbedex.crabapple.iot.ring.model.RingStepReport;
import com.selbedex.crabapple.network.HttpString;
import com.selbedex.crabapple.network.NetworkClient;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.Collections;
import sdk.SdkState;

/**
 * Hands the SDK's step total to the app's StepDataCallback, in its argument order, and reports it
 * to the server as the ring's daily health data; a report that fails waits with the sync manager.
 */
public final class StepCallbackAdapter implements com.obdevex.ringsdk.callback.StepDataCallback {
    private final StepDataCallback callback;

    public StepCallbackAdapter(StepDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStepDataCallback(int step, float calory, int distance) {
        callback.onStepData(calory, step, distance);
        String mac = DeviceManagerKt.getCurrentMac();
        String json = ViewUtils.gson.toJson(CommonDeviceReportData.Companion.createRing(mac,
                Collections.singletonList(RingStepReport.Companion.create(step, calory, distance))), CommonDeviceReportData.class);
        NetworkClient.getService(DeviceReportApiService.class).reportDailyHealthData(new HttpString(json))
                .subscribeOn(Schedulers.io())
                .subscribe(response -> { }, error -> {
                    if (SdkState.INSTANCE.getSyncManager() != null) SdkState.INSTANCE.getSyncManager().insertRecord("step", mac, json);
                });
    }
}
