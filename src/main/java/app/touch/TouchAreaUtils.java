/*
 * Enlarges a view's touch area by the given horizontal and vertical slop. It makes sure the parent
 * has an ExpandedTouchDelegate, then posts an ExpandTouchAreaTask to register the enlarged bounds.
 * A view with no ViewGroup parent is left unchanged.
 */
package app.touch;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class TouchAreaUtils {
    @SuppressLint("RestrictedApi")
    public static final void expandTouchArea(View relyView, int slopX, int slopY) {
        ViewParent parent = relyView.getParent();
        ViewGroup parentView = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (parentView == null) {
            return;
        }
        // An existing delegate is kept, so sibling views share one ExpandedTouchDelegate. If the
        // existing delegate is of another type, the posted task adds nothing.
        if (parentView.getTouchDelegate() == null) {
            parentView.setTouchDelegate(new ExpandedTouchDelegate(relyView));
        }
        ExpandTouchAreaTask runnable = new ExpandTouchAreaTask(parentView, relyView, slopX, slopY);
        // Posting delays the bounds measurement, so it usually runs after the view has been laid
        // out rather than while its size may still be zero.
        relyView.post(runnable);
    }

}
