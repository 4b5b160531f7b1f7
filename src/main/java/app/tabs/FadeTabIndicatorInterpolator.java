/*
 * Keeps the tab indicator on one tab at a time during a swipe, switching from the start tab to the
 * end tab at the halfway point. Its alpha is computed separately for each half.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class FadeTabIndicatorInterpolator extends com.google.android.material.tabs.a_2 {
    @Override
    public final void b(TabLayout tabLayout, View tab, View endTitle, float currentPositionOffset, Drawable indicator) {
        float alphaFraction;
        // At exactly 0.5 the end tab's bounds are used, and the second alpha range applies.
        if (!(currentPositionOffset < 0.5f)) {
            tab = endTitle;
        }
        RectF tabBounds = com.google.android.material.tabs.a_2.a(tabLayout, tab);
        // Fade out over the first half, fade back in over the second half
        if (currentPositionOffset < 0.5f) {
            alphaFraction = s6.b_2.a(1.0f, 0.0f, 0.0f, 0.5f, currentPositionOffset);
        } else {
            alphaFraction = s6.b_2.a(0.0f, 1.0f, 0.5f, 1.0f, currentPositionOffset);
        }
        indicator.setBounds((int) tabBounds.left, indicator.getBounds().top, (int) tabBounds.right, indicator.getBounds().bottom);
        // The fraction is scaled by 255 and truncated; for example, 0.5 gives alpha 127.
        indicator.setAlpha((int) (alphaFraction * 255.0f));
    }
}
