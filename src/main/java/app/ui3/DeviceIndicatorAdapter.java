/*
 * Shows device indicators as rows with an optional icon, a name, a value and a unit. The value
 * appears either as text or, when it is empty, as an image in its place. The public indicators
 * list starts empty and is read by getItemCount and onBindViewHolder. onCreateViewHolder inflates
 * item_watch_indicator, and the holder finds its five views once.
 */
package app.ui3;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.model.DeviceIndicator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DeviceIndicatorAdapter extends RecyclerView.Adapter {
    /**
     * This field is public and mutable, and the list is read as it is; replacing it changes what
     * each position maps to.
     */
    public List<DeviceIndicator> indicators;

    public static final class IndicatorViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;

        public final TextView nameView;
        public final TextView unitView;
        public final ImageView valueIconView;
        public final TextView valueView;

        public IndicatorViewHolder(View view) {
            super(view);
            // Each lookup is checked once here, so a layout missing an id fails when the row is
            // created, not while it is being bound.
            View findViewById = view.findViewById(R.id.iv_indicator_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.iconView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.iv_indicator_value);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.valueIconView = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tv_indicator_name);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            this.nameView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tv_indicator_value);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
            this.valueView = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.tv_indicator_unit);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
            this.unitView = (TextView) findViewById5;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.indicators.size();
    }

    public DeviceIndicatorAdapter() {
        super();
        this.indicators = CollectionsKt.emptyList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IndicatorViewHolder indicatorViewHolder = (IndicatorViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(indicatorViewHolder, "holder");
        DeviceIndicator deviceIndicator = this.indicators.get(position);
        // Visibility is set in both branches because holders are recycled, so a row without an
        // icon must hide one shown for an earlier indicator. Here 0 is VISIBLE and 8 is GONE.
        if (deviceIndicator.getIconRes() != null) {
            indicatorViewHolder.iconView.setImageResource(deviceIndicator.getIconRes().intValue());
            indicatorViewHolder.iconView.setVisibility(0);
        } else {
            indicatorViewHolder.iconView.setVisibility(8);
        }
        indicatorViewHolder.nameView.setText(deviceIndicator.getName());
        // TextUtils.isEmpty treats null and "" alike, so either one switches the row to the value
        // image.
        if (TextUtils.isEmpty(deviceIndicator.getValue())) {
            // 4 is INVISIBLE, so the text keeps its space in the layout while the image shows.
            indicatorViewHolder.valueView.setVisibility(4);
            indicatorViewHolder.valueIconView.setVisibility(0);
            ImageView imageView = indicatorViewHolder.valueIconView;
            Integer valueIcon = deviceIndicator.getValueIcon();
            // A null value icon becomes resource 0, which clears the image rather than keeping the
            // previous row's image.
            imageView.setImageResource(valueIcon != null ? valueIcon.intValue() : 0);
        } else {
            // The value image is GONE here, so it takes no space beside the text.
            indicatorViewHolder.valueIconView.setVisibility(8);
            indicatorViewHolder.valueView.setVisibility(0);
            indicatorViewHolder.valueView.setText(deviceIndicator.getValue());
        }
        // The unit is set in both branches.
        indicatorViewHolder.unitView.setText(deviceIndicator.getUnit());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_watch_indicator, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new IndicatorViewHolder(inflate);
    }
}
