/*
 * A Glide transformation that circle-crops a bitmap and paints a white ring over its edge. The
 * ring is drawn inside the cropped bitmap, so it covers the picture's outer pixels rather than
 * enlarging it. equals, hashCode and the disk cache key all depend only on borderWidth, so cached
 * results are shared only between transformations with the same width.
 */
package app.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** The avatar of the mine page: cropped to a circle inside a white ring of the given width. */
public final class AvatarTransformation extends BitmapTransformation {
    private final int borderWidth;

    public AvatarTransformation(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(borderWidth);
        float size = Math.min(circle.getWidth(), circle.getHeight());
        // A stroke is centred on its path, so the radius (size - borderWidth) / 2 puts the ring's
        // outer edge on the bitmap edge. For example, size 100 and width 10 give radius 45, with
        // the stroke spanning radii 40 to 50.
        canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, (size - borderWidth) / 2f, paint);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AvatarTransformation && ((AvatarTransformation) o).borderWidth == borderWidth;
    }

    @Override
    public int hashCode() {
        return AvatarTransformation.class.getName().hashCode() * 31 + borderWidth;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The class name plus the width mirrors equals, so the disk cache key changes exactly when
        // the transformation's output would.
        messageDigest.update((AvatarTransformation.class.getName() + borderWidth).getBytes(Charset.forName("UTF-8")));
    }
}
