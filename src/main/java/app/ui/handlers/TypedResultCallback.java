/*
 * Shared callback whose type picks the activity-result behaviour. Type 0 applies a date returned
 * by the calendar picker to the oxygen screen. Other types take an InvisibleFragment target and
 * only check that it is non-null. As an RxJava Consumer, it forwards each emitted value to
 * WatchSdkManager.notifyResult together with the target.
 */
package app.ui.handlers;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selbedex.crabapple.databinding.ActivityOxygenBinding;
import com.selbedex.crabapple.iot.activity.OxygenActivity;
import com.selbedex.crabapple.iot.viewmodel.OxygenViewModel;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.permissionx.guolindev.request.InvisibleFragment;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TypedResultCallback implements ActivityResultCallback, Consumer {
   public final int type;
   public final Object target;

   public TypedResultCallback(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void accept(Object result) {
      // Ignores type. The target is cast to Function1, so this path needs an instance built with a
      // function target or it throws ClassCastException.
      WatchSdkManager.notifyResult((Function1) this.target, result);
   }

   @Override
   public final void onActivityResult(Object o) {
      switch (this.type) {
         case 0: {
            OxygenActivity activity = (OxygenActivity) this.target;
            ActivityResult result = (ActivityResult) o;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Only RESULT_OK (-1) is applied. The date string goes both to the view model and to
            // the date strip, so the selection and the highlighted day match. A cancelled picker
            // or a missing extra changes nothing.
            if (result.getResultCode() == -1) {
               Intent data = result.getData();
               if (data != null) {
                  String selectedDate = data.getStringExtra("extra_selected_date");
                  if (selectedDate != null) {
                     OxygenViewModel viewModel = activity.viewModel;
                     if (viewModel == null) {
                        // viewModel must already be initialised; otherwise this throws before the
                        // strip is updated.
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                     }
                     viewModel.selectDate(selectedDate);
                     ((ActivityOxygenBinding) activity.getBinding()).hsvDatePicker.selectDate(selectedDate);
                  }
               }
            }
            return;
         }
         default: {
            InvisibleFragment fragment = (InvisibleFragment) this.target;
            ActivityResult result = (ActivityResult) o;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // (The R8-merged PermissionX result hand-off, fragment.postForResult, is private to the library.)
            return;
         }
      }
   }
}
