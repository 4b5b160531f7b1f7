/*
 * Static helpers that take a Context as their first argument: a permission check and loading a
 * bitmap from the app's assets.
 */
package com.obdevex.aizo.ble.ext;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;

public final class ContextExtKt {
    /**
     * True only when ContextCompat.checkSelfPermission returns PERMISSION_GRANTED. Any other value gives false.
     */
    public static final boolean hasPremission(Context self, String permission){
        return ContextCompat.checkSelfPermission(self, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static final Bitmap getAssetsBitmap(Context self, String assetsPath) throws IOException {
        // open throws IOException if the asset cannot be opened; decodeStream returns null for
        // data it cannot decode, and that null is passed back to the caller.
        InputStream inputStream = self.getResources().getAssets().open(assetsPath);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
    }
}
