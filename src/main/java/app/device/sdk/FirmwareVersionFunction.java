/*
 * Takes the firmware version string from the ring SDK's firmware parameters and hands it to a
 * string callback.
 */
package app.device.sdk;

import kotlin.Unit;
import com.obdevex.ringsdk.bean.FirmwareParams;

public final class FirmwareVersionFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> callback;

    public FirmwareVersionFunction(kotlin.jvm.functions.Function1<String, Unit> firmwareVersionCallback) {
        super(1);
        this.callback = firmwareVersionCallback;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FirmwareParams) obj);
        return kotlin.Unit.INSTANCE;
    }

    public void invoke(FirmwareParams firmwareParams) {
        // A null parameter object and a null version both become an empty string, so this path
        // never passes null to the callback.
        String firmwareVersion = (firmwareParams == null || firmwareParams.getFwmVersion() == null) ? "" : firmwareParams.getFwmVersion();
        this.callback.invoke(firmwareVersion);
    }
}
