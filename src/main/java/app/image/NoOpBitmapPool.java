package app.image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

/**
 * Pool for bitmaps this code does not own, such as a BitmapDrawable's bitmap.
 */
public final class NoOpBitmapPool extends BitmapPoolAdapter {
   // Bitmaps handed here are left alone.
   @Override
   public final void put(Bitmap bitmap) {
   }
}
