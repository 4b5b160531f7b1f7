// A stand-in for Realtek DFU's image table of image type 17 (com.realsil.sdk internals, not served here).
package ota.select;

public class Type17Specs {
    static final ImageSpec[] SPECS = {
            new ImageSpec(0, 0x0200, 3),
            new ImageSpec(1, 0x0300, 3),
            new ImageSpec(8, 0x0B01, 3),
            new ImageSpec(9, 0x0800, 3),
    };

    public static ImageSpec specFor(int imageId) {
        return ImageSpec.byId(SPECS, imageId);
    }
}
