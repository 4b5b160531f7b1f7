package app.device.sdk;

import com.selbedex.crabapple.iot.fragment.FirmwareVersionCallback;
import com.obdevex.ringsdk.bean.FirmwareParams;

public final class FirmwareVersionFunction extends ee.o_2 implements de.l_2 {
    public final de.l_2<String, pd.s_2> callback;

    public FirmwareVersionFunction(FirmwareVersionCallback firmwareVersionCallback) {
        super(1);
        this.callback = firmwareVersionCallback;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FirmwareParams) obj);
        return pd.s_2.a;
    }

    public void invoke(FirmwareParams firmwareParams) {
        String firmwareVersion = (firmwareParams == null || firmwareParams.getFwmVersion() == null) ? "" : firmwareParams.getFwmVersion();
        this.callback.invoke(firmwareVersion);
    }
}
