/*
 * Receives the result of the date picker launched from the HRV screen. It applies the picked date
 * to both the view model and the horizontal date strip, so the data shown and the highlighted day
 * stay in step.
 */
package app.ui.handlers;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selbedex.crabapple.iot.activity.HRVActivity;
import com.selbedex.crabapple.iot.viewmodel.HrvViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class HrvResultHandler implements ActivityResultCallback {
   public final HRVActivity activity;

   public HrvResultHandler(HRVActivity hrvActivity) {
      this.activity = hrvActivity;
   }

   @Override
   public final void onActivityResult(Object result) {
      ActivityResult activityResult = (ActivityResult) result;
      HRVActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // Only RESULT_OK (-1) is handled. A cancelled picker, a missing intent or a missing
      // extra_selected_date leaves the current date as it is.
      if (activityResult.getResultCode() == -1) {
         Intent data = activityResult.getData();
         if (data != null) {
            String selectedDate = data.getStringExtra("extra_selected_date");
            if (selectedDate != null) {
               HrvViewModel viewModel = activity.viewModel;
               if (viewModel == null) {
                  // viewModel must already be initialised; otherwise this throws before the date
                  // strip is updated.
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }

               viewModel.selectDate(selectedDate);
               activity.getBinding().hsvDatePicker.selectDate(selectedDate);
            }
         }
      }
   }
}
