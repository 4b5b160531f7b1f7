package app.device.sdk;

import device.sync.ResultCallback;

public final class BooleanTrueAction extends ee.o_2 implements de.a_2 {
    public final ResultCallback<Boolean> target;

    public BooleanTrueAction(ResultCallback<Boolean> resultCallback) {
        super(0);
        this.target = resultCallback;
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
