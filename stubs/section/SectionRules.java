// A stand-in for Realtek DFU's section rules (com.realsil.sdk internals, not served here): bits 8 and up
// of an OTA file are section images; an image id is valid when an image table names it.
package section;

import ota.select.ImageSpec;

public class SectionRules {
    public static boolean sectionAllowed(int bitNumber) {
        return bitNumber >= 8;
    }

    public static boolean isValidId(int imageId) {
        return ImageSpec.find(11, imageId, -1) != null || ImageSpec.find(17, imageId, -1) != null
                || ImageSpec.find(0, imageId, -1) != null;
    }
}
