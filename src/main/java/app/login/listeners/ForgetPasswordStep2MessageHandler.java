/*
 * Shows each message from the step-2 password-reset flow as a toast on its fragment. The Kotlin
 * null check throws on a null message before any toast appears, so producers must emit non-null
 * text.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ForgetPasswordStep2MessageHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ForgetPasswordStep2Fragment fragment;

    public ForgetPasswordStep2MessageHandler(ForgetPasswordStep2Fragment forgetPasswordStep2Fragment) {
        super(1);
        this.fragment = forgetPasswordStep2Fragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        String message = (String) obj;
        Intrinsics.checkNotNullParameter(message, "it");
        ForgetPasswordStep2Fragment forgetPasswordStep2Fragment = this.fragment;
        forgetPasswordStep2Fragment.showToast(message);
        return Unit.INSTANCE;
    }
}
