package app.device.sdk;

import com.selbedex.crabapple.iot.fragment.BraceletHeartRateCallback;

import device.sync.ResultCallback;

public final class BooleanTrueAction3 extends ee.o_2 implements de.a_2 {
    public final ResultCallback<Boolean> target;

    public BooleanTrueAction3(BraceletHeartRateCallback braceletHeartRateCallback) {
        super(0);
        this.target = braceletHeartRateCallback;
    }

    @Override
    public Object invoke() {
        ResultCallback<Boolean> booleanCallback = this.target;
        if (booleanCallback != null) {
            booleanCallback.onResult(true);
        }
        return pd.s_2.a;
    }
}
