/*
 * Click handler with two unrelated branches chosen by actionType. Type 0 reports the 10-minute
 * interval option of a bracelet row, and any other value selects a category in a horizontal list
 * and notifies an optional callback. The argument order differs between branches: the adapter
 * comes first for type 0 and second otherwise.
 */
package app.ui3;

import android.view.View;

import com.selbedex.crabapple.iot.fragment.BraceletSettingItem;
import shop.adapter.SelectableCategoryAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemActionClickListener implements View.OnClickListener {

    public final int actionType;
    public final Object firstArg;
    public final Object secondArg;

    public ItemActionClickListener(Object firstArg,int actionType,  Object secondArg) {
        this.actionType = actionType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onClick(View view) {
        if(actionType == 0){
            BraceletAdapter adapter = (BraceletAdapter) firstArg;
            BraceletSettingItem item = (BraceletSettingItem) secondArg;
            adapter.listener.onIntervalSelect(item, 10);
        }else {
            SelectableCategoryAdapter.HorizontalCategoryViewHolder holder = (SelectableCategoryAdapter.HorizontalCategoryViewHolder) firstArg;
            SelectableCategoryAdapter adapter = (SelectableCategoryAdapter) secondArg;
            // The position is read when the click happens, and -1 means the holder is no longer
            // bound, so the click is dropped.
            int position = holder.getAdapterPosition();
            if (position != -1) {
                // The selection is applied before the callback runs, so the callback already sees
                // the new selection. The callback is optional and is skipped when null.
                adapter.selectCategory(position);
                Function2<com.selbedex.crabapple.shop.model.Category, Integer, Unit> listener
                        = adapter.onCategorySelected;
                if (listener != null) {
                    com.selbedex.crabapple.shop.model.Category category
                            = adapter.categories.get(position);
                    listener.invoke(category, position);
                }
            }
        }
    }
}
