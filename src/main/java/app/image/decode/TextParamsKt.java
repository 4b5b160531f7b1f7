/*
 * Calls build() on the given PrecomputedText.Params.Builder; the method itself returns nothing.
 */
package app.image.decode;

import android.text.PrecomputedText;

public final class TextParamsKt {
    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
