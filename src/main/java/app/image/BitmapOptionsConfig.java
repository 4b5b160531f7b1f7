/*
 * Clears the decoded bitmap config output field of the given BitmapFactory.Options.
 */
package app.image;

import android.graphics.BitmapFactory;

public final class BitmapOptionsConfig {
    public static void resetConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }
}
