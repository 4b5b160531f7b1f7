/*
 * Row click handler shared by two adapters. actionType picks the branch, and owner and firstArg
 * are cast to match it. Type 0 handles a whole bracelet setting row, and any other value treats
 * firstArg as a recommended-product holder and reports the product at its current position.
 */
package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.iot.fragment.BraceletSettingItem;
import com.selbedex.crabapple.iot.fragment.ItemType;
import com.selbedex.crabapple.shop.model.Product;
import shop.adapter.RecommendedProductAdapter;

public final class BraceletClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter owner;
    public final int actionType;
    public final Object firstArg;

    public BraceletClickListener(int actionType,RecyclerView.Adapter owner, Object firstArg) {
        this.actionType = actionType;
        this.firstArg = firstArg;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (actionType == 0) {
            BraceletSettingItem item = (BraceletSettingItem) firstArg;
            BraceletAdapter adapter = (BraceletAdapter) owner;
            // FIND and SELECT rows are excluded because their button and select area have their
            // own listeners. Every other type, including SWITCH and ARROW, goes to onArrowClick.
            if (item.getActionType() != ItemType.FIND && item.getActionType() != ItemType.SELECT) {
                adapter.listener.onArrowClick(item);
            }
        }else {
            RecommendedProductAdapter.RecommendedProductViewHolder viewHolder = (RecommendedProductAdapter.RecommendedProductViewHolder) firstArg;
            RecommendedProductAdapter adapter = (RecommendedProductAdapter) owner;
            // The position is read when the click happens rather than when the row was bound, so
            // moved rows still resolve correctly. A value of -1 (NO_POSITION), for example during
            // a pending removal, drops the click.
            int position = viewHolder.getAdapterPosition();
            if (position != -1) {
                Product product = adapter.products.get(position);
                adapter.onProductClick.invoke(product);
            }
        }
    }
}
