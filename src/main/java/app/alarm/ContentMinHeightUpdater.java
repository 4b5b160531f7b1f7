/*
 * Runnable that gives a content panel a minimum height equal to what remains of a total height
 * after a header and a fixed spacing. It reads the header's measured height, so the result depends
 * on the header having been measured before it runs.
 */
package app.alarm;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import com.selbedex.crabapple.R;

import kotlin.jvm.internal.Intrinsics;

public final class ContentMinHeightUpdater implements Runnable {
    public final Resources resources;
    public final int totalHeight;
    public final View header;
    public final FrameLayout contentPanel;

    public ContentMinHeightUpdater(Resources resources, int totalHeight, View view, FrameLayout frameLayout) {
        this.resources = resources;
        this.totalHeight = totalHeight;
        this.header = view;
        this.contentPanel = frameLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Resources resources = this.resources;
        int i = this.totalHeight;
        View view = this.header;
        FrameLayout frameLayout = this.contentPanel;
        Intrinsics.checkNotNullParameter(resources, "$resources");
        Intrinsics.checkNotNullParameter(view, "$header");
        Intrinsics.checkNotNullParameter(frameLayout, "$contentPanel");
        // The spacing dimension, in pixels for the current display.
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.spacing_20);
        // Example: a total of 1200 px, a header of 300 px and a spacing of 40 px give a minimum of
        // 860 px.
        int measuredHeight = (i - view.getMeasuredHeight()) - dimensionPixelSize;
        // A header taller than the total gives a negative value, e.g. 1200 - 1300 - 40 = -140,
        // which is clamped to 0.
        if (measuredHeight < 0) {
            measuredHeight = 0;
        }
        frameLayout.setMinimumHeight(measuredHeight);
    }
}
