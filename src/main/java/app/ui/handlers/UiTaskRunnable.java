package app.ui.handlers;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.ActivityAddBluetoothDeviceBinding;
import com.selbedex.crabapple.iot.activity.AddBluetoothDeviceActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

/**
 * Work posted to the main thread. Type 0 expects an AddBluetoothDeviceActivity as target, and any
 * other type a SideSheetBehavior.b_2.
 */
public final class UiTaskRunnable implements Runnable {
   public final int type;
   public final Object target;

   public UiTaskRunnable(int i, Object obj) {
      this.type = i;
      this.target = obj;
   }

   @Override
   public final void run() {
      switch (this.type) {
         case 0: {
            AddBluetoothDeviceActivity activity = (AddBluetoothDeviceActivity) this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            ((ActivityAddBluetoothDeviceBinding) activity.getBinding()).radarScanView.stopAnimation();
            activity.deviceAdapter.getData().size();
            // The finished-scan UI is applied only while scanState is 0. Setting it to 5 means a
            // second run of this task only stops the animation.
            if (activity.scanState == 0) {
               activity.stopScanning();
               ((ActivityAddBluetoothDeviceBinding) activity.getBinding()).ivScanStatus.setImageResource(R.drawable.refresh_icon);
               activity.scanState = 5;
               ((ActivityAddBluetoothDeviceBinding) activity.getBinding()).tvScanFooter.setText("扫描完成，点击右上角重新扫描");
               ((ActivityAddBluetoothDeviceBinding) activity.getBinding()).pbScanFooter.setVisibility(8);
            }
            return;
         }
         default: {
            SideSheetBehavior.b_2 tracker = (SideSheetBehavior.b_2) this.target;
            tracker.b = false;
            SideSheetBehavior behavior = tracker.this$0;
            r0.c_2 dragHelper = behavior.i;
            // The r0.c_2 check comes first. behavior.s runs only when that is null or g() is
            // false, and h equals 2.
            if (dragHelper != null && dragHelper.g()) {
               tracker.a(tracker.a);
            } else if (behavior.h == 2) {
               behavior.s(tracker.a);
            }
            return;
         }
      }
   }
}
