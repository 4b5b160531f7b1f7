/*
 * Kotlin callback that shows the sign-in screen's loading indicator for true and hides it for
 * false.
 */
package app.mine.ui;

import com.selbedex.crabapple.mine.activity.SignInActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class SignInLoadingToggle extends Lambda implements Function1 {

    public final SignInActivity activity;

    public SignInLoadingToggle(SignInActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        Boolean isLoading = (Boolean) p1;
        // booleanValue() throws NullPointerException if the emitted Boolean is null.
        if (isLoading.booleanValue()) {
            activity.showLoading(null);
        } else {
            activity.hideLoading();
        }
        return Unit.INSTANCE;
    }
}
