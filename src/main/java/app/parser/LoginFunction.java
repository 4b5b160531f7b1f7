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
        // Any nonzero status byte aborts with BandDisconnectException.
        if (((Byte) o).byteValue() != 0) {
            throw new BandDisconnectException();
        }
        // Clears retryPending if it is set, otherwise loginPending. One call never clears both.
        if (this.device.retryPending) {
            this.device.retryPending = false;
        } else {
            this.device.loginPending = false;
        }
        BandController controller = this.device;
        // The login write is built before notification setup and passed to wc.a_2 first. The
        // result is paired with currentState().
        ad.e0_2 loginWrite = controller.writeBytes(new ChannelPacket((byte) 2, (byte) 80, new LoginPayload().bytes));
        Device2 current = this.device;
        ad.e0_2 notifySetup = current.enableNotify(current.writeCharacteristicUuid, this.device.serviceUuid,
                this.device.notifyCharacteristicUuid, this.device.notifyDescriptorUuid);
        wc.a_2 writes = new wc.a_2(loginWrite, notifySetup);
        bd.q_2 state = this.device.currentState();
        return new bd.e_2<>(state, writes);
    }
}
