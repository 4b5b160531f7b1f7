/*
 * Handles a click on an address's image by sending an EditAction for the captured address to the
 * adapter's listener, whatever the adapter's selectMode.
 */
package app.mine.ui2;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;

import com.selbedex.crabapple.mine.model.Address;

import io.reactivex.rxjava3.functions.Consumer;


import kotlin.Unit;
public final class AddressEventConsumer<T> implements Consumer {
    public final Object view;
    public final AddressAdapter adapter;
    public final Address address;

    public AddressEventConsumer(ImageView imageView, AddressAdapter addressAdapter, Address address) {
        this.view = imageView;
        this.adapter = addressAdapter;
        this.address = address;
    }

    @Override
    public final void accept(final Object o) {
        // Each click event yields one EditAction; the Unit value carries no data.
        Intrinsics.checkNotNullParameter((Unit) o, "it");
        final View view = (View) this.view;
        this.adapter.actionListener.invoke(new AddressAdapter.AddressAction.EditAction(this.address));
    }
}
