// A stand-in for Realtek DFU's sub-file ordering (com.realsil.sdk internals, not served here): by file index.
package order;

import java.util.Comparator;

import archive.ImageFileEntry;

public class ImageOrderComparator implements Comparator<ImageFileEntry> {
    @Override
    public int compare(ImageFileEntry a, ImageFileEntry b) {
        return Integer.compare(a.fileIndex, b.fileIndex);
    }
}
