/*
 * Click listener shared by three uses, with kind choosing how target is read. Kinds 0 and 1 finish
 * the oxygen or scan activity; any other kind runs target as a Kotlin Function0.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import com.selbedex.crabapple.iot.activity.OxygenActivity;
import com.selbedex.crabapple.scan.ScanActivity;
import com.selbedex.crabapple.view.AnalysisCardView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public MultiClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0: {
            Activity activity = (OxygenActivity) target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
            return;
         }
         case 1: {
            Activity activity = (ScanActivity) target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
            return;
         }
         default: {
            // The default branch lets any no-argument action serve as a click handler. A target
            // that is not a Function0 fails the cast, and a null one fails the Kotlin check.
            Function0 action = (Function0) target;
            Intrinsics.checkNotNullParameter(action, "$it");
            action.invoke();
            return;
         }
      }
   }
}
