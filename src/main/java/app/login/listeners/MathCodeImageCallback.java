package app.login.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

/**
 * Shows the decoded math-code image, or reacts to a failure.
 */
public final class MathCodeImageCallback extends ee.o_2 implements de.l_2 {
    public final ForgetPasswordStep1Fragment fragment;

    public MathCodeImageCallback(ForgetPasswordStep1Fragment forgetPasswordStep1Fragment) {
        super(1);
        this.fragment = forgetPasswordStep1Fragment;
    }

    @Override
    public final Object invoke(Object o) {
        byte[] imageBytes = (byte[]) o;
        pd.s_2 handled = null;
        if (imageBytes != null) {
            try {
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                // When decodeByteArray returns null, the bytes are not an image. A toast is shown
                // and a new code is requested, and the error label is left as it was.
                if (decodeByteArray != null) {
                    this.fragment.dialogErrorMessage.setVisibility(8);
                    this.fragment.mathCodeImageView.setImageBitmap(decodeByteArray);
                } else {
                    int i = ForgetPasswordStep1Fragment.DEFAULT_INT;
                    this.fragment.showToast("图形验证码加载失败");
                    this.fragment.getViewModel().refreshMathCode();
                }
            } catch (Exception e) {
                int i = ForgetPasswordStep1Fragment.DEFAULT_INT;
                this.fragment.showToast("图形验证码解析失败");
                this.fragment.getViewModel().refreshMathCode();
            }
            // Set on every non-null input, including decode failures, so the fallback below runs
            // only for null.
            handled = pd.s_2.a;
        }
        // no image data: show the error state
        if (handled == null) {
            // 0 is VISIBLE.
            this.fragment.dialogErrorMessage.setVisibility(0);
            this.fragment.mathCodeImageView.setImageResource(R.drawable.ic_payment_fail);
        }
        return pd.s_2.a;
    }
}
