/*
 * Static helpers for building drawables: one layers an image centred over another, one tints a
 * mutated drawable, and one adds the checked state to a state array.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import java.util.Arrays;

/**
 * Drawable生成工具类
 */
public final class DrawableHelper {

    /**
     * 叠加两个图形
     * @param drawable1 底部图片
     * @param drawable2 顶部图片
     * @return 叠加后图形
     */
    public static Drawable stackDrawables(Drawable drawable1, Drawable drawable2) {
        // When one layer is null, the other drawable is returned unwrapped, and two nulls give
        // null.
        if (drawable1 == null) return drawable2;
        if (drawable2 == null) return drawable1;

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable1, drawable2});
        int width = 0;
        int height = 0;
        // An intrinsic size of -1 means the top image has no size of its own, so it takes the
        // bottom layer's full size.
        if (drawable2.getIntrinsicWidth() == -1 || drawable2.getIntrinsicHeight() == -1) {
            width = drawable1.getIntrinsicWidth();
            height = drawable1.getIntrinsicHeight();
        } else {
            // A top image larger than the bottom in either dimension is shrunk to fit inside it
            // while keeping its aspect ratio. For example, a 200x100 top (ratio 2.0) over a
            // 100x100 bottom (ratio 1.0) takes the width branch and becomes 100x50.
            if (drawable2.getIntrinsicWidth() > drawable1.getIntrinsicWidth()
                    || drawable2.getIntrinsicHeight() > drawable1.getIntrinsicHeight()) {
                float ratio = ( (float) drawable2.getIntrinsicWidth() / drawable2.getIntrinsicHeight());
                float d1Ratio = (float) drawable1.getIntrinsicWidth() / drawable1.getIntrinsicHeight();
                if (ratio >= d1Ratio) {
                    width = drawable1.getIntrinsicWidth();
                    height = (int) (width / ratio);
                } else {
                    height = drawable1.getIntrinsicHeight();
                    width = (int) (height * ratio);
                }
            } else {
                // A top image that already fits keeps its own size and is only centred.
                width = drawable2.getIntrinsicWidth();
                height = drawable2.getIntrinsicHeight();
            }
        }

        // Index 1 is the top layer, the second entry of the array passed to LayerDrawable.
        layerDrawable.setLayerSize(1, width, height);
        layerDrawable.setLayerGravity(1, Gravity.CENTER);
        return layerDrawable;
    }

    public static Drawable tintDrawable(Drawable src, ColorStateList tint, PorterDuff.Mode mode) {
        Drawable target = src;
        if (target == null) return null;

        if (tint != null) {
            // Calling mutate() keeps the tint from reaching other drawables that share the same
            // constant state. Without a tint, the source comes back unchanged.
            target = target.mutate();
            androidx.core.graphics.drawable.DrawableCompat.setTintList(target, tint);
            if (mode != null) {
                androidx.core.graphics.drawable.DrawableCompat.setTintMode(target, mode);
            }
        }

        return target;
    }

    public static int[] addCheckedState(int[] state) {
        // A zero entry counts as a free slot. The array is cloned before that slot is filled, so
        // the caller's array is left unchanged; for example, {a, 0} becomes {a, checked}.
        for (int i = 0; i < state.length; i ++ ) {
            int stateId = state[i];
            if (stateId == android.R.attr.state_checked) {
                return state;
            } else if (stateId == 0) {
                state = state.clone();
                state[i] = android.R.attr.state_checked;
                return state;
            }
        }

        // When there is no checked entry and no free slot, the array grows by one; for example,
        // {a, b} becomes {a, b, checked}.
        state = Arrays.copyOf(state, state.length + 1);
        state[state.length - 1] = android.R.attr.state_checked;
        return state;
    }
}
