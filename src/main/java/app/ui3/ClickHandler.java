/*
 * Shared click listener whose integer type code picks the action. Code 0 passes a scanned
 * Bluetooth item to its adapter's callback, and code 1 sends an order detail action to its
 * adapter. Any other code dismisses a rationale dialog and then finishes a permission chain task.
 * The owner and arg objects must have the types that the chosen case casts to, or the click throws
 * ClassCastException.
 */
package app.ui3;

import android.view.View;

import com.selbedex.crabapple.iot.model.BluetoothScanItem;
import com.selbedex.crabapple.shop.model.OrderItem;
import com.permissionx.guolindev.dialog.RationaleDialogFragment;
import com.permissionx.guolindev.request.ChainTask;
import kotlin.jvm.internal.Intrinsics;
import shop.adapter.OrderAdapter;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Only 0 and 1 have their own cases; every other value falls to
     * the dialog branch.
     */
    public final int type;
    public final Object owner;
    public final Object arg;

    public ClickHandler(Object owner, int type, Object arg2) {
        this.type = type;
        this.owner = owner;
        this.arg = arg2;
    }

    @Override
    public final void onClick(View onClick) {
        int type = this.type;
        Object arg = this.arg;
        Object owner = this.owner;

        switch (type) {
            case 0: {
                var adapter = (BluetoothScanAdapter) owner;
                var item = (BluetoothScanItem) arg;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                adapter.onItemClick.invoke(item);
                break;
            }
            case 1: {
                var adapter = (OrderAdapter) owner;
                var item = (OrderItem) arg;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$order");
                String orderId = item.getOrderId();
                String createTime = item.getCreateTime();
                // A missing creation time is sent as an empty string, so DetailAction always gets
                // a non-null value.
                if (createTime == null) {
                    createTime = "";
                }
                adapter.onOrderAction.invoke(new OrderAdapter.OrderAction.DetailAction(orderId, createTime));
                break;
            }
            default: {
                var dialogFragment = (RationaleDialogFragment) owner;
                var chainTask = (ChainTask) arg;
                Intrinsics.checkNotNullParameter(dialogFragment, "$dialogFragment");
                Intrinsics.checkNotNullParameter(chainTask, "$chainTask");
                dialogFragment.dismiss();
                chainTask.finish();
                break;
            }
        }
    }
}
