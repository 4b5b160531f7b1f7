/*
 * Drives a five-step countdown label in forget-password step 3. Each emitted count is shown as the
 * remaining time through the jumpHome format string. When the count reaches 5, the home activity
 * is started and the host activity is finished.
 */
package app.login.listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selbedex.crabapple.HomeActivity;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep3Fragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Arrays;

public final class CountdownConsumer<T> implements Consumer {
    public final ForgetPasswordStep3Fragment fragment;

    public CountdownConsumer(ForgetPasswordStep3Fragment forgetPasswordStep3Fragment) {
        this.fragment = forgetPasswordStep3Fragment;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object o) {
        Object[] formatArgs = new Object[1];
        long elapsed = ((Number) o).longValue();
        TextView textView = this.fragment.getBinding().tv8;
        String string = this.fragment.getString(R.string.jumpHome);
        // Remaining = 5 - elapsed, so an emission of 2 shows 3, and 5 shows 0 just before leaving.
        formatArgs[0] = Long.valueOf(5 - elapsed);
        String format = String.format(string, Arrays.copyOf(formatArgs, 1));
        textView.setText(format);
        // Navigation happens only on the exact value 5.
        if (elapsed == 5) {
            this.fragment.startActivity(new Intent(this.fragment.getContext(), HomeActivity.class));
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
