package com.selbedex.crabapple.mine.activity;

import com.selbedex.crabapple.mine.model.Address;

import de.l_2;

import app.ui2.CommonDialog;

import intrinsics.n_2;
import intrinsics.o_2;

import app.cast.s_2;

import app.ui.SwipeDeleteCallback;

/**
 * Cancel keeps the address but still calls removeOpenItem for the swiped position, the same as
 * confirm.
 */
public final class DeleteAddressCancelHandler extends o_2 implements l_2 {
    public final AddressListActivity $this_run;
    public final int $position;

    @Override
    public final Object invoke(Object o) {
        CommonDialog it = (CommonDialog) o;
        n_2.g(it, "it");
        it.dismiss();
        SwipeDeleteCallback<Address> swipeDeleteCallback = this.$this_run.swipeDeleteHelper;
        // A null swipeDeleteHelper ends in throw null after n_2.o is called with its name.
        if (swipeDeleteCallback != null) {
            swipeDeleteCallback.removeOpenItem(this.$position);
            return s_2.a;
        }
        n_2.o("swipeDeleteHelper");
        throw null;
    }

    public DeleteAddressCancelHandler(AddressListActivity addressListActivity, int i) {
        super(1);
        this.$this_run = addressListActivity;
        this.$position = i;
    }
}
