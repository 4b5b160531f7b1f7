/*
 * Action that clears the device's connecting flag and then emits code 127 on its error subject.
 */
package app.parser;

public final class ShutdownAction implements io.reactivex.functions.Action {
    public final Device2 device;

    public ShutdownAction(Device2 device) {
        this.device = device;
    }

    @Override
    public final void run() throws Exception {
        this.device.connecting = false;
        this.device.errorSubject.onNext(127);
    }
}
