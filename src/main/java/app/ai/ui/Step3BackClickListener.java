/*
 * One listener class serves two screens. It picks its behaviour from the kind given at
 * construction and casts target to the type that kind expects. Every kind other than 1 falls into
 * the forget-password branch. A kind that does not match its target therefore throws
 * ClassCastException on click.
 */
package app.ai.ui;

import android.app.Activity;
import android.view.View;

import com.selbedex.crabapple.iot.activity.OxygenActivity;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep3Fragment;
import com.therouter.router.Navigator;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Click actions selected by kind. 1 opens the blood-oxygen education page from OxygenActivity; 2
 * leaves the third forget-password step, stopping its countdown first.
 */
public final class Step3BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public Step3BackClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                OxygenActivity activity = (OxygenActivity) this.target;
                Navigator routeBuilder = new Navigator("/education/detail");
                // The extra is put on the navigator before navigation, so it travels with the
                // route.
                routeBuilder.getExtras().putString("education_type", "blood_oxygen");
                routeBuilder.navigation(activity);
                return;
            }
            default: {
                ForgetPasswordStep3Fragment fragment = (ForgetPasswordStep3Fragment) this.target;
                // The countdown is disposed before finishing so it stops emitting to a fragment
                // that is going away. A null disposable means there is nothing to stop.
                Disposable disposable = fragment.countdownDisposable;
                if (disposable != null) {
                    disposable.dispose();
                }
                // getActivity is null when the fragment is not attached. In that case the click
                // only stops the countdown.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
        }
    }
}
