/*
 * Click listener whose kind picks one of two behaviors. Kind 0 forwards a bracelet setting item to
 * the BraceletAdapter's listener with the fixed argument 20. Any other kind selects the clicked
 * category in a SelectableCategoryAdapter, then reports that category object and its position to
 * onCategorySelected.
 */
package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.iot.fragment.BraceletSettingItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import shop.adapter.SelectableCategoryAdapter;

/**
 * 根据 kind 值区分不同用途：
 *   0    — BraceletAdapter：手环设置项点击，转给其监听（参数 20）
 *   其余 — SelectableCategoryAdapter：处理垂直分类列表项选中事件
 */
public final class ActionClickListener2 implements android.view.View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Kind selects how target and payload are cast: 0 expects a BraceletAdapter and a
     * BraceletSettingItem; any other value expects a VerticalCategoryViewHolder and a
     * SelectableCategoryAdapter. Mismatched types throw ClassCastException on click.
     */
    public ActionClickListener2(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (kind) {
            case 0: {
                BraceletAdapter braceletAdapter = (BraceletAdapter) target;
                BraceletSettingItem item = (BraceletSettingItem) payload;
                Intrinsics.checkNotNullParameter(braceletAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                braceletAdapter.listener.onIntervalSelect(item, 20);
                break;
            }
            default: {
                RecyclerView.ViewHolder viewHolder = (SelectableCategoryAdapter.VerticalCategoryViewHolder) target;
                SelectableCategoryAdapter adapter = (SelectableCategoryAdapter) payload;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder has no
                // valid position, so such clicks are ignored instead of indexing the list.
                int it = viewHolder.getAdapterPosition();
                if (it != -1) {
                    // Selection is updated before the callback fires, so the callback sees the new
                    // state; the category sent is read at the same position, e.g. position 2 sends
                    // categories.get(2) and 2.
                    adapter.selectCategory(it);
                    Function2 onCategorySelected = adapter.onCategorySelected;
                    if (onCategorySelected != null) {
                        onCategorySelected.invoke(adapter.categories.get(it), it);
                    }
                }
                break;
            }
        }
    }
}
