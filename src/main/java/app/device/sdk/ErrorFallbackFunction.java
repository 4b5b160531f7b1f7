package app.device.sdk;

import com.selbedex.crabapple.iot.fragment.FirmwareVersionCallback;

public final class ErrorFallbackFunction extends ee.o_2 implements de.l_2 {
    public final de.l_2<String, pd.s_2> callback;

    public ErrorFallbackFunction(FirmwareVersionCallback firmwareVersionCallback) {
        super(1);
        this.callback = firmwareVersionCallback;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return pd.s_2.a;
    }

    public void invoke(Throwable error) {
        ee.n_2.g(error, "");
        this.callback.invoke("");
    }
}
