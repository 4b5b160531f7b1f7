/*
 * Shows the graphic-code image in the dialog whenever the view model's image bytes change. Bytes
 * that decode replace the image and hide the error text. Bytes that fail to decode show a toast
 * and ask the view model for a new image. Null shows the error text and a fallback icon.
 */
package login.register;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.viewmodel.RegisterViewModel;

import app.ui.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MathCodeImageObserver implements Observer {
    public final MathCodeDialogHelper owner;

    public MathCodeImageObserver(MathCodeDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value is null when the image is cleared, as MathCodeCancelListener does.
        byte[] imageBytes = (byte[]) obj;
        MathCodeDialogHelper owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");

        RegisterViewModel viewModel = owner.viewModel;
        Unit unit = null;

        if (imageBytes != null) {
            try {
                // decodeByteArray returns null, rather than throwing, for data it cannot decode;
                // the else branch handles that case and the catch handles other failures.
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                if (bitmap != null) {
                    TextView textView = owner.dialogErrorMessage;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dialogErrorMessage");
                        throw null;
                    }
                    // The error text is hidden once an image is shown.
                    textView.setVisibility(View.GONE);

                    ImageView imageView = owner.mathCodeImageView;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mathCodeImageView");
                        throw null;
                    }
                    imageView.setImageBitmap(bitmap);
                } else {
                    ToastUtils.show2(ToastUtils.INSTANCE, "图形验证码加载失败");
                    // Requests a new image after a failed decode; if the new image also fails,
                    // this branch runs again.
                    viewModel.refreshMathCode();
                }
            } catch (Exception e) {
                ToastUtils.show2(ToastUtils.INSTANCE, "图形验证码解析失败");
                viewModel.refreshMathCode();
            }
            // Marks non-null bytes as handled whatever the outcome, so the fallback block below
            // runs only for null.
            unit = Unit.INSTANCE;
        }

        // No image data: show the error text and a fallback icon
        if (unit == null) {
            // Throws if the dialog views were never bound, for example when image data arrives
            // before showMathCodeDialog.
            TextView textView2 = owner.dialogErrorMessage;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogErrorMessage");
                throw null;
            }
            textView2.setVisibility(View.VISIBLE);

            ImageView imageView2 = owner.mathCodeImageView;
            if (imageView2 != null) {
                imageView2.setImageResource(R.drawable.ic_payment_fail);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mathCodeImageView");
                throw null;
            }
        }
    }
}
