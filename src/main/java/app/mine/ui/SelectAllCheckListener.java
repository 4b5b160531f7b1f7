/*
 * Check-change listener that passes the new checked state of a select-all box to the view model's
 * toggleSelectAll.
 */
package app.mine.ui;

import android.widget.CompoundButton;

import com.selbedex.crabapple.mine.activity.AddressListActivity;

public final class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AddressListActivity activity;

    public SelectAllCheckListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.getViewModel().toggleSelectAll(isChecked);
    }
}
