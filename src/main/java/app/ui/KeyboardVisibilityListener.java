/*
 * Detects the soft keyboard on each global layout pass of the given view. It compares the view's
 * height with the bottom of the window's visible frame, then tells the listener the covered height
 * or that the keyboard is hidden. It runs on every layout, so the listener can get repeated shown
 * or hidden calls for an unchanged state.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final KeyboardHeightListener listener;

    public KeyboardVisibilityListener(ConstraintLayout constraintLayout, KeyboardHeightListener keyboardHeightListener) {
        this.view = constraintLayout;
        this.listener = keyboardHeightListener;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        View view = this.view;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "");
        KeyboardHeightListener keyboardHeightListener = this.listener;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyboardHeightListener, "$listener");
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        int height = view.getHeight();
        int keyboardHeight = height - rect.bottom;
        // Treat a covered area above 15% of the view height as the soft keyboard
        if (((double) keyboardHeight) > ((double) height) * 0.15d) {
            // With height 2000 the threshold is 300. A visible bottom of 1200 (800 covered)
            // reports shown with 800, while 1900 (100 covered) reports hidden.
            keyboardHeightListener.onKeyboardShown(keyboardHeight);
        } else {
            keyboardHeightListener.onKeyboardHidden();
        }
    }
}
