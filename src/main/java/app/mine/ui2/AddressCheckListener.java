/*
 * Reacts to a check box change on an address row by copying the new state into the Address and
 * reporting a SelectAction with the row position. In selectMode 2 a newly checked row first clears
 * every address in the adapter and the whole list is redrawn; otherwise only that row is redrawn.
 * Unlike AddressCheckClickConsumer it has no edit branch for mode 0 and does not set the box,
 * because the box already holds the new state.
 */
package app.mine.ui2;


import kotlin.jvm.internal.Intrinsics;
import android.widget.CompoundButton;

import com.selbedex.crabapple.mine.model.Address;


public final class AddressCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AddressAdapter adapter;
    public final Address address;
    public final int position;

    public AddressCheckListener(final AddressAdapter adapter, final Address address, final int i) {
        this.adapter = adapter;
        this.address = address;
        this.position = i;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final AddressAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        final Address address = this.address;
        Intrinsics.checkNotNullParameter(address, "$address");
        // Single-select mode: clear other selections before selecting this one
        if(adapter.selectMode == 2 && b) {
            for(final Address item : (java.util.List<Address>) (java.util.List) adapter.getData()) {
                item.setSelected(false);
            }
        }
        address.setSelected(b);
        final AddressAdapter.AddressAction.SelectAction action = new AddressAdapter.AddressAction.SelectAction(address, b,
                this.position);
        adapter.actionListener.invoke(action);
        if(adapter.selectMode == 2) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter.notifyItemChanged(this.position);
    }
}
