/*
 * One click listener class serves three unrelated targets, chosen by the action code given at
 * construction. Action 0 dismisses a bottom sheet dialog. Action 1 opens the login route from a
 * register fragment with the entered phone number. Any other code opens the address edit route
 * from an exchange confirmation dialog. The target is stored as a shared interface type and cast
 * back per action, so the code and the target's real class must match or the cast throws
 * ClassCastException.
 */
package app.alarm;

import android.os.BaseBundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.therouter.TheRouter;
import com.therouter.router.Navigator;
import com.therouter.router.interceptor.AutowiredParser;
import kotlin.jvm.internal.Intrinsics;
import app.shop.ui.ExchangeConfirmDialog;
import com.selbedex.crabapple.login.fragment.RegisterFragment;
import com.selbedex.crabapple.mine.model.Address;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.LinkedList;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * This is a type shared by the dialog and fragment targets. The real class is restored by the
     * casts in onClick.
     */
    public final View.OnCreateContextMenuListener target;

    public MultiActionClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int action) {
        this.action = action;
        this.target = onCreateContextMenuListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.target;
        switch (i) {
            case 0:
                AppCompatDialog dialog = (BottomSheetDialog) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 1:
                RegisterFragment registerFragment = (RegisterFragment) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(registerFragment, "this$0");
                // The phone number is read from the fragment's view model at click time. A null
                // value becomes an empty string, so the extra is always present.
                String phone = (String) registerFragment.getViewModel().getPhoneNumber().getValue();
                if (phone == null) {
                    phone = "";
                }
                LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
                Navigator loginRoute = new Navigator("/login");
                loginRoute.getExtras().putString("phone", phone);
                // requireContext throws IllegalStateException if the fragment has no context when
                // clicked.
                loginRoute.navigation(registerFragment.requireContext());
                return;
            default:
                // Every action other than 0 and 1 lands here. An unexpected code with a different
                // target class fails on this cast.
                ExchangeConfirmDialog exchangeConfirmDialog = (ExchangeConfirmDialog) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(exchangeConfirmDialog, "this$0");
                AppCompatActivity activityFindActivity = ExchangeConfirmDialog.findActivity(exchangeConfirmDialog.getContext());
                // If no activity is found from the dialog's context, the click does nothing.
                if (activityFindActivity != null) {
                    LinkedList<AutowiredParser> routeInterceptors = TheRouter.getParserList();
                    Navigator addressRoute = new Navigator("/mine/address/edit");
                    Address address = exchangeConfirmDialog.address;
                    int addressId = address != null ? address.getId() : 0;
                    BaseBundle extras = addressRoute.getExtras();
                    // An id of 0, including a missing address, counts as no address: addressId is
                    // omitted and isEditMode is false. Example: address id 12 gives addressId 12
                    // and isEditMode true.
                    if (addressId != 0) {
                        Address currentAddress = exchangeConfirmDialog.address;
                        Intrinsics.checkNotNull(currentAddress);
                        extras.putInt("addressId", currentAddress.getId());
                    }
                    Address editedAddress = exchangeConfirmDialog.address;
                    extras.putBoolean("isEditMode", (editedAddress != null ? editedAddress.getId() : 0) != 0);
                    addressRoute.navigation(activityFindActivity);
                }
                return;
        }
    }
}
