package app.ui.handlers;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.ActivityAddBluetoothDeviceBinding;
import com.selbedex.crabapple.iot.activity.AddBluetoothDeviceActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

/**
 * Work posted to the main thread. Type 0 expects an AddBluetoothDeviceActivity as target; other
 * types do nothing.
 */
public final class UiTaskRunnable implements Runnable {
   public final int type;
   public final Object target;

   public UiTaskRunnable(int type, Object target) {
      this.type = type;
      this.target = target;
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
            // (An R8-merged body of Material's SideSheetBehavior settle runnable, which reads that
            // class's private drag helper and state, is not kept; the library runs its own copy.)
            return;
         }
      }
   }
}
