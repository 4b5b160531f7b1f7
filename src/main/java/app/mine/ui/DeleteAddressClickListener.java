/*
 * Click handler that deletes the addresses currently selected in the view model. When nothing is
 * selected, it shows a short toast instead.
 */
package app.mine.ui;

import android.view.View;
import android.widget.Toast;

import com.selbedex.crabapple.mine.activity.AddressListActivity;

import java.util.List;

public final class DeleteAddressClickListener implements android.view.View.OnClickListener {

    public final AddressListActivity activity;

    public DeleteAddressClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        List<Integer> selectedAddresses = activity.getViewModel().getSelectedAddressIds();
        // An empty selection never reaches deleteAddress, so the view model is not asked to delete
        // zero addresses.
        if (!selectedAddresses.isEmpty()) {
            activity.getViewModel().deleteAddress(selectedAddresses);
        } else {
            Toast.makeText(activity, "请选择要删除的地址", Toast.LENGTH_SHORT).show();
        }
    }
}
