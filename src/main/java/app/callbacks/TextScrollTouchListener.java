package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning false leaves the event for the view itself.
 */
public final class TextScrollTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent ev) {
        // A scrollable view keeps the gesture from its parent until it is released or cancelled
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                // Action 1 is up and 3 is cancel. The release follows the request made on the same
                // event.
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }
}
