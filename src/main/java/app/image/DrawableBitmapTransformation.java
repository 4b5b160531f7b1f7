/*
 * Lets Glide apply a Bitmap transformation to Drawable resources. transform turns the drawable
 * into a bitmap resource through DrawableToBitmap, runs the wrapped transformation on it, and
 * wraps the result back into a drawable resource. When no bitmap can be made, throwIfUnconvertible
 * decides between throwing and returning the input unchanged. Cache key, equality and hash all
 * come from the wrapped transformation alone.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public final class DrawableBitmapTransformation implements Transformation<Drawable> {
   public final Transformation<Bitmap> bitmapTransformation;
   public final boolean throwIfUnconvertible;

   public DrawableBitmapTransformation(Transformation<Bitmap> bitmapTransformation, boolean throwIfUnconvertible) {
      this.bitmapTransformation = bitmapTransformation;
      this.throwIfUnconvertible = throwIfUnconvertible;
   }

   /**
    * Equality ignores throwIfUnconvertible, which keeps it consistent with hashCode, since that
    * also uses only the wrapped transformation.
    */
   @Override
   public final boolean equals(Object other) {
      if (other instanceof DrawableBitmapTransformation) {
         DrawableBitmapTransformation that = (DrawableBitmapTransformation)other;
         return this.bitmapTransformation.equals(that.bitmapTransformation);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.bitmapTransformation.hashCode();
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest digest) {
      this.bitmapTransformation.updateDiskCacheKey(digest);
   }

   @Override
   public final Resource<Drawable> transform(Context context, Resource<Drawable> resource, int width, int height) {
      BitmapPool pool = Glide.get(context).getBitmapPool();
      Drawable drawable = (Drawable)resource.get();
      // A bitmap taken straight from a BitmapDrawable comes back tied to a no-op pool. Recycling
      // this frame later therefore never hands the drawable's own bitmap to Glide's pool.
      BitmapResource frame = DrawableToBitmap.toBitmap(pool, drawable, width, height);
      if (frame == null) {
         if (this.throwIfUnconvertible) {
            StringBuilder message = new StringBuilder("Unable to convert ");
            message.append(drawable);
            message.append(" to a Bitmap");
            throw new IllegalArgumentException(message.toString());
         } else {
            return resource;
         }
      } else {
         Resource transformed = this.bitmapTransformation.transform(context, frame, width, height);
         // An equal result means the transformation returned its input unchanged. The frame is
         // recycled and the caller keeps its original drawable resource.
         if (transformed.equals(frame)) {
            transformed.recycle();
            return resource;
         } else {
            Resources resources = context.getResources();
            return (Resource) LazyBitmapDrawableResource.obtain(resources, transformed);
         }
      }
   }
}
