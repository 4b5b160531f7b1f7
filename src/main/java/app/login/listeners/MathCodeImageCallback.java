/*
 * Loads math-code image bytes into the forget-password step-1 image view. Bytes that decode hide
 * the error text and show the bitmap. Bytes that fail to decode, or throw while decoding, show a
 * toast and request a new image. Null bytes show the error text and a failure image.
 */
package app.login.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MathCodeImageCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ForgetPasswordStep1Fragment fragment;

    public MathCodeImageCallback(ForgetPasswordStep1Fragment forgetPasswordStep1Fragment) {
        super(1);
        this.fragment = forgetPasswordStep1Fragment;
    }

    @Override
    public final Unit invoke(Object o) {
        byte[] imageBytes = (byte[]) o;
        Unit handled = null;
        if (imageBytes != null) {
            try {
                // decodeByteArray returns null rather than throwing for data it cannot read, which
                // is why there is both a null branch and a catch.
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                if (decodeByteArray != null) {
                    this.fragment.errorText.setVisibility(View.GONE);
                    this.fragment.mathCodeImageView.setImageBitmap(decodeByteArray);
                } else {
                    this.fragment.showToast("图形验证码加载失败");
                    this.fragment.getViewModel().fetchMathCode();
                }
            } catch (Exception e) {
                this.fragment.showToast("图形验证码解析失败");
                this.fragment.getViewModel().fetchMathCode();
            }
            // handled is set on every non-null path, so the error block below runs only for null
            // input.
            handled = Unit.INSTANCE;
        }
        // no image data: show the error state
        if (handled == null) {
            this.fragment.errorText.setVisibility(View.VISIBLE);
            this.fragment.mathCodeImageView.setImageResource(R.drawable.ic_payment_fail);
        }
        return Unit.INSTANCE;
    }
}
