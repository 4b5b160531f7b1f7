package com.selbedex.crabapple.mine.activity;

import com.selbedex.crabapple.mine.model.Address;

import de.l_2;

import app.ui2.CommonDialog;

import intrinsics.n_2;
import intrinsics.o_2;

import app.cast.s_2;

import app.ui.SwipeDeleteCallback;

/**
 * On confirm: dismiss the dialog, delete this one address by id, then call removeOpenItem for the
 * swiped position.
 */
public final class DeleteAddressConfirmHandler extends o_2 implements l_2 {
    public final AddressListActivity $this_run;
    public final Address $address;
    public final int $position;

    @Override
    public final Object invoke(Object o) {
        CommonDialog it = (CommonDialog) o;
        n_2.g(it, "it");
        it.dismiss();
        int i = AddressListActivity.DEFAULT_VALUE;
        this.$this_run.getViewModel().deleteAddress(qd.o_2.e(this.$address.getId()));
        SwipeDeleteCallback<Address> swipeDeleteCallback = this.$this_run.swipeDeleteHelper;
        // swipeDeleteHelper must be set before confirm. If it is null, n_2.o gets its name and the
        // method ends in throw null.
        if (swipeDeleteCallback != null) {
            swipeDeleteCallback.removeOpenItem(this.$position);
            return s_2.a;
        }
        n_2.o("swipeDeleteHelper");
        throw null;
    }

    public DeleteAddressConfirmHandler(AddressListActivity addressListActivity, Address address, int i) {
        super(1);
        this.$this_run = addressListActivity;
        this.$address = address;
        this.$position = i;
    }
}
