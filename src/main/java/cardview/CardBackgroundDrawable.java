/*
 * Fills a rounded rectangle with a single anti-aliased paint. updateBounds works out that
 * rectangle from the given bounds or the drawable's own, shrinking it by the shadow padding when
 * insetForPadding is set. draw paints it with the current radius. The padding, radius and flags
 * are public fields set from outside, so updateBounds must run again after they change, or draw
 * keeps the old rectangle.
 */
package cardview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

// A card's rounded background. With insetForPadding it is drawn inside the shadow padding
// (insetForRadius adds the corners' part of it).
public class CardBackgroundDrawable extends Drawable {

    public float padding;
    public float radius;
    public boolean insetForPadding;
    public boolean insetForRadius;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF boundsF = new RectF();
    private final Rect boundsI = new Rect();

    // null: the drawable's own bounds.
    public void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        boundsI.set(bounds);
        if (insetForPadding) {
            float vertical = CardPaddingHelper.calculateVerticalPadding(padding, radius, insetForRadius);
            // When corners are counted, the horizontal inset adds the part of the radius that lies
            // outside the 45-degree point. For example, radius 8 and padding 2 give (1 - 0.707) *
            // 8 + 2 ≈ 4.34.
            float horizontal = insetForRadius ? (float) ((1.0 - CardPaddingHelper.cornerFactor) * radius + padding) : padding;
            // Both insets are rounded up to whole pixels on the int rectangle, then copied back so
            // the float rectangle that draw uses matches it. In the example above, 4.34 becomes 5.
            boundsI.inset((int) Math.ceil(horizontal), (int) Math.ceil(vertical));
            boundsF.set(boundsI);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reports opaque whatever alpha or colour filter is set on the paint.
        return PixelFormat.OPAQUE;
    }
}
