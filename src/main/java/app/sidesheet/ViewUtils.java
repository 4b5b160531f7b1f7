/*
 * Static view helpers: an id lookup below a parent view, and a boolean boxing helper.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    /**
     * Searches the subtree of each direct child in order and returns the first match. The parent's
     * own id is not checked, and a parent that is not a ViewGroup or has no children yields null.
     */
    public static <T extends View> T findDescendantById(int viewId, View viewParent) {
        if (!(viewParent instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) viewParent;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T findViewById = viewGroup.getChildAt(i).findViewById(viewId);
            if (findViewById != null) {
                return findViewById;
            }
        }
        return null;
    }

    public static <T extends View> T findChildViewById(int viewId, View viewParent) {
        return findDescendantById(viewId, viewParent);
    }

    public static final Boolean boxBoolean(boolean value) {
        return Boolean.valueOf(value);
    }
}
