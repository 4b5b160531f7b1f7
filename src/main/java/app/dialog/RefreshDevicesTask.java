/*
 * Runnable posted by DeviceSwitchPageListener on each page selection. It hands the dialog's device
 * list to the adapter and redraws every item, whatever page was selected.
 */
package app.dialog;

import com.selbedex.crabapple.api.WearableDeviceDTO;

import java.util.List;

import app.ui3.DeviceSwitchAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshDevicesTask implements Runnable {
    public final DeviceSwitchDialog dialog;


    public RefreshDevicesTask(DeviceSwitchDialog dialog,int position){
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        final DeviceSwitchDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        final DeviceSwitchAdapter adapter = dialog.adapter;
        // Throws if the dialog's onCreate has not yet created the adapter.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        final List<WearableDeviceDTO> list = dialog.devices;
        Intrinsics.checkNotNullParameter(list, "list");
        adapter.devices = list;
        // notifyDataSetChanged rebinds all cards, not just the selected one.
        adapter.notifyDataSetChanged();
    }
}
