/*
 * Confirm action for deleting a single address: it closes the dialog it is given and then asks the
 * view model to delete the one address carried by the stored callback.
 */
package app.mine.ui;

import app.mine.ui2.AddressAdapter;

import com.selbedex.crabapple.mine.activity.AddressListActivity;

import kotlin.jvm.functions.Function1;
import app.ui2.BaseDialog;
import app.ui2.CommonDialog;

import kotlin.jvm.internal.Lambda;
public final class DeleteConfirmDismissAction extends Lambda implements Function1 {

    public final AddressListActivity activity;
    public final AddressAdapter.AddressAction callback;

    public DeleteConfirmDismissAction(AddressListActivity activity, AddressAdapter.AddressAction callback) {
        super(1);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a CommonDialog; any other type fails this cast.
        BaseDialog it = (CommonDialog) p1;
        it.dismiss();
        // The callback must be a DeleteAction, or this cast throws. The single id goes into a
        // one-element list, so single deletes and bulk deletes share one deleteAddress path.
        activity.getViewModel().deleteAddress(kotlin.collections.CollectionsKt.listOf(((AddressAdapter.AddressAction.DeleteAction) callback).address.getId()));
        return kotlin.Unit.INSTANCE;
    }

}
