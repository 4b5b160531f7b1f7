/*
 * Owns the graphic-code dialog for a registration fragment and links it to RegisterViewModel.
 * showMathCodeDialog builds the dialog and stores its views in public fields, which the listener
 * and observer classes read through their owner reference. It does not show the dialog;
 * NeedMathCodeObserver does that when needMathCode becomes true. observeViewModel attaches three
 * observers to the fragment's view lifecycle. showMathCodeDialog must therefore run before any
 * observer receives true or image data, or the unset fields make them throw.
 */
package login.register;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.viewmodel.RegisterViewModel;

import app.alarm.ClickDispatcher2;

import kotlin.jvm.internal.Intrinsics;

public final class MathCodeDialogHelper {
    public final Fragment fragment;
    public final RegisterViewModel viewModel;

    /**
     * Set by showMathCodeDialog and null until then; listeners and observers throw when they find
     * it null, except where they test for null first.
     */
    public Dialog mathCodeDialog;
    public ImageView mathCodeImageView;
    public EditText mathCodeEditText;
    public TextView dialogErrorMessage;
    /**
     * The three observers are kept in fields once observeViewModel registers them.
     */
    public NeedMathCodeObserver needMathCodeObserver;
    public MathCodeImageObserver mathCodeImageObserver;
    public VerifyButtonObserver verifyButtonObserver;

    public MathCodeDialogHelper(Fragment fragment, RegisterViewModel viewModel) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    public final void showMathCodeDialog() {
        Fragment fragment = this.fragment;

        // Inflated with a null parent, so layout params on the layout's root view are not applied;
        // the window sizing below sets the size instead.
        View dialogView = LayoutInflater.from(fragment.requireContext())
                .inflate(R.layout.dialog_math_code, null);

        Dialog dialog = new Dialog(fragment.requireContext());
        dialog.setContentView(dialogView);
        // Cancelable, so the back key closes the dialog, which still runs MathCodeDismissListener.
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        Window window2 = dialog.getWindow();
        if (window2 != null) {
            // Sets the width to four fifths of the screen; for example, a screen 1080 px wide
            // gives 864 px.
            window2.setLayout(fragment.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        this.mathCodeDialog = dialog;

        Window window3 = dialog.getWindow();
        // Null when the dialog has no window; every attribute step below is then skipped.
        WindowManager.LayoutParams layoutParams = window3 != null ? window3.getAttributes() : null;

        if (layoutParams != null) {
            Number number;
            Context context = fragment.getContext();
            Resources resources;
            DisplayMetrics displayMetrics;
            // Falls back to a width of 0 when the fragment has no context.
            if (context != null && (resources = context.getResources()) != null
                    && (displayMetrics = resources.getDisplayMetrics()) != null) {
                number = displayMetrics.widthPixels;
            } else {
                number = 0.0;
            }
            // setAttributes writes these attributes back below, so this full screen width replaces
            // the width from setLayout; in the example above, 1080 px replaces 864 px.
            layoutParams.width = number.intValue();
        }
        if (layoutParams != null) {
            // -2 is WRAP_CONTENT, and the 17 below is Gravity.CENTER.
            layoutParams.height = -2;
        }
        if (layoutParams != null) {
            layoutParams.gravity = 17;
        }
        if (layoutParams != null) {
            // Moves the centred dialog up by 85 dp, converted with the system density; at density
            // 3 that is -255 px.
            layoutParams.y = (int) (-85 * Resources.getSystem().getDisplayMetrics().density);
        }

        if (window3 != null) {
            // 512 is FLAG_LAYOUT_NO_LIMITS, which lets the window extend past the screen bounds.
            window3.addFlags(512);
        }

        if (window3 != null) {
            window3.setAttributes(layoutParams);
        }

        if (window3 != null) {
            // A transparent window background, so only the rounded card is visible.
            window3.setBackgroundDrawable(new ColorDrawable(0));
        }

        CardView cardView = (CardView) dialogView.findViewById(R.id.card_view);
        if (cardView != null) {
            cardView.setBackgroundResource(R.drawable.dialog_white_rounded_16);
        }

        // The views are stored in fields because the listeners and observers reach them through
        // this helper.
        View findViewById = dialogView.findViewById(R.id.iv_math_code);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.mathCodeImageView = (ImageView) findViewById;
        View findViewById2 = dialogView.findViewById(R.id.et_math_code);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.mathCodeEditText = (EditText) findViewById2;
        View findViewById3 = dialogView.findViewById(R.id.tv_error);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.dialogErrorMessage = (TextView) findViewById3;
        View findViewById4 = dialogView.findViewById(R.id.btn_confirm);
        Button button = (Button) findViewById4;
        View findViewById5 = dialogView.findViewById(R.id.btn_cancel);
        Button button2 = (Button) findViewById5;

        // Each listener receives this helper and reads its fields at click time, not when it is
        // created.
        button.setOnClickListener(new MathCodeConfirmListener(this));

        ImageView imageView = this.mathCodeImageView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mathCodeImageView");
            throw null;
        }
        imageView.setOnClickListener(new ClickDispatcher2(1, this));

        button2.setOnClickListener(new MathCodeCancelListener(this));

        Dialog dialog2 = this.mathCodeDialog;
        if (dialog2 != null) {
            // Every way of closing the dialog runs this listener, including the back key and
            // dismiss calls from other classes.
            dialog2.setOnDismissListener(new MathCodeDismissListener(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mathCodeDialog");
            throw null;
        }
    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    public final void dismissMathCodeDialog() {
        Dialog dialog = this.mathCodeDialog;
        if (dialog != null) {
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mathCodeDialog");
                throw null;
            }
            if (dialog.isShowing()) {
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mathCodeDialog");
                    throw null;
                }
            }
        }
    }

    /**
     * Clears the typed code in place; does nothing before showMathCodeDialog has run.
     */
    public final void clearMathCodeInput() {
        EditText editText = this.mathCodeEditText;
        if (editText != null) {
            if (editText != null) {
                editText.getText().clear();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mathCodeEditText");
                throw null;
            }
        }
    }

    /**
     * Registers against the view lifecycle owner, so the observers are removed when the fragment's
     * view is destroyed. It must be called while the view exists, because getViewLifecycleOwner
     * throws otherwise. Each LiveData also delivers its current value once the owner is started.
     */
    public final void observeViewModel() {
        this.needMathCodeObserver = new NeedMathCodeObserver(this);
        LiveData needMathCode = this.viewModel.getNeedMathCode();
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        NeedMathCodeObserver needMathCodeObserver = this.needMathCodeObserver;
        Intrinsics.checkNotNull(needMathCodeObserver);
        needMathCode.observe(viewLifecycleOwner, needMathCodeObserver);

        this.mathCodeImageObserver = new MathCodeImageObserver(this);
        LiveData mathCodeImage = this.viewModel.getMathCodeImage();
        LifecycleOwner viewLifecycleOwner1 = this.fragment.getViewLifecycleOwner();
        MathCodeImageObserver mathCodeImageObserver = this.mathCodeImageObserver;
        Intrinsics.checkNotNull(mathCodeImageObserver);
        mathCodeImage.observe(viewLifecycleOwner1, mathCodeImageObserver);

        this.verifyButtonObserver = new VerifyButtonObserver(this);
        LiveData verifyButtonEnabled = this.viewModel.isVerifyButtonEnabled();
        LifecycleOwner viewLifecycleOwner2 = this.fragment.getViewLifecycleOwner();
        VerifyButtonObserver verifyButtonObserver = this.verifyButtonObserver;
        Intrinsics.checkNotNull(verifyButtonObserver);
        verifyButtonEnabled.observe(viewLifecycleOwner2, verifyButtonObserver);
    }
}
