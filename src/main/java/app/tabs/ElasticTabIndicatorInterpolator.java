/*
 * Moves a tab indicator between two tab titles as a swipe progresses, letting its left and right
 * edges move at different rates. The swipe direction is judged from the two titles' left edges. It
 * decides which edge follows the sine curve and which follows one minus cosine.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class ElasticTabIndicatorInterpolator extends com.google.android.material.tabs.a_2 {
    @Override
    public final void b(TabLayout tabLayout, View startTitle, View endTitle, float currentPositionOffset, Drawable indicator) {
        int movingRight;
        float leftFraction;
        float rightFraction;
        RectF startBounds = com.google.android.material.tabs.a_2.a(tabLayout, startTitle);
        RectF endBounds = com.google.android.material.tabs.a_2.a(tabLayout, endTitle);
        // Equal left edges count as not moving right, so they take the else branch.
        if (startBounds.left < endBounds.left) {
            movingRight = 1;
        } else {
            movingRight = 0;
        }
        // The leading edge eases out while the trailing edge eases in
        if (movingRight != 0) {
            // An offset from 0 to 1 maps to an angle from 0 to π/2. At 0.5 the angle is about
            // 0.785, giving 1−cos ≈ 0.293 and sin ≈ 0.707. Both fractions start at 0 at offset 0
            // and reach 1 at offset 1.
            double angle = currentPositionOffset * 3.141592653589793d / 2;
            leftFraction = (float) (1.0d - Math.cos(angle));
            rightFraction = (float) Math.sin(angle);
        } else {
            double angle = currentPositionOffset * 3.141592653589793d / 2;
            leftFraction = (float) Math.sin(angle);
            rightFraction = (float) (1.0d - Math.cos(angle));
        }
        // Each fraction is passed to s6.b_2.b with the matching start and end edges, truncated to
        // int. Top and bottom are read back from the drawable, so only the horizontal bounds
        // change.
        indicator.setBounds(s6.b_2.b(leftFraction, (int) startBounds.left, (int) endBounds.left), indicator.getBounds().top, s6.b_2.b(rightFraction, (int) startBounds.right, (int) endBounds.right), indicator.getBounds().bottom);
    }
}
