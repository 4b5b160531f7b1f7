/*
 * Animator listener that, when the animation ends, sets the panel's height back to WRAP_CONTENT
 * and requests a new layout. A panel whose height was animated to fixed pixel values can then size
 * to its content again.
 */
package app.ui3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class ResetHeightOnAnimationEnd extends AnimatorListenerAdapter {

    public final View view;

    public ResetHeightOnAnimationEnd(LinearLayout panel) {
        this.view = panel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.requestLayout();
    }
}
