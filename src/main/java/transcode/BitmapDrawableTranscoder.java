package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.image.DrawableResource;
import app.velnovex.Options;

import resource.engine.Resource;

/**
 * Wraps a bitmap resource as a BitmapDrawable resource built with the given Resources.
 */
public final class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
   public final Resources resources;

   public BitmapDrawableTranscoder(Resources resources) {
      this.resources = resources;
   }

   @Override
   public final Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, Options options) {
      DrawableResource drawableResource;
      // A null input gives a null result rather than throwing.
      if (resource == null) {
         drawableResource = null;
      } else {
         drawableResource = new DrawableResource(this.resources, resource);
      }

      return drawableResource;
   }
}
