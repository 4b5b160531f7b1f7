/*
 * Glide transcoder that wraps a bitmap resource as a BitmapDrawable resource tied to the given
 * Resources. It goes through LazyBitmapDrawableResource, so the drawable is created only when
 * first requested.
 */
package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
   public final Resources resources;

   public BitmapDrawableTranscoder(Resources resources) {
      this.resources = resources;
   }

   @Override
   public final Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, Options options) {
      Resource<BitmapDrawable> drawableResource;
      // A null input gives a null result instead of an exception, so callers must handle null.
      if (resource == null) {
         drawableResource = null;
      } else {
         drawableResource = LazyBitmapDrawableResource.obtain(this.resources, resource);
      }

      return drawableResource;
   }
}
