/*
 * Shared click listener whose type picks the action. Type 0 closes the HRV activity given as
 * target, and any other type dismisses the DeviceSwitchDialog given as target. The target has to
 * match its type, because it is cast accordingly and a mismatch throws ClassCastException.
 */
package app.ui.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.selbedex.crabapple.iot.activity.HRVActivity;
import app.dialog.DeviceSwitchDialog;

import kotlin.jvm.internal.Intrinsics;

public final class HrvClickListener implements View.OnClickListener {
   public final int type;
   public final Object target;

   public HrvClickListener(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0: {
            Activity activity = (HRVActivity) this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
            return;
         }
         default: {
            Dialog dialog = (DeviceSwitchDialog) this.target;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            dialog.dismiss();
            return;
         }
      }
   }
}
