/*
 * Click handler whose actionType selects the adapter. Type 0 reports the 5-minute interval option
 * of a bracelet row to the adapter's listener. Any other value passes a product to the search
 * result adapter's onItemClick, and owner and item must match the chosen branch or the casts
 * throw.
 */
package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.iot.fragment.BraceletSettingItem;
import com.selbedex.crabapple.shop.model.Product;
import shop.adapter.SearchResultAdapter;

public final class IntervalClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter owner;
    public final int actionType;
    public final Object item;

    public IntervalClickListener(int actionType,RecyclerView.Adapter owner, Object item) {
        this.actionType = actionType;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if(actionType == 0){
            BraceletAdapter adapter = (BraceletAdapter) owner;
            BraceletSettingItem item = (BraceletSettingItem) this.item;
            // The minute value is fixed for each listener class. It is not read from the clicked
            // view.
            adapter.listener.onIntervalSelect(item, 5);
        }else {
            SearchResultAdapter adapter1 = (SearchResultAdapter) owner;
            Product product = (Product) item;
            adapter1.onItemClick.invoke(product);
        }
    }
}
