/*
 * Handles the outcome of device binding on the personal-info screen. TRUE shows a success toast,
 * sets RESULT_OK (-1) and closes the activity so the caller receives the result. FALSE shows the
 * view model's current error message if one is set. Null, or FALSE with no message, changes
 * nothing.
 */
package app.ui.handlers;

import com.selbedex.crabapple.iot.activity.PersonalInfoActivity;

import app.ui.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class PersonalInfoResultHandler extends Lambda implements Function1 {
   public final PersonalInfoActivity activity;

   public PersonalInfoResultHandler(PersonalInfoActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object p1) {
      Boolean result = (Boolean) p1;
      boolean success = Intrinsics.areEqual(result, Boolean.TRUE);
      PersonalInfoActivity activity = this.activity;
      if (success) {
         ToastUtils.show2(ToastUtils.INSTANCE, "绑定成功");
         activity.setResult(-1);
         activity.finish();
      } else if (Intrinsics.areEqual(result, Boolean.FALSE)) {
         String message = activity.getViewModel().getErrorMessage().getValue();
         if (message != null) {
            ToastUtils.show2(ToastUtils.INSTANCE, message);
         }
      }

      return Unit.INSTANCE;
   }
}
