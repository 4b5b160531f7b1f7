/*
 * Gets Glide's manager for the context, cast to GlideRequestManager; other types throw
 * ClassCastException.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideUtils {
    public static GlideRequestManager getGlideManager(final Context context) {
        return (GlideRequestManager) Glide.with(context);
    }
}
