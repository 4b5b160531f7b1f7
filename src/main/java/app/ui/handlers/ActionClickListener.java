/*
 * One click listener serves two screens: kind picks the action and target holds the object it acts
 * on. Each kind must be paired with a target of the type it casts to, or the click throws
 * ClassCastException.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import com.selbedex.crabapple.iot.activity.NotificationTestActivity;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ActionClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0: {
            Activity activity = (NotificationTestActivity) target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
            return;
         }
         case 1: {
            ForgetPasswordStep2Fragment fragment = (ForgetPasswordStep2Fragment) target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The verify-code flag is set to false before the fragment is popped off the back
            // stack. Any kind other than 0 or 1 falls to the default branch and does nothing.
            fragment.getForgetPasswordViewModel().isVerifyCodeCorrect().setValue(Boolean.FALSE);
            fragment.getParentFragmentManager().popBackStack();
            return;
         }
         default:
            // (An R8-merged call into a Material text field end-icon delegate is not kept.)
            return;
      }
   }
}
