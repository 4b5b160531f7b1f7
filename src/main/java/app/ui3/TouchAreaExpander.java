/*
 * Runnable that enlarges a button's touch target by extraPadding pixels on every side by
 * installing a TouchDelegate on the parent.
 */
package app.ui3;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public final class TouchAreaExpander implements Runnable {

    public final View targetView;
    public final int extraPadding;
    public final ViewGroup parent;

    public TouchAreaExpander(int extraPadding, Button targetView, ViewGroup parent) {
        this.targetView = targetView;
        this.extraPadding = extraPadding;
        this.parent = parent;
    }

    @Override
    public final void run() {
        // 向四周扩大按钮的点击区域
        Rect rect = new Rect();
        // getHitRect gives bounds in the parent's coordinates and is only correct after layout, so
        // this must run once the view is laid out, for example posted to it. A parent holds a
        // single delegate, so running another expander on the same parent replaces this one.
        targetView.getHitRect(rect);
        rect.left -= extraPadding;
        rect.right += extraPadding;
        rect.top -= extraPadding;
        rect.bottom += extraPadding;
        parent.setTouchDelegate(new TouchDelegate(rect, targetView));
    }
}
