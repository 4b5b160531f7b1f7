/*
 * Clears the decoded color space output field of the given BitmapFactory.Options.
 */
package app.image;

import android.graphics.BitmapFactory;

public final class BitmapOptionsColorSpace {
    public static void resetColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }
}
