package app.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * In ItemTouchHelper mode, a tap that lifts inside the drawn delete icon (deleteRect, in screen
 * coordinates) deletes the open row through the delete callback and closes it.
 */
public final class SwipeCallbackTouchListener implements View.OnTouchListener {
    public final SwipeDeleteCallback<?> callback;

    public SwipeCallbackTouchListener(SwipeDeleteCallback<?> callback) {
        this.callback = callback;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SwipeDeleteCallback<?> swipe = this.callback;
        int position = swipe.openPosition;
        if (event.getAction() != MotionEvent.ACTION_UP || swipe.deleteRect == null || position == -1
                || !swipe.deleteRect.contains(event.getRawX(), event.getRawY())) {
            return false;
        }
        swipe.removeOpenItem(position);
        ((Function2) swipe.deleteCallback).invoke(position, swipe.adapter.getItem(position));
        return true;
    }
}
