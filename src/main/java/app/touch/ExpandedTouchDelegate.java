/*
 * TouchDelegate that can serve several child views, each with its own enlarged rectangle in the
 * parent's coordinates. On ACTION_DOWN it picks the first registered rectangle that contains the
 * touch, and keeps that view for the rest of the gesture. Each event is re-centered on that view
 * and sent to it. CANCEL clears the target, and the next DOWN picks a new one.
 */
package app.touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Touch delegate that forwards touches to whichever registered view's expanded bounds contain them.
 */
public final class ExpandedTouchDelegate extends TouchDelegate {
    /**
     * Entries are checked in insertion order, so when rectangles overlap, the view registered
     * first wins.
     */
    public final LinkedHashMap<View, Rect> delegateBounds;
    /**
     * This target carries over from DOWN to the later events of the same gesture. UP does not
     * clear it; the next DOWN replaces it.
     */
    public View touchedView;

    public ExpandedTouchDelegate(View delegateView) {
        // The base class gets no bounds because onTouchEvent is overridden and tests the per-view
        // rectangles instead.
        super(null, delegateView);

        this.delegateBounds = new LinkedHashMap<>();
        this.touchedView = null;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int positionX = (int) event.getX();
        int positionY = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View touchedView = null;
                for (Map.Entry<View, Rect> item : delegateBounds.entrySet()) {
                    if (item.getValue().contains(positionX, positionY)) {
                        touchedView = item.getKey();
                        break;
                    }
                }
                this.touchedView = touchedView;
                break;
            case MotionEvent.ACTION_CANCEL:
                this.touchedView = null;
                break;
        }
        View view = this.touchedView;
        if (view != null) {
            // Moving the event to the view's center makes the view see the touch as inside itself,
            // wherever in the enlarged area it landed.
            event.setLocation(view.getWidth() / 2.0f, view.getHeight() / 2.0f);
            return view.dispatchTouchEvent(event);
        } else {
            // Returning false lets the parent handle touches that hit no registered rectangle.
            return false;
        }
    }
}
