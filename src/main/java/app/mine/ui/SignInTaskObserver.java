/*
 * LiveData observer that marks the task keyed "sign_in" as done in the view model each time true
 * is emitted.
 */
package app.mine.ui;

import androidx.lifecycle.Observer;

import com.selbedex.crabapple.mine.activity.SignInActivity;

public final class SignInTaskObserver implements Observer {
    public final SignInActivity activity;

    public SignInTaskObserver(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        // Unboxing throws NullPointerException on a null value. A false value leaves the task
        // status untouched.
        final boolean value = (Boolean) t;
        if (value) {
            activity.getViewModel().updateSingleTaskStatus("sign_in", true);
        }
    }
}
