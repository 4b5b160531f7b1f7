// A stand-in for Realtek DFU's default image table (com.realsil.sdk internals, not served here).
package ota.select;

public class BleWorker {
    static final ImageSpec[] SPECS = {
            new ImageSpec(0, 0x0200, 1), // patch
            new ImageSpec(1, 0x0300, 1), // app, bank 0
            new ImageSpec(2, 0x0301, 1), // app, bank 1
            new ImageSpec(3, 0x0208, 1), // patch extension
            new ImageSpec(4, 0x0800, 1), // utility data
    };

    public static ImageSpec specForId(int bitNumber) {
        return ImageSpec.byBit(SPECS, bitNumber);
    }
}
