/*
 * Continues the login once the band answers: a non-zero answer byte aborts with
 * BandDisconnectException, otherwise one pending flag is cleared and a chain is returned that
 * writes the login packet, enables notifications and then reads the device's current state.
 */
package app.parser;

import app.core.BandController;
import app.data.LoginPayload;
import app.errors.BandDisconnectException;
import app.protocol.ChannelPacket;

public final class LoginFunction implements io.reactivex.functions.Function {
    public final Device2 device;

    public LoginFunction(Device2 device) {
        this.device = device;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        if (((Byte) o).byteValue() != 0) {
            throw new BandDisconnectException();
        }
        // Only one flag is cleared per call: retryPending takes priority, and loginPending stays
        // set while a retry was pending.
        if (this.device.retryPending) {
            this.device.retryPending = false;
        } else {
            this.device.loginPending = false;
        }
        BandController controller = this.device;
        // The login write is built before notification setup and passed to io.reactivex.internal.operators.completable.CompletableAndThenCompletable first. The
        // result is paired with currentState().
        io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable loginWrite = controller.writeBytes(new ChannelPacket((byte) 2, (byte) 80, new LoginPayload().bytes));
        Device2 current = this.device;
        io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable notifySetup = current.enableNotify(current.writeCharacteristicUuid, this.device.serviceUuid,
                this.device.notifyCharacteristicUuid, this.device.notifyDescriptorUuid);
        io.reactivex.internal.operators.completable.CompletableAndThenCompletable writes = new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(loginWrite, notifySetup);
        io.reactivex.internal.operators.single.SingleMap state = this.device.currentState();
        // currentState() is subscribed only after both writes complete; if either fails, the error
        // ends this Single and the state is never read.
        return new io.reactivex.internal.operators.single.SingleDelayWithCompletable<>(state, writes);
    }
}
