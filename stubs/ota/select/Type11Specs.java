// A stand-in for Realtek DFU's image table of image type 11 (com.realsil.sdk internals, not served here).
package ota.select;

public class Type11Specs {
    static final ImageSpec[] SPECS = {
            new ImageSpec(0, 0x0200, 2),
            new ImageSpec(1, 0x0300, 2),
            new ImageSpec(8, 0x0B01, 2),
            new ImageSpec(9, 0x0800, 2),
    };

    public static ImageSpec specFor(int imageId) {
        return ImageSpec.byId(SPECS, imageId);
    }
}
