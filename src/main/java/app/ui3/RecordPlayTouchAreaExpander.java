/*
 * Enlarges a button's touch target by padding on all four sides. It must run after layout, because
 * getHitRect reads the button's current bounds in its parent's coordinates. Example: with padding
 * 20, a hit rect of (100,50,180,90) becomes (80,30,200,110).
 */
package app.ui3;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

/**
 * 将按钮的点击热区向四周扩大 padding，交给父视图的 TouchDelegate。
 */
public final class RecordPlayTouchAreaExpander implements Runnable {

    public final View button;
    public final int padding;
    public final ViewGroup parent;

    public RecordPlayTouchAreaExpander(int padding, Button button, ViewGroup parent) {
        this.button = button;
        this.padding = padding;
        this.parent = parent;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(button, "$button");
        Intrinsics.checkNotNullParameter(parent, "$parent");
        Rect touchArea = new Rect();
        button.getHitRect(touchArea);
        touchArea.left -= padding;
        touchArea.right += padding;
        touchArea.top -= padding;
        touchArea.bottom += padding;
        // A parent holds a single TouchDelegate, so this replaces any earlier one set on the same
        // parent.
        parent.setTouchDelegate(new TouchDelegate(touchArea, button));
    }
}
