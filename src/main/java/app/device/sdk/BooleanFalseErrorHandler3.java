package app.device.sdk;

import com.selbedex.crabapple.iot.fragment.BraceletHeartRateCallback;

import device.sync.ResultCallback;

public final class BooleanFalseErrorHandler3 extends ee.o_2 implements de.l_2 {
    public final ResultCallback<Boolean> target;

    public BooleanFalseErrorHandler3(BraceletHeartRateCallback braceletHeartRateCallback) {
        super(1);
        this.target = braceletHeartRateCallback;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return pd.s_2.a;
    }

    public void invoke(Throwable error) {
        ee.n_2.g(error, "");
        ResultCallback<Boolean> booleanCallback = this.target;
        if (booleanCallback != null) {
            booleanCallback.onResult(false);
        }
    }
}
