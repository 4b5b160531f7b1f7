/*
 * Shows an image scaled to fit the view, dims the part of the image outside a crop rectangle, and
 * lets the user drag that rectangle within the image. updateImageRect works out where the drawable
 * sits on screen and stores it in imageRect. updateCropRect then derives cropRect from imageRect
 * and aspectRatio, so the two must run in that order. Both are triggered by layout changes, new
 * bitmaps and ratio changes. onDraw reads both rectangles to paint the dim layer, the clear hole,
 * the border and the corner marks. onTouchEvent moves cropRect and keeps it inside imageRect.
 */
package com.selbedex.crabapple.iot.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.ui.ViewUtils;

public final class CropImageView extends AppCompatImageView {

    /**
     * Crop area in view coordinates. It stays empty until updateCropRect runs with a non-empty
     * imageRect, and while it is empty, drawing of the overlay and dragging are both skipped.
     */
    public final RectF cropRect = new RectF();
    /**
     * Width divided by height of the crop rectangle, as used by updateCropRect; 1.0 gives a
     * square.
     */
    public float aspectRatio = 1.0f;
    /**
     * On-screen bounds of the displayed image; it limits dragging and bounds the dim layer.
     */
    public final RectF imageRect = new RectF();
    public final Paint dimPaint;
    public final Paint clearPaint;
    public final Paint borderPaint;
    public final Paint guidePaint;
    /**
     * Point from which the last move was applied. It is only updated once movement passes
     * touchSlop, so small moves add up until they exceed it.
     */
    public float lastTouchX;
    public float lastTouchY;
    public boolean isDragging;
    public final float touchSlop;
    /**
     * Keeps the first bitmap passed to setImageBitmap; later calls leave it unchanged unless
     * setNewImage clears it first.
     */
    public Bitmap bitmap;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 用于绘制遮罩（半透明黑色）
        dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The alpha byte 0x99 is 153 of 255, so the mask is about 60% opaque black.
        dimPaint.setColor(Color.parseColor("#99000000"));
        dimPaint.setStyle(Paint.Style.FILL);
        //  用于绘制裁剪区域
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR erases pixels in the layer it draws into, so in onDraw it punches a fully
        // transparent hole in the dim layer.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        //用于绘制裁剪区域外边框（贯穿）
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ViewUtils.dpToPxInt(2));
        //用于绘制裁剪区域外边框四角
        guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        guidePaint.setColor(Color.WHITE);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(ViewUtils.dpToPxInt(3));

        touchSlop = ViewUtils.dpToPxInt(8); // 最小可拖动距离
        // The scale math in updateImageRect mirrors CENTER_INSIDE; another scale type would make
        // imageRect differ from where the image is actually drawn.
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    /**
     * Before the view has a size, only the ratio is stored, and onLayout applies it later.
     * Example: ratio 2 on a 400x200 image rect gives w=340, h=170; 340/2=170 <= 170, so the crop
     * is 340x170.
     */
    public void setCropAspectRatio(float ratio) {
        this.aspectRatio = ratio;
        if (getWidth() > 0 && getHeight() > 0) {
            updateImageRect();
            updateCropRect();
            invalidate();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Only the first bitmap is stored unless setNewImage has reset the field.
        if (this.bitmap==null){
            this.bitmap=bm;
        }
        super.setImageBitmap(bm);
        if (getWidth() > 0 && getHeight() > 0) {
            // Both branches defer the recalculation with post, so it runs later on the UI thread
            // using the view's size at that time. Any new image resets the crop to the default
            // centred rectangle.
            post(() -> {
                updateImageRect();
                updateCropRect();
            });
        } else {
            post(() -> {
                updateImageRect();
                updateCropRect();
            });
        }
    }

    /**
     * 设置新图片
     *
     * @param bitmap bitmap
     */
    public void setNewImage(Bitmap bitmap) {
        // Clearing the field lets setImageBitmap store the new bitmap instead of keeping the old
        // one.
        this.bitmap = null;
        setImageBitmap(bitmap);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only when the bounds changed, so a plain relayout does not reset a crop the user
        // has dragged.
        if (changed && getWidth() > 0 && getHeight() > 0) {
            updateImageRect();
            updateCropRect();
        }
    }

    public void updateImageRect() {
        Drawable drawable = getDrawable();

        if (drawable == null) return;

        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size report -1; in that case imageRect keeps its previous
        // value.
        if (dw <= 0 || dh <= 0) return;
        float vw = getWidth();
        float vh = getHeight();
        // This is a fit-inside scale that never enlarges small images, matching CENTER_INSIDE. A 1000x500 image in a
        // 400x400 view gives scale 0.4 and a 400x200 rect starting at top 100.
        float scale = Math.min(1f, Math.min(vw / dw, vh / dh));
        float dwScaled = dw * scale;
        float dhScaled = dh * scale;
        float left = (vw - dwScaled) / 2f;
        float top = (vh - dhScaled) / 2f;
        imageRect.set(left, top, left + dwScaled, top + dhScaled);
    }

    public void updateCropRect() {
        if (imageRect.isEmpty()) return;
        // The crop starts at 85% of the image size, limited by the aspect ratio. Example:
        // imageRect 400x200 with ratio 1 gives w=340, h=170; 340/1 > 170, so w becomes 170 and the
        // crop is 170x170, centred.
        float w = imageRect.width() * 0.85f;
        float h = imageRect.height() * 0.85f;
        // Keeps whichever side fits, so the crop never exceeds 85% of the image in either
        // direction.
        if (w / aspectRatio <= h) {
            h = w / aspectRatio;
        } else {
            w = h * aspectRatio;
        }
        cropRect.set(
                imageRect.centerX() - w / 2,
                imageRect.centerY() - h / 2,
                imageRect.centerX() + w / 2,
                imageRect.centerY() + h / 2
        );
        invalidate();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // The dim fill and the CLEAR hole go into an offscreen layer bounded by imageRect. Drawing
        // CLEAR straight onto the canvas would also erase the image beneath the crop.
        if (cropRect.isEmpty() || imageRect.isEmpty()) return;
        //使用同一个图像层处理
        int saveCount = canvas.saveLayer(imageRect, null);
        //遮罩
        canvas.drawRect(imageRect, dimPaint);
        // 裁剪（透明）
        canvas.drawRect(cropRect, clearPaint);
        //保存回原来的图层
        canvas.restoreToCount(saveCount);
        //裁剪区域外边框
        canvas.drawRect(cropRect, borderPaint);
        //四角
        float cornerLen = ViewUtils.dpToPxInt(16);
        // Corner lines are pushed out by half the stroke width, so they sit just outside the
        // border instead of centred on the crop edge.
        float half = guidePaint.getStrokeWidth() / 2f;
        //左上角
        canvas.drawLine(cropRect.left - half, cropRect.top + cornerLen, cropRect.left - half, cropRect.top - half, guidePaint);
        canvas.drawLine(cropRect.left - half, cropRect.top - half, cropRect.left + cornerLen, cropRect.top - half, guidePaint);
        //右上角
        canvas.drawLine(cropRect.right + half, cropRect.top + cornerLen, cropRect.right + half, cropRect.top - half, guidePaint);
        canvas.drawLine(cropRect.right + half, cropRect.top - half, cropRect.right - cornerLen, cropRect.top - half, guidePaint);
        //左下角
        canvas.drawLine(cropRect.left - half, cropRect.bottom - cornerLen, cropRect.left - half, cropRect.bottom + half, guidePaint);
        canvas.drawLine(cropRect.left - half, cropRect.bottom + half, cropRect.left + cornerLen, cropRect.bottom + half, guidePaint);
        //右下角
        canvas.drawLine(cropRect.right + half, cropRect.bottom - cornerLen, cropRect.right + half, cropRect.bottom + half, guidePaint);
        canvas.drawLine(cropRect.right + half, cropRect.bottom + half, cropRect.right - cornerLen, cropRect.bottom + half, guidePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A drag that starts anywhere on the view moves the crop; there is no test for whether the
        // touch hit cropRect.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = true;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                // Stops parent containers from taking over the gesture while the crop is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    float dx = event.getX() - lastTouchX;
                    float dy = event.getY() - lastTouchY;
                    // dx and dy are measured from the last applied point. With a 24px slop, three
                    // 10px moves add up, and the rectangle jumps by 30px on the third.
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        lastTouchX = event.getX();
                        lastTouchY = event.getY();
                        if (cropRect.isEmpty() || imageRect.isEmpty()) return true;
                        // Moves first, then pushes each edge back inside imageRect. Example:
                        // imageRect.left 100 and cropRect.left 90 after the move shifts the crop
                        // right by 10. This relies on the crop being no larger than the image,
                        // which the 85% sizing ensures.
                        cropRect.offset(dx, dy);
                        // 边界限制
                        if (cropRect.left < imageRect.left)
                            cropRect.offset(imageRect.left - cropRect.left, 0);
                        if (cropRect.right > imageRect.right)
                            cropRect.offset(imageRect.right - cropRect.right, 0);
                        if (cropRect.top < imageRect.top)
                            cropRect.offset(0, imageRect.top - cropRect.top);
                        if (cropRect.bottom > imageRect.bottom)
                            cropRect.offset(0, imageRect.bottom - cropRect.bottom);
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        // Other actions, such as extra pointers, fall through to the default ImageView handling.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Returns true whatever the superclass result.
        super.performClick();
        return true;
    }
}
