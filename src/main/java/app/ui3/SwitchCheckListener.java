/*
 * Copies a switch toggle into the bound item's checked flag and only then notifies the adapter's
 * listener, so the listener already sees the updated item. BraceletAdapter detaches this listener
 * while it sets the switch during a bind.
 */
package app.ui3;

import android.widget.CompoundButton;

import com.selbedex.crabapple.iot.fragment.BraceletSettingItem;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final BraceletSettingItem item;

    public final BraceletAdapter adapter;

    public SwitchCheckListener(BraceletAdapter adapter, BraceletSettingItem item) {
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        item.setChecked(isChecked);
        adapter.listener.onSwitchChange(item, isChecked);
    }
}
