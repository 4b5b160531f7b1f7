/*
 * Shows heart-rate zones in a two-column grid, each cell holding a ring with a percent label plus
 * the zone's name and range. ListAdapter diffs submitted lists with ZoneDiffCallback, matching
 * zones by name. onBindViewHolder pushes values into the ring's fields and redraws it, then sets
 * the cell's margins from its position so columns and rows are spaced apart.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.databinding.ItemHeartRateZoneBinding;
import com.selbedex.crabapple.iot.model.HeartRateZone;
import com.selbedex.crabapple.view.HeartRateZoneRingView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class HeartRateZoneAdapter extends ListAdapter {
    public final class ZoneViewHolder extends RecyclerView.ViewHolder {
        public final ItemHeartRateZoneBinding binding;

        public ZoneViewHolder(ItemHeartRateZoneBinding itemHeartRateZoneBinding) {
            super(itemHeartRateZoneBinding.getRoot());
            this.binding = itemHeartRateZoneBinding;
        }
    }

    public HeartRateZoneAdapter() {
        super(new ZoneDiffCallback());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ZoneViewHolder zoneViewHolder = (ZoneViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(zoneViewHolder, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        HeartRateZone heartRateZone = (HeartRateZone) item;
        ItemHeartRateZoneBinding itemHeartRateZoneBinding = zoneViewHolder.binding;
        HeartRateZoneRingView ringZone = itemHeartRateZoneBinding.ringZone;
        float percent = heartRateZone.getPercent();
        int ringColor = heartRateZone.getRingColor();
        String label = heartRateZone.getPercent() + "%";
        // The ring's progress is clamped to 0..100 while the label uses the raw value. So 130f
        // draws a full ring labelled "130.0%", and -5f draws an empty ring labelled "-5.0%".
        ringZone.progress = RangesKt.coerceIn(percent, 0.0f, 100.0f);
        ringZone.ringColor = ringColor;
        ringZone.percentText = label;
        // The ring's fields are set directly, so the paint color has to be updated by hand and
        // invalidate is needed to redraw with the new values.
        ringZone.progressPaint.setColor(ringColor);
        ringZone.invalidate();
        itemHeartRateZoneBinding.tvZoneName.setText(heartRateZone.getName());
        itemHeartRateZoneBinding.tvZoneRange.setText(heartRateZone.getRange());
        ViewGroup.LayoutParams layoutParams = itemHeartRateZoneBinding.getRoot().getLayoutParams();
        RecyclerView.LayoutParams layoutParams2 = layoutParams instanceof RecyclerView.LayoutParams ? (RecyclerView.LayoutParams) layoutParams : null;
        // Margins are applied only when the params are RecyclerView.LayoutParams; otherwise
        // binding stops here with the content already set.
        if (layoutParams2 == null) {
            return;
        }
        // Even positions form the left column and positions 0 and 1 form the first row, so the
        // grid is taken to have two columns.
        int column = position % 2;
        boolean isLeft = column == 0;
        boolean isFirstRow = position < 2;
        // spacing is 8 dp converted to pixels and truncated: density 2.0 gives 16, and density
        // 2.75 gives 22.
        int spacing = (int) (8 * itemHeartRateZoneBinding.getRoot().getContext().getResources().getDisplayMetrics().density);
        // Each column gives half the spacing on its inner side, so the gap between the columns
        // equals spacing. At density 2.0, 8 px from each side makes 16 px; at density 2.75, 11 px
        // from each side makes 22 px.
        layoutParams2.setMarginStart(isLeft ? 0 : spacing / 2);
        layoutParams2.setMarginEnd(isLeft ? spacing / 2 : 0);
        // The product is truncated after multiplying here: 2.75 yields 16 * 2.75 = 44 px.
        layoutParams2.topMargin = isFirstRow ? 0 : (int) (16 * itemHeartRateZoneBinding.getRoot().getContext().getResources().getDisplayMetrics().density);
        // Margins are rewritten on every bind because a recycled holder may move between columns
        // and rows.
        itemHeartRateZoneBinding.getRoot().setLayoutParams(layoutParams2);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        ItemHeartRateZoneBinding itemHeartRateZoneBindingInflate = ItemHeartRateZoneBinding.inflate(from, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemHeartRateZoneBindingInflate, "inflate(...)");
        return new ZoneViewHolder(itemHeartRateZoneBindingInflate);
    }

    /**
     * Zones are matched by name, and a matched zone rebinds only when its whole value differs.
     */
    public static final class ZoneDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            HeartRateZone heartRateZone = (HeartRateZone) oldItem;
            HeartRateZone heartRateZone2 = (HeartRateZone) newItem;
            Intrinsics.checkNotNullParameter(heartRateZone, "oldItem");
            Intrinsics.checkNotNullParameter(heartRateZone2, "newItem");
            return Intrinsics.areEqual(heartRateZone, heartRateZone2);
        }

        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            HeartRateZone heartRateZone = (HeartRateZone) oldItem;
            HeartRateZone heartRateZone2 = (HeartRateZone) newItem;
            Intrinsics.checkNotNullParameter(heartRateZone, "oldItem");
            Intrinsics.checkNotNullParameter(heartRateZone2, "newItem");
            return Intrinsics.areEqual(heartRateZone.getName(), heartRateZone2.getName());
        }
    }
}
