// A stand-in for Realtek DFU's image table of image type 10 (com.realsil.sdk internals, not served here).
package ota.select;

public class Type10Specs {
    static final ImageSpec[] SPECS = {
            new ImageSpec(0, 0x0200, 2),
            new ImageSpec(1, 0x0300, 2),
            new ImageSpec(2, 0x0301, 2),
            new ImageSpec(8, 0x0B01, 2),
    };

    public static ImageSpec specForBit(int bitNumber) {
        return ImageSpec.byBit(SPECS, bitNumber);
    }
}
