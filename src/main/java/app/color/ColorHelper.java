/*
 * Color helpers built on AndroidX ColorUtils and Material attribute lookups. They can blend a
 * foreground with scaled alpha over a background, scale a color's alpha, test whether a color is
 * light by its relative luminance, and resolve a theme attribute to a color int. isLightColor
 * keeps a three-element scratch array for each thread, so repeated calls on one thread reuse it.
 * The two theme resolvers differ in failure handling: one falls back to a default, the other lets
 * MaterialAttributes throw.
 */
package app.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

public final class ColorHelper {
    /**
     * Scratch buffer for the XYZ result; being ThreadLocal, concurrent callers never write into
     * the same array.
     */
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    /**
     * alpha multiplies the foreground's own alpha, e.g. 0.5 on an opaque foreground gives
     * round(255 * 0.5) = 128 before compositing over the background.
     */
    public static int applyAlphaFactor(float alpha, int backgroundColor, int foregroundColor) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(foregroundColor, Math.round(Color.alpha(foregroundColor) * alpha)), backgroundColor);
    }

    // Light when the luminance (Y of CIE XYZ) is above 50%.
    public static boolean isLightColor(int color) {
        // Color int 0 is fully transparent black and is reported as not light without any
        // computation.
        if (color == 0) {
            return false;
        }
        final ThreadLocal<double[]> tempArray = TEMP_ARRAY;
        double[] xyz = tempArray.get();
        if (xyz == null) {
            xyz = new double[3];
            tempArray.set(xyz);
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (xyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        // sRGB decoding: channels below 0.04045 scale linearly, others use the 2.4 power curve;
        // mid grey 128 gives 0.502, which decodes to about 0.216.
        double sr = red / 255.0;
        double r = sr < 0.04045 ? sr / 12.92 : Math.pow((sr + 0.055) / 1.055, 2.4);
        double sg = green / 255.0;
        double g = sg < 0.04045 ? sg / 12.92 : Math.pow((sg + 0.055) / 1.055, 2.4);
        double sb = blue / 255.0;
        double b = sb < 0.04045 ? sb / 12.92 : Math.pow((sb + 0.055) / 1.055, 2.4);
        // The Y row weights sum to 1, so white gives Y = 100 and mid grey gives about 21.6, which
        // is not above 50 and so is not light.
        xyz[0] = (0.1805 * b + (0.3576 * g + 0.4124 * r)) * 100.0;
        xyz[1] = (0.0722 * b + (0.7152 * g + 0.2126 * r)) * 100.0;
        xyz[2] = (b * 0.9505 + (g * 0.1192 + r * 0.0193)) * 100.0;
        return (xyz[1] / 100.0) > 0.5;
    }

    /**
     * Integer arithmetic scales the existing alpha by alpha / 255, e.g. existing alpha 200 with
     * alpha 128 gives 200 * 128 / 255 = 100.
     */
    public static int multiplyAlpha(int color, final int alpha) {
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
    }

    public static int resolveThemeColor(final Context context, final int attrId, final int defaultColor) {
        final TypedValue typedValue = MaterialAttributes.resolve(context, attrId);
        if (typedValue != null) {
            // A nonzero resourceId means the attribute points at a color resource, which is loaded
            // through ContextCompat; otherwise data already holds the color int.
            if (typedValue.resourceId != 0) {
                return ContextCompat.getColor(context, typedValue.resourceId);
            }
            return typedValue.data;
        }
        // Used only when MaterialAttributes.resolve returns null.
        return defaultColor;
    }

    public static int resolveViewThemeColor(final int attrId, final View view) {
        final Context context = view.getContext();
        // Unlike resolveThemeColor there is no default: an unresolvable attribute makes this call
        // throw, with the view's canonical class name passed along for the message.
        final TypedValue typedValue = MaterialAttributes.resolveTypedValueOrThrow(view.getContext(), attrId, view.getClass().getCanonicalName());
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColor(context, typedValue.resourceId);
        }
        return typedValue.data;
    }
}
