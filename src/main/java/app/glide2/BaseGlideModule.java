/*
 * Abstract Glide AppGlideModule whose applyOptions and init do nothing unless a subclass overrides
 * them.
 */
package app.glide2;

import android.content.Context;

public abstract class BaseGlideModule extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
    }

    public void init() {
    }
}
