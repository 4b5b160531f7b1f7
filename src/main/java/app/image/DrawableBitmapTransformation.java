package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.velnovex.Transformation;

import com.bumptech.glide.e_2;

import resource.engine.Resource;

import bitmappool.BitmapPool;

import java.security.MessageDigest;

/**
 * Applies a Bitmap transformation to a Drawable by first converting the drawable into a bitmap
 * frame.
 */
public final class DrawableBitmapTransformation implements Transformation<Drawable> {
   public final Transformation<Bitmap> bitmapTransformation;
   public final boolean throwIfUnconvertible;

   public DrawableBitmapTransformation(Transformation<Bitmap> bitmapTransformation, boolean throwIfUnconvertible) {
      this.bitmapTransformation = bitmapTransformation;
      this.throwIfUnconvertible = throwIfUnconvertible;
   }

   /**
    * Equality and hashing use only the wrapped transformation, so instances that differ only in
    * throwIfUnconvertible are equal.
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
      // The disk cache key comes entirely from the wrapped transformation.
      this.bitmapTransformation.updateDiskCacheKey(digest);
   }

   @Override
   public final Resource<Drawable> transform(e_2 context, Resource<Drawable> resource, int width, int height) {
      BitmapPool pool = com.bumptech.glide.c_2.a(context).b;
      Drawable drawable = (Drawable)resource.get();
      BitmapFrame frame = DrawableToBitmap.toBitmap(pool, drawable, width, height);
      // A null frame means the drawable could not be converted. The flag decides between throwing
      // and returning the input unchanged.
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
         // When the transformation returned the frame itself, that temporary frame is recycled and
         // the original Drawable resource is kept.
         if (transformed.equals(frame)) {
            transformed.recycle();
            return resource;
         } else {
            Resources resources = context.getResources();
            return new DrawableResource(resources, transformed);
         }
      }
   }
}
