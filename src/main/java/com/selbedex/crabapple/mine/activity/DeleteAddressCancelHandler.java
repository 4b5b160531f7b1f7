/*
 * Dialog-button handler for a cancelled address delete. It closes the given CommonDialog and calls
 * removeOpenItem on the activity's swipe helper for the stored row position. It makes no delete
 * call.
 */
package com.selbedex.crabapple.mine.activity;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.mine.model.Address;

import kotlin.jvm.functions.Function1;
import app.ui2.CommonDialog;


import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.ui.SwipeDeleteCallback;

public final class DeleteAddressCancelHandler extends Lambda implements Function1 {
    public final AddressListActivity activity;
    public final int position;

    @Override
    public final Object invoke(Object o) {
        CommonDialog it = (CommonDialog) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // The dialog is dismissed first, so it closes even if the swipe helper is missing and the
        // method then throws.
        it.dismiss();
        SwipeDeleteCallback<Address> swipeDeleteCallback = this.activity.swipeDeleteHelper;
        // A null swipeDeleteHelper ends in throw null after Intrinsics.o is called with its name.
        if (swipeDeleteCallback != null) {
            swipeDeleteCallback.removeOpenItem(this.position);
            return Unit.INSTANCE;
        }
        // This throws UninitializedPropertyAccessException naming swipeDeleteHelper, so the throw
        // null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("swipeDeleteHelper");
        throw null;
    }

    public DeleteAddressCancelHandler(AddressListActivity addressListActivity, int position) {
        super(1);
        this.activity = addressListActivity;
        this.position = position;
    }
}
