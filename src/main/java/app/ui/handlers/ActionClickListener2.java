/*
 * Serves several screens with one click listener class. The case index fixed at construction picks
 * the action, and the owner is cast to the type that case expects. Case 0 finishes
 * NotificationPermissionActivity, case 1 sends a back press through MyTrafficPackageFragment's
 * activity, case 2 asks ForgetPasswordStep1Fragment's view model to fetch a math code, and any
 * other index does nothing.
 */
package app.ui.handlers;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.selbedex.crabapple.iot.activity.NotificationPermissionActivity;
import com.selbedex.crabapple.iot.fragment.MyTrafficPackageFragment;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it must match the owner's type, otherwise the cast there
     * throws ClassCastException.
     */
    public final int caseIndex;
    public final Object owner;

    public ActionClickListener2(int caseIndex, Object owner) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseIndex;
        Object owner = this.owner;
        switch (i) {
            case 0:
                NotificationPermissionActivity notificationPermissionActivity = (NotificationPermissionActivity) owner;
                Intrinsics.checkNotNullParameter(notificationPermissionActivity, "this$0");
                notificationPermissionActivity.finish();
                return;
            case 1:
                MyTrafficPackageFragment myTrafficPackageFragment = (MyTrafficPackageFragment) owner;
                Intrinsics.checkNotNullParameter(myTrafficPackageFragment, "this$0");
                // Goes through the OnBackPressedDispatcher so that registered back callbacks run
                // before the default back handling.
                myTrafficPackageFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                ForgetPasswordStep1Fragment forgetPasswordStep1Fragment = (ForgetPasswordStep1Fragment) owner;
                Intrinsics.checkNotNullParameter(forgetPasswordStep1Fragment, "this$0");
                // Delegates to the view model; this listener does nothing with any result.
                forgetPasswordStep1Fragment.getViewModel().fetchMathCode();
                return;
            default:
                // (An R8-merged body of Material's clear-text end-icon delegate, which reads that
                // class's private edit text, is not kept; the library runs its own copy.)
                return;
        }
    }
}
