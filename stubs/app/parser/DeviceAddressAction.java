// A stand-in for the HTSmart wristband SDK's audio pairing step (com.htsmart.wristband2 internals, not
// served here): asks the phone to bond with the band's classic Bluetooth address.
package app.parser;

public class DeviceAddressAction implements io.reactivex.functions.Action {
    public final Device2 device;
    public final String address;

    public DeviceAddressAction(Device2 device, String address) {
        this.device = device;
        this.address = address;
    }

    @Override
    public void run() throws Exception {
        if (device.bluetoothAdapter != null) {
            device.bluetoothAdapter.getRemoteDevice(address).createBond();
        }
    }
}
