/*
 * Glide transcoder that turns a drawable into bytes by dispatching on its runtime type to one of
 * two injected transcoders. Bitmap drawables go to the bitmap transcoder and GIF drawables go to
 * the GIF transcoder. Any other drawable type yields null, so callers must be ready for no result.
 */
package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.engine.Resource;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
   public final BitmapPool bitmapPool;
   public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
   public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

   public DrawableBytesTranscoder(BitmapPool bitmapPool, BitmapBytesTranscoder bitmapTranscoder, GifDrawableBytesTranscoder gifTranscoder) {
      this.bitmapPool = bitmapPool;
      this.bitmapTranscoder = bitmapTranscoder;
      this.gifTranscoder = gifTranscoder;
   }

   @Override
   public final Resource<byte[]> transcode(Resource<Drawable> resource, Options options) {
      Drawable drawable = resource.get();
      Object result;
      if (drawable instanceof BitmapDrawable) {
         Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
         // The bitmap is wrapped in a pool-backed BitmapResource, so when the bitmap transcoder
         // recycles its input the bitmap is handed to the pool.
         BitmapResource bitmapResource = BitmapResource.obtain(bitmap, this.bitmapPool);
         result = this.bitmapTranscoder.transcode(bitmapResource, options);
      } else {
         if (!(drawable instanceof GifDrawable)) {
            return null;
         }

         ResourceTranscoder transcoder = this.gifTranscoder;
         // The original drawable resource is passed on unchanged through a raw type, relying on
         // the instanceof check above for it to hold a GIF drawable.
         Resource gifResource = resource;
         result = transcoder.transcode(gifResource, options);
      }

      return (Resource<byte[]>) result;
   }
}
