/*
 * Page-change callback for DeviceSwitchDialog: each page selection posts a RefreshDevicesTask to
 * the dialog's pager.
 */
package app.dialog;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

    public final class DeviceSwitchPageListener extends ViewPager2.OnPageChangeCallback {
        public final DeviceSwitchDialog owner;

        public DeviceSwitchPageListener(DeviceSwitchDialog deviceSwitchDialog){
            this.owner = deviceSwitchDialog;
        }

        @Override
        public final void onPageSelected(final int position) {
            super.onPageSelected(position);
            final View vpDevices = owner.vpDevices;
            if (vpDevices != null) {
                // Posting runs the refresh in a later main-thread message, outside the pager's own
                // callback. If vpDevices is unset, this throws instead.
                vpDevices.post(new RefreshDevicesTask(owner, position));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("vpDevices");
                throw null;
            }
        }
    }
