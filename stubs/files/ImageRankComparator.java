// A stand-in for Realtek DFU's image ordering (com.realsil.sdk internals, not served here): by image id.
package files;

import java.util.Comparator;

import image.Advertiser;

public class ImageRankComparator implements Comparator<Advertiser> {
    @Override
    public int compare(Advertiser a, Advertiser b) {
        return Integer.compare(a.imageId, b.imageId);
    }
}
