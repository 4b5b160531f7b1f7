/*
 * Animator listener that sets the panel to GONE once its animation ends. A collapse therefore
 * plays out fully before the view leaves the layout.
 */
package app.ui3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

public final class HideOnAnimationEnd extends AnimatorListenerAdapter {
    public final View view;

    public HideOnAnimationEnd(LinearLayout panel) {
        this.view = panel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
