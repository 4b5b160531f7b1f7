/*
 * Reacts to a boolean signal on the personal-info screen. Only TRUE starts binding; false or null
 * does nothing.
 */
package app.ui.handlers;

import com.selbedex.crabapple.iot.activity.PersonalInfoActivity;

import app.devicesync.HealthSyncManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonalInfoBindHandler extends Lambda implements Function1 {
   public final PersonalInfoActivity activity;

   public PersonalInfoBindHandler(PersonalInfoActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object p1) {
      if (Intrinsics.areEqual((Boolean) p1, Boolean.TRUE)) {
         PersonalInfoActivity activity = this.activity;
         Integer deviceType = activity.deviceType;
         // For devices of type 3, the activity's device parameters are first pushed through the
         // HealthSyncManager singleton, and then bindDevice runs. Other types go straight to
         // binding.
         if (deviceType != null && deviceType.intValue() == 3) {
            HealthSyncManager.Companion.getInstance().syncDeviceParameters(activity.deviceParams);
         }

         activity.getViewModel().bindDevice();
      }

      return Unit.INSTANCE;
   }
}
