/*
 * Draws a list of float values as a smoothed line with a vertical gradient fill beneath it and a
 * wider translucent stroke behind the line. setData copies the values and requests a redraw, and
 * onSizeChanged builds a clip path that rounds only the bottom corners. onDraw skips empty data or
 * a zero-size view, clips when a corner radius is set, and hands off to drawSparkline.
 * drawSparkline maps the values to screen points, builds the line and fill paths from them, and
 * paints the fill, the glow and the line in that order. The point list, paths and clip rectangle
 * are fields that are reused and rebuilt rather than allocated on each frame.
 */
package com.selbedex.crabapple.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.selbedex.crabapple.R;

import app.ui.ViewUtils;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import kotlin.ranges.RangesKt;

public final class HeartRateSparklineView extends View {
   /**
    * Raw values from setData, read back as Number, so every element must be a non-null number by
    * the time it is drawn.
    */
   public final ArrayList dataPoints;
   public int fillStartColor;
   public int fillMidColor;
   public int fillEndColor;
   public final float lineWidth;
   /**
    * True means the values are taken as already in 0..1; false scales them between the data's own
    * minimum and maximum.
    */
   public boolean normalized;
   /**
    * Fraction of the height below the top padding that the line may use; drawSparkline clamps it
    * to 0.35–0.65, so the lower part of the view holds only fill.
    */
   public float lineHeightRatio;
   /**
    * A value of zero or less turns the bottom-corner clipping off.
    */
   public final float bottomCornerRadius;
   public final Paint linePaint;
   public final Paint glowPaint;
   public final Paint fillPaint;
   public final Path linePath;
   public final Path fillPath;
   /**
    * Rebuilt in onSizeChanged and used by onDraw only when bottomCornerRadius is positive.
    */
   public final Path clipPath;
   public final RectF clipRect;
   /**
    * Screen coordinates as Pair(x, y), one per data value, cleared and refilled on every draw.
    */
   public final ArrayList points;

   public HeartRateSparklineView(Context context) {
      // Mask 6 has bit 2 set, so the four-argument constructor drops attrs to null.
      this(context, null, 6, 0);
   }

   public HeartRateSparklineView(Context context, AttributeSet attrs) {
      // Mask 4 leaves bit 2 clear, so these attrs are kept.
      this(context, attrs, 4, 0);
   }

   public HeartRateSparklineView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.dataPoints = new ArrayList();
      // These starting colors are overwritten from the styled attributes below, which fall back to
      // the same values.
      this.fillStartColor = -855663169;
      this.fillMidColor = 1442815423;
      this.fillEndColor = 16752063;
      float defaultLineWidth = ViewUtils.dpToPx(2.5F);
      this.normalized = true;
      this.lineHeightRatio = 0.48F;
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeJoin(Paint.Join.ROUND);
      paint.setStrokeCap(Paint.Cap.ROUND);
      this.linePaint = paint;
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeJoin(Paint.Join.ROUND);
      paint.setStrokeCap(Paint.Cap.ROUND);
      this.glowPaint = paint;
      this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.linePath = new Path();
      this.fillPath = new Path();
      this.clipPath = new Path();
      this.clipRect = new RectF();
      this.points = new ArrayList();
      int[] styleable = R.styleable.HeartRateSparklineView;
      // Both default-style arguments are 0, so the defStyleAttr passed to this constructor does
      // not affect these values; they come from attrs and the theme.
      TypedArray a = context.obtainStyledAttributes(attrs, styleable, 0, 0);

      int lineColor = a.getColor(R.styleable.HeartRateSparklineView_hrs_lineColor, -41843);
      this.fillStartColor = a.getColor(R.styleable.HeartRateSparklineView_hrs_fillStartColor, -855663169);
      this.fillMidColor = a.getColor(R.styleable.HeartRateSparklineView_hrs_fillMidColor, 1442815423);
      this.fillEndColor = a.getColor(R.styleable.HeartRateSparklineView_hrs_fillEndColor, 16752063);
      float resolvedLineWidth = a.getDimension(R.styleable.HeartRateSparklineView_hrs_lineWidth, defaultLineWidth);
      this.lineWidth = resolvedLineWidth;
      this.normalized = a.getBoolean(R.styleable.HeartRateSparklineView_hrs_normalized, true);
      this.lineHeightRatio = a.getFloat(R.styleable.HeartRateSparklineView_hrs_lineHeightRatio, 0.48F);
      this.bottomCornerRadius = a.getDimension(R.styleable.HeartRateSparklineView_hrs_bottomCornerRadius, 0.0F);
      // Recycle only after the last read, because the TypedArray must not be used afterwards.
      a.recycle();
      this.linePaint.setStrokeWidth(resolvedLineWidth);
      this.linePaint.setColor(lineColor);
      // The glow is a wider stroke in the line color with reduced alpha.
      this.glowPaint.setStrokeWidth(resolvedLineWidth * 2.5F);
      // The mask keeps the RGB bits and the OR sets alpha to 0x44, 68 of 255, whatever alpha the
      // line color had.
      this.glowPaint.setColor(lineColor & 0xFFFFFF | 0x44000000);
   }

   // Bit 2 of the mask replaces attrs with null; the style attribute is always 0.
   public HeartRateSparklineView(Context context, AttributeSet attrs, int mask, int reserved) {
      this(context, (mask & 2) != 0 ? null : attrs, 0);
   }

   /**
    * Copies the elements into the view's own list, so later changes to the caller's list do not
    * show until setData is called again; a null list fails inside addAll.
    */
   public final void setData(List<Float> data) {
      this.dataPoints.clear();
      this.dataPoints.addAll(data);
      this.invalidate();
   }

   @Override
   public final void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      this.clipPath.reset();
      // With no positive size or radius the clip path stays empty, which does no harm because
      // onDraw clips only when the radius is positive.
      if (w > 0 && h > 0 && !(this.bottomCornerRadius <= 0.0F)) {
         float radius = this.bottomCornerRadius;
         float horizontalLimit = (float)w / 2.0F;
         // The radius is capped at half the width and half the height; a 100×40 view with radius
         // 30 gets 20.
         if (radius > horizontalLimit) {
            radius = horizontalLimit;
         }

         float verticalLimit = (float)h / 2.0F;
         if (radius > verticalLimit) {
            radius = verticalLimit;
         }

         RectF rect = this.clipRect;
         rect.set(0.0F, 0.0F, (float)w, (float)h);
         // The radii array holds x,y pairs for top-left, top-right, bottom-right and bottom-left,
         // so the first four zeros keep the top corners square.
         this.clipPath.addRoundRect(rect, new float[]{0.0F, 0.0F, 0.0F, 0.0F, radius, radius, radius, radius}, Path.Direction.CW);
      }

   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Empty data or a zero size draws nothing, which also keeps drawSparkline from reaching its
      // throw on an empty point list.
      if (!this.dataPoints.isEmpty() && this.getWidth() > 0 && this.getHeight() > 0) {
         if (this.bottomCornerRadius > 0.0F) {
            // save and restore keep the clip from affecting anything drawn on this canvas after
            // the view.
            canvas.save();
            canvas.clipPath(this.clipPath);
            this.drawSparkline(canvas);
            canvas.restore();
         } else {
            this.drawSparkline(canvas);
         }
      }

   }

   /**
    * Needs non-empty data; every call rebuilds points and both paths from scratch.
    */
   public final void drawSparkline(Canvas canvas) {
      // Leaves room above the highest point, where half of the default glow stroke (2.5dp × 2.5 ÷
      // 2, about 3.1dp) still fits.
      float paddingTop = ViewUtils.dpToPx(4.0F);
      float height = (float)this.getHeight();
      // baselineY is where the minimum value lands; a height of 104px, padding of 4px and ratio of
      // 0.48 give 100 × 0.48 + 4 = 52, so the line spans y 4..52.
      float baselineY = (height - paddingTop) * RangesKt.coerceIn(this.lineHeightRatio, 0.35F, 0.65F) + paddingTop;
      float width = (float)this.getWidth();
      float drawHeight = baselineY - paddingTop;
      float maxValue;
      float minValue;
      // In this mode, values outside 0..1 are clamped below, which pins them to the top or bottom
      // of the line band.
      if (this.normalized) {
         minValue = 0.0F;
         maxValue = 1.0F;
      } else {
         // Without data the range falls back to 0..1.
         Iterator minIterator = this.dataPoints.iterator();
         Float smallest;
         if (!minIterator.hasNext()) {
            smallest = null;
         } else {
            float value = ((Number)minIterator.next()).floatValue();
            while(minIterator.hasNext()) {
               value = Math.min(value, ((Number)minIterator.next()).floatValue());
            }
            smallest = value;
         }
         // These fallbacks apply only to an empty list, which onDraw already rules out.
         minValue = smallest != null ? smallest : 0.0F;

         Iterator maxIterator = this.dataPoints.iterator();
         Float largest;
         if (!maxIterator.hasNext()) {
            largest = null;
         } else {
            float value = ((Number)maxIterator.next()).floatValue();
            while(maxIterator.hasNext()) {
               value = Math.max(value, ((Number)maxIterator.next()).floatValue());
            }
            largest = value;
         }
         maxValue = largest != null ? largest : 1.0F;
      }

      float range = maxValue - minValue;
      // The floor avoids dividing by zero when every value is equal; each value then maps to
      // normalizedY 0 and sits at baselineY.
      if (range < 0.001F) {
         range = 0.001F;
      }

      this.points.clear();
      int index = 0;
      Iterator dataIterator = this.dataPoints.iterator();

      while(dataIterator.hasNext()) {
         Object item = dataIterator.next();
         int i = index++;
         // i becomes negative only if the int counter wraps past its maximum.
         if (i < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         float value = ((Number)item).floatValue();
         float normalizedY = RangesKt.coerceIn((value - minValue) / range, 0.0F, 1.0F);
         // Values are spaced evenly from the left edge to the right edge; five values on a 200px
         // width land at x 0, 50, 100, 150 and 200, while a single value sits at the center.
         float pX = this.dataPoints.size() == 1 ? width / 2.0F : (float)i * width / (float)(this.dataPoints.size() - 1);
         // Screen y grows downward, so 1 − normalizedY puts larger values higher.
         float pY = (1.0F - normalizedY) * drawHeight + paddingTop;
         this.points.add(new Pair(pX, pY));
      }

      this.linePath.reset();
      this.fillPath.reset();
      if (!this.points.isEmpty()) {
         this.linePath.moveTo(((Number)((Pair)this.points.get(0)).getFirst()).floatValue(), ((Number)((Pair)this.points.get(0)).getSecond()).floatValue());
         // The fill starts at the bottom edge under the first point and rises to it, so closing
         // the path later seals the area under the curve.
         this.fillPath.moveTo(((Number)((Pair)this.points.get(0)).getFirst()).floatValue(), height);
         this.fillPath.lineTo(((Number)((Pair)this.points.get(0)).getFirst()).floatValue(), ((Number)((Pair)this.points.get(0)).getSecond()).floatValue());
         if (this.points.size() == 1) {
            // A single value is drawn as a dot with a narrow filled column below it.
            float dotRadius = this.lineWidth * 1.5F;
            // The radius is 1.5 times the line width, 3.75dp for the default 2.5dp line, and the
            // column below the dot is as wide as the dot.
            this.linePath.addCircle(((Number)((Pair)this.points.get(0)).getFirst()).floatValue(), ((Number)((Pair)this.points.get(0)).getSecond()).floatValue(), dotRadius, Path.Direction.CW);
            this.fillPath.lineTo(((Number)((Pair)this.points.get(0)).getFirst()).floatValue() + dotRadius, ((Number)((Pair)this.points.get(0)).getSecond()).floatValue());
            this.fillPath.lineTo(((Number)((Pair)this.points.get(0)).getFirst()).floatValue() + dotRadius, height);
            this.fillPath.lineTo(((Number)((Pair)this.points.get(0)).getFirst()).floatValue() - dotRadius, height);
            this.fillPath.lineTo(((Number)((Pair)this.points.get(0)).getFirst()).floatValue() - dotRadius, ((Number)((Pair)this.points.get(0)).getSecond()).floatValue());
            this.fillPath.close();
         } else {
            Pair last;
            if (this.points.size() == 2) {
               this.linePath.lineTo(((Number)((Pair)this.points.get(1)).getFirst()).floatValue(), ((Number)((Pair)this.points.get(1)).getSecond()).floatValue());
               this.fillPath.lineTo(((Number)((Pair)this.points.get(1)).getFirst()).floatValue(), ((Number)((Pair)this.points.get(1)).getSecond()).floatValue());
            } else {
               // Catmull-Rom style control points, neighbour indices clamped to the list bounds.
               float smoothing = 0.28F;
               int segmentEnd = this.points.size() - 1;

               // Each pass draws one cubic from p1 to p2 with controls c1 = p1 + 0.28·(p2 − p0)
               // and c2 = p2 − 0.28·(p3 − p1), so the tangent at each point follows the line
               // between its neighbours.
               for(int i = 0; i < segmentEnd; ++i) {
                  // At the ends the missing neighbour is the point itself; for i = 0, p0 equals
                  // p1, so c1 = p1 + 0.28·(p2 − p1).
                  int previousIndex = i - 1 >= 0 ? i - 1 : 0;
                  last = (Pair)this.points.get(previousIndex);
                  Pair p1 = (Pair)this.points.get(i);
                  Pair p2 = (Pair)this.points.get(i + 1);
                  int nextIndex = i + 2;
                  int lastIndex = CollectionsKt.getLastIndex(this.points);
                  if (nextIndex > lastIndex) {
                     nextIndex = lastIndex;
                  }
                  Pair p = (Pair)this.points.get(nextIndex);
                  float c1x = ((Number)p1.getFirst()).floatValue() + smoothing * (((Number)p2.getFirst()).floatValue() - ((Number)last.getFirst()).floatValue());
                  float c1y = ((Number)p1.getSecond()).floatValue() + smoothing * (((Number)p2.getSecond()).floatValue() - ((Number)last.getSecond()).floatValue());
                  float c2x = ((Number)p2.getFirst()).floatValue() - smoothing * (((Number)p.getFirst()).floatValue() - ((Number)p1.getFirst()).floatValue());
                  float c2y = ((Number)p2.getSecond()).floatValue() - smoothing * (((Number)p.getSecond()).floatValue() - ((Number)p1.getSecond()).floatValue());
                  this.linePath.cubicTo(c1x, c1y, c2x, c2y, ((Number)p2.getFirst()).floatValue(), ((Number)p2.getSecond()).floatValue());
                  // The fill receives the same curve, so its top edge matches the drawn line
                  // exactly.
                  this.fillPath.cubicTo(c1x, c1y, c2x, c2y, ((Number)p2.getFirst()).floatValue(), ((Number)p2.getSecond()).floatValue());
               }
            }

            // Dropping to the bottom under the last point and closing back to the starting corner
            // encloses the area under the curve.
            this.fillPath.lineTo(((Number)((Pair)CollectionsKt.last(this.points)).getFirst()).floatValue(), height);
            this.fillPath.close();
         }
      }

      Iterator pointIterator = this.points.iterator();
      // When reached from onDraw the list is never empty; a direct call to this public method with
      // no data throws here.
      if (!pointIterator.hasNext()) {
         throw new NoSuchElementException();
      } else {
         // topY is the highest point on screen (the smallest y), so the gradient starts at the
         // curve's peak rather than at the top of the view.
         float topY = ((Number)((Pair)pointIterator.next()).getSecond()).floatValue();

         while(pointIterator.hasNext()) {
            Pair it = (Pair)pointIterator.next();
            topY = Math.min(topY, ((Number)it.getSecond()).floatValue());
         }

         Paint paint = this.fillPaint;
         // The stops put the start color at topY, the mid color 18% of the way down to the bottom
         // edge and the end color at the bottom; CLAMP gives the start color to any curve
         // overshoot above topY.
         LinearGradient gradient = new LinearGradient(0.0F, topY, 0.0F, height, new int[]{this.fillStartColor, this.fillMidColor, this.fillEndColor}, new float[]{0.0F, 0.18F, 1.0F}, Shader.TileMode.CLAMP);
         paint.setShader(gradient);
         canvas.drawPath(this.fillPath, paint);
         paint.setShader(null);
         // The glow goes under the line and both go over the fill, so the solid line stays on top.
         canvas.drawPath(this.linePath, this.glowPaint);
         canvas.drawPath(this.linePath, this.linePaint);
      }
   }
}
