/*
 * Completes an expand animation by handing the view's height back to its layout.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

public final class ExpandEndListener extends AnimatorListenerAdapter {
    public final View view;

    public ExpandEndListener(LinearLayout linearLayout) {
        this.view = linearLayout;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        View view = this.view;
        // Wrap content (-2) replaces whatever fixed height was in place, so later content changes
        // resize the view. requestLayout makes the new height take effect.
        view.getLayoutParams().height = -2;
        view.requestLayout();
    }
}
