/*
 * Action that disconnects the device given at construction whenever it is run.
 */
package app.parser;

public final class DisconnectAction implements io.reactivex.functions.Action {
    public final Device2 device;

    public DisconnectAction(Device2 device) {
        this.device = device;
    }

    @Override
    public final void run() throws Exception {
        this.device.disconnect();
    }
}
