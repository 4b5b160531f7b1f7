package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    public static View findDescendantById(int viewId, View viewParent) {
        if (!(viewParent instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) viewParent;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View findViewById = viewGroup.getChildAt(i).findViewById(viewId);
            if (findViewById != null) {
                return findViewById;
            }
        }
        return null;
    }

    public static final Boolean boxBoolean(boolean value) {
        return Boolean.valueOf(value);
    }
}
