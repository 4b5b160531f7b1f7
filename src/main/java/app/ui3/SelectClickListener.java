/*
 * Forwards a click on a bracelet row's select area to the adapter's listener, passing the clicked
 * view as the anchor.
 */
package app.ui3;

import android.view.View;

import com.selbedex.crabapple.iot.fragment.BraceletSettingItem;

public final class SelectClickListener implements View.OnClickListener {

    public final BraceletAdapter adapter;
    public final BraceletSettingItem item;

    public SelectClickListener(BraceletAdapter adapter, BraceletSettingItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onSelectClick(item, view);
    }
}
