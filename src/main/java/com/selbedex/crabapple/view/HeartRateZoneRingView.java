/*
 * Draws a circular progress ring: a full track circle, a progress arc starting at the top and an
 * optional centered text. Values and paints are set up from styled attributes in the constructor,
 * and onDraw reads the fields on every draw, sizing the ring to the smaller side of the view.
 */
package com.selbedex.crabapple.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selbedex.crabapple.R;

import app.ui.ViewUtils;

public final class HeartRateZoneRingView extends View {
   /**
    * In canvas angles 0 points right and positive sweeps go clockwise, so −90 starts the arc at
    * the top.
    */
   public final float startAngle;
   /**
    * Percent of a full turn: 100 is 360° and 25 gives a 90° arc, while zero or a negative value
    * draws no arc.
    */
   public float progress;
   public int ringColor;
   public String percentText;
   public final float strokeWidth;
   public final Paint trackPaint;
   public final Paint progressPaint;
   public final Paint textPaint;
   public final RectF arcRect;

   public HeartRateZoneRingView(Context context) {
      this(context, null, 6, 0);
   }

   public HeartRateZoneRingView(Context context, AttributeSet attrs) {
      this(context, attrs, 4, 0);
   }

   public HeartRateZoneRingView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.ringColor = -11353062;
      this.percentText = "";
      float defaultStrokeWidth = ViewUtils.dpToPx(4.0F);
      this.startAngle = -90.0F;
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeCap(Paint.Cap.ROUND);
      this.trackPaint = paint;
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeCap(Paint.Cap.ROUND);
      this.progressPaint = paint;
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setFakeBoldText(true);
      paint.setColor(-13354651);
      paint.setTextSize(ViewUtils.spToPx(11.0F));
      this.textPaint = paint;
      this.arcRect = new RectF();
      int[] styleable = R.styleable.HeartRateZoneRingView;
      TypedArray a = context.obtainStyledAttributes(attrs, styleable, 0, 0);

      // The fallbacks are the field values already in place, which is 0 for progress.
      this.progress = a.getFloat(R.styleable.HeartRateZoneRingView_hrz_progress, this.progress);
      this.ringColor = a.getColor(R.styleable.HeartRateZoneRingView_hrz_ringColor, this.ringColor);
      int trackColor = a.getColor(R.styleable.HeartRateZoneRingView_hrz_trackColor, -1117704);
      String text = a.getString(R.styleable.HeartRateZoneRingView_hrz_percentText);
      // A missing attribute returns null, which is stored as an empty string so that onDraw skips
      // the text.
      this.percentText = text != null ? text : "";
      float resolvedStrokeWidth = a.getDimension(R.styleable.HeartRateZoneRingView_hrz_strokeWidth, defaultStrokeWidth);
      this.strokeWidth = resolvedStrokeWidth;
      a.recycle();
      this.trackPaint.setStrokeWidth(resolvedStrokeWidth);
      this.trackPaint.setColor(trackColor);
      this.progressPaint.setStrokeWidth(resolvedStrokeWidth);
      // The progress paint copies ringColor once, here; onDraw reads the paint, not the field.
      this.progressPaint.setColor(this.ringColor);
   }

   // Bit 2 of the mask replaces attrs with null; the style attribute is always 0.
   public HeartRateZoneRingView(Context context, AttributeSet attrs, int mask, int reserved) {
      this(context, (mask & 2) != 0 ? null : attrs, 0);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The ring uses a square of the smaller side at the top-left corner, so a 120×80 view gets
      // an 80×80 ring at its left.
      float size = Math.min((float)this.getWidth(), (float)this.getHeight());
      if (!(size <= 0.0F)) {
         // Inset by half the stroke so the ring stays inside the view.
         float padding = this.strokeWidth / 2.0F;
         // A stroke is centered on its path, so a 4dp stroke needs a 2dp inset.
         float left = padding;
         float top = padding;
         float right = size - padding;
         float bottom = size - padding;
         RectF rect = this.arcRect;
         rect.set(left, top, right, bottom);
         // The track is drawn first, so the progress arc paints over it.
         canvas.drawArc(rect, 0.0F, 360.0F, false, this.trackPaint);
         float sweep = this.progress * 360.0F / 100.0F;
         if (sweep > 0.0F) {
            canvas.drawArc(rect, this.startAngle, sweep, false, this.progressPaint);
         }

         if (this.percentText.length() > 0) {
            Paint.FontMetrics fm = this.textPaint.getFontMetrics();
            float x = size / 2.0F;
            // Font ascent is negative, so subtracting half of ascent + descent moves the baseline
            // down; an ascent of −10 and a descent of 3 put it 3.5 below the center.
            float y = x - (fm.ascent + fm.descent) / 2.0F;
            canvas.drawText(this.percentText, x, y, this.textPaint);
         }

      }
   }
}
