/*
 * Acts as a Kotlin function reference to AddressListActivity's handleAddressAction and dispatches
 * each address-list action through a chain of instanceof checks. Editing opens the edit route with
 * the address id. Deleting asks for confirmation in a CommonDialog. Selection depends on the
 * activity's mode: it either marks one address and hands it back through a route, or updates the
 * address's selected flag through the view model.
 */
package com.selbedex.crabapple.mine.activity;


import kotlin.jvm.internal.Intrinsics;
import android.os.BaseBundle;

import com.selbedex.crabapple.mine.model.Address;
import com.selbedex.crabapple.mine.viewmodel.AddressViewModel;

import app.mine.ui.DeleteConfirmDismissAction;
import app.mine.ui.DismissDialogAction;

import app.mine.ui2.AddressAdapter.AddressAction;

import app.ui2.CommonDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
public final class AddressActionHandler extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public AddressActionHandler(AddressListActivity addressListActivity) {
        // FunctionReferenceImpl stores the arity (1) and the bound activity receiver. The name and
        // signature strings identify the reference for equality and toString; they do not route
        // the call.
        super(1, addressListActivity, AddressListActivity.class, "handleAddressAction", "handleAddressAction(Lcom/selbedex/crabapple/mine/adapter/AddressListAdapter$AddressAction;)V", 0);
    }

    @Override
    public final Object invoke(Object p1) {
        // A null action is rejected here. The cast also fails at once, with ClassCastException,
        // for anything that is not an AddressAction.
        Intrinsics.checkNotNullParameter((AddressAction) p1, "p0");
        AddressListActivity addressListActivity = (AddressListActivity) this.receiver;
        addressListActivity.getClass();
        if (p1 instanceof AddressAction.EditAction) {
            // The edit screen gets an edit-mode flag and the id of the address to load, and
            // navigation starts from the activity context.
            com.therouter.router.Navigator navigator = new com.therouter.router.Navigator("/mine/address/edit");
            BaseBundle extras = navigator.getExtras();
            extras.putBoolean("isEditMode", true);
            AddressAction.EditAction editAction = (AddressAction.EditAction) p1;
            Address address = editAction.address;
            address.getId();
            extras.putInt("addressId", address.getId());
            navigator.navigation(addressListActivity);
        } else if (p1 instanceof AddressAction.DeleteAction) {
            // Nothing is deleted at this point. The right button's DeleteConfirmDismissAction
            // receives the activity and the action and handles the follow-up, while the left
            // button just dismisses the dialog.
            CommonDialog dialog = new CommonDialog(addressListActivity);
            dialog.title = "删除地址";
            dialog.content = "确定要删除该地址吗？";
            DeleteConfirmDismissAction deleteConfirmDismissAction = new DeleteConfirmDismissAction(addressListActivity, (AddressAction) p1);
            dialog.rightText = "确定";
            dialog.rightClickAction = deleteConfirmDismissAction;
            dialog.leftText = "取消";
            dialog.leftClickAction = DismissDialogAction.INSTANCE;
            dialog.show();
        } else if (p1 instanceof AddressAction.SetDefaultAction) {
            AddressViewModel viewModel = addressListActivity.getViewModel();
            AddressAction.SetDefaultAction setDefaultAction = (AddressAction.SetDefaultAction) p1;
            throw null;
        } else if (p1 instanceof AddressAction.CancelDefaultAction) {
            AddressViewModel viewModel2 = addressListActivity.getViewModel();
            AddressAction.CancelDefaultAction cancelDefaultAction = (AddressAction.CancelDefaultAction) p1;
            throw null;
        } else if (p1 instanceof AddressAction.TopAction) {
            AddressViewModel viewModel3 = addressListActivity.getViewModel();
            AddressAction.TopAction topAction = (AddressAction.TopAction) p1;
            throw null;
        } else if (p1 instanceof AddressAction.CancelTopAction) {
            AddressViewModel viewModel4 = addressListActivity.getViewModel();
            AddressAction.CancelTopAction cancelTopAction = (AddressAction.CancelTopAction) p1;
            throw null;
        } else if (p1 instanceof AddressAction.CopyAction) {
            AddressViewModel viewModel5 = addressListActivity.getViewModel();
            AddressAction.CopyAction copyAction = (AddressAction.CopyAction) p1;
            throw null;
        } else if (p1 instanceof AddressAction.SelectAction) {
            // When mode is 2, selection is exclusive. The activity's selectedPosition holds the
            // last tapped row, and -1 is treated as no earlier pick.
            if (addressListActivity.mode == 2) {
                int previousPosition = addressListActivity.selectedPosition;
                // Example: if the previous pick is row 3 and row 5 is tapped, row 3's flag is
                // cleared and that row is redrawn. Tapping row 3 again, or tapping when the
                // previous pick is -1, skips this step.
                if (previousPosition != -1 && previousPosition != ((AddressAction.SelectAction) p1).position) {
                    ((Address) addressListActivity.getAddressAdapter().getItem(addressListActivity.selectedPosition)).setSelected(false);
                    addressListActivity.getAddressAdapter().notifyItemChanged(addressListActivity.selectedPosition);
                }
                AddressAction.SelectAction selectAction = (AddressAction.SelectAction) p1;
                // The position is recorded even when isSelected is false, so the next tap is
                // compared against this row.
                addressListActivity.selectedPosition = selectAction.position;
                if (selectAction.isSelected) {
                    // A selected address is passed back as a Parcelable over the address-list
                    // route, and this screen then finishes. A deselect stays on the list.
                    com.therouter.router.Navigator navigator = new com.therouter.router.Navigator("crabapple://action/address/list");
                    navigator.getExtras().putParcelable("address", selectAction.address);
                    navigator.navigation();
                    addressListActivity.finish();
                }
            } else {
                // Outside mode 2, the view model owns the selected flag, keyed by address id
                // rather than by list position.
                addressListActivity.getViewModel().updateAddressSelectedStatus(((AddressAction.SelectAction) p1).address.getId(), ((AddressAction.SelectAction) p1).isSelected);
            }
        }
        // Matched and unmatched actions alike return Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
