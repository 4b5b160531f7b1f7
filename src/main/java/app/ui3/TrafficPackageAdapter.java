/*
 * Lists ordered eSIM traffic packages through BaseSwipeAdapter, using the item_traffic_package
 * layout. convert binds each row to show the package's name, code, price, data size, country,
 * validity and duration-unit label, and hides the buy button. Stable ids come from each package's
 * id.
 */
package app.ui3;

import android.widget.TextView;

import ui.adapter.BaseSwipeAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.ItemTrafficPackageBinding;
import com.selbedex.crabapple.iot.model.OrderedESimPackage;

import kotlin.jvm.internal.Intrinsics;

public final class TrafficPackageAdapter extends BaseSwipeAdapter {
    public TrafficPackageAdapter() {
        super(R.layout.item_traffic_package);
        // Stable ids must be enabled before the adapter is attached; getItemId supplies the
        // values.
        setHasStableIds(true);
    }

    @Override // adapter.BaseSwipeAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        OrderedESimPackage orderedESimPackage = (OrderedESimPackage) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(orderedESimPackage, "item");
        // The binding is re-created from the row view on every convert, so nothing is cached per
        // holder.
        ItemTrafficPackageBinding itemTrafficPackageBindingBind = ItemTrafficPackageBinding.bind(baseViewHolder.itemView);
        Intrinsics.checkNotNullExpressionValue(itemTrafficPackageBindingBind, "bind(...)");
        itemTrafficPackageBindingBind.tvPackageName.setText(orderedESimPackage.getPackageName());
        itemTrafficPackageBindingBind.tvPackageCode.setText(orderedESimPackage.getPackageCode());
        TextView textView = itemTrafficPackageBindingBind.tvPackagePrice;
        // The price is prefixed with the ￥ sign, and the total flow is suffixed with M, so 1024
        // shows as 1024M.
        textView.setText("￥" + orderedESimPackage.getPrice());
        itemTrafficPackageBindingBind.tvPackageSize.setText(orderedESimPackage.getTotalFlow() + "M");
        itemTrafficPackageBindingBind.tvPackageCountry.setText(orderedESimPackage.getCountryName());
        String beginTime = orderedESimPackage.getBeginTime();
        // Validity is set only when both times are non-empty. Otherwise the view is left
        // empty.
        itemTrafficPackageBindingBind.tvPackageValidity.setText("");
        if (beginTime != null && beginTime.length() != 0) {
            String endTime = orderedESimPackage.getEndTime();
            if (endTime != null && endTime.length() != 0) {
                // Both times are joined with ~ exactly as they come, so a begin of A and an end of
                // B shows A~B.
                itemTrafficPackageBindingBind.tvPackageValidity.setText(orderedESimPackage.getBeginTime() + "~" + orderedESimPackage.getEndTime());
            }
        }
        String durationUnit = orderedESimPackage.getDurationUnit();
        // Only an exact, case-sensitive DAY, MONTH or YEAR gets a fixed label; null or any other
        // unit clears the text.
        itemTrafficPackageBindingBind.tvPackageUnit.setText(durationUnit != null ? durationUnit.equals("DAY") ? "天套餐" : durationUnit.equals("MONTH") ? "月套餐" : durationUnit.equals("YEAR") ? "年套餐" : "" : "");
        // The buy button is hidden on every row.
        itemTrafficPackageBindingBind.btnBuyTraffic.setVisibility(8);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        // Integer.hashCode of an int is the int itself, so each row's id is its package id, and
        // packages sharing an id get the same stable id.
        return Integer.hashCode(((OrderedESimPackage) getData().get(position)).getPackageId());
    }
}
