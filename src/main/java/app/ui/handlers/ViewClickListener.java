/*
 * Shared click listener chosen by type. Type 0 opens the calendar picker for the oxygen screen,
 * type 1 stops a countdown and routes to home, and type 2 closes the order list. Any other type
 * runs a Function0 target. Each target must be of the class its type casts to, or the click throws
 * ClassCastException.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selbedex.crabapple.iot.activity.OxygenActivity;
import app.calendar.CalendarIntentsKt;
import com.selbedex.crabapple.iot.viewmodel.OxygenViewModel;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep3Fragment;
import com.selbedex.crabapple.shop.activity.OrderListActivity;
import com.selbedex.crabapple.view.AnalysisCardView;
import com.therouter.router.Navigator;

import com.therouter.router.interceptor.AutowiredParser;
import com.therouter.TheRouter;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.LinkedList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
   public final int type;
   public final Object target;

   public ViewClickListener(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0: {
            OxygenActivity activity = (OxygenActivity) this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The activity's imei, deviceType and deviceModel, the currently selected date and the
            // fixed data kind "bloodOxygen" are packed into the calendar intent, in that order.
            String deviceId = activity.imei;
            String deviceName = activity.deviceType;
            String userId = activity.deviceModel;
            OxygenViewModel viewModel = activity.viewModel;
            if (viewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }
            Intent intent = CalendarIntentsKt.createCalendarIntent(activity, deviceId, deviceName, userId, viewModel.getSelectedDate(), "bloodOxygen");
            // Launched through resultLauncher, so the picked date comes back as an activity result
            // to the activity.
            activity.resultLauncher.launch(intent);
            return;
         }
         case 1: {
            ForgetPasswordStep3Fragment fragment = (ForgetPasswordStep3Fragment) this.target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The countdown subscription is disposed before navigating away so it stops emitting;
            // a null subscription is skipped.
            Disposable disposable = fragment.countdownDisposable;
            if (disposable != null) {
               disposable.dispose();
            }
            // Routes to the /home path through TheRouter, using the fragment as the navigation
            // source.
            Navigator builder = new Navigator("/home");
            builder.navigation(fragment);
            return;
         }
         case 2: {
            Activity activity = (OrderListActivity) this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
            return;
         }
         default: {
            Function0 callback = (Function0) this.target;
            Intrinsics.checkNotNullParameter(callback, "$it");
            // The default branch only runs the supplied function, so the click's effect is
            // whatever that Function0 does.
            callback.invoke();
            return;
         }
      }
   }
}
