/*
 * Abstract dialog that inflates a subclass layout into a titleless window with a transparent
 * background and sizes it as a share of the screen. In onCreate it inflates getLayoutRes(), stores
 * the view in rootView, sets it as content, applies the size and optional window animation, then
 * calls initViews and then bindViews with that view. updateSize reads widthRatio and heightRatio,
 * and setWidthRatio calls it again so a new width applies at once. show and dismiss only act when
 * the showing state calls for it, and they print any exception instead of rethrowing it.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialog extends Dialog {

    /**
     * Set to the inflated layout in onCreate, then passed to initViews and bindViews.
     */
    public View rootView;
    /**
     * The default 0 lies outside (0, 1], so the width wraps content until a ratio is set.
     */
    public float widthRatio;
    /**
     * -2 lies outside (0, 1], so the height wraps content unless it is changed.
     */
    public float heightRatio = -2.0f;
    /**
     * Window animation style resource; 0 leaves the window's default animation in place.
     */
    public int animationRes = 0;

    public abstract void bindViews(View view);

    public abstract int getLayoutRes();

    public abstract void initViews(View view);

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void setWidthRatio(float ratio) {
        this.widthRatio = ratio;
        updateSize();
    }

    // Ratios in (0, 1] are a share of the screen size; anything else means wrap content.
    public final void updateSize() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            float f = this.widthRatio;
            if (f > 0.0f && f <= 1.0f) {
                // For example, widthRatio 0.8 on a display 1080 px wide gives (int) 864.0 = 864
                // px.
                attributes.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * this.widthRatio);
            } else {
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            float f2 = this.heightRatio;
            if (f2 > 0.0f && f2 <= 1.0f) {
                attributes.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * this.heightRatio);
            } else {
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(attributes);
        }
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window.FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so only the inflated layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        View view = LayoutInflater.from(getContext()).inflate(getLayoutRes(), (ViewGroup) null);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        this.rootView = view;
        setContentView(view);
        // Applies the current ratios once the layout is in place; later changes go through
        // setWidthRatio.
        updateSize();
        if (this.animationRes != 0) {
            Window window2 = getWindow();
            if (window2 != null) {
                window2.setWindowAnimations(this.animationRes);
            }
        }
        View view2 = this.rootView;
        View view3 = null;
        // rootView was just assigned a checked non-null view, so neither check throws here.
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            view2 = null;
        }
        initViews(view2);
        View view4 = this.rootView;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
        } else {
            view3 = view4;
        }
        bindViews(view3);
    }

    @Override // android.app.Dialog
    public final void show() {
        try {
            // Skipping when already showing turns repeated calls into no-ops; exceptions from
            // super.show are printed and swallowed.
            if (!isShowing()) {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.app.Dialog
    public void dismiss() {
        try {
            // Dismissing only while showing means extra calls do nothing, and failures are printed
            // rather than thrown.
            if (isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
