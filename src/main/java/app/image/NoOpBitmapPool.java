package app.image;

import android.graphics.Bitmap;

import bitmappool.BitmapPoolAdapter;

/**
 * Pool for bitmaps this code does not own, such as a BitmapDrawable's bitmap.
 */
public final class NoOpBitmapPool extends BitmapPoolAdapter {
   // Bitmaps handed here are left alone.
   @Override
   public final void releaseBitmap(Bitmap bitmap) {
   }
}
