/*
 * Produces a Glide bitmap resource from a drawable's current state. A BitmapDrawable's bitmap is
 * reused as it is, and an Animatable yields nothing. Any other drawable is drawn into a pooled
 * ARGB_8888 bitmap, sized from its intrinsic size or from the requested size. A null bitmap makes
 * the returned resource null, and callers treat that as unconvertible.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.concurrent.locks.Lock;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public final class DrawableToBitmap {
   public static final NoOpBitmapPool NO_OP_POOL = new NoOpBitmapPool();

   public static BitmapResource toBitmap(BitmapPool pool, Drawable drawable, int width, int height) {
      Drawable current = drawable.getCurrent();
      boolean isBitmapDrawable = current instanceof BitmapDrawable;
      boolean drawnIntoNewBitmap = false;
      Bitmap bitmap;
      if (isBitmapDrawable) {
         bitmap = ((BitmapDrawable) current).getBitmap();
      } else if (!(current instanceof Animatable)) {
         // Integer.MIN_VALUE is Glide's original-size marker. With that marker and no positive
         // intrinsic width there is no width to draw at, so no bitmap is made.
         if (width == Integer.MIN_VALUE && current.getIntrinsicWidth() <= 0) {
            if (Log.isLoggable("DrawableToBitmap", 5)) {
               current.toString();
            }
            bitmap = null;
         } else if (height != Integer.MIN_VALUE || current.getIntrinsicHeight() > 0) {
            // Positive intrinsic sizes override the request. A 64x64 drawable asked for at 300x200
            // is drawn at 64x64, while one reporting -1 by -1 is drawn at 300x200.
            if (current.getIntrinsicWidth() > 0) {
               width = current.getIntrinsicWidth();
            }
            if (current.getIntrinsicHeight() > 0) {
               height = current.getIntrinsicHeight();
            }
            // Drawing happens while Glide's shared bitmap-drawable lock is held. The canvas is
            // detached from the bitmap before the lock is released.
            Lock lock = TransformationUtils.getBitmapDrawableLock();
            lock.lock();
            bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
            try {
               Canvas canvas = new Canvas(bitmap);
               current.setBounds(0, 0, width, height);
               current.draw(canvas);
               canvas.setBitmap(null);
            } finally {
               lock.unlock();
            }
         } else {
            if (Log.isLoggable("DrawableToBitmap", 5)) {
               current.toString();
            }
            bitmap = null;
         }
         drawnIntoNewBitmap = true;
      } else {
         bitmap = null;
      }

      // Only bitmaps drawn here are handed back to the real pool.
      return BitmapResource.obtain(bitmap, drawnIntoNewBitmap ? pool : NO_OP_POOL);
   }
}
