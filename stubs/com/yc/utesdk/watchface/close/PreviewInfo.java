// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.watchface.close;

import android.graphics.Bitmap;

import com.yc.utesdk.utils.open.SPUtil;

/**
 * The preview of a custom dial folder: the preview picture, its default background (preview_bg),
 * the dial background, and the scale and offset read from its scalepreview_ file. The target size
 * is the device screen.
 */
public class PreviewInfo {
    private Bitmap bitmap;
    private Bitmap previewBitmap;
    private Bitmap backgroundBitmap;
    private float scale;
    private float offsetX;
    private float offsetY;
    private final float targetWidth = SPUtil.getInstance().getResolutionWidth();
    private final float targetHeight = SPUtil.getInstance().getResolutionHeight();

    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    public void setPreviewBitmap(Bitmap previewBitmap) { this.previewBitmap = previewBitmap; }
    /** The dial's default background picture, used when the user picked none. */
    public Bitmap getDefaultBitmap() { return previewBitmap; }
    public Bitmap getBackgroundBitmap() { return backgroundBitmap; }
    public void setBackgroundBitmap(Bitmap backgroundBitmap) { this.backgroundBitmap = backgroundBitmap; }
    public float getScale() { return scale; }
    public void setScale(float scale) { this.scale = scale; }
    public void setOffsetX(float offsetX) { this.offsetX = offsetX; }
    public void setOffsetY(float offsetY) { this.offsetY = offsetY; }
    public float getTargetWidth() { return targetWidth; }
    public float getTargetHeight() { return targetHeight; }
}
