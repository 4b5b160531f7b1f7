/*
 * Routes one click handler to three unrelated screens. actionType picks the branch, and firstArg
 * and secondArg are cast to the types that branch expects, so a mismatched pair throws
 * ClassCastException at click time. Type 0 forwards a bracelet find-button click, type 1 opens a
 * product detail route, and any other value closes a confirm dialog and finishes a chain task.
 */
package app.ui3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.therouter.router.Navigator;
import app.update.dialog.ConfirmDialog;
import com.permissionx.guolindev.request.ChainTask;
import com.selbedex.crabapple.shop.model.Product;
import shop.adapter.ProductAdapter;

public final class ActionClickListener implements View.OnClickListener {

    public final int actionType;
    public final Object firstArg;
    public final Object secondArg;

    public ActionClickListener(Object firstArg,int actionType, Object secondArg) {
        this.actionType = actionType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onClick(View view) {
        if (actionType == 0) {
            LinearLayout linearLayout = (LinearLayout) firstArg;
            BraceletAdapter adapter = (BraceletAdapter) secondArg;
            // The find click is forwarded only while the button layout is enabled. BraceletAdapter
            // sets that flag from the item's findButtonEnabled on every bind, so a disabled button
            // swallows taps here.
            if (linearLayout.isEnabled()) {
                adapter.listener.onFindClick();
            }
        }else if(actionType == 1){
            Product product = (Product)firstArg;
            RecyclerView.ViewHolder holder = (ProductAdapter.ProductViewHolder)secondArg;
            // The product code travels as the product_id extra, and the holder's item view
            // supplies the context the navigation needs.
            String productId = product.getCode();
            Navigator routeBuilder = new Navigator("/shop/product/detail");
            routeBuilder.getExtras().putString("product_id", productId);
            routeBuilder.navigation(holder.itemView.getContext());
        }else {
            ConfirmDialog dialog = (ConfirmDialog)firstArg;
            ChainTask chainTask = (ChainTask) secondArg;
            // The dialog is dismissed before the chain task is finished, so it is gone before the
            // next step of the chain runs.
            dialog.dismiss();
            chainTask.finish();
        }
    }
}
