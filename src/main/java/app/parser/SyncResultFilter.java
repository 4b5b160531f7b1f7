/*
 * Turns an integer into a Single of Boolean. When the integer equals expectedValue, it sends a
 * command built from expectedValue, 0, a mode of 2 or 3 and param, and emits true once the send
 * completes. Any other value emits false without sending anything.
 */
package app.parser;

import app.core.BandController;

public final class SyncResultFilter implements io.reactivex.functions.Function {

    public final Device2 device;

    public final int expectedValue;

    public final boolean useSecondMode;

    public final int param;

    public SyncResultFilter(Device2 bandcontroller, int i, boolean flag, int j) {
        device = bandcontroller;
        expectedValue = i;
        useSecondMode = flag;
        param = j;
    }

    @Override
    public final Object apply(Object obj)
            throws Exception {

        Integer intvalue = (Integer) obj;
        if (intvalue.intValue() == expectedValue) {


            int i;

            // useSecondMode set gives mode 2, otherwise mode 3.
            if (useSecondMode) {

                i = 2;
            } else {
                i = 3;
            }
            BandController bandcontroller = device;
            bandcontroller.getClass();
            io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable requestObservable = bandcontroller.sendCommand(Device2.buildCommand(expectedValue, 0, i, param));

            io.reactivex.Single emptyObservable = io.reactivex.Single.just(Boolean.TRUE);
            // The command Completable is subscribed first, and true is emitted only after it
            // completes; a failed send makes the Single fail instead.
            io.reactivex.internal.operators.single.SingleDelayWithCompletable concatMapObservable = new io.reactivex.internal.operators.single.SingleDelayWithCompletable(emptyObservable, requestObservable);
            return concatMapObservable;

        } else {
            return io.reactivex.Single.just(Boolean.FALSE);
        }
    }
}
