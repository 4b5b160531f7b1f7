// A stand-in for Realtek DFU's image definitions (com.realsil.sdk internals, not served here): which
// bit of an OTA file holds which image id, and the version format (maxVersion) of that image.
package ota.select;

public class ImageSpec {
    public final int bitNumber;
    public final int imageId;
    public final int maxVersion;

    public ImageSpec(int bitNumber, int imageId, int maxVersion) {
        this.bitNumber = bitNumber;
        this.imageId = imageId;
        this.maxVersion = maxVersion;
    }

    static ImageSpec byId(ImageSpec[] specs, int imageId) {
        for (ImageSpec spec : specs) {
            if (spec.imageId == imageId) {
                return spec;
            }
        }
        return null;
    }

    static ImageSpec byBit(ImageSpec[] specs, int bitNumber) {
        for (ImageSpec spec : specs) {
            if (spec.bitNumber == bitNumber) {
                return spec;
            }
        }
        return null;
    }

    /** The spec of an image id in the table of the image type; the bit number is looked up when the id is unknown. */
    public static ImageSpec find(int imageType, int imageId, int bitNumber) {
        ImageSpec spec;
        if (imageType == 11) {
            spec = Type11Specs.specFor(imageId);
        } else if (imageType == 17) {
            spec = Type17Specs.specFor(imageId);
        } else {
            spec = byId(BleWorker.SPECS, imageId);
        }
        return spec != null ? spec : byBit(imageType == 10 ? Type10Specs.SPECS : BleWorker.SPECS, bitNumber);
    }

    @Override
    public String toString() {
        return String.format("ImageSpec{bitNumber=%d, imageId=0x%04X, maxVersion=%d}", bitNumber, imageId, maxVersion);
    }
}
