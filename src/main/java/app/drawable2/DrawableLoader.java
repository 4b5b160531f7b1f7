/*
 * Loads a drawable by resource id through AppCompat's internal ResourceManagerInternal singleton.
 */
package app.drawable2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

/**
 * Silences lint's restricted-API check for that AppCompat-internal class.
 */
@SuppressLint("RestrictedAPI")
public final class DrawableLoader {


    /** 通过 AppCompat 的资源管理器加载 Drawable */
    public static Drawable getDrawable(Context ctx,
                                       int resId) {
        return ResourceManagerInternal.get().getDrawable(ctx, resId);
    }


}
