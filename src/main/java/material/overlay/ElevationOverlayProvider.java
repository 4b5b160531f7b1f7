/*
 * Computes Material elevation overlays. The constructor reads theme attributes and screen density
 * once. compositeOverlay tints a color only when overlays are enabled and the color, ignoring
 * alpha, equals the theme surface color. The tint grows logarithmically with elevation in dp, an
 * optional accent is layered on top, and the input alpha is restored at the end.
 */
package material.overlay;

import android.content.Context;
import android.graphics.Color;

import app.color.ColorHelper;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayProvider {
    /**
     * Math.round(5.1) is 5, so the accent is composited at alpha 5 of 255.
     */
    public static final int OVERLAY_ACCENT_COLOR_ALPHA = (int) Math.round(5.1000000000000005d);
    public final int accentColor;
    public final float density;
    public final boolean enabled;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlayProvider(Context context) {
        boolean enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlayColor = ColorHelper.resolveThemeColor(context, R.attr.elevationOverlayColor, 0);
        int accentColor = ColorHelper.resolveThemeColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = ColorHelper.resolveThemeColor(context, R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

    public final int compositeOverlay(float elevation, int color) {
        float overlayAlpha;
        // Alpha is forced to 255 before comparing, so a translucent surface color still matches.
        if (!this.enabled || ColorUtils.setAlphaComponent(color, 255) != this.surfaceColor) {
            return color;
        }
        float density = this.density;
        if (density <= 0.0f || elevation <= 0.0f) {
            overlayAlpha = 0.0f;
        } else {
            // Dividing by density converts pixels to dp. For example, 8 px at density 2 is 4 dp;
            // ln(5)≈1.609, and 1.609*4.5+2≈9.24, which gives alpha ≈0.092. The result is capped at
            // 1.
            overlayAlpha = Math.min(((((float) Math.log1p((double) (elevation / density))) * 4.5f) + 2.0f) / 100.0f, 1.0f);
        }
        int alpha = Color.alpha(color);
        int opaqueColor = ColorUtils.setAlphaComponent(color, 255);
        int overlaidColor = ColorHelper.applyAlphaFactor(overlayAlpha, opaqueColor, this.overlayColor);
        // The accent is skipped for zero elevation and when the accent attribute resolved to the
        // default 0.
        if (overlayAlpha > 0.0f && this.accentColor != 0) {
            overlaidColor = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.accentColor, OVERLAY_ACCENT_COLOR_ALPHA), overlaidColor);
        }
        return ColorUtils.setAlphaComponent(overlaidColor, alpha);
    }
}
