// A stand-in for the HTSmart wristband SDK's step before an audio link (com.htsmart.wristband2
// internals, not served here): lets go of the BLE link so the phone can pair the band's audio side.
package app.parser;

public class DeviceAction implements io.reactivex.functions.Action {
    public final Device2 device;

    public DeviceAction(Device2 device) {
        this.device = device;
    }

    @Override
    public void run() throws Exception {
        device.disconnect();
    }
}
