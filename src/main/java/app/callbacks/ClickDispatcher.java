/*
 * Handles clicks for three fragments, chosen by kind. Kind 0 closes the note fragment's popup, and
 * kind 1 shows the device IMEI in a popup anchored to its icon. Any other kind refreshes the
 * health home step time. The fragment passed in must match its kind, since each branch casts it.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import app.ui.ViewUtils;
import app.ui2.MenuPopup;
import com.selbedex.crabapple.ai.fragment.AiNoteFragment;
import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentDeviceDetailBinding;
import com.selbedex.crabapple.iot.fragment.DeviceDetailFragment;
import com.selbedex.crabapple.iot.fragment.HealthHomeFragment;
import com.selbedex.crabapple.iot.model.Device;
import com.selbedex.crabapple.iot.model.DeviceDetailData;
import com.selbedex.crabapple.iot.model.HomePageData;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final BaseFragment fragment;

    public ClickDispatcher(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0:
                ((AiNoteFragment) baseFragment).dismissPopup();
                return;
            case 1: {
                DeviceDetailFragment deviceDetailFragment = (DeviceDetailFragment) baseFragment;
                deviceDetailFragment.viewMode = DeviceDetailFragment.ViewMode.IV_IMEI;
                MenuPopup popup = deviceDetailFragment.commonPopupMenu;
                // The shared menu is cleared first so it holds only the IMEI entry, with no items
                // left from an earlier use.
                popup.menuItems.clear();
                MenuPopup menu = deviceDetailFragment.commonPopupMenu;
                DeviceDetailData data = (DeviceDetailData) deviceDetailFragment.getViewModel().getDeviceData().getValue();
                Device device;
                String imei;
                if (data != null && (device = data.getDevice()) != null) {
                    imei = device.getImei();
                } else {
                    imei = null;
                }
                // With no device data the text becomes imei over the word null, since Java
                // concatenation renders a null String as "null".
                menu.addMenuItem(null, "imei\n" + imei);
                MenuPopup anchorMenu = deviceDetailFragment.commonPopupMenu;
                ImageView ivImei = ((FragmentDeviceDetailBinding) deviceDetailFragment.getBinding()).ivImei;
                // Offsets of -125dp and 10dp are converted to pixels for the current density
                // before MenuPopup.show uses them with the icon as anchor.
                anchorMenu.show(ivImei, ViewUtils.dpToPxInt(-125), ViewUtils.dpToPxInt(10));
                return;
            }
            default: {
                HealthHomeFragment healthHomeFragment = (HealthHomeFragment) baseFragment;
                HomePageData data = (HomePageData) healthHomeFragment.getViewModel().getHomePageData().getValue();
                // A missing home page value falls back to 0L, so formatDate still receives a
                // timestamp.
                healthHomeFragment.updateSteps(HealthHomeFragment.formatDate(data != null ? data.getLatestStepTimeMillis() : 0L));
                return;
            }
        }
    }
}
