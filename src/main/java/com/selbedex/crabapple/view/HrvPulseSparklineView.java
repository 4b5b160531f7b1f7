/*
 * Draws a fixed single-beat pulse trace rather than caller data: a static table of shape points is
 * scaled to the view on each draw, joined by straight segments, and drawn over a fading fill. The
 * fill covers only the stretch between the first and last points that leave the baseline, and its
 * gradient starts at the highest point of that stretch. Color, stroke width and baseline position
 * come from styled attributes in the constructor. The point list and both paths are fields rebuilt
 * on every draw.
 */
package com.selbedex.crabapple.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.selbedex.crabapple.R;

import app.ui.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import kotlin.Pair;

public final class HrvPulseSparklineView extends View {
   /**
    * Used for the stroke, which linePaint takes once in the constructor, and for the fill's RGB,
    * which is read on every draw.
    */
   public int lineColor;
   /**
    * Fraction of the height, measured from the top, where zero offsets sit.
    */
   public float baselineRatio;
   public final Paint linePaint;
   public final Paint fillPaint;
   public final Path pulsePath;
   public final Path fillPath;
   /**
    * Scaled Pair(x, y) points, rebuilt from beatShapePoints on each draw.
    */
   public final ArrayList points;
   // Pairs of (x fraction of width, y offset in amplitude units) describing one beat.
   public static final float[] beatShapePoints;

   public HrvPulseSparklineView(Context context) {
      this(context, null, 6, 0);
   }

   public HrvPulseSparklineView(Context context, AttributeSet attrs) {
      this(context, attrs, 4, 0);
   }

   public HrvPulseSparklineView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.lineColor = -392859;
      float defaultLineWidth = ViewUtils.dpToPx(1.2F);
      this.baselineRatio = 0.58F;
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeJoin(Paint.Join.MITER);
      // Miter joins and butt caps keep the corners of the trace sharp instead of rounding them.
      paint.setStrokeCap(Paint.Cap.BUTT);
      this.linePaint = paint;
      this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.pulsePath = new Path();
      this.fillPath = new Path();
      this.points = new ArrayList();
      int[] styleable = R.styleable.HrvPulseSparklineView;
      TypedArray a = context.obtainStyledAttributes(attrs, styleable, 0, 0);

      this.lineColor = a.getColor(R.styleable.HrvPulseSparklineView_hps_lineColor, -392859);
      float resolvedLineWidth = a.getDimension(R.styleable.HrvPulseSparklineView_hps_lineWidth, defaultLineWidth);
      this.baselineRatio = a.getFloat(R.styleable.HrvPulseSparklineView_hps_baselineRatio, 0.58F);
      a.recycle();
      this.linePaint.setStrokeWidth(resolvedLineWidth);
      this.linePaint.setColor(this.lineColor);
   }

   // Bit 2 of the mask replaces attrs with null; the style attribute is always 0.
   public HrvPulseSparklineView(Context context, AttributeSet attrs, int mask, int reserved) {
      this(context, (mask & 2) != 0 ? null : attrs, 0);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (this.getWidth() > 0 && this.getHeight() > 0) {
         float width = (float)this.getWidth();
         float height = (float)this.getHeight();
         // For a 100px-high view the baseline is 58 and the amplitude 38, so the pair (0.47,
         // −0.82) on a 200px width lands at x 94, y 58 − 31.16 = 26.84; negative offsets go up.
         float baseline = height * this.baselineRatio;
         float amplitude = height * 0.38F;
         this.points.clear();
         int i = 0;

         // Stepping by two up to length − 1 reads whole pairs only, so a trailing odd value would
         // be skipped.
         for(int limit = beatShapePoints.length - 1; i < limit; i += 2) {
            float px = beatShapePoints[i] * width;
            float py = baseline + amplitude * beatShapePoints[i + 1];
            this.points.add(new Pair(px, py));
         }

         // A table with fewer than two pairs draws nothing.
         if (this.points.size() < 2) {
            return;
         }

         this.pulsePath.reset();
         this.pulsePath.moveTo(((Number)((Pair)this.points.get(0)).getFirst()).floatValue(), ((Number)((Pair)this.points.get(0)).getSecond()).floatValue());
         int pointIndex = 1;

         for(int size = this.points.size(); pointIndex < size; ++pointIndex) {
            this.pulsePath.lineTo(((Number)((Pair)this.points.get(pointIndex)).getFirst()).floatValue(), ((Number)((Pair)this.points.get(pointIndex)).getSecond()).floatValue());
         }

         // The fill covers the span between the first and last point that leave the baseline.
         int firstIndex = -1;
         int index = 0;
         Iterator iterator = this.points.iterator();
         while(iterator.hasNext()) {
            // Points within 0.6px of the baseline count as flat. At a 100px height the pair (0.44,
            // 0.06) sits 2.28px off and becomes the first fill point, while at a 10px height it is
            // 0.228px off and counts as flat.
            if (Math.abs(((Number)((Pair)iterator.next()).getSecond()).floatValue() - baseline) > 0.6F) {
               firstIndex = index;
               break;
            }
            index++;
         }

         Pair bounds;
         if (firstIndex >= 0) {
            int lastIndex = -1;
            ListIterator reverseIterator = this.points.listIterator(this.points.size());
            while(reverseIterator.hasPrevious()) {
               if (Math.abs(((Number)((Pair)reverseIterator.previous()).getSecond()).floatValue() - baseline) > 0.6F) {
                  // After previous(), nextIndex() is the index of the element just returned.
                  lastIndex = reverseIterator.nextIndex();
                  break;
               }
            }
            // A point found going forward is also found going backward, so lastIndex is never
            // below firstIndex here.
            bounds = new Pair(firstIndex, lastIndex);
         } else {
            bounds = null;
         }

         if (bounds != null) {
            int start = ((Number)bounds.getFirst()).intValue();
            int end = ((Number)bounds.getSecond()).intValue();
            this.fillPath.reset();
            // The fill rises from the bottom edge, follows the trace through the span, drops back
            // to the bottom and closes.
            this.fillPath.moveTo(((Number)((Pair)this.points.get(start)).getFirst()).floatValue(), height);
            this.fillPath.lineTo(((Number)((Pair)this.points.get(start)).getFirst()).floatValue(), ((Number)((Pair)this.points.get(start)).getSecond()).floatValue());

            for(int j = start + 1; j <= end; ++j) {
               this.fillPath.lineTo(((Number)((Pair)this.points.get(j)).getFirst()).floatValue(), ((Number)((Pair)this.points.get(j)).getSecond()).floatValue());
            }

            this.fillPath.lineTo(((Number)((Pair)this.points.get(end)).getFirst()).floatValue(), height);
            this.fillPath.close();
            // The end index of subList is exclusive, hence the +1 to include the last point of the
            // span.
            Iterator spanIterator = this.points.subList(((Number)bounds.getFirst()).intValue(), ((Number)bounds.getSecond()).intValue() + 1).iterator();
            if (!spanIterator.hasNext()) {
               throw new NoSuchElementException();
            }

            // minY is the highest on-screen point of the span, where the gradient begins.
            float minY = ((Number)((Pair)spanIterator.next()).getSecond()).floatValue();

            while(spanIterator.hasNext()) {
               Pair point = (Pair)spanIterator.next();
               minY = Math.min(minY, ((Number)point.getSecond()).floatValue());
            }

            // On the line's RGB, alpha fades from 0x42 to 0x1A to 0x06 and reaches full
            // transparency at the bottom edge.
            int rgb = this.lineColor & 0xFFFFFF;
            int topColor = rgb | 0x42000000;
            int upperColor = rgb | 0x1A000000;
            int lowerColor = rgb | 0x06000000;
            int bottomColor = 0;
            Paint paint = this.fillPaint;
            LinearGradient gradient = new LinearGradient(0.0F, minY, 0.0F, height, new int[]{topColor, upperColor, lowerColor, bottomColor}, new float[]{0.0F, 0.22F, 0.55F, 1.0F}, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
            canvas.drawPath(this.fillPath, paint);
            paint.setShader(null);
         }

         // The line is drawn last, over the fill, and is drawn even when no point leaves the
         // baseline.
         canvas.drawPath(this.pulsePath, this.linePaint);
      }
   }

   static {
      beatShapePoints = new float[]{0.0F, 0.0F, 0.4F, 0.0F, 0.44F, 0.06F, 0.455F, -0.06F, 0.47F, -0.82F, 0.485F, 0.48F, 0.5F, -0.2F, 0.515F, 0.04F, 0.56F, 0.0F, 0.82F, 0.0F, 1.0F, 0.0F};
   }
}
