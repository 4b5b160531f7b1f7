/*
 * Binds scanned Bluetooth devices into item_bluetooth_scan_device rows. Each row shows the device
 * name, an icon chosen from the name's prefix, and the device address. Tapping a row's connect
 * button runs a type 0 ClickHandler, which passes that row's item to the onItemClick callback
 * given to the constructor.
 */
package app.ui3;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.model.BluetoothScanItem;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothScanAdapter extends BaseQuickAdapter<BluetoothScanItem, BaseViewHolder> {
    /**
     * Callback that receives the bound item when its connect button is tapped; ClickHandler case 0
     * reads it.
     */
    public final Function1<BluetoothScanItem, Unit> onItemClick;

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull BluetoothScanItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.setText(R.id.tv_device_name, item.getName());
        // This is the fallback icon when no prefix matches. Prefixes are compared ignoring case,
        // so "bm02-A1" gets icon_bracelet and "X100" keeps bracelet_icon.
        int icon = R.drawable.bracelet_icon;

        var name = item.getName();

        if (StringsKt.startsWith(name, "BM02", true)) {
            icon = R.drawable.icon_bracelet;

        }else if (StringsKt.startsWith(name, "AIZO", true)) {
            icon = R.drawable.icon_ring;
        }
        else if (StringsKt.startsWith(name, "W02", true)) {
            icon = R.drawable.icon_watch;
        }

        holder.setImageResource(R.id.iv_device_icon, icon);
        holder.setText(R.id.tv_device_mac, item.getAddress());
        // Each bind sets a new listener that replaces the one from the view's previous item, so a
        // recycled row hands back its current item rather than an old one.
        holder.getView(R.id.btn_connect).setOnClickListener(new ClickHandler(this, 0, item));
        return;
    }

    public BluetoothScanAdapter(@NonNull Function1<BluetoothScanItem, Unit> onItemClick) {
        super(R.layout.item_bluetooth_scan_device);
        this.onItemClick = onItemClick;
    }

}
