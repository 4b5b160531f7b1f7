/*
 * Action that clears the connecting flag and emits -128, the same code ConnectErrorConsumer uses
 * for unrecognised failures.
 */
package app.parser;

public final class TimeoutAction implements io.reactivex.functions.Action {
    public final Device2 device;

    public TimeoutAction(Device2 device) {
        this.device = device;
    }

    @Override
    public final void run() throws Exception {
        this.device.connecting = false;
        this.device.errorSubject.onNext(-128);
    }
}
