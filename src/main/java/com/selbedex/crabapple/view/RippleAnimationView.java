/*
 * Hosts an inflated ripple layout made of a RippleWaveView and three dot views, and stops their
 * animations on demand or when the view leaves the window. reset cancels the wave's animator,
 * clears its progress and redraws it. It then calls cancelAnimations, which cancels any dot
 * animators and puts the dots back at zero vertical translation.
 */
package com.selbedex.crabapple.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.selbedex.crabapple.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class RippleAnimationView extends FrameLayout {
    /**
     * Looked up in the inflated layout, and null-checked in reset.
     */
    public final RippleWaveView waveView;
    /**
     * Starts as an empty list so it is never null, then holds the three dots.
     */
    public List<? extends View> dots;
    /**
     * May be null. cancelAnimations cancels its entries and then drops the list.
     */
    public ArrayList dotAnimators;

    public final void reset() {
        RippleWaveView wave = this.waveView;
        if (wave != null) {
            ValueAnimator animator = wave.waveAnimator;
            if (animator != null) {
                animator.cancel();
            }

            // Clearing the reference and the progress returns the wave to its starting values, and
            // invalidate requests a redraw with them.
            wave.waveAnimator = null;
            wave.progress = 0.0F;
            wave.invalidate();
        }

        this.cancelAnimations();
    }

    public final void cancelAnimations() {
        ArrayList animators = this.dotAnimators;
        if (animators != null) {
            Iterator animatorIterator = animators.iterator();

            while(animatorIterator.hasNext()) {
                ObjectAnimator animator = (ObjectAnimator)animatorIterator.next();
                animator.cancel();
            }
        }

        this.dotAnimators = null;
        Iterator<? extends View> dotIterator = this.dots.iterator();

        // A cancelled ObjectAnimator leaves its property at its current value, so each translation
        // is reset here.
        while(dotIterator.hasNext()) {
            View dot = dotIterator.next();
            dot.setTranslationY(0.0F);
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        // Resetting before super stops the animations once the view is detached.
        this.reset();
        super.onDetachedFromWindow();
    }

    public RippleAnimationView(Context context) {
        // Mask 6 drops attrs; mask 4 in the next constructor keeps them.
        this(context, null, 6, 0);
    }

    public RippleAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public RippleAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.dots = EmptyList.INSTANCE;
        // Lets the children draw outside this view's bounds and padding.
        this.setClipChildren(false);
        this.setClipToPadding(false);
        // With attachToRoot set to true, the layout's views become direct children of this view.
        LayoutInflater.from(context).inflate(R.layout.layout_ripple_animation_content, this, true);
        this.waveView = (RippleWaveView)this.findViewById(R.id.ripple_wave_view);
        this.dots = CollectionsKt.listOf(new View[]{this.findViewById(R.id.dot1), this.findViewById(R.id.dot2), this.findViewById(R.id.dot3)});
    }

    // Bit 2 of defaultsMask drops attrs; the style attribute is always 0.
    public RippleAnimationView(Context context, AttributeSet attrs, int defaultsMask, int marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }
}
