/*
 * Click handler shared by three screens, selected by an action code. The target is stored as
 * View.OnCreateContextMenuListener, a type the activity, dialog and fragment all share, and is
 * cast back on click. Action 0 opens the HRV education page, action 1 reports the device chosen in
 * DeviceSwitchDialog and closes the dialog, and any other code goes back from
 * ForgetPasswordStep1Fragment.
 */
package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.therouter.router.Navigator;
import app.dialog.DeviceSwitchDialog;
import app.ui3.DeviceSwitchAdapter;
import com.selbedex.crabapple.api.WearableDeviceDTO;
import com.selbedex.crabapple.iot.activity.HRVActivity;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;
import com.therouter.TheRouter;
import kotlin.jvm.internal.Intrinsics;
import com.therouter.router.interceptor.AutowiredParser;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.LinkedList;
import java.util.List;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final View.OnCreateContextMenuListener target;

    /**
     * Unlike HeartRateDialogClickListener, the target comes first here and the action code second.
     */
    public MultiActionClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int action) {
        this.action = action;
        this.target = onCreateContextMenuListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.target;
        switch (i) {
            case 0:
                HRVActivity hRVActivity = (HRVActivity) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(hRVActivity, "this$0");
                LinkedList<AutowiredParser> linkedList = TheRouter.getParserList();
                Navigator routeBuilder = new Navigator("/education/detail");
                routeBuilder.getExtras().putString("education_type", "hrv");
                // Request code 2 and no callback, with education_type set to "hrv".
                routeBuilder.navigation(hRVActivity, 2, null);
                return;
            case 1:
                DeviceSwitchDialog deviceSwitchDialog = (DeviceSwitchDialog) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(deviceSwitchDialog, "this$0");
                // vpDevices and adapter must both be set up before the button is clicked; if
                // either is missing, the uninitialized-property exception is thrown.
                ViewPager2 viewPager2 = deviceSwitchDialog.vpDevices;
                if (viewPager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vpDevices");
                    throw null;
                }
                int currentItem = viewPager2.getCurrentItem();
                DeviceSwitchAdapter deviceSwitchAdapter = deviceSwitchDialog.adapter;
                if (deviceSwitchAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The page index is checked against the adapter's devices, so an empty adapter or
                // an out-of-range page yields null and no callback.
                WearableDeviceDTO wearableDeviceDTO = (currentItem < 0 || currentItem >= deviceSwitchAdapter.devices.size()) ? null : deviceSwitchAdapter.devices.get(currentItem);
                if (wearableDeviceDTO != null) {
                    String imei = wearableDeviceDTO.getImei();
                    List<WearableDeviceDTO> list = deviceSwitchDialog.devices;
                    // The initial device is taken from the dialog's own devices list at
                    // initialPage; if that index is out of range, the comparison is made against
                    // null, so only a device with a null IMEI counts as unchanged.
                    WearableDeviceDTO initialDevice = CollectionsKt.elementAtOrNull(list, deviceSwitchDialog.initialPage);
                    // Only report a selection that differs from the initially shown device
                    if (!Intrinsics.areEqual(imei, initialDevice != null ? initialDevice.getImei() : null)) {
                        Function1 onDeviceSelected = deviceSwitchDialog.onDeviceSelected;
                        if (onDeviceSelected != null) {
                            onDeviceSelected.invoke(wearableDeviceDTO);
                        }
                    }
                }
                // The dialog closes whether or not a change was reported.
                deviceSwitchDialog.dismiss();
                return;
            default:
                Fragment forgetPasswordStep1Fragment = (ForgetPasswordStep1Fragment) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(forgetPasswordStep1Fragment, "this$0");
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                forgetPasswordStep1Fragment.requireActivity().onBackPressed();
                return;
        }
    }
}
