/*
 * Handles a click event on an address row. In selectMode 0 it asks the adapter's listener to edit
 * the address. In any other mode it flips the row's check box, updates the address's selected flag
 * and reports a SelectAction with the row position. In selectMode 2, when the row becomes
 * selected, it first clears every address in the adapter so the new one is the only selected
 * address, then redraws the whole list instead of one row.
 */
package app.mine.ui2;


import kotlin.jvm.internal.Intrinsics;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.mine.model.Address;

import io.reactivex.rxjava3.functions.Consumer;


import kotlin.Unit;
public final class AddressCheckClickConsumer<T> implements Consumer {
    public final AddressAdapter adapter;
    public final Address address;
    public final CheckBox checkBox;
    public final Object layout;
    public final int position;

    public AddressCheckClickConsumer(final ConstraintLayout constraintLayout,
                                     final AddressAdapter addressAdapter,
                                     final Address address,
                                     final CheckBox checkBox, final int i) {
        this.layout = constraintLayout;
        this.adapter = addressAdapter;
        this.address = address;
        this.checkBox = checkBox;
        this.position = i;
    }

    @Override
    public final void accept(final Object o) {
        Intrinsics.checkNotNullParameter((Unit) o, "it");
        final ConstraintLayout layout = (ConstraintLayout) this.layout;
        final AddressAdapter adapter = this.adapter;
        final Address address = this.address;
        final CheckBox checkBox = this.checkBox;
        // Mode 0: clicking the row edits the address instead of selecting it
        if(adapter.selectMode == 0) {
            adapter.actionListener.invoke(new AddressAdapter.AddressAction.EditAction(address));
            return;
        }
        // The new state is the opposite of the box's current state. For example, in mode 2 an
        // unchecked box gives true, so all other addresses are cleared first, while a checked box
        // gives false and leaves them as they are.
        final boolean b = !checkBox.isChecked();
        if(adapter.selectMode == 2 && b) {
            for(final Address item : (java.util.List<Address>) (java.util.List) adapter.getData()) {
                item.setSelected(false);
            }
        }
        address.setSelected(b);
        checkBox.setChecked(b);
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
