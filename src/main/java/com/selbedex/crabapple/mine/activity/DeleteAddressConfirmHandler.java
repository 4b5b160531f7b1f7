/*
 * Dialog-button handler for a confirmed address delete. It closes the CommonDialog, asks the
 * activity's view model to delete this address by id, and then calls removeOpenItem on the swipe
 * helper for the row's position.
 */
package com.selbedex.crabapple.mine.activity;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.mine.model.Address;

import kotlin.jvm.functions.Function1;
import app.ui2.CommonDialog;


import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.ui.SwipeDeleteCallback;

public final class DeleteAddressConfirmHandler extends Lambda implements Function1 {
    public final AddressListActivity activity;
    public final Address address;
    public final int position;

    @Override
    public final Object invoke(Object o) {
        CommonDialog it = (CommonDialog) o;
        Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
        // The view model takes a list of ids, so a one-element list targets just this address. The
        // request goes out before the swipe-helper check, so it is still sent if that check then
        // throws.
        this.activity.getViewModel().deleteAddress(kotlin.collections.CollectionsKt.listOf(this.address.getId()));
        SwipeDeleteCallback<Address> swipeDeleteCallback = this.activity.swipeDeleteHelper;
        // swipeDeleteHelper must be set before confirm. If it is null, Intrinsics.o gets its name and the
        // method ends in throw null.
        if (swipeDeleteCallback != null) {
            swipeDeleteCallback.removeOpenItem(this.position);
            return Unit.INSTANCE;
        }
        // This throws UninitializedPropertyAccessException naming swipeDeleteHelper, so the throw
        // null below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("swipeDeleteHelper");
        throw null;
    }

    public DeleteAddressConfirmHandler(AddressListActivity addressListActivity, Address address, int position) {
        super(1);
        this.activity = addressListActivity;
        this.address = address;
        this.position = position;
    }
}
