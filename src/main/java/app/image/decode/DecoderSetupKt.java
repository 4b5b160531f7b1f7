/*
 * Holds two one-line helpers. One wraps a TextPaint in a new PrecomputedText.Params.Builder, and
 * the other sets an ImageDecoder's allocator to integer mode 1.
 */
package app.image.decode;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.text.TextPaint;

public final class DecoderSetupKt {
    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }
}
