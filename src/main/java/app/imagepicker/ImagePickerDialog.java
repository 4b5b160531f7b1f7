/*
 * Shows a full-width bottom sheet with camera, gallery and cancel options that slides up when
 * started and slides down before closing. onCreate inflates the binding, pins the window to the
 * bottom with a dimmed background, and subscribes each option's clicks to a consumer, passing at
 * most one click per 500 ms; stream errors go to StackTraceConsumer. Callers set cameraCallback
 * and galleryCallback, which the matching consumers run before calling dismiss. dismiss only
 * animates the root view away; Dialog.dismiss runs in finishDismiss once that 350 ms animation
 * ends, so dismiss has no effect until onCreate has set the binding.
 */
package app.imagepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbedex.crabapple.databinding.DialogBottomImagePickerBinding;
import com.jakewharton.rxbinding4.view.RxView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.ui.StackTraceConsumer;
import kotlin.Unit;
import java.util.concurrent.TimeUnit;

public final class ImagePickerDialog extends Dialog {
    /**
     * Set in onCreate; onStart and dismiss read it, and while it is null dismiss does nothing.
     */
    public DialogBottomImagePickerBinding binding;
    /**
     * Optional actions run by the camera and gallery consumers just before they dismiss; null
     * means the option only closes the sheet.
     */
    public Function0<Unit> cameraCallback;
    public Function0<Unit> galleryCallback;

    public ImagePickerDialog(Context context) {
        // Starts from a full-screen translucent theme without a title bar; onCreate then narrows
        // the window to a content-high strip at the bottom.
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    // Runs once the slide-out animation has ended
    public static void finishDismiss(ImagePickerDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.superDismiss();
    }

    /**
     * Replaces the immediate close with a 350 ms accelerating slide down by the root view's own
     * height, and closes the window only in the animation's end action. With no binding or root
     * view, nothing is animated and the dialog stays open.
     */
    @Override
    public final void dismiss() {
        View view;
        DialogBottomImagePickerBinding dialogBottomImagePickerBinding = this.binding;
        ViewPropertyAnimator viewPropertyAnimator = null;
        if (dialogBottomImagePickerBinding != null) {
            view = dialogBottomImagePickerBinding.getRoot();
        } else {
            view = null;
        }
        if (view != null) {
            ViewPropertyAnimator animate = view.animate();
            if (animate != null) {
                DialogBottomImagePickerBinding dialogBottomImagePickerBinding2 = this.binding;
                // Example: a root 600 px tall is moved to translationY 600, fully below its
                // resting place.
                float slideDistance = 0.0f;
                if (!(dialogBottomImagePickerBinding2 == null || (view = dialogBottomImagePickerBinding2.getRoot()) == null)) {
                    slideDistance = (float) view.getHeight();
                }
                ViewPropertyAnimator translationY = animate.translationY(slideDistance);
                if (translationY != null) {
                    ViewPropertyAnimator duration = translationY.setDuration(350);
                    if (duration != null) {
                        ViewPropertyAnimator interpolator = duration.setInterpolator(new AccelerateInterpolator());
                        if (interpolator != null) {
                            // The close is deferred to this end action so the sheet stays visible
                            // while it slides out.
                            viewPropertyAnimator = interpolator.withEndAction(() -> finishDismiss(this));
                        }
                    }
                }
                if (viewPropertyAnimator != null) {
                    viewPropertyAnimator.start();
                }
            }
        }
    }

    /**
     * Builds the sheet; it has to run before dismiss can close the dialog, since dismiss needs the
     * binding stored here.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        TextView textView;
        LinearLayout root;
        TextView textView2;
        TextView textView3;
        super.onCreate(bundle);
        DialogBottomImagePickerBinding inflate = DialogBottomImagePickerBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        if (!(inflate == null || (root = inflate.getRoot()) == null)) {
            setContentView(root);
        }
        Window window = getWindow();
        if (window != null) {
            // 80 is Gravity.BOTTOM; -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a
            // full-width strip as tall as its content at the bottom of the screen.
            window.setGravity(80);
            window.setLayout(-1, -2);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The same size and gravity are written into the attributes object, which
            // setAttributes applies together with the dim settings.
            attributes.width = -1;
            attributes.height = -2;
            attributes.gravity = 80;
            attributes.dimAmount = 0.5f;
            // Flag 2 is FLAG_DIM_BEHIND, which lets dimAmount 0.5 darken the screen behind the
            // sheet by half.
            attributes.flags = attributes.flags | 2;
            window.setAttributes(attributes);
            // Clearing the decor view's padding lets the sheet reach the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        DialogBottomImagePickerBinding dialogBottomImagePickerBinding = this.binding;
        if (!(dialogBottomImagePickerBinding == null || (textView3 = dialogBottomImagePickerBinding.tvCamera) == null)) {
            // throttleFirst passes the first click and drops any further clicks for 500 ms, so a
            // double tap cannot run the camera callback or dismiss twice.
            RxView.clicks(textView3).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ImagePickerCameraConsumer(textView3, this), StackTraceConsumer.INSTANCE);
        }
        DialogBottomImagePickerBinding dialogBottomImagePickerBinding2 = this.binding;
        if (!(dialogBottomImagePickerBinding2 == null || (textView2 = dialogBottomImagePickerBinding2.tvGallery) == null)) {
            RxView.clicks(textView2).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ImagePickerGalleryConsumer(textView2, this), StackTraceConsumer.INSTANCE);
        }
        DialogBottomImagePickerBinding dialogBottomImagePickerBinding3 = this.binding;
        if (!(dialogBottomImagePickerBinding3 == null || (textView = dialogBottomImagePickerBinding3.tvCancel) == null)) {
            RxView.clicks(textView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ImagePickerCancelConsumer(textView, this), StackTraceConsumer.INSTANCE);
        }
    }

    /**
     * Places the root at translationY equal to its height, then animates it back to 0 over 350 ms
     * with deceleration, the reverse of dismiss. If the root has not been laid out yet, its height
     * is 0, and the sheet then starts from its resting place with no visible slide.
     */
    @Override
    public final void onStart() {
        View view;
        super.onStart();
        DialogBottomImagePickerBinding dialogBottomImagePickerBinding = this.binding;
        float slideDistance = 0.0f;
        if (dialogBottomImagePickerBinding != null) {
            view = dialogBottomImagePickerBinding.getRoot();
        } else {
            view = null;
        }
        if (view != null) {
            View heightSource;
            if (!(this.binding == null || (heightSource = this.binding.getRoot()) == null)) {
                slideDistance = (float) heightSource.getHeight();
            }
            view.setTranslationY(slideDistance);
        }
        DialogBottomImagePickerBinding dialogBottomImagePickerBinding2 = this.binding;
        if (dialogBottomImagePickerBinding2 != null) {
            View root = dialogBottomImagePickerBinding2.getRoot();
            if (root != null) {
                ViewPropertyAnimator animate = root.animate();
                if (animate != null) {
                    ViewPropertyAnimator translationY = animate.translationY(0.0f);
                    if (translationY != null) {
                        ViewPropertyAnimator duration = translationY.setDuration(350);
                        if (duration != null) {
                            ViewPropertyAnimator interpolator = duration.setInterpolator(new DecelerateInterpolator());
                            if (interpolator != null) {
                                interpolator.start();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives finishDismiss access to Dialog.dismiss, which the override in this class hides.
     */
    private void superDismiss() {
        super.dismiss();
    }
}
