package app.image.decode;

import android.graphics.ImageDecoder;

public final class HardwareAllocatorKt {
    /**
     * Argument 3 is ImageDecoder.ALLOCATOR_HARDWARE, so the decoded bitmap lives in graphics memory.
     */
    public static void useHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(3);
    }
}
