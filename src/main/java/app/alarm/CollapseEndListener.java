/*
 * Finishes a collapse animation by hiding the animated view.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

public final class CollapseEndListener extends AnimatorListenerAdapter {
    public final View view;

    public CollapseEndListener(LinearLayout linearLayout) {
        this.view = linearLayout;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        View view = this.view;
        view.setVisibility(View.GONE);
        // Sets the height back to wrap content (-2) while the view is hidden, so it is measured at
        // its natural size when shown again.
        view.getLayoutParams().height = -2;
    }
}
