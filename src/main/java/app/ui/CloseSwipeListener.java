/*
 * Closes a SwipeDeleteCallback's open row when a new gesture starts outside that row. It only
 * observes touches: onInterceptTouchEvent returns false on every path, so the touch still reaches
 * the RecyclerView and its other listeners. It reads and clears the callback's openPosition. It
 * does nothing while the callback's SwipeTouchListener is mid-swipe. When the open row has no view
 * holder, it drops openPosition without animating.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CloseSwipeListener extends RecyclerView.SimpleOnItemTouchListener {
    public final SwipeDeleteCallback<Object> swipeCallback;

    public CloseSwipeListener(SwipeDeleteCallback<Object> callback) {
        super();
        this.swipeCallback = callback;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Action 0 is ACTION_DOWN, so only the first event of each gesture is checked.
        if (e.getAction() == 0) {
            SwipeDeleteCallback<Object> swipeDeleteCallback = this.swipeCallback;
            int pos = swipeDeleteCallback.openPosition;
            // No row is open, so there is nothing to close.
            if (pos == -1) {
                return false;
            }
            SwipeDeleteCallback<Object>.SwipeTouchListener swipeListener = swipeDeleteCallback.swipeListener;
            // A swipe in progress owns the row state, so closing is skipped.
            if (swipeListener == null ? false : swipeListener.swiping) {
                return false;
            }
            RecyclerView.ViewHolder viewHolder = rv.findViewHolderForAdapterPosition(pos);
            if (viewHolder == null) {
                // The open row is not laid out, so only the stale position is cleared.
                swipeDeleteCallback.openPosition = -1;
                return false;
            }
            View itemView = viewHolder.itemView;
            // A touch outside the open item closes it
            if (!(e.getX() >= ((float) itemView.getLeft()) && e.getX() <= ((float) itemView.getRight()) && e.getY() >= ((float) itemView.getTop()) && e.getY() <= ((float) itemView.getBottom()))) {
                int pos2 = swipeDeleteCallback.openPosition;
                if (pos2 != -1) {
                    // openPosition is cleared before closeItem runs, so closeItem only animates
                    // the row back to 0.
                    swipeDeleteCallback.openPosition = -1;
                    swipeDeleteCallback.closeItem(pos2);
                    swipeDeleteCallback.deleteRect = null;
                }
            }
        }
        return false;
    }
}
