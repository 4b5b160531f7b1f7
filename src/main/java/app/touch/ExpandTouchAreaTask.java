/*
 * Runs later on the UI thread to enlarge a child's touch area. It measures the child's bounds in
 * its parent's coordinates and widens them by the given slop on each side. The enlarged rectangle
 * goes into the parent's ExpandedTouchDelegate, which routes touches inside it to the child.
 */
package app.touch;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import androidx.coordinatorlayout.widget.ViewGroupUtils;

/**
 * 扩展视图的触摸区域
 */
public final class ExpandTouchAreaTask implements Runnable {
    public final ViewGroup parentGroup;
    public final View targetView;
    public final int slopX;
    public final int slopY;

    public ExpandTouchAreaTask(ViewGroup parentGroup, View view, int slopX, int slopY) {
        this.parentGroup = parentGroup;
        this.targetView = view;
        this.slopX = slopX;
        this.slopY = slopY;
    }

    @Override
    public final void run() {
        View view = this.targetView;
        Rect rect = new Rect();
        // The child's rectangle is converted into the parent's coordinate space, which is the
        // space the delegate tests touches in.
        ViewGroupUtils.getDescendantRect(parentGroup, view, rect);
        // A negative inset grows the rectangle on every side. For example, a 100x40 rect with
        // slopX 10 and slopY 5 becomes 120x50.
        rect.inset(-slopX, -slopY);
        TouchDelegate touchDelegate = parentGroup.getTouchDelegate();
        // Only an ExpandedTouchDelegate is updated. With no delegate, or a delegate of another
        // type, the run changes nothing.
        ExpandedTouchDelegate expandedTouchDelegate = (ExpandedTouchDelegate) (touchDelegate instanceof ExpandedTouchDelegate ? touchDelegate : null);
        if (expandedTouchDelegate != null) {
            Map<View, Rect> map = expandedTouchDelegate.delegateBounds;
            if (map != null) {
                // Registering the same view again replaces its earlier rectangle.
                map.put(view, rect);
            }
        }
    }
}
