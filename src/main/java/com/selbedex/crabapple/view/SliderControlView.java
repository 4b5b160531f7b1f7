/*
 * Draws a horizontal stepped slider: an optional bold title, a row of text labels, and a rounded
 * track with a filled progress segment and a round thumb at the selected label index. The
 * selection lives in currentPosition and is changed through setCurrentPosition, which clamps it,
 * redraws and notifies the listener; touch handling reaches that same path through
 * selectPositionAt. onDraw lays everything out from the paints' text sizes and the view width, and
 * stores the track rectangle that onTouchEvent later uses for hit testing, so touch handling
 * relies on an earlier draw. The padding and title setters only store their value and invalidate.
 */
package com.selbedex.crabapple.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.selbedex.crabapple.R;

import java.util.List;

import app.ui.ViewUtils;
import kotlin.ranges.RangesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class SliderControlView extends View {
    public final Paint labelPaint;
    public List<String> labels;
    /**
     * Called from setCurrentPosition on every call, including calls that leave the position
     * unchanged; setLabels never calls it.
     */
    public OnPositionChangeListener listener;
    public float paddingBottom;
    public float paddingHorizontal;
    public float paddingTop;
    public final Paint progressPaint;
    public final RectF progressRect;
    public final Paint selectedLabelPaint;
    public final Paint thumbCenterPaint;
    public final Paint thumbPaint;
    public final float thumbRadius;
    public final float thumbCenterRadius;
    public final Paint titlePaint;
    public String title;
    public final Paint trackPaint;
    /**
     * Rewritten on each draw and read by onTouchEvent's hit test; before the first draw it is an
     * empty rectangle at the origin.
     */
    public final RectF trackRect;
    public final float trackRadius;
    public final float trackHeight;
    public final float titleSpacing;
    /**
     * True from a DOWN near the track until UP or CANCEL; MOVE events are ignored while it is
     * false.
     */
    public boolean dragging;

    public interface OnPositionChangeListener {
        void onPositionChanged(int position);
    }

    public SliderControlView(Context context) {
        // Mask 6 has bit 2 set, so the attribute set is dropped (it is null here anyway).
        this(context, null, 6, 0);
    }

    public SliderControlView(Context context, AttributeSet attributeSet) {
        // Mask 4 leaves bit 2 clear, so the attribute set is kept and read from XML.
        this(context, attributeSet, 4, 0);
    }

    public SliderControlView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.title = "";
        this.labels = EmptyList.INSTANCE;
        this.paddingHorizontal = ViewUtils.dpToPx(24.0f);
        this.paddingTop = ViewUtils.dpToPx(16.0f);
        this.paddingBottom = ViewUtils.dpToPx(27.0f);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.SliderControlView, defStyleAttr, 0);
            String string = obtainStyledAttributes.getString(R.styleable.SliderControlView_title);
            // A missing title becomes the empty string, which onDraw and onMeasure treat as "no
            // title".
            setTitle(string == null ? "" : string);
            setPaddingHorizontal(obtainStyledAttributes.getDimension(R.styleable.SliderControlView_paddingHorizontal, ViewUtils.dpToPx(24.0f)));
            setPaddingTop(obtainStyledAttributes.getDimension(R.styleable.SliderControlView_paddingTop, ViewUtils.dpToPx(14.0f)));
            setPaddingBottom(obtainStyledAttributes.getDimension(R.styleable.SliderControlView_paddingBottom, ViewUtils.dpToPx(27.0f)));
            // Assigned directly, so it is not clamped here (labels are still empty) and no
            // listener is called.
            this.currentPosition = obtainStyledAttributes.getInt(R.styleable.SliderControlView_currentPosition, 0);
            obtainStyledAttributes.recycle();
        }
        this.trackHeight = ViewUtils.dpToPx(4.0f);
        this.thumbRadius = ViewUtils.dpToPx(6.0f);
        this.thumbCenterRadius = ViewUtils.dpToPx(4.0f);
        // Using half the height as the corner radius gives the track rounded ends.
        this.trackRadius = this.trackHeight / 2.0f;
        int trackColor = Color.parseColor("#F4F5F4");
        int progressColor = Color.parseColor("#4963F4");
        int thumbCenterColor = Color.parseColor("#2563EB");
        int thumbColor = Color.parseColor("#FFFFFF");
        int labelColor = Color.parseColor("#979AB2");
        int selectedLabelColor = Color.parseColor("#4963F4");
        int titleColor = Color.parseColor("#343965");
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(trackColor);
        paint.setStyle(Paint.Style.FILL);
        trackPaint = paint;
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(progressColor);
        paint2.setStyle(Paint.Style.FILL);
        progressPaint = paint2;
        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setColor(thumbCenterColor);
        paint3.setStyle(Paint.Style.FILL);
        thumbCenterPaint = paint3;
        Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint4.setColor(thumbColor);
        paint4.setStyle(Paint.Style.FILL);
        thumbPaint = paint4;
        Paint paint5 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint5.setColor(titleColor);
        paint5.setTextSize(ViewUtils.dpToPx(12.0f));
        paint5.setTypeface(Typeface.DEFAULT_BOLD);
        paint5.setTextAlign(Paint.Align.LEFT);
        titlePaint = paint5;
        Paint paint6 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint6.setColor(selectedLabelColor);
        paint6.setTextSize(ViewUtils.spToPx(14.0f));
        paint6.setTypeface(Typeface.create("sans-serif-medium", 0));
        selectedLabelPaint = paint6;
        Paint paint7 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint7.setColor(labelColor);
        paint7.setTextSize(ViewUtils.spToPx(12.0f));
        paint7.setTypeface(Typeface.create("sans-serif", 0));
        labelPaint = paint7;
        this.trackRect = new RectF();
        this.progressRect = new RectF();
        this.titleSpacing = ViewUtils.dpToPx(15.0f);
    }

    // Bit 2 of the mask drops the attribute set; the default style is always 0 here.
    public SliderControlView(Context context, AttributeSet attributeSet, int mask, int marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, 0);
    }

    public int currentPosition;

    public final int getCurrentPosition() {
        return this.currentPosition;
    }

    public final void setCurrentPosition(int position) {
        // With labels present the value is clamped to a valid index, e.g. 5 with three labels
        // becomes 2; with no labels only negatives are raised to 0.
        this.currentPosition = this.labels.isEmpty() ? Math.max(position, 0) : RangesKt.coerceIn(position, 0, this.labels.size() - 1);
        invalidate();
        OnPositionChangeListener onPositionChangeListener = this.listener;
        if (onPositionChangeListener != null) {
            onPositionChangeListener.onPositionChanged(this.currentPosition);
        }
    }

    public final List<String> getLabels() {
        return this.labels;
    }

    public final void setLabels(List<String> list) {
        this.labels = list;
        // Only lowers a position past the new end, e.g. 4 with a three-label list becomes 2; an
        // empty list keeps the old value, and no listener is told.
        this.currentPosition = !list.isEmpty() && this.currentPosition > list.size() - 1 ? list.size() - 1 : this.currentPosition;
        invalidate();
    }

    public final String getSelectedLabel() {
        List<String> list = this.labels;
        // Gives null when the position is not a valid index, for example while labels are empty.
        return (String) CollectionsKt.getOrNull(list, getCurrentPosition());
    }

    public final float getPaddingHorizontal() {
        return this.paddingHorizontal;
    }

    public final void setPaddingHorizontal(float value) {
        this.paddingHorizontal = value;
        invalidate();
    }

    public final float getPaddingTopValue() {
        return this.paddingTop;
    }

    public final void setPaddingTop(float value) {
        this.paddingTop = value;
        invalidate();
    }

    public final float getPaddingBottomValue() {
        return this.paddingBottom;
    }

    public final void setPaddingBottom(float value) {
        this.paddingBottom = value;
        invalidate();
    }

    public final void setOnPositionChangeListener(OnPositionChangeListener onPositionChangeListener) {
        this.listener = onPositionChangeListener;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String newTitle) {
        this.title = newTitle;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing at all is drawn without labels, not even the title.
        if (this.labels.isEmpty()) {
            return;
        }
        int width = getWidth();
        int i = 0;
        // Running baseline: the title baseline sits one title text size below paddingTop, and
        // titleSpacing is added only when a title is drawn.
        float textSize = this.titlePaint.getTextSize() + this.paddingTop;
        if (this.title.length() > 0) {
            canvas.drawText(this.title, this.paddingHorizontal, textSize, this.titlePaint);
            textSize += this.titleSpacing;
        }
        float labelBaseline = Math.max(this.selectedLabelPaint.getTextSize(), this.labelPaint.getTextSize()) + textSize;
        // The track centre sits 14dp below the label baseline, which uses the larger of the two
        // label text sizes so both kinds line up.
        float trackCenterY = ViewUtils.dpToPx(14.0f) + labelBaseline;
        // Gap between label anchors across the padded width, e.g. width 1000, padding 48 and 5
        // labels give (1000 - 96) / 4 = 226. With one label this divides by zero, so the drawing
        // below treats that case separately.
        float labelSpacing = (width - (this.paddingHorizontal * ((float) 2))) / ((float) (this.labels.size() - 1));
        for (String label : this.labels) {
            int next = i + 1;
            // The index goes negative only if counting wraps past Integer.MAX_VALUE, and then
            // throwCountOverflow throws.
            if (i >= 0) {
                Paint paint = i == getCurrentPosition() ? this.selectedLabelPaint : this.labelPaint;
                float x;
                // The first label is left-aligned at the padding, the last is right-aligned to the
                // padded end, and the rest are centred on their anchor, e.g. index 2 centred at 48
                // + 2 * 226 = 500.
                if (i == 0) {
                    x = this.paddingHorizontal;
                } else if (i == this.labels.size() - 1) {
                    x = width - this.paddingHorizontal - paint.measureText(label);
                } else {
                    x = (((float) i) * labelSpacing) + this.paddingHorizontal - (paint.measureText(label) / ((float) 2));
                }
                canvas.drawText(label, x, labelBaseline, paint);
                i = next;
            } else {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        RectF rectF = this.trackRect;
        rectF.set(this.paddingHorizontal, trackCenterY - (this.trackHeight / ((float) 2)), ((float) width) - this.paddingHorizontal, (this.trackHeight / ((float) 2)) + trackCenterY);
        canvas.drawRoundRect(rectF, this.trackRadius, this.trackRadius, this.trackPaint);
        // The progress segment runs from the track start to the thumb. At position 0 it is
        // skipped; with a single label it fills the whole track.
        if (getCurrentPosition() > 0 || this.labels.size() == 1) {
            this.progressRect.set(rectF.left, rectF.top, this.labels.size() == 1 ? rectF.right : this.paddingHorizontal + (((float) getCurrentPosition()) * labelSpacing), rectF.bottom);
            canvas.drawRoundRect(this.progressRect, this.trackRadius, this.trackRadius, this.progressPaint);
        }
        // Matches the progress end; a single label puts the thumb at the track's left end. The
        // white disc is drawn first so the smaller coloured centre sits on top.
        float thumbX = this.labels.size() == 1 ? rectF.left : this.paddingHorizontal + (labelSpacing * ((float) getCurrentPosition()));
        canvas.drawCircle(thumbX, trackCenterY, this.thumbRadius, this.thumbPaint);
        canvas.drawCircle(thumbX, trackCenterY, this.thumbCenterRadius, this.thumbCenterPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Thumb diameter plus selected-label text size, top and bottom padding, 9dp, and the title
        // size plus spacing when a title exists. At a scale of 1px per dp and sp with no title
        // this gives 12 + 14 + 16 + 27 + 9 = 78.
        float desiredHeight = (this.thumbRadius * ((float) 2)) + (this.selectedLabelPaint.getTextSize() + (this.title.length() > 0 ? this.paddingTop + this.paddingBottom + (this.titlePaint.getTextSize() + this.titleSpacing) : this.paddingTop + this.paddingBottom) + ViewUtils.dpToPx(9.0f));
        // An EXACTLY height is used as given. Otherwise the desired height is used, capped by the
        // offered size unless the mode is UNSPECIFIED (0). Width always takes the offered size.
        setMeasuredDimension(size, mode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : mode == MeasureSpec.UNSPECIFIED ? (int) desiredHeight : Math.min((int) desiredHeight, MeasureSpec.getSize(heightMeasureSpec)));
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        // Reports the click as handled whether or not a listener consumed it.
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false with no labels lets touches pass to views underneath.
        if (this.labels.isEmpty()) {
            return false;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN; a DOWN outside the slack region returns false, so the view
        // receives none of that gesture's later events.
        if (action == 0) {
            // A touch starts a drag only near the track, with some slack around the thumb.
            RectF rectF = this.trackRect;
            boolean nearTrack = x >= rectF.left - this.thumbRadius && x <= rectF.right + this.thumbRadius && y >= rectF.top - (this.thumbRadius * ((float) 2)) && y <= rectF.bottom + (this.thumbRadius * ((float) 2));
            if (!nearTrack) {
                return false;
            }
            this.dragging = true;
            selectPositionAt(x);
            ViewParent parent = getParent();
            if (parent != null) {
                // Keeps a scrolling parent from taking over the gesture while the user drags
                // sideways.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        } else if (action != 1) {
            if (action != 2) {
                if (action != 3) {
                    return false;
                }
                // ACTION_CANCEL ends the drag without a click.
                this.dragging = false;
            } else if (!this.dragging) {
                return false;
            } else {
                selectPositionAt(x);
            }
        } else {
            // ACTION_UP ends the drag and reports a click for accessibility, without changing the
            // position.
            this.dragging = false;
            super.performClick();
        }
        return true;
    }

    // Snaps a horizontal touch coordinate to the nearest label index.
    public final void selectPositionAt(float touchX) {
        // With zero or one label the position is always 0, and the listener is still called each
        // time.
        if (this.labels.size() <= 1) {
            setCurrentPosition(0);
            return;
        }
        float width = (((float) getWidth()) - (this.paddingHorizontal * ((float) 2))) / ((float) (this.labels.size() - 1));
        float halfStep = width / ((float) 2);
        // Adding half a step before truncating rounds to the nearest label: with step 226 and
        // padding 48, x = 300 gives (113 + 252) / 226 = 1.6, so 1, and x = 400 gives 2.05, so 2.
        // Touches past either end are clamped.
        int position = RangesKt.coerceIn((int) ((halfStep + (touchX - this.paddingHorizontal)) / width), 0, this.labels.size() - 1);
        // Skipping unchanged positions means a drag notifies the listener once per label crossed,
        // not once per move event.
        if (position != getCurrentPosition()) {
            setCurrentPosition(position);
        }
    }
}
