/*
 * Handles scan callbacks for the add-Bluetooth-device screen. Each result must pass a permission
 * check and a device-name filter, and only then is it added to the activity's scan adapter, once
 * per address. After each addition the list is re-sorted by signal strength with RssiComparator.
 * When the scan completes, the follow-up work is posted to the UI thread as a UiTaskRunnable of
 * type 0.
 */
package app.ui.handlers;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.selbedex.crabapple.iot.activity.AddBluetoothDeviceActivity;
import com.selbedex.crabapple.iot.model.BluetoothScanItem;
import app.ui3.BluetoothScanAdapter;
import device.sync.DeviceSyncCallback;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;

public final class BluetoothDeviceSyncCallback implements DeviceSyncCallback {
   public final AddBluetoothDeviceActivity activity;

   public BluetoothDeviceSyncCallback(AddBluetoothDeviceActivity addBluetoothDeviceActivity) {
      this.activity = addBluetoothDeviceActivity;
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onSyncResult(int rssi, String name, String address) {
      Intrinsics.checkNotNullParameter(address, "address");
      AddBluetoothDeviceActivity activity = this.activity;
      // From API 31 on, reading device names needs the BLUETOOTH_CONNECT grant (0 is
      // PERMISSION_GRANTED), and without it the result is dropped silently. Below 31 no runtime
      // check is made.
      if (Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") == 0) {
         // A null name becomes empty, so the isEmpty test below rejects it.
         if (name == null) {
            name = "";
         }
         // Only devices whose name matches a supported model are listed.
         if (!TextUtils.isEmpty(name) && (kotlin.text.StringsKt.startsWith(name, "BM02", false) || kotlin.text.StringsKt.startsWith(name, "W02", false)
               || kotlin.text.StringsKt.startsWith(name, "XL10", false) || kotlin.text.StringsKt.contains(name, "AIZO", true))) {
            BluetoothScanAdapter adapter = activity.deviceAdapter;
            // Linear search by address: existing stays null when no item matches. A device
            // reported twice is added only once, and later RSSI readings for it are not applied.
            Iterator iterator = ((Iterable) adapter.getData()).iterator();
            Object existing;
            do {
               if (!iterator.hasNext()) {
                  existing = null;
                  break;
               }
               existing = iterator.next();
            } while (!Intrinsics.areEqual(((BluetoothScanItem) existing).getAddress(), address));
            if ((BluetoothScanItem) existing == null) {
               BluetoothScanItem item = new BluetoothScanItem(name, address, rssi);
               adapter.getData().add(item);
               adapter.notifyItemInserted(adapter.getData().size() + 0);
               if (adapter.getData().size() == 1) {
                  adapter.notifyDataSetChanged();
               }
               adapter.getData().size();
               // The adapter list is replaced by a sorted copy after every insertion, so items at
               // -70 and -50 end up ordered -50, -70.
               adapter.setList(CollectionsKt.toMutableList((Collection) CollectionsKt.sortedWith((Iterable) adapter.getData(), new RssiComparator<>())));
            }
         }
      }
   }

   @Override
   public final void onSyncComplete() {
      Activity activity = this.activity;
      // Views are only touched from the posted runnable. It stops the radar animation and, if
      // scanState is still 0, ends the scan and switches to the finished footer.
      activity.runOnUiThread(new UiTaskRunnable(0, activity));
   }
}
