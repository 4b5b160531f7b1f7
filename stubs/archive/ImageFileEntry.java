// A stand-in for Realtek DFU's sub-file entry of a packed OTA file (com.realsil.sdk internals, not
// served here).
package archive;

import image.Advertiser;
import ota.select.ChatSession;
import ota.select.ImageSpec;

public class ImageFileEntry {
    /** Index of the sub-file in the pack: 0-15 bank 0, 16-31 bank 1. */
    public int fileIndex;
    public int bitIndex;
    public int imageId;
    public int imageType;
    public int offset;
    public int length;
    public byte[] data;

    public int bitNumber() {
        return fileIndex & 0x0F;
    }

    /** The image header of this sub-file; null when the bytes do not hold one. */
    public Advertiser load(ChatSession session) {
        if (data == null || offset + length > data.length) {
            return null;
        }
        Advertiser info = Advertiser.parse(data, offset);
        if (info == null || info.imageId != imageId) {
            return null;
        }
        return info;
    }

    public ImageSpec spec() {
        return ImageSpec.find(imageType, imageId, bitNumber());
    }

    @Override
    public String toString() {
        return String.format("ImageFileEntry{fileIndex=%d, imageId=0x%04X, offset=%d, length=%d}", fileIndex, imageId, offset, length);
    }
}
