/*
 * Sets an ImageDecoder's memory size policy to the integer value 0.
 */
package app.image.decode;

import android.graphics.ImageDecoder;

public final class MemoryPolicyKt {
    public static void applyMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }
}
