package app.device.sdk;

import com.selbedex.crabapple.iot.fragment.ReminderResultCallback;

import device.sync.ResultCallback;

public final class BooleanFalseErrorHandler2 extends ee.o_2 implements de.l_2 {
    public final ResultCallback<Boolean> target;

    public BooleanFalseErrorHandler2(ReminderResultCallback reminderResultCallback) {
        super(1);
        this.target = reminderResultCallback;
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
